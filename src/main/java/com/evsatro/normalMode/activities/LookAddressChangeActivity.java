/*
 * Shows an order's address correction on a map: the old and the new point for either the customer
 * address or the pickup address, chosen by the "flag" intent extra. initVariables reads the order
 * log and the flag, picks the marker bitmaps and row icons for that side, and takes the map from
 * the MapView. fetchData then parses both coordinate tags, places a marker for each, and fills the
 * two address rows. Every lifecycle call the activity gets is forwarded to the MapView, so the
 * view must exist before onCreate forwards to it.
 */
package com.evsatro.normalMode.activities;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseActivity;
import com.evsatro.normalMode.model.Abnormal_order_log;
import com.evsatro.util.CommonFuncKt;

public class LookAddressChangeActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private TextView tvTitle;
    private MapView mapView;
    private AMap aMap;
    private BitmapDescriptor markerOld, markerNew;
    private TextView tvAddressOld, tvAddressNew;
    /**
     * Each stays null when its tag is null, empty or has no comma; only the mark methods read
     * them, and only after they have been set.
     */
    private LatLonPoint oldPoint = null, newPoint = null;
    private Abnormal_order_log data;
    /**
     * "customer" selects the customer address fields and end-point icons; "get" selects the pickup
     * address fields and start-point icons.
     */
    private String flag = "";
    private Drawable drawableOld;
    private Drawable drawableNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be assigned when super.onCreate returns, because the view is looked
        // up in initView rather than here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_address_change);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mapView = (MapView) findViewById(R.id.map_view);
        tvAddressOld = (TextView) findViewById(R.id.tv_address_old);
        tvAddressNew = (TextView) findViewById(R.id.tv_address_new);
        tvTitle.setText("纠正地址");
    }

    @Override
    protected void initVariables() {
        data = (Abnormal_order_log) getIntent().getSerializableExtra("abnormal_order_log");
        flag = getIntent().getStringExtra("flag");

        // Only the values "customer" and "get" load icons, and the setBounds calls below expect
        // one of them to have matched.
        if (flag.equals("customer")) {
            markerOld = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end_marker_old));
            markerNew = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end_marker_new));
            drawableOld = CommonFuncKt.drawableResources(R.drawable.end_point);
            drawableNew = CommonFuncKt.drawableResources(R.drawable.end_point_red);
        } else if (flag.equals("get")) {
            markerOld = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_marker_old));
            markerNew = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_marker_new));
            drawableOld = CommonFuncKt.drawableResources(R.drawable.start_point);
            drawableNew = CommonFuncKt.drawableResources(R.drawable.start_point_red);
        }
        // 这一步必须要做,否则不会显示
        drawableOld.setBounds(0, 0, drawableOld.getMinimumWidth(), drawableOld.getMinimumHeight());
        drawableNew.setBounds(0, 0, drawableNew.getMinimumWidth(), drawableNew.getMinimumHeight());
        // 画在左边
        tvAddressOld.setCompoundDrawables(drawableOld, null, null, null);
        tvAddressNew.setCompoundDrawables(drawableNew, null, null, null);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void fetchData() {
        // The old marker is placed first and the new one second. Only markNewPoint moves the
        // camera, so the view ends centred on the new address, or stays at the map's default when
        // the new tag is absent.
        getOldPoint();
        getNewPoint();

        if (flag.equals("customer")) {
            tvAddressOld.setText(data.getOld_customer_address());
            tvAddressNew.setText(data.getNew_customer_address());
        } else if (flag.equals("get")) {
            tvAddressOld.setText(data.getOld_get_address());
            tvAddressNew.setText(data.getNew_get_address());
        }

    }

    /**
     * 获取原地址经纬度
     */
    private void getOldPoint() {
        String old_tag = "";

        if (flag.equals("customer")) {
            old_tag = data.getOld_customer_tag();
        } else if (flag.equals("get")) {
            old_tag = data.getOld_get_tag();
        }

        // Tags hold longitude first, then latitude. For example, "116.40,39.90" gives latitude
        // 39.90 and longitude 116.40.
        if (old_tag != null && !old_tag.isEmpty() && old_tag.contains(",")) {
            oldPoint = new LatLonPoint(Double.parseDouble(old_tag.split(",")[1]), Double.parseDouble(old_tag.split(",")[0]));
            markOldPoint();
        }
    }

    private void markOldPoint() {
        LatLng latLng = new LatLng(oldPoint.getLatitude(), oldPoint.getLongitude());
        aMap.addMarker(new MarkerOptions().position(latLng).icon(markerOld));
    }

    /**
     * 获取新地址经纬度
     */
    private void getNewPoint() {
        String new_tag = "";

        if (flag.equals("customer")) {
            new_tag = data.getNew_customer_tag();
        } else if (flag.equals("get")) {
            new_tag = data.getNew_get_tag();
        }

        // This uses the same "longitude,latitude" parsing as the old tag; without a comma there is
        // no marker and no camera move.
        if (new_tag != null && !new_tag.isEmpty() && new_tag.contains(",")) {
            newPoint = new LatLonPoint(Double.parseDouble(new_tag.split(",")[1]), Double.parseDouble(new_tag.split(",")[0]));
            markNewPoint();
        }
    }

    private void markNewPoint() {
        LatLng latLng = new LatLng(newPoint.getLatitude(), newPoint.getLongitude());
        // Zoom 15 with tilt 0 and bearing 0 centres a flat, north-up view on the new point before
        // its marker is added.
        CameraUpdate tLatLng = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        aMap.moveCamera(tLatLng);
        aMap.addMarker(new MarkerOptions().position(latLng).icon(markerNew));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Each lifecycle override forwards to the MapView after the superclass call, so the map
     * resumes, pauses, is destroyed and saves its state together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
}
