/*
 * Shows and repairs the push connection state. onCreate registers with EventBus, builds the views
 * and asks the tag/alias helper to query the alias. Results arrive as MessageEvents, and each
 * subscriber acts only on its own action string to update the label, colour and reconnect button.
 * The reconnect button shows a progress dialog and calls PushHelper.setTags, and the dialog is
 * dismissed only when a "reconnectComplete" event arrives. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.evsatro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.runfastpeisong.R;
import com.evsatro.application.RunFastApplication;
import com.evsatro.model.MessageEvent;
import com.evsatro.push.jpush.TagAliasOperatorHelper;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.PushHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle, tvConnectionState;
    private Button btnReconnect;
    private Button btnIntoSetting;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        // Registering before initView is fine because events are delivered on the main thread,
        // which is busy running onCreate until the views are bound.
        EventBus.getDefault().register(this);
        initView();
        getAlias();
    }


    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvConnectionState = (TextView) findViewById(R.id.tv_connection_state);
        btnReconnect = (Button) findViewById(R.id.btn_reconnect);
        btnReconnect.setOnClickListener(this);
        btnIntoSetting = (Button) findViewById(R.id.btn_into_setting);
        btnIntoSetting.setOnClickListener(this);


        tvTitle.setText("推送设置");

        progressDialog = new ProgressDialog(this);


    }

    private void getAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 查询别名
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getAppInstance(), 100, tagAliasBean);
    }

    /**
     * Only logs the alias list on success, or the two failure strings joined by a tab; nothing on
     * screen changes.
     */
    private void getAliAliases() {
        PushServiceFactory.getCloudPushService().listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                CommonUtils.tag(s);
            }

            @Override
            public void onFailed(String s, String s1) {
                CommonUtils.tag(s + "\t" + s1);

            }
        });
    }

    /**
     * EventBus delivers every posted MessageEvent to both subscriber methods, so each one filters
     * on the action string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushState(MessageEvent messageEvent) {
        if (messageEvent.action.equals("setPushState")) {
            if (messageEvent.b) {
                tvConnectionState.setText("连接成功");
                tvConnectionState.setTextColor(CommonFuncKt.colorResources(R.color.text_green));
                btnReconnect.setVisibility(View.GONE);
            } else {
                // On failure the event's s1 text is shown in parentheses and the reconnect button
                // appears so the user can retry.
                tvConnectionState.setText("连接失败(" + messageEvent.s1 + ")");
                tvConnectionState.setTextColor(CommonFuncKt.colorResources(R.color.text_red));
                btnReconnect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectComplete(MessageEvent messageEvent) {
        if (messageEvent.action.equals("reconnectComplete")) {
            // The dialog shown by the reconnect button is closed here, whatever the result.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (messageEvent.b) {
                tvConnectionState.setText("连接成功");
                tvConnectionState.setTextColor(CommonFuncKt.colorResources(R.color.text_green));
                btnReconnect.setVisibility(View.GONE);
            } else {
                // Unlike setPushState, a failed reconnect also shows a toast with s1.
                CommonUtils.toast("重连失败(" + messageEvent.s1 + ")");
                tvConnectionState.setText("连接失败(" + messageEvent.s1 + ")");
                tvConnectionState.setTextColor(CommonFuncKt.colorResources(R.color.text_red));
                btnReconnect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_reconnect:
                progressDialog.setMessage("重连中……");
                // The dialog stays up until a "reconnectComplete" event reaches reconnectComplete.
                progressDialog.show();
                PushHelper.INSTANCE.setTags();
                break;
            case R.id.btn_into_setting:
                startActivity(new Intent(this, KeepAliveSettingActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity's views.
        EventBus.getDefault().unregister(this);
    }
}
