/*
 * Lists meal cabinet boxes near the courier so one can be picked for storing an order's meal.
 * fetchData asks for location permission, takes one high-accuracy fix, and sends it as a
 * "longitude,latitude" tag to the nearby-box request; the returned list fills the CabinetAdapter.
 * Tapping a box opens PutMealActivity with the order id, the box and the customer phone, and a
 * successful result closes this screen too. The collect toggle posts a collect or cancel request
 * and, on success, repeats the whole location-and-load path to refresh the list.
 */
package com.evsatro.normalMode.activities;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MealBox;
import com.evsatro.normalMode.adapters.CabinetAdapter;
import com.evsatro.pop.PermissionNotifyPop;
import com.evsatro.pop.PermissionNotifyType;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.Global;
import com.evsatro.util.GridSpaceItemDecoration;
import com.evsatro.views.SimpleDialog;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public class MealBoxListActivity extends BaseActivity {
    private ImageButton btnBack;
    private TextView tvTitle;
    private RecyclerView rvCub;
    private TextView tvTip;
    /**
     * Both come from the launching intent and are only passed on to PutMealActivity.
     */
    private String orderId, customerTel;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private CabinetAdapter cabinetAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.meal_box_list_activity);
        tvTitle = findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btn_back);
        rvCub = findViewById(R.id.rvCub);
        tvTip = findViewById(R.id.tv_tip);

        btnBack.setOnClickListener(v -> finish());
        tvTitle.setText("存餐");
        // The tip opens a dialog showing the team contact number in blue through an HTML font tag;
        // the positive button dials that same number.
        tvTip.setOnClickListener(view -> {
            String phoneTip = "<font color='#338FFF'>" + GlobalVariables.INSTANCE.getUser().getTeam().getContact_tel() + "</font>";
            new SimpleDialog.Builder()
                    .setTitle("联系团队")
                    .setMessage(Html.fromHtml(phoneTip))
                    .setNegativeButton("取消", fragment -> fragment.dismiss())
                    .setPositiveButton("拨打电话", fragment -> {
                        CommonUtils.call(this, GlobalVariables.INSTANCE.getUser().getTeam().getContact_tel());
                        fragment.dismiss();
                    }).show(this);
        });
        //添加空格
        rvCub.addItemDecoration(new GridSpaceItemDecoration(3, CommonUtils.dp2px(13f), CommonUtils.dp2px(10f)));
    }

    @Override
    protected void initVariables() {
        orderId = getIntent().getStringExtra("orderId");
        customerTel = getIntent().getStringExtra("customerTel");
        cabinetAdapter = new CabinetAdapter();
        cabinetAdapter.setAdapter(rvCub);
        cabinetAdapter.setOnItemClickListener(new Function1<MealBox, Unit>() {
            @Override
            public Unit invoke(MealBox box) {
                selectBox(box);
                return null;
            }
        });
        cabinetAdapter.setOnCollectionClickListener(new Function1<MealBox, Unit>() {
            @Override
            public Unit invoke(MealBox mealBox) {
                // A box whose collected value is exactly "1" counts as already collected, so the
                // tap cancels it. Any other value, null included, sends the collect request.
                if (TextUtils.equals("1", mealBox.getCollected())) {
                    collectCupboardBox(UrlConstants.cancelCollect, mealBox.getBox_id());
                } else {
                    collectCupboardBox(UrlConstants.collectCupboar, mealBox.getBox_id());
                }
                return null;
            }
        });
    }

    @Override
    protected void fetchData() {
        getLocation();
    }

    private void getLocation() {
        // The permission notice is shown before the request and dismissed on both grant and
        // denial.
        PermissionNotifyPop.INSTANCE.show(this, PermissionNotifyType.LOCATION);
        AndPermission.with(this).runtime()
                .permission(Global.localPermissions)
                .onGranted(permissions -> {
                    try {
                        PermissionNotifyPop.INSTANCE.dismiss();
                        // A fresh client is built on every call, including each refresh after a
                        // collect toggle. Once-location with the latest-fix option stops it after
                        // a single result, mock locations are refused, and no address lookup is
                        // requested.
                        mLocationClient = new AMapLocationClient(this);
                        mLocationOption = new AMapLocationClientOption();
                        mLocationOption.setMockEnable(false);
                        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        mLocationOption.setOnceLocation(true);
                        mLocationOption.setOnceLocationLatest(true);
                        mLocationOption.setNeedAddress(false);
                        mLocationClient.setLocationOption(mLocationOption);
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                // A failed fix asks for no boxes: its coordinates are no place.
                                if (aMapLocation.getErrorCode() != 0) {
                                    CommonUtils.toast("定位失败");
                                    return;
                                }
                                // Longitude comes first: 116.40 and 39.90 give the tag
                                // "116.40,39.90".
                                getBox(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                            }
                        });
                        mLocationClient.startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .onDenied(permissions -> PermissionNotifyPop.INSTANCE.dismiss()).start();
    }

    private void getBox(String tag) {
        // The progress dialog is closed on every outcome: network error, null body, non-200 code
        // or success.
        showProgressDialog();
        OkHttpUtils.get()
                .url(UrlConstants.GET_NEAR_CUPBOARD_BOX_LIST)
                .headers(CommonUtils.getHeader())
                .addParams("tag", tag)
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
                        // A code of 200 means success; otherwise the server's message is shown and
                        // the adapter is not updated.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            // Boxes are read from data.list as a JSON array and handed to the
                            // adapter together with the RecyclerView.
                            List<MealBox> list = JSON.parseArray(response.getJSONObject("data").getString("list"), MealBox.class);
                            cabinetAdapter.notifyDataSetChanged(list, rvCub);
                        }
                    }
                });
    }

    private void selectBox(MealBox box) {
        Intent intent = new Intent(MealBoxListActivity.this, PutMealActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("box_id", box.getBox_id());
        intent.putExtra("box_name", box.getBox_name());
        intent.putExtra("customerTel", customerTel);
        // Request code 0 is not checked on return; onActivityResult reacts to the result code
        // alone.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the put-meal screen closes this list as well, so the user is not left on
        // it; a cancelled result leaves the list open.
        if (resultCode == RESULT_OK) {
            MealBoxListActivity.this.finish();
        }
    }

    private void collectCupboardBox(String url, String box_id) {
        // Unlike getBox, this request shows no progress dialog.
        OkHttpUtils.post()
                .url(url)
                .headers(CommonUtils.getHeader())
                .addParams("box_id", box_id)
                .build()
                .execute(new JSONCallBack() {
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
                            // Refreshing goes through getLocation, so the permission notice, a new
                            // fix and a new box request all happen again before the changed
                            // collected state appears.
                            getLocation();
                        }
                    }
                });
    }
}
