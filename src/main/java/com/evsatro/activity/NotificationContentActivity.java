/*
 * Shows one notification, passed in the Intent as a Parcelable under "notification", with its
 * title, creation time and content. In the content, the last occurrence of the notification's
 * order-source text becomes a link that opens OrderDetailNewActivity for its trade_no.
 * initVariables must read the extra before fetchData dereferences it.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.model.Notification;
import com.evsatro.util.CommonFuncKt;

public class NotificationContentActivity extends BaseActivity {
    private ImageButton btnBack;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvNotificationTitle;
    private TextView tvContent;
    private Notification notification;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notification_content);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvNotificationTitle = findViewById(R.id.tv_notification_title);
        tvContent = findViewById(R.id.tv_content);


        tvTitle.setText("通知消息");
    }

    @Override
    protected void initVariables() {
        // Null if the extra is absent, in which case fetchData throws on its first line.
        notification = getIntent().getParcelableExtra("notification");
    }

    @Override
    protected void fetchData() {
        tvNotificationTitle.setText(notification.getTitle());
        tvTime.setText(notification.getCreate_time());
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight hides the pressed-link background. The plain text set just below is replaced
        // in finally.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(CommonFuncKt.colorResources(R.color.transparent));
        tvContent.setText(notification.getContent());
        SpannableString spannableString = new SpannableString(notification.getContent());
        try {
            String target = notification.getOrder_from_desc();
            // lastIndexOf picks the final match. For example, content "Order from Shop A arrived"
            // with target "Shop A" gives 11 and a span from 11 to 17. A null target or a miss (-1)
            // throws; the catch prints it, and finally still shows the text without a link.
            int beginPos = notification.getContent().lastIndexOf(target);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(NotificationContentActivity.this, OrderDetailNewActivity.class);
                    intent.putExtra("trade_no", notification.getTrade_no());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws the link in the main color with no underline or shadow.
                    ds.setColor(CommonFuncKt.colorResources(R.color.main));
                    ds.setUnderlineText(false);      //去除超链接的下划线
                    ds.clearShadowLayer();
                }
            }, beginPos, beginPos + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tvContent.setText(spannableString);
        }
    }
}
