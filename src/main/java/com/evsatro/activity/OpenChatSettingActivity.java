/*
 * Lets the courier choose between two online-chat entry options in a two-button radio group, with
 * a matching preview image. fetchData selects the button from the cached user's open_chat_func.
 * save posts the choice as 0 or 1; on success it updates the cached user, posts a "getUserInfo"
 * MessageEvent and closes the screen.
 */
package com.evsatro.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class OpenChatSettingActivity extends BaseActivity {
    private ImageButton btnBack;
    private TextView tvTitle;
    private Button btnSave;
    private ImageView imageView;
    private RadioGroup rgSetting;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_open_chat_setting);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("在线聊天入口");
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> save());
        rgSetting = findViewById(R.id.rg_setting);
        imageView = findViewById(R.id.image_view);
    }

    @Override
    protected void initVariables() {
        // Swaps the preview for the checked button, scaled to the screen width minus 40 dp. Other
        // ids, such as -1 when the group is cleared, change nothing.
        rgSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_open_chat_0:
                    ViewUtilsKt.changeImageViewMatrix(imageView,R.drawable.open_chat_0, DisplayUtils.INSTANCE.getScreenWidth()- DisplayUtilsKt.dp2px(40));;
                    break;
                case R.id.rb_open_chat_1:
                    ViewUtilsKt.changeImageViewMatrix(imageView,R.drawable.open_chat_1,DisplayUtils.INSTANCE.getScreenWidth()-DisplayUtilsKt.dp2px(40));;
                    break;
            }
        });
    }

    @Override
    protected void fetchData() {
        loadOpenChat();
    }

    private void loadOpenChat() {
        // Only 1 selects option 1; 0 or any other value shows option 0. check() fires the listener
        // set in initVariables, so when that listener is already in place the preview follows the
        // loaded value.
        if(GlobalVariables.INSTANCE.getUser().getOpen_chat_func() == 1){
            rgSetting.check(R.id.rb_open_chat_1);
        }else{
            rgSetting.check(R.id.rb_open_chat_0);
        }
    }

    private void save() {
        int open_chat_func;
        // Anything but rb_open_chat_0, including no selection, is sent as 1.
        if(rgSetting.getCheckedRadioButtonId() == R.id.rb_open_chat_0){
            open_chat_func = 0;
        }else{
            open_chat_func = 1;
        }

        OkHttpUtils.post()
                .url(UrlConstants.SET_COURIER_CONFIG)
                .headers(CommonUtils.getHeader())
                .addParams("open_chat_func",String.valueOf(open_chat_func))
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs after both success and failure, so the dialog from onBefore always
                        // closes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response == null){
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        // A non-200 reply shows the server's message and keeps the screen open
                        // with the user's choice.
                        if(response.getIntValue("code") != 200){
                            CommonUtils.toast(response.getString("message"));
                        }else{
                            CommonUtils.toast("修改成功");
                            // The cached user changes only after a 200 reply, so a failed save
                            // keeps the old value. The event lets subscribers reload user info,
                            // and the screen closes only on success.
                            GlobalVariables.INSTANCE.getUser().setOpen_chat_func(open_chat_func);
                            EventBus.getDefault().post(new MessageEvent("getUserInfo"));
                            finish();
                        }
                    }
                });
    }
}
