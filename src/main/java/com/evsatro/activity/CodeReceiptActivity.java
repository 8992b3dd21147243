/*
 * Lets the user choose one of two code-receipt modes and save it. Each radio choice swaps in a
 * matching preview image. The screen preselects the mode stored on the global user. Saving posts 1
 * or 2 for the checked button. On success the cached user is updated and a getUserInfo event is
 * posted before the screen closes.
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

public class CodeReceiptActivity extends BaseActivity {
    private ImageButton btnBack;
    private TextView tvTitle;
    private Button btnSave;
    private RadioGroup rgSetting;
    private ImageView imageView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_code_receipt);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("录码收单方式");
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(view -> save());
        rgSetting = findViewById(R.id.rg_setting);
        imageView = findViewById(R.id.image_view);
    }


    @Override
    protected void initVariables() {
        // The listener is attached here so that the check() call in loadCodeReceipt fires it and
        // the first preview is drawn. The image is scaled to the screen width minus 40dp.
        rgSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_code_receipt_0:
                    ViewUtilsKt.changeImageViewMatrix(imageView, R.drawable.code_receipt_0, DisplayUtils.INSTANCE.getScreenWidth() - DisplayUtilsKt.dp2px(40));
                    break;

                case R.id.rb_code_receipt_1:
                    ViewUtilsKt.changeImageViewMatrix(imageView, R.drawable.code_receipt_1, DisplayUtils.INSTANCE.getScreenWidth() - DisplayUtilsKt.dp2px(40));
                    break;
            }
        });
    }

    @Override
    protected void fetchData() {
        loadCodeReceipt();
    }

    private void loadCodeReceipt() {
        // A stored type of 1 selects the first option; any other value, including unset ones,
        // selects the second.
        if (GlobalVariables.INSTANCE.getUser().getScan_collect_order_type() == 1) {
            rgSetting.check(R.id.rb_code_receipt_0);
        } else {
            rgSetting.check(R.id.rb_code_receipt_1);
        }
    }

    /**
     * 保存
     */
    private void save() {
        // The first button maps to 1 and every other checked state maps to 2, matching the mapping
        // used when loading.
        int code_receipt_type = rgSetting.getCheckedRadioButtonId() == R.id.rb_code_receipt_0 ? 1 : 2;
        OkHttpUtils.post().url(UrlConstants.SAVE_CODE_RECEIPT).headers(CommonUtils.getHeader()).addParams("scan_collect_order_type", String.valueOf(code_receipt_type)).build().execute(new JSONCallBack() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The progress dialog opens in onBefore and closes in onAfter, which wrap the
                // request whatever its outcome.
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
                if (response == null) {
                    CommonUtils.toast("网络异常");
                    return;
                }

                if (response.getIntValue("code") != 200) {
                    CommonUtils.toast(response.getString("message"));
                } else {
                    CommonUtils.toast("修改成功");
                    // Updating the cached user keeps a later loadCodeReceipt consistent with the
                    // saved value. The EventBus message asks listeners to refresh the user info.
                    GlobalVariables.INSTANCE.getUser().setScan_collect_order_type(code_receipt_type);
                    EventBus.getDefault().post(new MessageEvent("getUserInfo"));
                    finish();
                }
            }
        });
    }
}
