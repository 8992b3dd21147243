/*
 * Shows the text of a single agreement. fetchData requests the list of agreements with flag
 * GET_AGREEMENTS, and onHttpRequest scans the reply's data array for the first entry that matches
 * the intent extras. The matching text goes into tvContent, which initView looks up, and a
 * placeholder is shown when nothing matches.
 */
package com.evsatro.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.HttpMethod;
import com.evsatro.http.UrlConstants;
import com.evsatro.util.CommonUtils;

/**
 * One agreement's text: the team's agreement with the extra "id" (a custom one), else the one of the
 * extra "type"; the extra "title" heads the page.
 */
public class AgreementActivity extends BaseActivity {
    private static final int GET_AGREEMENTS = 1;

    private TextView tvContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // A missing or empty title falls back to "协议".
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "协议" : title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void fetchData() {
        doHttp(GET_AGREEMENTS, HttpMethod.GET, UrlConstants.GET_AGREEMENTS, null, AgreementActivity.class);
    }

    @Override
    protected void onHttpRequest(int flag, JSONObject res) {
        if (res == null) {
            CommonUtils.toast("网络异常");
            return;
        }
        // A non-200 reply shows the server's message and leaves the content empty.
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"));
            return;
        }
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        JSONArray agreements = res.getJSONArray("data");
        for (int i = 0; agreements != null && i < agreements.size(); i++) {
            JSONObject agreement = agreements.getJSONObject(i);
            // When "id" is present, "type" is ignored, so id "5" with type "1" shows only
            // agreement 5, or the placeholder if it is absent; with neither extra, nothing
            // matches.
            boolean chosen = id != null ? id.equals(agreement.getString("id"))
                    : type != null && type.equals(agreement.getString("agreement_type"));
            if (chosen) {
                tvContent.setText(agreement.getString("content"));
                return;
            }
        }
        // Reached for a missing data array, an empty one, or no match.
        tvContent.setText("暂无协议内容");
    }
}
