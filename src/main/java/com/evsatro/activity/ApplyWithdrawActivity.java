/*
 * Lets a courier request a cash withdrawal. Loading begins only when the team has a self-service
 * withdrawal mode; it fetches the account, the withdrawable balance and the minimum amount. A text
 * watcher checks each edit against those two amounts to enable or grey out the confirm button. The
 * confirm button posts the entered amount. Both requests go through doHttp under distinct flags,
 * and onHttpRequest branches on the same flags to handle the config reply or a finished
 * withdrawal.
 */
package com.evsatro.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.HttpMethod;
import com.evsatro.http.UrlConstants;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class ApplyWithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request flags passed to doHttp and compared in onHttpRequest to tell the config reply from
     * the withdrawal reply.
     */
    private final int GET_CONFIG = 1, WITHDRAW_CASH = 2;
    private ImageButton btnBack;
    private TextView tvTitle, tvAccount, tvBalance, tvAll, tvStartMoney, tvOverstep, tvTips;
    private MaterialEditText etWithdraw;
    private Button btnConfirm;

    /**
     * withdraw is the withdrawable balance and withdraw_money the minimum amount; both stay 0
     * until the config reply fills them.
     */
    private double withdraw = 0, withdraw_money = 0;
    private String courier_withdraw_type = "", withdraw_type = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_withdraw);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvAccount = findViewById(R.id.tv_account);
        etWithdraw = findViewById(R.id.et_withdraw);
        tvBalance = findViewById(R.id.tv_balance);
        tvAll = findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvStartMoney = findViewById(R.id.tv_start_money);
        tvOverstep = findViewById(R.id.tv_overstep);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm.setOnClickListener(this);

        tvTitle.setText("申请提现");
        etWithdraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables confirm and hides the over-limit hint.
                if (editable.toString().isEmpty()) {
                    tvOverstep.setVisibility(View.GONE);
                    btnConfirm.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_30dp_grey));
                    btnConfirm.setClickable(false);
                    return;
                }

                double money = 0;
                // Unparseable text leaves money at 0, so it falls into the disabled branch below
                // instead of throwing.
                try {
                    money = Double.parseDouble(editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (money == 0) {
                    tvOverstep.setVisibility(View.GONE);
                    btnConfirm.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_30dp_grey));
                    btnConfirm.setClickable(false);
                } else if (money > withdraw) {
                    tvOverstep.setVisibility(View.VISIBLE);
                    btnConfirm.setBackgroundDrawable(CommonFuncKt.drawableResources(R.drawable.bg_corner_30dp_grey));
                    btnConfirm.setClickable(false);
                } else if (money < withdraw_money) {
                    tvOverstep.setVisibility(View.GONE);
                    btnConfirm.setBackgroundDrawable(CommonFuncKt.drawableResources(R.drawable.bg_corner_30dp_grey));
                    btnConfirm.setClickable(false);
                } else {
                    tvOverstep.setVisibility(View.GONE);
                    btnConfirm.setBackgroundDrawable(CommonFuncKt.drawableResources(R.drawable.bg_corner_30dp_main));
                    btnConfirm.setClickable(true);
                }
            }
        });

        // setOnClickListener makes a view clickable, so the button must be disabled after its
        // listener is attached; it stays disabled until the watcher sees a valid amount.
        btnConfirm.setClickable(false);
        tvTips.setText(String.format("1. 仅支持提现至本人名下正常使用且绑定成功的收款账户\n" +
                "2. 申请提现之后，由配送团队【%s】审核通过后将配送员提现金额打款至提现账户\n" +
                "3. 提现申请后，如长时间未审核或存在资金到账问题，请联系团队【%s】",
                GlobalVariables.INSTANCE.getUser().getTeam().getTeam_name(), GlobalVariables.INSTANCE.getUser().getTeam().getTeam_name()));
    }

    @Override
    protected void initVariables() {
        withdraw_type = getIntent().getStringExtra("withdraw_type");
        courier_withdraw_type = getIntent().getStringExtra("courier_withdraw_type");
    }

    @Override
    protected void fetchData() {
        // Needs initVariables to have set courier_withdraw_type first. An empty mode means
        // self-service withdrawal is off, so input and the fill-all shortcut are disabled and no
        // request is sent.
        if (courier_withdraw_type.equals("")) {
            CommonUtils.toast("团队未开启配送员自主提现");
            etWithdraw.setFocusable(false);
            tvAll.setClickable(false);
        } else {
            showProgressDialog();
            doHttp(GET_CONFIG, HttpMethod.GET, UrlConstants.GET_CONFIG, null, ApplyWithdrawActivity.class);
        }
    }

    @Override
    protected void onHttpRequest(int flag, JSONObject res) {
        // The progress dialog is dismissed before any check so it closes on every outcome,
        // including failure.
        dismissProgressDialog();
        if (res == null) {
            CommonUtils.toast("网络异常");
            return;
        }
        if (res.getIntValue("code") != 200) {
            // A 204 on the config request gets a dialog instead of a toast. Going to settings
            // forwards the current withdrawal mode. Cancelling, or dismissing the dialog, also
            // closes this screen, because nothing can be withdrawn here.
            if (res.getIntValue("code") == 204 && flag == GET_CONFIG) {
                new AlertDialog.Builder(this).setMessage(res.getString("message"))
                        .setPositiveButton("前往设置", (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(this, WithdrawSettingActivity.class);
                            intent.putExtra("courier_withdraw_type", courier_withdraw_type);
                            startActivity(intent);
                            finish();
                        }).setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).setOnCancelListener(dialogInterface -> finish()).show();
            } else
                CommonUtils.toast(res.getString("message"));
            return;
        }
        if (flag == GET_CONFIG) {
            // The data field is read as a string and parsed again into its own object before the
            // fields are read.
            JSONObject object = JSON.parseObject(res.getString("data"));
            tvAccount.setText(object.getString("account"));
            withdraw = object.getDoubleValue("withdraw");
            // Amounts are shown through CommonUtils.subZeroAndDot applied to the double's string
            // form.
            tvBalance.setText("可提现金额￥" + CommonUtils.subZeroAndDot(String.valueOf(withdraw)));
            withdraw_money = object.getDoubleValue("withdraw_money");
            tvStartMoney.setText("起提金额￥" + CommonUtils.subZeroAndDot(String.valueOf(withdraw_money)));
        } else if (flag == WITHDRAW_CASH) {
            CommonUtils.toast("提现成功");
            finish();
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        // The trimmed text is sent as entered; confirm is only clickable once the watcher has
        // accepted the amount.
        String money = etWithdraw.getText().toString().trim();

        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        showProgressDialog();
        doHttp(WITHDRAW_CASH, HttpMethod.POST, UrlConstants.WITHDRAW_CASH, params, ApplyWithdrawActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_confirm:
                withdraw();
                break;

            case R.id.tv_all:
                // setText fires afterTextChanged, so filling in the full balance also re-runs the
                // checks and enables confirm.
                etWithdraw.setText(CommonUtils.subZeroAndDot(String.valueOf(withdraw)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this class, the tag given to doHttp, so replies
        // don't reach a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(ApplyWithdrawActivity.class);
    }
}
