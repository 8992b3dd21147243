package com.evsatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.pop.QrPayDialog;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.DialogUtils;
import com.evsatro.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayOnlineActivity extends BaseActivity implements View.OnClickListener {

    private Button btnPay;
    private ImageButton btnBack;
    private LinearLayoutCompat llWxpay, llAlipay;
    private ImageView ivWxpay, ivAlipay;
    private TextView tvTitle, tvMoney, tvId;

    /**
     * Filled from the "money" intent extra in initVariables and shown in both labels and the QR
     * dialog; if the extra is absent the string concatenation renders "null" after the currency
     * sign.
     */
    private String money = "";
    /**
     * Sent as the pay_type query parameter; "1" goes with the wxpay row and "2" with the alipay
     * row, and it starts as "1" until setPayType or a row tap changes it.
     */
    private String pay_type = "1";
    private WebView wvPay;
    /**
     * Lets the 4.4.3/4.4.4 tenpay workaround in the WebView client run once per pay request; pay()
     * sets it back to true only when pay_type is "1".
     */
    boolean firstVisitWXH5PayUrl = true;
    /**
     * Set only when toPay leaves for payUrl, read by onResume, and cleared in the status check's
     * onAfter, so returning to the screen triggers at most one check per payment attempt unless
     * resumed again before that check finishes.
     */
    private boolean goToPay = false;
    /**
     * log_id, qrPayUrl and payUrl are overwritten together from each successful pay() reply and
     * reused as they are by toPay, showTipPop and checkPayLogStatus.
     */
    private String log_id = "";
    private String qrPayUrl = "";
    private String payUrl = "";

    private QrPayDialog qrPayDialog = null;
    /**
     * Created in initVariables on the main looper; onResume posts the delayed status check through
     * it.
     */
    private Handler mHandler;

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_online);


        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        tvMoney = findViewById(R.id.tv_money);
        tvId = findViewById(R.id.tv_id);
        llWxpay = findViewById(R.id.ll_wxpay);
        ivWxpay = findViewById(R.id.iv_wxpay);
        llAlipay = findViewById(R.id.ll_alipay);
        ivAlipay = findViewById(R.id.iv_alipay);
        btnPay = findViewById(R.id.btn_pay);
        wvPay = findViewById(R.id.wv_pay);

        tvTitle.setText("订单支付");


        btnBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        llWxpay.setOnClickListener(this);
        llAlipay.setOnClickListener(this);

        setWebViewPay();

    }

    @Override
    protected void initVariables() {
        mHandler = new Handler(Looper.getMainLooper());
        // initVariables writes tvMoney and btnPay, so it relies on initView having already bound
        // those views.
        money = getIntent().getStringExtra("money");
        tvMoney.setText("￥" + money);
        btnPay.setText("立即支付￥" + money);

        setPayType();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (goToPay) {
            // Waits two seconds after the screen resumes before querying the server for the stored
            // log_id.
            mHandler.postDelayed(() -> checkPayLogStatus(), 2000);
        }
    }

    private void setPayType() {
        // Values other than "1", "2" and "3" match no case, leaving both rows at their layout
        // visibility and pay_type at its current value.
        String payType = GlobalVariables.INSTANCE.getUser().getTeam().getPayment_type();
        switch (payType) {
            case "1":
                llWxpay.setVisibility(View.VISIBLE);
                llAlipay.setVisibility(View.GONE);
                ivWxpay.setImageResource(R.drawable.selected_on);
                pay_type = "1";
                break;
            case "2":
                llWxpay.setVisibility(View.GONE);
                llAlipay.setVisibility(View.VISIBLE);
                ivAlipay.setImageResource(R.drawable.selected_on);
                pay_type = "2";
                break;
            case "3":
                llWxpay.setVisibility(View.VISIBLE);
                llAlipay.setVisibility(View.VISIBLE);
                ivWxpay.setImageResource(R.drawable.selected_on);
                // With both methods offered, the wxpay row starts selected and the alipay row
                // unselected, matching pay_type "1".
                ivAlipay.setImageResource(R.drawable.select_off);
                //微信
                pay_type = "1";
                break;
        }
    }

    private void checkPayLogStatus() {
        // Queries the pay log for log_id; onAfter dismisses the progress dialog and clears goToPay
        // whatever the outcome, including the error path, which itself only shows a toast.
        OkHttpUtils.get()
                .url(UrlConstants.CHECK_PAY_LOG_STATUS)
                .headers(CommonUtils.getHeader())
                .addParams("log_id", log_id)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            dismissProgressDialog();
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        if (response.getIntValue("code") != 200) {
                            dismissProgressDialog();
                            CommonUtils.toast(response.getString("message"));
                            return;
                        }
                        JSONObject jsonObject = response.getJSONObject("data");
                        String status = jsonObject.getString("status");
                        // "-1" is the only status treated as unpaid; without a QR link that just
                        // shows a toast, otherwise the user is offered another attempt.
                        if (status.equals("-1")) {

                            if (qrPayUrl == null || qrPayUrl.isEmpty()) {
                                CommonUtils.toast("未支付");
                            } else {
                                showTipPop();
                            }

                        } else {
                            // Any status other than "-1" counts as paid; the result of
                            // PaySuccessActivity is handled in onActivityResult under request code
                            // PAY.
                            Intent intent = new Intent(PayOnlineActivity.this, PaySuccessActivity.class);
                            startActivityForResult(intent, PaySuccessActivity.PAY);
                        }


                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissProgressDialog();
                        goToPay = false;
                    }
                });
    }

    private void showTipPop() {

        // "放弃支付" only closes the dialog; "去支付" calls toPay with the links from the last pay()
        // reply, without asking the server again.
        DialogUtils.INSTANCE.show(null, this, "提示", "订单未完成支付", "放弃支付", "去支付", fragment -> {
            fragment.dismiss();
            return null;
        }, (fragment -> {
            toPay();
            fragment.dismiss();
            return null;
        }));


    }

    private void pay() {
        // The progress dialog is dismissed in both onError and onResponse, so every outcome closes
        // it.
        showProgressDialog();
        OkHttpUtils.get()
                .url(UrlConstants.GET_APP_PAY_URL)
                .headers(CommonUtils.getHeader())
                .addParams("pay_type", pay_type)
                .tag(DepositActivity.class)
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
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                            return;
                        }
                        // On a 200 reply the data object supplies pay_url, log_id and qr_pay_url;
                        // all three are stored before toPay reads them.
                        JSONObject jsonObject = response.getJSONObject("data");

                        CommonUtils.tag("pay_url", jsonObject.getString("pay_url"));
                        if (pay_type.equals("1")) {
                            firstVisitWXH5PayUrl = true;
                        }
                        log_id = jsonObject.getString("log_id");
                        payUrl = jsonObject.getString("pay_url");
                        qrPayUrl = jsonObject.getString("qr_pay_url");
                        toPay();

                    }
                });
    }

    private void toPay() {
        // A non-empty QR link takes precedence over payUrl; if both are null or empty, nothing
        // happens and goToPay stays unchanged.
        if (qrPayUrl != null && !qrPayUrl.isEmpty()) {
            showQrDialog();
        } else if (payUrl != null && !payUrl.isEmpty()) {
            // Marks that the user left for an external or WebView payment so the next onResume
            // checks the result; the QR branch does not set this because its dialog reports back
            // through its own listeners.
            goToPay = true;
            if (payUrl.startsWith("weixin://")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
            } else {
                // Any other scheme is loaded in the embedded WebView, where the client set up in
                // setWebViewPay routes further navigations.
                wvPay.loadUrl(payUrl);
            }
        }
    }

    private void showQrDialog() {

        // Each call builds and shows a new dialog and stores it in qrPayDialog, so the listeners
        // below act on the newest instance.
        qrPayDialog = new QrPayDialog();
        qrPayDialog.show(getSupportFragmentManager(), qrPayUrl, "￥" + money, log_id);
        qrPayDialog.setOnOkButtonClickListener(aBoolean -> {
            // true re-enters this method to show a fresh dialog; false dismisses it and runs the
            // server status check, which may lead to showTipPop or the success screen.
            if (aBoolean) {
                showQrDialog();
            } else {
                qrPayDialog.dismiss();
                checkPayLogStatus();
            }
            return null;
        });

        qrPayDialog.setOnPaySuccessListener(() -> {
            // The in-dialog success path only shows a toast and dismisses; it does not open
            // PaySuccessActivity or finish this screen.
            CommonUtils.toast("支付成功");
            qrPayDialog.dismiss();
            return null;
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the PAY request is passed on, so the caller of this screen sees
        // RESULT_OK after a confirmed payment.
        if (resultCode == Activity.RESULT_OK && requestCode == PaySuccessActivity.PAY) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.ll_wxpay:
                // Row taps only switch the check icons and pay_type; the server is contacted only
                // when btn_pay is pressed.
                ivWxpay.setImageResource(R.drawable.selected_on);
                ivAlipay.setImageResource(R.drawable.select_off);
                pay_type = "1";
                break;
            case R.id.ll_alipay:
                ivWxpay.setImageResource(R.drawable.select_off);
                ivAlipay.setImageResource(R.drawable.selected_on);
                pay_type = "2";
                break;
        }
    }

    /**
     * 设置WebView支付
     */
    private void setWebViewPay() {
        // Configures the payment WebView once, from initView, before toPay can load any URL into
        // it.
        WebSettings webSettings = wvPay.getSettings();
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //允许访问Content Provider数据
        webSettings.setAllowContentAccess(true);
        //支持缩放，默认为true;
        webSettings.setSupportZoom(true);
        //设置UA
        String originUserAgent = webSettings.getUserAgentString();
        // The marker is appended to the system user agent rather than replacing it.
        String userAgent = originUserAgent + " /APPBT_ANDROID";
        webSettings.setUserAgentString(userAgent);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // http和https混合内容按浏览器的兼容模式处理，不加载http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // In shouldOverrideUrlLoading, returning true means the WebView does not load the URL
        // itself, either because another app received it or because a replacement load was already
        // issued.
        wvPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击微信H5支付按钮，调起微信客户端支付
                if (url.startsWith("weixin://")) {
                    try {
                        // When no app can handle the intent, the exception is caught and a toast
                        // is shown; true is returned either way so the WebView never tries to load
                        // the scheme.
                        PayOnlineActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (Exception ignored) {
                        ToastUtils.INSTANCE.toast("该手机没有安装微信");
                        return true;
                    }
                }
                //点击支付宝H5支付按钮，调起支付宝客户端支付
                else if (url.startsWith("alipays://")) {
                    try {
                        PayOnlineActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (Exception ignored) {
                        ToastUtils.INSTANCE.toast("该手机没有安装支付宝");
                        return true;
                    }
                } else if (url.contains("wx.tenpay.com")) {
                    //点击微信H5支付按钮，调起微信客户端支付
                    String url1 = getString(R.string.pay_url);
                    //微信H5支付在4.4.3 和 4.4.4版本的机型上单独处理
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        //构造告知微信支付结果后，应该跳转到哪个页面
                        if (firstVisitWXH5PayUrl) {
                            // On the first tenpay hit, an inline page with url1 as its base
                            // replaces the load and redirects by script to the pay link plus
                            // redirect_url. That redirect reaches this method again with the flag
                            // now false, so the call returns false and the WebView loads it
                            // normally instead of looping.
                            view.loadDataWithBaseURL(
                                    url1,
                                    "<script>window.location.href=\"" + url + "&redirect_url=" + url1 + "\";</script>",
                                    "text/html",
                                    "utf-8",
                                    null);
                            firstVisitWXH5PayUrl = false;
                        }
                        // On these two releases the Referer header path below is not used.
                        return false;
                    }
                    //构造H5地址，加上重定向地址，告知微信支付结果后，跳转到哪个页面
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    // The Referer header carries url1, the same address appended as redirect_url.
                    extraHeaders.put("Referer", url1);
                    view.loadUrl(url + "&redirect_url=" + url1, extraHeaders);
                    // true because the WebView is already loading the rewritten URL with the
                    // headers.
                    return true;
                } else {
                    // Schemes other than http(s) go to an external app; if starting it throws,
                    // control falls through to the default handling at the end.
                    if (!(url.startsWith("http") || url.startsWith("https"))) {
                        try {
                            PayOnlineActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        } catch (Exception ignored) {
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the string overload so both API paths
                // share one routing.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {//加载结束
                super.onPageFinished(view, url);
                // Each finished page switches the WebView to a hardware layer.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时停止加载
                handler.cancel();
            }
        });

    }

}
