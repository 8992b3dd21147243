/*
 * Shows one of two bundled QR-code images with a matching title, chosen by the "type" intent
 * extra: "1" selects the first title/image pair and "2" the second.
 */
package com.evsatro.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.util.CommonFuncKt;

public class SaveQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private TextView tvTitle;
    private ImageView imageView;

    /**
     * Starts empty and is replaced by the intent extra in initVariables.
     */
    private String type="";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_save_qrcode);
        btnBack= findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle= findViewById(R.id.tv_title);
        imageView= findViewById(R.id.image_view);
    }

    @Override
    protected void initVariables() {
        // Reads the extra that decides which title and image fetchData shows.
        type=getIntent().getStringExtra("type");
    }

    @Override
    protected void fetchData() {
        // Needs both the views from initView and the type from initVariables to be set already. A
        // type other than "1" or "2" leaves the title and image as the layout defines them.
        if(type.equals("1")){
            tvTitle.setText("微信下载收款二维码");
            imageView.setImageDrawable(CommonFuncKt.drawableResources(R.drawable.save_wx_qrcode));
        } else if(type.equals("2")){
            tvTitle.setText("支付宝下载收款二维码");
            imageView.setImageDrawable(CommonFuncKt.drawableResources(R.drawable.save_alipay_qrcode));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
