/*
 * Shows an order's current leg on a map. renderView picks a leg from the order's status and asks
 * the listener for its distance. The screen later passes the answer to showDistance, which redraws
 * the end markers, the courier-position setting and the label, then centres the camera on the
 * markers. Positions travel as "lng,lat" strings, both from the order and from the global courier
 * position. The host forwards its lifecycle calls to the embedded MapView and must call initMap
 * and then renderView before any showDistance.
 */
package com.evsatro.views.orderDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.runfastpeisong.R;
import com.evsatro.global.GlobalVariables;
import com.evsatro.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the order detail screen: the order's current leg with its distance, which the screen
 * fetches (OnOrderDetailMapListener) and hands back to showDistance. Legs (routeType, also the
 * "nav_type" the server measures): 1 the courier to the store, 2 the courier to the customer, 3 the
 * store to the customer; mode 1 shows the courier's position. The screen slides the map
 * (getMapView) and its bottom part (setBottomTranslationY) with its sheet; distance is how far the
 * sheet covers the view.
 */
public class OrderDetailMapView extends FrameLayout {
    private final MapView mapView;
    private final TextView tvDistance;
    /**
     * Markers drawn for the current leg. showDistance removes them before drawing anew, and
     * setMapCenter averages their positions.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Set by initMap. renderView calls it with no null check, so initMap has to come first.
     */
    private OnOrderDetailMapListener listener;
    /**
     * Kept from renderView so showDistance can read the pickup and customer tags from it.
     */
    private Order order;
    /**
     * Guards setFirstLocation; it is never reset, so the location layer is switched on at most
     * once per view.
     */
    private boolean located;
    private float distance;

    public OrderDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_order_detail_map, this);
        mapView = findViewById(R.id.map_view);
        tvDistance = findViewById(R.id.tv_map_distance);
    }

    /**
     * The map must get onCreate before anything is drawn on it, and onDestroy when the host ends.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void initMap(OnOrderDetailMapListener listener) {
        this.listener = listener;
    }

    /** Asks for the leg of the order's status: before it is taken, while picking up, while delivering. */
    public void renderView(Order order) {
        this.order = order;
        // Longitude first, then latitude, joined by a comma: the same order latLng parses.
        String courierTag = GlobalVariables.INSTANCE.getLongitude() + "," + GlobalVariables.INSTANCE.getLatitude();
        // Comparing as text keeps these checks the same whatever type getStatus returns.
        String status = String.valueOf(order.getStatus());
        // Status 2 or 3 asks for leg 3 with both icons and 0 second; 4 asks for leg 1 with the
        // start icon only and 1; 5 asks for leg 2 with the end icon only and 1.
        if (status.equals("2") || status.equals("3")) {
            listener.onRequestDistance(3, 0, courierTag, "3", true, true);
        } else if (status.equals("4")) {
            listener.onRequestDistance(1, 1, courierTag, "1", true, false);
        } else if (status.equals("5")) {
            listener.onRequestDistance(2, 1, courierTag, "2", false, true);
        } else {
            // Any other status requests nothing, and markers from an earlier showDistance stay
            // drawn.
            tvDistance.setVisibility(GONE);
        }
    }

    /** Draws the leg's ends and its distance (as the server words it, e.g. "1.2km"). */
    public void showDistance(String legDistance, boolean isShowStartIcon, boolean isShowEndIcon, int routeType, int mode) {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        // addMarker skips an end whose tag doesn't parse, so a leg can end up with one marker or
        // none.
        if (isShowStartIcon) addMarker(order.getGet_tag(), R.mipmap.icon_start_s);
        if (isShowEndIcon) addMarker(order.getCustomer_tag(), R.mipmap.icon_end_s);
        // The courier's dot is drawn only for mode 1.
        mapView.getMap().setMyLocationStyle(new MyLocationStyle().showMyLocation(mode == 1));
        // Legs 1 and 2 get their own label; any other value, such as 3, gets the third.
        String leg = routeType == 1 ? "距取货点" : routeType == 2 ? "距送达点" : "取送距离";
        tvDistance.setText(leg + " " + legDistance);
        tvDistance.setVisibility(VISIBLE);
        setMapCenter();
    }

    private void addMarker(String tag, int icon) {
        LatLng position = latLng(tag);
        if (position == null) return;
        // The anchor (0.5, 1) puts the icon's bottom centre on the point, so the pin's tip marks
        // the place.
        markers.add(mapView.getMap().addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(icon)).anchor(0.5f, 1f)));
    }

    /** "lng,lat" as a map position, or null when it isn't one. */
    private static LatLng latLng(String tag) {
        if (tag == null) return null;
        String[] parts = tag.split(",");
        // "113.3" or "1,2,3" give another part count and so null. An empty tag splits into one
        // empty part, also null. split drops trailing empty parts, so "1,2," still passes.
        if (parts.length != 2) return null;
        try {
            // LatLng takes latitude first, so " 113.3 , 23.1 " becomes latitude 23.1, longitude
            // 113.3 after trimming.
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Locates the courier, once. */
    public void setFirstLocation() {
        if (located) return;
        located = true;
        mapView.getMap().setMyLocationEnabled(true);
    }

    /** Looks at the middle of the markers. */
    public void setMapCenter() {
        if (markers.isEmpty()) return;
        // A plain average: ends at (23.0, 113.0) and (23.2, 113.4) give (23.1, 113.2). A single
        // marker is its own centre.
        double lat = 0, lng = 0;
        for (Marker marker : markers) {
            lat += marker.position.latitude;
            lng += marker.position.longitude;
        }
        LatLng centre = new LatLng(lat / markers.size(), lng / markers.size());
        // Zoom stays 15, with no tilt or bearing, however far apart the ends are.
        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, 15, 0, 0)));
    }

    /**
     * Held only for the screen; nothing in this view reads it.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setBottomTranslationY(float translationY) {
        // Moves only the distance label; the map itself is moved through getMapView.
        tvDistance.setTranslationY(translationY);
    }

    public MapView getMapView() {
        return mapView;
    }
}
