/*
 * Sets its result in initVariables, before the user can do anything, so the caller receives the
 * same result whichever way the screen closes. Both buttons only finish.
 */
package com.evsatro.activity;

import android.app.Activity;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;

/**
 * Says that the payment went through; opened for result (request code PAY) once the server reports the
 * pay log paid, and answers RESULT_OK however it is left.
 */
public class PaySuccessActivity extends BaseActivity {
    /**
     * Public so callers can start this screen for result with it and match it when the result
     * arrives.
     */
    public static final int PAY = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_success);
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_complete).setOnClickListener(v -> finish());
    }

    @Override
    protected void initVariables() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void fetchData() {
    }
}
