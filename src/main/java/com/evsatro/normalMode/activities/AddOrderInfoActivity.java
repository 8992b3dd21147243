/*
 * Completes a photo-sent order that has no delivery coordinates. The activity locates the device
 * on an AMap map and reverse-geocodes the fix into an address and a "longitude,latitude" tag, then
 * asks the server for the delivery fee and distance. A location fix flows through getWeiZhi,
 * getAddress and calcOrderFee, and edits to the price field are debounced into calcOrderFee. The
 * confirm button runs confirm, which may require photo proof before sendOrder. Server replies can
 * open a receipt-code dialog or a relay choice between customer and site, and every request reads
 * the shared order_id, tag, address and siteId fields. A successful delivery posts two EventBus
 * events and finishes the activity.
 */
package com.evsatro.normalMode.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.runfastpeisong.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evsatro.base.BaseActivity;
import com.evsatro.center.model.Site;
import com.evsatro.event.MainRefreshEvent;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.normalMode.activities.main.MainBridgeNumHelperKt;
import com.evsatro.normalMode.fragments.OrdersFragment;
import com.evsatro.normalMode.views.PicCertificateDialog;
import com.evsatro.pop.DeliveryModelPop;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.EventBus;
import com.evsatro.util.ToastUtils;
import com.evsatro.views.ItemSingleSelectBean;
import com.evsatro.views.ReceiptCodeDialog;
import com.evsatro.views.TagSingleSelectView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

public class AddOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are bound in onCreate, and click handling for the back, info, relocate and
     * confirm views is routed through onClick.
     */
    private ImageButton btnBack;
    private TextView tvTitle;
    private ImageButton btnInfo;
    private RelativeLayout rlHeader;
    private TextView tvGetAddress;
    private TextView tvAddress;
    private LinearLayout llCustomerAddress;
    private EditText etOrderRealPrice;
    private LinearLayout llOrderRealPrice;
    private EditText etOrderFirstPrice;
    private LinearLayout llOrderFirstOrder;
    private TextView tvPayFee;
    private TextView tvDistance;
    private Button btnConfirm;
    private PicCertificateDialog picCertificateDialog;

    private MapView mapView;

    /**
     * Holds the user's city name, or the province name when the city is a generic district or
     * county placeholder.
     */
    private String city = "";
    private AMap aMap;
    /**
     * Last device position received from the map's location listener; getAddress does nothing
     * while it is null.
     */
    private LatLng latLng;
    /**
     * Delivery coordinate string "longitude,latitude", filled only after a successful
     * reverse-geocode. Until then every request sends it empty.
     */
    private String tag = "";
    /**
     * Site chosen in the relay site picker. It stays empty unless a site was picked, yet sendOrder
     * always sends it.
     */
    private String siteId = "";
    /**
     * Formatted address from the last successful reverse-geocode, sent as customer_address.
     */
    private String address = "";
    /**
     * Order being completed, read from the launching intent and sent with every server request.
     */
    private String order_id = "";
    private String order_price = "";
    /**
     * Order type from the intent; confirm treats "3" as a project order when choosing which
     * permission bit to test.
     */
    private String order_type = "";
    private ReceiptCodeDialog receiptCodeDialog;

    @Override
    protected void initVariables() {
        // Only order_id is read here; order_price and order_type are read from the same intent in
        // onCreate.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_info);

        mapView = findViewById(R.id.map_view);
        // The AMap MapView must receive the activity's lifecycle calls, starting with onCreate
        // here and continuing in the overrides further down.
        mapView.onCreate(savedInstanceState);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        btnInfo = findViewById(R.id.btn_info);
        btnInfo.setOnClickListener(this);
        rlHeader = findViewById(R.id.rl_header);
        tvGetAddress = findViewById(R.id.tv_get_address);
        tvGetAddress.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        llCustomerAddress = findViewById(R.id.ll_customer_address);
        etOrderRealPrice = findViewById(R.id.et_order_real_price);
        llOrderRealPrice = findViewById(R.id.ll_order_real_price);
        etOrderFirstPrice = findViewById(R.id.et_order_first_price);
        llOrderFirstOrder = findViewById(R.id.ll_order_first_order);
        tvPayFee = findViewById(R.id.tv_pay_fee);
        tvDistance = findViewById(R.id.tv_distance);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        aMap = mapView.getMap();
        String cityName = GlobalVariables.INSTANCE.getUser().getCity_name();
        // City names that are only administrative placeholders are replaced by the province name,
        // so city always holds a usable region name.
        if (cityName.equals("市辖区") || cityName.equals("县")) {
            cityName = GlobalVariables.INSTANCE.getUser().getProvince_name();
        }
        city = cityName;
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        // Hides the blue location dot but keeps location updates on, so the map reports fixes only
        // to the listener below.
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        // Each location update re-runs the chain getWeiZhi, getAddress (async geocode) and
        // calcOrderFee, and also recentres the map and redraws the pin.
        aMap.setOnMyLocationChangeListener(location -> getWeiZhi(new LatLonPoint(location.getLatitude(), location.getLongitude())));

        Intent intent = getIntent();
        order_price = intent.getStringExtra("order_price");
        order_type = intent.getStringExtra("order_type");
        // Prefills the editable price with the intent's order_price; the watcher is attached only
        // afterwards, so this initial fill does not trigger a fee request.
        etOrderRealPrice.setText(order_price);
        etOrderRealPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the fee and distance instead of querying with an empty
                // price.
                if (TextUtils.isEmpty(s.toString())) {
                    resetFeeAndDis();
                } else {
                    //延时一秒提交
                    if (runnable != null) {
                        // Debounce: each edit cancels the pending fee request and schedules a new
                        // one 1 s later. Typing "1", "2", "5" within a second therefore sends one
                        // request with "125".
                        handler.removeCallbacks(runnable);
                    }
                    handler.postDelayed(runnable, 1000);
                }
            }
        });

    }

    /**
     * 地址转换
     */
    private void getAddress() {
        // Returns silently while no location fix has arrived.
        if (latLng != null) {
            try {
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Looks for an address within 500 m of the fix, treating the point as AMap
                // coordinates.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // 1000 is the AMap services success code; any other code is shown to the
                        // user in the failure toast.
                        if (i == 1000) {
                            tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            // Longitude comes first, so a fix at latitude 39.9 and longitude 116.4
                            // yields tag "116.4,39.9". The fee is recalculated now that the tag
                            // exists.
                            tag = latLng.longitude + "," + latLng.latitude;
                            calcOrderFee();
                        } else {
                            CommonUtils.toast("获取地址失败," + i);
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });

            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The single pin drawn at the located position; it is replaced on every fix.
     */
    Marker screenMarker = null;

    private void getWeiZhi(LatLonPoint latLng) {
        // Stores the fix and starts both the async geocode and the pin redraw from it.
        this.latLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
        getAddress();
        addMarkerInScreenCenter();
    }

    private void addMarkerInScreenCenter() {
        // Centres the camera on the fix at zoom level 16 with no tilt or rotation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
        Handler handler = new Handler();
        // After a 1 s delay, every marker on screen is removed and one centre-anchored pin is
        // placed at latLng, so repeated fixes leave only the newest pin.
        handler.postDelayed(() -> {
            List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
            for (Marker marker : mapScreenMarkers) {
                marker.remove();
            }
            screenMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin))
            );
            screenMarker.setPosition(latLng);
        }, 1000);
    }

    /**
     * Shared by the price watcher: handler queues runnable and removes the pending one, so only
     * the latest edit's delayed fee request runs.
     */
    private Handler handler = new Handler();
    private Runnable runnable = () -> {
        calcOrderFee();
    };


    /**
     * 计算配送费
     */
    private void calcOrderFee() {
        // Sends order_id, the current tag and the price field. It runs after each geocode and
        // after each debounced price edit, so the request may carry an empty tag.
        showProgressDialog();
        PostFormBuilder build = OkHttpUtils
                .post()
                .url(UrlConstants.CALC_IMG_ORDER);
        build.headers(CommonUtils.getHeader())
                .tag(AddOrderInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("customer_tag", tag)
                .addParams("order_price", etOrderRealPrice.getText().toString())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("计算配送费失败");
                        resetFeeAndDis();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("计算配送费失败");
                            resetFeeAndDis();
                            return;
                        }
                        // Code 202 means the server questions the position. A dialog offers
                        // relocating or continuing anyway, and the fee and distance in data are
                        // still shown below.
                        if (response.getIntValue("code") == 202) {
                            new AlertDialog.Builder(AddOrderInfoActivity.this)
                                    .setMessage("定位异常，请重新定位！")
                                    .setPositiveButton("确认", (di, i) -> {
                                        di.dismiss();
                                        //重新定位
                                        MyLocationStyle myLocationStyle = new MyLocationStyle();
                                        myLocationStyle.showMyLocation(false);
                                        myLocationStyle.myLocationType(0);
                                        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
                                        aMap.setMyLocationEnabled(true);
                                        aMap.setOnMyLocationChangeListener(location -> getWeiZhi(new LatLonPoint(location.getLatitude(), location.getLongitude())));
                                    })
                                    .setNegativeButton("继续送达", (dialog, i) -> {
                                        showProgressDialog();
                                        // Continuing records the fixed reason "补全信息定位有误" (location
                                        // error while completing info) for the order. Only after a
                                        // 200 reply does it close the dialog and start the normal
                                        // delivery path through confirm.
                                        OkHttpUtils
                                                .post()
                                                .url(UrlConstants.UPDATE_ABNORMAL_REASON)
                                                .addParams("order_id", order_id)
                                                .addParams("desc", "补全信息定位有误")
                                                .headers(CommonUtils.getHeader())
                                                .tag(AddOrderInfoActivity.class)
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
                                                        } else {
                                                            dialog.dismiss();
                                                            confirm();
                                                        }
                                                    }
                                                });
                                    })
                                    .show();
                            JSONObject jsonObject1 = response.getJSONObject("data");
                            tvPayFee.setText(String.format("￥%s", jsonObject1.getString("pay_fee")));
                            tvDistance.setText(String.format("距离：%skm", jsonObject1.getString("distance")));


                        } else if (response.getIntValue("code") == 200) {
                            // Code 200 carries pay_fee and distance in data, shown as "￥<fee>" and
                            // "距离：<d>km".
                            JSONObject jsonObject1 = response.getJSONObject("data");
                            tvPayFee.setText(String.format("￥%s", jsonObject1.getString("pay_fee")));
                            tvDistance.setText(String.format("距离：%skm", jsonObject1.getString("distance")));
                        } else {
                            // Any other code shows the server message and clears the fee display.
                            CommonUtils.toast(response.getString("message"));
                            resetFeeAndDis();
                        }
                    }
                });

    }


    /**
     * Clears the fee and resets distance to its bare label; used on empty price input and on every
     * failed fee calculation.
     */
    private void resetFeeAndDis() {
        tvPayFee.setText("");
        tvDistance.setText("距离：");
    }


    /**
     * 发送给服务端
     */
    private void confirm() {
        try {
            // The user's send_picture_order_type is a bit mask: value 1 covers ordinary orders and
            // value 2 covers project orders (order_type "3"). With mask 2, a project order tests 2
            // & 2 = 2 and continues to the photo-proof step, while an ordinary order tests 2 & 1 =
            // 0 and is sent at once.
            int orderFlag = Integer.parseInt(GlobalVariables.INSTANCE.getUser().getSend_picture_order_type());
            boolean isProjectOrder = false;
            if (order_type != null && order_type.equals("3")) {
                isProjectOrder = true;
            }
            boolean isOtherOrder;
            if (isProjectOrder) {
                isOtherOrder = (orderFlag & 2) != 0;
            } else {
                isOtherOrder = (orderFlag & 1) != 0;
            }
            // When the order's bit is clear, the order is delivered without photo proof and the
            // picture_proof rule below is not consulted.
            if (!isOtherOrder) {
                sendOrder("1");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int rule = GlobalVariables.INSTANCE.getUser().getPicture_proof();
        // A non-zero picture_proof rule requires the proof dialog, and the order is sent only
        // after its upload finishes. A zero rule sends immediately.
        if (rule != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            bundle.putString("buttonName", "确认送达");
            bundle.putString("tag", tag);
            bundle.putInt("rule", rule);
            picCertificateDialog = PicCertificateDialog.newInstance(bundle);
            picCertificateDialog.setIPicCertificate(new PicCertificateDialog.IPicCertificate() {
                @Override
                public void onUploadOver() {
                    sendOrder("1");
                }

                @Override
                public void goToOtherPage() {

                }
            });
            picCertificateDialog.show(getSupportFragmentManager(), "PicCertificateDialog");
        } else {
            sendOrder("1");
        }
    }

    /**
     * check_relay_mode "1" asks the server to check for relay delivery; the customer choice in the
     * relay dialog passes "0".
     */
    private void sendOrder(String check_relay_mode) {
        showProgressDialog();
        PostFormBuilder overImgOrder = OkHttpUtils
                .post()
                .url(UrlConstants.OVER_IMG_ORDER);
        overImgOrder.headers(CommonUtils.getHeader())
                .tag(AddOrderInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("customer_address", address)
                .addParams("customer_tag", tag)
                .addParams("order_price", etOrderRealPrice.getText().toString())
                .addParams("check_relay_mode", check_relay_mode)
                .addParams("site_id", siteId)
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

                        // On a non-200 reply the server message is always shown. Code 202
                        // additionally opens the receipt-code dialog, whose confirm and voice
                        // actions go to onConfirm and onSendVoice.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                            if (response.getIntValue("code") == 202) {
                                Bundle bundle = new Bundle();
                                receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle);
                                receiptCodeDialog.setIReceiptClick(new ReceiptCodeDialog.IReceiptCodeClick() {
                                    @Override
                                    public void onConfirm(String code) {
                                        AddOrderInfoActivity.this.onConfirm(code);
                                    }

                                    @Override
                                    public void onSendVoice() {
                                        AddOrderInfoActivity.this.onSendVoice();
                                    }

                                    @Override
                                    public void onCall() {

                                    }
                                });
                                receiptCodeDialog.show(getSupportFragmentManager(), "ReceiptCodeDialog");
                            }
                        } else {
                            // relay_mode "1" switches to the site-or-customer choice. A missing or
                            // other value counts as delivered: both events are posted and the
                            // activity closes.
                            String relayMode = response.getJSONObject("data").getString("relay_mode");
                            Log.i("WJTEST", "onResponse: " + relayMode);
                            if (Objects.equals(relayMode, "1")) {
                                showRelayModeDiaLog(tag);
                            } else {
                                EventBus.Companion.getInstance().post(MainBridgeNumHelperKt.createMainMarkNumEventBean(response.getJSONObject("data")));
                                EventBus.Companion.getInstance().post(new MainRefreshEvent());
                                CommonUtils.toast("送达成功");
                                finish();
                            }
                        }
                    }
                });


    }


    /**
     * 确认按钮
     */
    public void onConfirm(String code) {
        // Sends the receipt code the user typed with the same completion data. It has no
        // check_relay_mode or site_id parameter, and a 200 reply finishes directly without any
        // relay check.
        showProgressDialog();
        PostFormBuilder overImgOrder = OkHttpUtils
                .post()
                .url(UrlConstants.OVER_IMG_ORDER);
        overImgOrder.headers(CommonUtils.getHeader())
                .tag(AddOrderInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("receive_code", code)
                .addParams("customer_address", address)
                .addParams("customer_tag", tag)
                .addParams("order_price", etOrderRealPrice.getText().toString())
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
                        } else {
                            EventBus.Companion.getInstance().post(MainBridgeNumHelperKt.createMainMarkNumEventBean(response.getJSONObject("data")));
                            EventBus.Companion.getInstance().post(new MainRefreshEvent());
                            CommonUtils.toast("送达成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Asks the server to deliver the receipt code by voice. It only toasts the outcome and does
     * not change the dialog.
     */
    public void onSendVoice() {
        showProgressDialog();
        PostFormBuilder sendReceiveCodeVoice = OkHttpUtils.post()
                .url(UrlConstants.SEND_RECEIVE_CODE_VOICE);
        // This request carries OrdersFragment.class as its OkHttp tag, unlike this activity's
        // other requests, which use AddOrderInfoActivity.class.
        sendReceiveCodeVoice.headers(CommonUtils.getHeader()).tag(OrdersFragment.class)
                .addParams("order_id", order_id)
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
                        } else {
                            CommonUtils.toast("发送成功");
                        }
                    }
                });
    }


    @Override
    protected void fetchData() {

    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id: back closes the activity, info explains why the order must be
        // completed, get-address relocates, and confirm starts delivery.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_info:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("拍照发单的订单因缺少送达坐标，无法获取订单距离。请补全订单信息后，方可按计价方案核算应得配送费。")
                        .setPositiveButton("知道了", (dialog, i) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_get_address:
                //重新定位
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.showMyLocation(false);
                myLocationStyle.myLocationType(0);
                aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
                aMap.setMyLocationEnabled(true);
                aMap.setOnMyLocationChangeListener(location -> getWeiZhi(new LatLonPoint(location.getLatitude(), location.getLongitude())));
                break;
            case R.id.btn_confirm:
                // Delivery can start before any fix or geocode has arrived, in which case address
                // and tag are sent empty.
                confirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's lifecycle methods are forwarded so the MapView pauses, resumes, saves state
        // and releases resources along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The left action ("送达站点", deliver to site) fetches candidate sites using address_tag; the
     * right action ("送达顾客", deliver to customer) resends via sendOrder("0"). The callbacks return
     * null to satisfy the popup's function type.
     */
    private void showRelayModeDiaLog(String address_tag) {
        Map<String, String> map = new HashMap<>();
        new DeliveryModelPop(this,
                "提示",
                "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
                "送达站点", R.color.color_333333, Typeface.DEFAULT_BOLD,
                "送达顾客", R.color.color_333333, Typeface.DEFAULT_BOLD,
                (popupView) -> {
                    // The popup is dismissed before the site request starts, so a failed request
                    // leaves no dialog open.
                    popupView.dismiss();
                    //点击送达站点
                    showProgressDialog();
                    PostFormBuilder siteMapping1 = OkHttpUtils
                            .post()
                            .url(UrlConstants.CAMPUS_GET_ALL_SITES);
                    siteMapping1.headers(CommonUtils.getHeader())
                            .tag(AddOrderInfoActivity.class)
                            .addParams("order_id", order_id)
                            .addParams("customer_address", address)
                            .addParams("customer_tag", address_tag)
                            .addParams("order_price", etOrderRealPrice.getText().toString())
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

                                    // Only a 200 reply opens the picker, with data parsed as a
                                    // Site list; any other code closes the flow without a message.
                                    if (response.getIntValue("code") == 200) {
                                        List<Site> siteList = JSON.parseArray(response.getString("data"), Site.class);
                                        showDeliverySite(siteList);
                                    }
                                }
                            });
                    return null;
                },
                (popupView) -> {
                    //点击送达顾客
                    sendOrder("0");
                    return null;
                }
        ).show(true, Gravity.CENTER);
    }

    private void showDeliverySite(List<Site> siteList) {
        List<ItemSingleSelectBean> siteLabels = new ArrayList<>();
        // Each site becomes an unselected label holding its id and name, with an empty third
        // field.
        for (int i = 0; i < siteList.size(); i++) {
            Site bean = siteList.get(i);
            siteLabels.add(MainBridgeNumHelperKt.createSelectViewBean(bean.getSiteId(), bean.getSiteName(), "", false));
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AddOrderInfoActivity.this);
        @SuppressLint("InflateParams") View sitesView =
                LayoutInflater.from(AddOrderInfoActivity.this).inflate(R.layout.sites_dialog, null);
        bottomSheetDialog.setContentView(sitesView);
        TextView tvBack = sitesView.findViewById(R.id.tvBack);
        TextView tvConfirm = sitesView.findViewById(R.id.tvConfirm);
        TagSingleSelectView siteLLS = sitesView.findViewById(R.id.siteLabels);
        // With no sites the label view is hidden; the confirm button then always refuses, so the
        // sheet can only be dismissed.
        if (!siteLabels.isEmpty()) {
            siteLLS.renderView(siteLabels, false, (position, bean) -> {
                // Selecting a label stores its id in the shared siteId field, which sendOrder and
                // realSendOrderBySite both read.
                siteId = bean.getId();
                return null;
            });
        } else {
            siteLLS.setVisibility(View.GONE);
        }

        tvBack.setOnClickListener(v -> bottomSheetDialog.dismiss());

        tvConfirm.setOnClickListener(v -> {
            // Requires a non-empty list and a chosen site. A siteId kept from an earlier showing
            // of the sheet also satisfies this check.
            if (siteLabels.isEmpty() || TextUtils.isEmpty(siteId)) {
                ToastUtils.INSTANCE.toast("请选择送达到的站点");
                return;
            }
            realSendOrderBySite();
        });
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Submits delivery to the chosen siteId with check_relay_mode "0". Reply handling matches
     * sendOrder: 202 opens the receipt-code dialog, relay_mode "1" reopens the relay choice, and
     * anything else finishes.
     */
    private void realSendOrderBySite() {
        showProgressDialog();
        PostFormBuilder overImgOrder = OkHttpUtils
                .post()
                .url(UrlConstants.RELAY_MODE_SEND_SITE);
        overImgOrder.headers(CommonUtils.getHeader())
                .tag(AddOrderInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("customer_address", address)
                .addParams("customer_tag", tag)
                .addParams("order_price", etOrderRealPrice.getText().toString())
                .addParams("check_relay_mode", "0")
                .addParams("site_id", siteId)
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
                            if (response.getIntValue("code") == 202) {
                                Bundle bundle = new Bundle();
                                receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle);
                                receiptCodeDialog.setIReceiptClick(new ReceiptCodeDialog.IReceiptCodeClick() {
                                    @Override
                                    public void onConfirm(String code) {
                                        AddOrderInfoActivity.this.onConfirm(code);
                                    }

                                    @Override
                                    public void onSendVoice() {
                                        AddOrderInfoActivity.this.onSendVoice();
                                    }

                                    @Override
                                    public void onCall() {

                                    }
                                });
                                receiptCodeDialog.show(getSupportFragmentManager(), "ReceiptCodeDialog");
                            }
                        } else {
                            // As in sendOrder, a relay_mode of "1" shows the relay choice again;
                            // any other value posts the refresh events and closes the activity.
                            String relayMode = response.getJSONObject("data").getString("relay_mode");
                            Log.i("WJTEST", "onResponse: " + relayMode);
                            if (Objects.equals(relayMode, "1")) {
                                showRelayModeDiaLog(tag);
                            } else {
                                EventBus.Companion.getInstance().post(MainBridgeNumHelperKt.createMainMarkNumEventBean(response.getJSONObject("data")));
                                EventBus.Companion.getInstance().post(new MainRefreshEvent());
                                CommonUtils.toast("送达成功");
                                finish();
                            }
                        }
                    }
                });
    }
}
