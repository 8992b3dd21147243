/*
 * Lets the user choose between two layouts for group order grabbing with a radio group and a
 * preview image, then saves the choice to the server. The starting selection comes from the cached
 * user's hand_refresh_group_order field. A checked-change listener swaps the preview whenever the
 * selection changes. Saving posts the chosen value, 0 or 1. Only a response with code 200 updates
 * the cached user, posts a getUserInfo event and closes the screen.
 */
package com.evsatro.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.DisplayUtils;
import com.evsatro.util.DisplayUtilsKt;
import com.evsatro.util.ViewUtilsKt;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 群抢单排版模式
 */
public class HandRefreshSettingActivity extends BaseActivity {
    private RadioGroup rgSetting;
    private RadioButton rbHandRefresh0;
    private RadioButton rbHandRefresh1;
    private ImageView imageView;
    private Button btnSave;
    private ImageButton btnBack;
    private TextView tvTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_hand_refresh_setting);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("群抢单排版模式");
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(view -> {
            save();
        });
        rgSetting = findViewById(R.id.rg_setting);
        rbHandRefresh1 = findViewById(R.id.rb_hand_refresh_1);
        rbHandRefresh0 = findViewById(R.id.rb_hand_refresh_0);
        imageView = findViewById(R.id.image_view);

    }

    @Override
    protected void initVariables() {
        // Each selection swaps the preview drawable and fits it to the screen width less 40dp. For
        // example, a 1080px-wide screen at 3x density gives 1080 - 120 = 960px. Only check() calls
        // made after this listener is set refresh the preview.
        rgSetting.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_hand_refresh_0:
                    ViewUtilsKt.changeImageViewMatrix(imageView, R.drawable.hand_refresh_0, DisplayUtils.INSTANCE.getScreenWidth() - DisplayUtilsKt.dp2px(40));
                    break;
                case R.id.rb_hand_refresh_1:
                    ViewUtilsKt.changeImageViewMatrix(imageView, R.drawable.hand_refresh_1, DisplayUtils.INSTANCE.getScreenWidth() - DisplayUtilsKt.dp2px(40));
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected void fetchData() {
        loadHandRefreshStatus();
    }

    private void loadHandRefreshStatus() {
        // A stored value of 1 selects the second layout. A value of 0, or any other value, falls
        // back to the first.
        if (GlobalVariables.INSTANCE.getUser().getHand_refresh_group_order() == 1) {
            rgSetting.check(R.id.rb_hand_refresh_1);
        } else {
            rgSetting.check(R.id.rb_hand_refresh_0);
        }
    }

    private void save() {
        int radioButtonId = rgSetting.getCheckedRadioButtonId();
        int status;
        // Only the first button maps to 0. The second button sends 1, and so does having no
        // selection at all (id -1).
        if (radioButtonId == R.id.rb_hand_refresh_0) {
            status = 0;
        } else {
            status = 1;
        }
        // This copy of the sent value is what the callback writes into the cached user once the
        // server accepts the change.
        int hand_refresh_group_order = status;
        OkHttpUtils.post()
                .url(UrlConstants.SET_REFRESH_GROUP_ORDER)
                .headers(CommonUtils.getHeader())
                .addParams("hand_refresh_group_order", String.valueOf(status))
                .build()
                .execute(new JSONCallBack() {
                    // onBefore and onAfter wrap the request in the progress dialog, so the dialog
                    // is dismissed after both success and error.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null body is treated like a network failure, and nothing is changed.
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        // Any code other than 200 shows the server's message and leaves both the
                        // cached user and this screen as they are.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("修改成功");
                            // Keeps the cached user in step with the saved value, then broadcasts
                            // a getUserInfo event before closing.
                            GlobalVariables.INSTANCE.getUser().setHand_refresh_group_order(hand_refresh_group_order);
                            EventBus.getDefault().post(new MessageEvent("getUserInfo"));
                            finish();
                        }
                    }
                });
    }
}
