/*
 * Shows an order's pickup and delivery addresses as text and as map markers. initView builds the
 * screen and finds the map view. initVariables reads the order and adds a marker for each tag that
 * parses. The lifecycle calls are forwarded to the map view.
 */
package com.evsatro.normalMode.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.model.Order

/**
 * Where an order is picked up and delivered (extra "order"): both addresses, and on the map the
 * points whose "longitude,latitude" the order knows.
 */
class LookAddressActivity : BaseActivity() {
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is found in initView, so this line needs initView to have run inside
        // super.onCreate; otherwise the lateinit read throws.
        mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        setContentView(R.layout.activity_look_address)
        findViewById<TextView>(R.id.tv_title).text = "查看地址"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        mapView = findViewById(R.id.map_view)
    }

    override fun initVariables() {
        val order = intent.getSerializableExtra("order") as Order
        // Null parts become empty, so a missing name leaves a leading space before the address.
        findViewById<TextView>(R.id.tv_get_address).text = "${order.get_name ?: ""} ${order.get_address ?: ""}"
        findViewById<TextView>(R.id.tv_customer_address).text = order.customer_address ?: ""
        // Pickup comes before customer. A tag that is null or not "longitude,latitude" is dropped
        // along with its marker.
        val points = listOf(order.get_tag to R.drawable.start_marker_new, order.customer_tag to R.drawable.end_marker_new)
            .mapNotNull { (tag, marker) -> point(tag)?.let { it to marker } }
        points.forEach { (point, marker) ->
            mapView.map.addMarker(
                MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, marker)))
            )
        }
        // The camera centres on the pickup point when it parsed, otherwise on the customer point;
        // with neither, the camera does not move.
        points.firstOrNull()?.let { mapView.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it.first, 15f, 0f, 0f))) }
    }

    private fun point(tag: String?): LatLng? {
        val parts = tag?.split(",") ?: return null
        val longitude = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
        val latitude = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
        return LatLng(latitude, longitude)
    }

    override fun fetchData() {}

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }
}
