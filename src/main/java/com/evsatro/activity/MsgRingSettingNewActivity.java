/*
 * Shows and edits a courier's voice-broadcast and ringtone settings. fetchData starts an alias
 * request through TagAliasOperatorHelper and a GET of the push config, and loadSwitchStatus copies
 * the returned data into two Switch controls and ten label rows. The same data is cached in
 * GlobalVariables and in SharedPreferences under "pushConfig". Each user change updates a control,
 * waits 700 ms, then setPushConfig posts every control's current value and refetches the config so
 * the screen mirrors the server. A push-status row is updated from EventBus "setPushState" events,
 * so the activity registers in initVariables and unregisters in onDestroy.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.base.Objects;
import com.evsatro.application.RunFastApplication;
import com.evsatro.base.BaseActivity;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.push.jpush.TagAliasOperatorHelper;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.PushHelper;
import com.evsatro.util.SharedPreferenceUtil;
import com.evsatro.util.ToastCenterUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgRingSettingNewActivity extends BaseActivity {
    private ImageButton btnBack;
    private TextView tvTitle;
    private TextView tvSpeakInfo;
    private ImageView ivPushArrow;
    private TextView tvPushTitle;
    private TextView tvPushStatus;
    /**
     * A checked switch is sent as "1" and an unchecked one as "0", under group_voice_type and
     * accept_voice_type, the same keys loadSwitchStatus reads them back from.
     */
    private Switch switchGroupSpeak;
    private Switch switchZhipaiSpeak;
    /**
     * Label rows showing a play count. getType turns the label into "0" to "3", and setType turns
     * the server value back into the label. Each row is tied to one server key in loadSwitchStatus
     * and setPushConfig, for example switchC11 to auto_send_courier and switchC22 to
     * prepared_order_voice.
     */
    private TextView switchGroupVoice;
    private TextView switchAcceptVoice;
    private TextView switchC11;
    private TextView switchC2c7;
    private TextView switchC17;
    private TextView switchC18;
    private TextView switchC10;
    private TextView switchC3;
    private TextView switchC21;
    private TextView switchC22;

    private ConstraintLayout clPushSetting;


    @Override
    protected void initView() {
        // The layout must be set before any findViewById. The other methods read these fields, so
        // initView has to have run before initVariables or fetchData use them.
        setContentView(R.layout.activity_msg_ring_setting_new);

        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        tvPushTitle = findViewById(R.id.tv_push_title);
        tvPushStatus = findViewById(R.id.tv_push_status);
        ivPushArrow = findViewById(R.id.iv_push_arrow);
        switchGroupSpeak = findViewById(R.id.switch_group_speak);
        switchZhipaiSpeak = findViewById(R.id.switch_zhipai_speak);

        switchGroupVoice = findViewById(R.id.switch_group_voice);
        switchAcceptVoice = findViewById(R.id.switch_accept_voice);
        switchC11 = findViewById(R.id.switch_c11);
        switchC2c7 = findViewById(R.id.switch_c2c7);
        switchC17 = findViewById(R.id.switch_c17);
        switchC18 = findViewById(R.id.switch_c18);
        switchC10 = findViewById(R.id.switch_c10);
        switchC3 = findViewById(R.id.switch_c3);
        switchC21 = findViewById(R.id.switch_c21);
        switchC22 = findViewById(R.id.switch_c22);
        clPushSetting = findViewById(R.id.cl_push_setting);

        tvTitle.setText("消息与铃声设置");
        btnBack.setOnClickListener(v -> finish());
        clPushSetting.setOnClickListener(v -> {
            goToPushSetting();
        });
        tvSpeakInfo = findViewById(R.id.tv_speak_info);
        tvSpeakInfo.setOnClickListener(v -> {
            startActivity(new Intent(this,SpeakInfoActivity.class));
        });
    }

    @Override
    protected void initVariables() {
        // Pairs with the unregister in onDestroy; until then setPushState receives posted status
        // events.
        EventBus.getDefault().register(this);
        addListeners();
    }

    @Override
    protected void fetchData() {
        // Two independent requests: the alias request for the push helper, and the config GET
        // whose result fills the controls.
        getAllTags();
        getPushConfig();
    }

    private void goToPushSetting() {
        // setPushState only ever writes "正常" or "异常", so a label still containing "检测" (checking)
        // means no status event has arrived yet. In that case the tap only shows a toast;
        // otherwise it opens the push settings screen.
        if(tvPushStatus.getText().toString().contains("检测")){
            CommonUtils.toast("正在检测中...");
        }else{
            startActivity(new Intent(this,PushSettingActivity.class));
        }
    }

    private void getAllTags(){
        // Builds an alias-type request and hands it to TagAliasOperatorHelper with the values 5
        // and 100 as given; what they select is decided inside that helper.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getAppInstance(),100,tagAliasBean);
    }

    private void getPushConfig(){
        OkHttpUtils.get()
                .url(UrlConstants.GET_COURIER_PUSH_CONFIG)
                .headers(CommonUtils.getHeader())
                .tag(MsgRingSettingNewActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shown before the request and dismissed in onAfter. setPushConfig's
                        // callback has no dismissProgressDialog of its own and relies on this one,
                        // reached through the refetch it starts.
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastCenterUtils.INSTANCE.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("BELLTAG","onResponse: " + response);
                        if(response == null){
                            ToastCenterUtils.INSTANCE.toast("网络异常");
                            return;
                        }
                        // Any code other than 200 shows the server's message and leaves the
                        // controls unchanged.
                        if(response.getIntValue("code") != 200){
                            ToastCenterUtils.INSTANCE.toast(response.getString("message"));
                        }else{
                            // data must be present and contain every key loadSwitchStatus reads,
                            // because it is dereferenced three times here.
                            loadSwitchStatus(response.getJSONObject("data"));
                            //全局变量
                            GlobalVariables.INSTANCE.setPushConfig(response.getJSONObject("data").toJSONString());
                            // The data is cached in memory and persisted under "pushConfig". Both
                            // copies are overwritten on every successful GET, including the
                            // refetch after each save.
                            SharedPreferenceUtil.putString("pushConfig",response.getJSONObject("data").toJSONString());
                        }
                    }
                });
    }

    /**
     * Maps a label back to its server value: "关闭" to "0", "播放两次" to "2", "播放三次" to "3", and any
     * other text, including "播放一次", to "1". For example, a row reading "播放三次" is sent as "3".
     */
    private String getType(TextView tv){
        if(tv.getText().equals("关闭")){
            return "0";
        }else if(tv.getText().equals("播放两次")){
            return "2";
        }else if(tv.getText().equals("播放三次")){
            return "3";
        }else{
            return "1";
        }
    }

    /**
     * Inverse of getType. "0", "2" and "3" get their own label, and every other string falls to
     * the default "播放一次"; a server value of "5" therefore displays as play once and is sent back
     * as "1". A missing key yields null, and switching on a null String throws
     * NullPointerException.
     */
    private void setType(TextView tv, JSONObject jsonObject,String key){
        String type = jsonObject.getString(key);
        switch (type){
            default:
                tv.setText("播放一次");
                break;
            case "2":
                tv.setText("播放两次");
                break;
            case "3":
                tv.setText("播放三次");
                break;
            case "0":
                tv.setText("关闭");
                break;
        }
    }

    /**
     * 提交语音播报与铃声配置
     */
    private void setPushConfig(boolean setTag,BottomSheetDialog dialog,TextView tv,String content){
        // setTag requests PushHelper.setTags after the request. dialog, tv and content are used
        // only to close the sheet and restore the previous label; the Switch handlers pass null,
        // null and "".
        String group_voice = "0";
        if(switchGroupSpeak.isChecked()){
            group_voice = "1";
        }

        String accept_voice = "0";
        if(switchZhipaiSpeak.isChecked()){
            accept_voice = "1";
        }

        // Labels are read when the request is built, so a label changed just before the 700 ms
        // delay is included.
        String group_voice_type = getType(switchGroupVoice);
        String accept_voice_type = getType(switchAcceptVoice);
        String after_sale_order_voice_type = getType(switchC11);
        String team_cancel_order_voice_type = getType(switchC2c7);
        String arrive_timeout_notice_type = getType(switchC17);
        String over_timeout_notice_type = getType(switchC18);
        String transfer_order_voice_type = getType(switchC10);
        String transfer_deny_voice_type = getType(switchC3);
        String chat_voice_type = getType(switchC21);
        String prepared_order_voice_type = getType(switchC22);

        Map<String,String> map = new HashMap<>();

        // Switch states go under the *_voice_type keys and label values under group_voice and
        // accept_voice, matching loadSwitchStatus. Every request carries all twelve values, so one
        // change resends the rest from the current controls.
        map.put("group_voice_type",group_voice);
        map.put("accept_voice_type",accept_voice);
        map.put("group_voice",group_voice_type);
        map.put("accept_voice",accept_voice_type);
        map.put("auto_send_courier",after_sale_order_voice_type);
        map.put("team_cancel_order",team_cancel_order_voice_type);
        map.put("arrive_timeout_notice",arrive_timeout_notice_type);
        map.put("over_timeout_notice",over_timeout_notice_type);
        map.put("transfer_order",transfer_order_voice_type);
        map.put("transfer_deny",transfer_deny_voice_type);
        map.put("chat_notice",chat_voice_type);
        map.put("prepared_order_voice",prepared_order_voice_type);


        OkHttpUtils
                .post()
                .url(UrlConstants.SET_COURIER_PUSH_CONFIG)
                .headers(CommonUtils.getHeader())
                .params(map)
                .tag(MsgRingSettingNewActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        // onAfter runs after both success and failure, so the screen is reloaded
                        // from the server either way and any label set in advance is replaced by
                        // the stored value.
                        getPushConfig();
                        // Tags are refreshed only when the caller asked for it.
                        if(setTag){
                            PushHelper.INSTANCE.setTags();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the sheet closes and tv gets back the label it had before the
                        // tap.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        if(tv != null){
                            tv.setText(content);
                        }

                        ToastCenterUtils.INSTANCE.toast("网络异常");

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("BELLTAG","onResponse: " + response);
                        // The sheet closes on every reply, but tv is rolled back only for a null
                        // body or a non-200 code.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        if(response == null){
                            if(tv != null){
                                tv.setText(content);
                            }
                            ToastCenterUtils.INSTANCE.toast("网络异常");
                            return;
                        }
                        if(response.getIntValue("code") != 200){
                            if(tv != null){
                                tv.setText(content);
                            }
                            ToastCenterUtils.INSTANCE.toast(response.getString("message"));
                        }else{
                            ToastCenterUtils.INSTANCE.toast("修改成功");
                        }
                    }
                });
    }


    private void addListeners() {
        // Each toggle shows progress at once and sends after 700 ms. The Switch has already
        // flipped, so the delayed call reads its new state; there is no label or sheet to restore.
        switchGroupSpeak.setOnClickListener(view -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                setPushConfig(switchGroupSpeak.getId() == R.id.switch_group_voice,null,null,"");
            },700);
        });
        switchZhipaiSpeak.setOnClickListener(view -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                setPushConfig(switchGroupSpeak.getId() == R.id.switch_group_voice,null,null,"");
            },700);
        });

        // Each label row gets its own listener instance holding that row, so the shared bottom
        // sheet knows which label to change.
        switchGroupVoice.setOnClickListener(new SwitchClickListener(switchGroupVoice));
        switchAcceptVoice.setOnClickListener(new SwitchClickListener(switchAcceptVoice));
        switchC11.setOnClickListener(new SwitchClickListener(switchC11));
        switchC2c7.setOnClickListener(new SwitchClickListener(switchC2c7));
        switchC17.setOnClickListener(new SwitchClickListener(switchC17));
        switchC18.setOnClickListener(new SwitchClickListener(switchC18));
        switchC10.setOnClickListener(new SwitchClickListener(switchC10));
        switchC3.setOnClickListener(new SwitchClickListener(switchC3));
        switchC21.setOnClickListener(new SwitchClickListener(switchC21));
        switchC22.setOnClickListener(new SwitchClickListener(switchC22));
    }

    private void loadSwitchStatus(JSONObject jsonObject){
        // Only the exact string "1" checks a switch; "0", any other value or a missing key leaves
        // it unchecked, since Guava's Objects.equal accepts null.
        switchGroupSpeak.setChecked(Objects.equal(jsonObject.getString("group_voice_type"),"1") ? true : false);
        switchZhipaiSpeak.setChecked(Objects.equal(jsonObject.getString("accept_voice_type"),"1") ? true : false);
        setType(switchGroupVoice,jsonObject,"group_voice");
        setType(switchAcceptVoice,jsonObject,"accept_voice");
        setType(switchC11,jsonObject,"auto_send_courier");
        setType(switchC2c7,jsonObject,"team_cancel_order");
        setType(switchC17,jsonObject,"arrive_timeout_notice");
        setType(switchC18,jsonObject,"over_timeout_notice");
        setType(switchC10,jsonObject,"transfer_order");
        setType(switchC3,jsonObject,"transfer_deny");
        setType(switchC21,jsonObject,"chat_notice");
        setType(switchC22,jsonObject,"prepared_order_voice");
    }

    /**
     * EventBus calls this on the main thread for every posted MessageEvent, but only the action
     * "setPushState" is handled: b true shows green "正常" (normal) and false shows red "异常"
     * (abnormal).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushState(MessageEvent messageEvent){
        if(messageEvent.action.equals("setPushState")){
            if(messageEvent.b){
                tvPushStatus.setText("正常");
                tvPushStatus.setTextColor(CommonFuncKt.colorResources(R.color.text_green));
            }else{
                tvPushStatus.setText("异常");
                tvPushStatus.setTextColor(CommonFuncKt.colorResources(R.color.text_red));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach setPushState on a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Binds one label row to showBottomDiaLog.
     */
    private class SwitchClickListener implements View.OnClickListener{
        private final TextView textView;

        private SwitchClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            showBottomDiaLog(textView);
        }
    }


    /**
     * Bottom sheet with four play-count choices and a close button for one label row. Each choice
     * saves the current label as tmp, shows the new label at once, and after 700 ms calls
     * setPushConfig with the sheet, the row and tmp. setTag is true only when the row is
     * switchGroupVoice. Example: a row showing "关闭" tapped to "播放两次" sends "2", and on a non-200
     * reply it reverts to "关闭".
     */
    private void showBottomDiaLog(TextView tv) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.bottom_choese_dialog, null);
        //初始化控件
        LinearLayout btn1 = v.findViewById(R.id.btnOne);
        LinearLayout btn2 = v.findViewById(R.id.btnTwo);
        LinearLayout btn3 = v.findViewById(R.id.btnThree);
        LinearLayout btn4 = v.findViewById(R.id.btnFour);
        LinearLayout btn5 = v.findViewById(R.id.btnClear);
        dialog.setContentView(v);
        btn1.setOnClickListener(view -> {
            String tmp = (String) tv.getText();
            tv.setText("播放一次");
            showProgressDialog();
            new Handler().postDelayed(() -> setPushConfig(tv.getId() == R.id.switch_group_voice,dialog,tv,tmp),700);
        });
        btn2.setOnClickListener(view -> {
            String tmp = (String) tv.getText();
            tv.setText("播放两次");
            showProgressDialog();
            new Handler().postDelayed(() -> setPushConfig(tv.getId() == R.id.switch_group_voice,dialog,tv,tmp),700);
        });
        btn3.setOnClickListener(view -> {
            String tmp = (String) tv.getText();
            tv.setText("播放三次");
            showProgressDialog();
            new Handler().postDelayed(() -> setPushConfig(tv.getId() == R.id.switch_group_voice,dialog,tv,tmp),700);
        });
        btn4.setOnClickListener(view -> {
            String tmp = (String) tv.getText();
            tv.setText("关闭");
            showProgressDialog();
            new Handler().postDelayed(() -> setPushConfig(tv.getId() == R.id.switch_group_voice,dialog,tv,tmp),700);
        });

        // Close dismisses the sheet without touching the label or sending anything.
        btn5.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
