/*
 * Loads one reward or penalty log entry from the server by the id passed in the launching intent,
 * fills the detail screen with it, and lets the rider call the pickup or customer number or open
 * the appeal screen. The lifecycle hooks set the layout and listeners, read the id, and then
 * request the entry; the parsed entry is kept in a field that the click handlers read later.
 * EventBus is registered when the views are set up and unregistered in onDestroy, so that the
 * screen can close itself when an "AppealSubmit" event arrives.
 */
package com.evsatro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.image.GlideImageEngine;
import com.evsatro.model.MessageEvent;
import com.evsatro.model.RewardPunishLog;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for a single log entry. It handles its own clicks through the one onClick switch
 * rather than through separate listener objects.
 */
public class RewardPunishDetailActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton btnBack;
    private TextView tvTitle;
    private LinearLayout llContent;
    private TextView tvTradeNo;
    private LinearLayout llTradeNo;
    private ConstraintLayout clOrderInfo;
    private View viewGetDot;
    private TextView tvGetName;
    private TextView tvGetTel;
    private LinearLayout llGet;
    private TextView tvGetAddress;
    private View viewCustomerDot;
    private TextView tvCustomerName;
    private TextView tvCustomerTel;
    private LinearLayout llCustomer;
    private TextView tvCustomerAddress;
    private TextView tvCreateTime;
    private TextView tvMoney;
    private TextView tvDesc;
    private LinearLayout llComment;
    private TextView tvComment;
    private Button btnAppeal;
    /**
     * Starts empty and is replaced in initVariables by the "log_id" intent extra. getLog sends it
     * as the query parameter, so the empty default would be sent if the request ran before
     * initVariables.
     */
    private String log_id = "";
    /**
     * Stays null until getLog gets a response with code 200. The phone and appeal click handlers
     * read this field.
     */
    private RewardPunishLog rewardPunishLog;

    private LinearLayout llPenaltyInfo;
    private LinearLayout llCheckInfo;
    private TextView tvCheckStatus;
    private TextView tvCheckPhase;
    private TextView tvCheckTime;
    private TextView tvApplyReason;
    private TextView tvCheckApplyTime;
    private TextView tvRule;
    private TextView tvCheckFailReason;
    private TextView tvCheckLookImg;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reward_punish_detail);
        // Paired with the unregister call in onDestroy; while registered, appealSubmit receives
        // MessageEvent posts.
        EventBus.getDefault().register(this);

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvTradeNo = (TextView) findViewById(R.id.tv_trade_no);
        llTradeNo = (LinearLayout) findViewById(R.id.ll_trade_no);
        clOrderInfo = (ConstraintLayout) findViewById(R.id.cl_order_info);
        viewGetDot = (View) findViewById(R.id.view_get_dot);
        tvGetName = (TextView) findViewById(R.id.tv_get_name);
        tvGetTel = (TextView) findViewById(R.id.tv_get_tel);
        llGet = (LinearLayout) findViewById(R.id.ll_get);
        tvGetAddress = (TextView) findViewById(R.id.tv_get_address);
        viewCustomerDot = (View) findViewById(R.id.view_customer_dot);
        tvCustomerName = (TextView) findViewById(R.id.tv_customer_name);
        tvCustomerTel = (TextView) findViewById(R.id.tv_customer_tel);
        llCustomer = (LinearLayout) findViewById(R.id.ll_customer);
        tvCustomerAddress = (TextView) findViewById(R.id.tv_customer_address);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        btnAppeal = (Button) findViewById(R.id.btn_appeal);

        llPenaltyInfo = findViewById(R.id.llPenaltyInfo);
        llCheckInfo = findViewById(R.id.llCheckInfo);
        tvCheckStatus = findViewById(R.id.tvCheckStatus);
        tvCheckPhase = findViewById(R.id.tvCheckPhase);
        tvCheckTime = findViewById(R.id.tvCheckTime);
        tvApplyReason = findViewById(R.id.tvApplyReason);
        tvCheckApplyTime = findViewById(R.id.tvCheckApplyTime);
        tvRule = findViewById(R.id.tvRule);
        tvCheckFailReason = findViewById(R.id.tvCheckFailReason);
        tvCheckLookImg = findViewById(R.id.tvCheckLookImg);

        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
        tvCheckLookImg.setOnClickListener(this);
        tvCustomerTel.setOnClickListener(this);
        tvGetTel.setOnClickListener(this);
        btnAppeal.setOnClickListener(this);
        tvTitle.setText("惩罚详情");
    }

    @Override
    protected void initVariables() {
        log_id = getIntent().getStringExtra("log_id");
    }

    @Override
    protected void fetchData() {
        getLog();
    }

    /**
     * Shows a progress dialog and sends a GET with the common headers and log_id. The request is
     * tagged with this class so it can be looked up by tag. Each callback path dismisses the
     * dialog first. A transport failure or a null body shows a network-error toast. A body whose
     * code is not 200 shows the server's message. Only code 200 reveals the content and renders
     * it.
     */
    public void getLog(){
        showProgressDialog();
        OkHttpUtils.get().url(UrlConstants.GET_LOG)
                .headers(CommonUtils.getHeader())
                .addParams("log_id", log_id)
                .tag(RewardPunishDetailActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        // fastjson getIntValue yields 0 when "code" is absent, so a body without a
                        // code is handled as a failure and its "message" is toasted.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            // The content container becomes visible only here, so a failed request
                            // leaves the screen showing just its header.
                            llContent.setVisibility(View.VISIBLE);
                            // The "data" field arrives as a JSON string and is mapped onto
                            // RewardPunishLog; loadLog then reads only this field.
                            rewardPunishLog = JSON.parseObject(response.getString("data"), RewardPunishLog.class);
                            loadLog();
                        }
                    }
                });
    }

    private void loadCheckInfo() {
        llCheckInfo.setVisibility(View.VISIBLE);
        tvCheckStatus.setText("待检测");
        tvCheckStatus.setTextColor(CommonFuncKt.colorResources(R.color.color_ff9000));
        tvCheckTime.setText("2024-10-14 19:33:19");
        tvApplyReason.setText("申请原因申请原因申请原因申请原因申请原因申请原因申请原因");
        tvCheckApplyTime.setText("2024-10-14 19:33:19");
        tvRule.setText("2024-10-14 19:33:19");
        tvCheckFailReason.setText("检测失败原因检测失败原因检测失败原因检测失败原因检测失败原因");
        btnAppeal.setVisibility(View.VISIBLE);
        tvCheckPhase.setText("下线休息");
    }

    /**
     * Chooses which blocks to show from the category and the show_order flag, then copies the text
     * fields. For example, category "14" hides the trade number, the order block and the comment,
     * whatever show_order says. Category "3" with show_order "1" shows the trade number and the
     * order block and hides the comment. Any other show_order shows only the comment.
     */
    private void loadLog() {
        llPenaltyInfo.setVisibility(View.VISIBLE);
        //这些类别不显示订单信息和备注
        List<String> isShowCategorys = Arrays.asList("14", "15");

        // List.contains compares with equals, so a null category is not matched and falls into the
        // show_order branch.
        if (isShowCategorys.contains(rewardPunishLog.getCatgory())) {
            llTradeNo.setVisibility(View.GONE);
            clOrderInfo.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        } else {
            if (rewardPunishLog.getShow_order().equals("1")) {
                llTradeNo.setVisibility(View.VISIBLE);
                tvTradeNo.setText(rewardPunishLog.getTrade_no());
                clOrderInfo.setVisibility(View.VISIBLE);
                llComment.setVisibility(View.GONE);
            } else {
                llTradeNo.setVisibility(View.GONE);
                clOrderInfo.setVisibility(View.GONE);
                llComment.setVisibility(View.VISIBLE);
                tvComment.setText(rewardPunishLog.getComment());
            }
        }


        // An empty name or address is shown as "-". An empty phone is shown as blank, because the
        // phone views are tap targets that dial the stored number.
        tvGetName.setText(TextUtils.isEmpty(rewardPunishLog.getGet_name()) ? "-" : rewardPunishLog.getGet_name());
        tvGetTel.setText(TextUtils.isEmpty(rewardPunishLog.getGet_tel()) ? "" : rewardPunishLog.getGet_tel());
        tvGetAddress.setText(TextUtils.isEmpty(rewardPunishLog.getGet_address()) ? "-" : rewardPunishLog.getGet_address());
        tvCustomerName.setText(TextUtils.isEmpty(rewardPunishLog.getCustomer_name()) ? "-" : rewardPunishLog.getCustomer_name());
        tvCustomerTel.setText(!TextUtils.isEmpty(rewardPunishLog.getCustomer_tel()) ? rewardPunishLog.getCustomer_tel() : "");
        tvCustomerAddress.setText(!TextUtils.isEmpty(rewardPunishLog.getCustomer_address()) ? rewardPunishLog.getCustomer_address() : "-");
        // Time, amount and description are shown exactly as the server sent them, with no
        // formatting or empty-value placeholder.
        tvCreateTime.setText(rewardPunishLog.getCreate_time());
        tvMoney.setText(rewardPunishLog.getMoney());
        tvDesc.setText(rewardPunishLog.getDesc());
        // Only "1" shows and "0" hides the appeal button. Any other value leaves the button with
        // whatever visibility it already had.
        if (rewardPunishLog.getCan_appeal().equals("1")) {
            btnAppeal.setVisibility(View.VISIBLE);
        } else if (rewardPunishLog.getCan_appeal().equals("0")) {
            btnAppeal.setVisibility(View.GONE);
        }
    }



    /**
     * Passes the whole parsed entry under the extra key "log". Intent.putExtra accepts only
     * Serializable or Parcelable objects here, so RewardPunishLog has to be one of them.
     */
    public void appeal(){
        Intent intent = new Intent(this, AppealPunishActivity.class);
        intent.putExtra("log", rewardPunishLog);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread. Calling equals on
     * the literal keeps a null action from throwing. Any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appealSubmit(MessageEvent event) {
        if ("AppealSubmit".equals(event.action)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // Dials the number stored in the parsed entry, not the label text, which may be blank
            // when the number is empty.
            case R.id.tv_customer_tel:
                CommonUtils.call(this, rewardPunishLog.getCustomer_tel());
                break;
            case R.id.tv_get_tel:
                CommonUtils.call(this, rewardPunishLog.getGet_tel());
                break;
            case R.id.btn_appeal:
                appeal();
                break;
            case R.id.tvCheckLookImg: {
                ArrayList<String> list = new ArrayList<>();
                if (list.size() > 0) {
                    MNImageBrowser.with(this)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideImageEngine())
                            .setImageList(list)
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                            .setOnClickListener((activity, view, pos, url) -> {
                                MNImageBrowser.finishImageBrowser();
                            })
                            .show(tvCheckLookImg);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed activity and
        // keeps the bus from holding a reference to it after destruction.
        EventBus.getDefault().unregister(this);
    }
}
