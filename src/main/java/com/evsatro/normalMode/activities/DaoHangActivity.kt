/*
 * Shows a destination on a map and hands navigation to an installed map app. initView creates the
 * map view in code and wires the mode buttons. initVariables reads the extras, draws the target
 * and the courier, and sets up the navigate button. The activity forwards its lifecycle to the map
 * view.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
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
import com.example.runfastpeisong.databinding.ActivityDaohangBinding
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils

/**
 * Navigation to a store (extra "isgetorder" 1) or a customer (2): extras "lo"/"ln" are the
 * longitude and latitude, "address" the place; with "isShowMenu" the courier picks driving, riding
 * or walking. The map shows the courier and the place; the button hands the route to a map app.
 */
class DaoHangActivity : BaseActivity() {
    private lateinit var binding: ActivityDaohangBinding
    private lateinit var mapView: MapView
    /**
     * Starts as driving and is changed by selectMode. The navigate button reads it at click time,
     * so a choice made after loading still counts.
     */
    private var mode = DRIVING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is created in initView, so this line needs initView to have run inside
        // super.onCreate; otherwise the lateinit read throws.
        mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = ActivityDaohangBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        mapView = MapView(this)
        binding.flMap.addView(mapView)
        binding.llDiver.setOnClickListener { selectMode(DRIVING) }
        binding.llRide.setOnClickListener { selectMode(RIDING) }
        binding.llWalk.setOnClickListener { selectMode(WALKING) }
    }

    override fun initVariables() {
        // Defaults to 1, and any value other than 1 is treated as a delivery target.
        val isGetOrder = intent.getIntExtra("isgetorder", 1)
        findViewById<TextView>(R.id.tv_title).text = if (isGetOrder == 1) "导航到取货点" else "导航到送达点"
        findViewById<View>(R.id.ll_mode).visibility = if (intent.getBooleanExtra("isShowMenu", false)) View.VISIBLE else View.GONE
        selectMode(mode)
        val address = intent.getStringExtra("address") ?: ""
        findViewById<TextView>(R.id.tv_address).text = address
        // A target exists only when "lo" is present; a missing "ln" then reads 0.0. LatLng takes
        // latitude first, so lo=120.1 and ln=30.2 give LatLng(30.2, 120.1).
        val target = if (intent.hasExtra("lo")) LatLng(intent.getDoubleExtra("ln", 0.0), intent.getDoubleExtra("lo", 0.0)) else null
        target?.let {
            marker(it, if (isGetOrder == 1) R.drawable.start_marker_new else R.drawable.end_marker_new)
            mapView.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it, 15f, 0f, 0f)))
        }
        // Both coordinates at 0.0 are taken as no known position, so the courier's marker is
        // skipped.
        if (GlobalVariables.latitude != 0.0 || GlobalVariables.longitude != 0.0) {
            marker(LatLng(GlobalVariables.latitude, GlobalVariables.longitude), R.drawable.purple_pin)
        }
        binding.daohangButton.setOnClickListener {
            // place is "latitude,longitude", or "0,0" when there is no target.
            val place = if (target != null) "${target.latitude},${target.longitude}" else "0,0"
            // The AMap app plans the route in the chosen mode (t: 0 driving, 3 riding, 2 walking);
            // without it any map app shows the place.
            val route = Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=${target?.latitude ?: ""}" +
                    "&dlon=${target?.longitude ?: ""}&dname=${Uri.encode(address)}&dev=0&t=$mode"))
            // Before encoding, the query is the coordinates with the address in parentheses, such
            // as "30.2,120.1(address)", or just the address when there is no target.
            val show = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$place?q=" + Uri.encode(if (target != null) "$place($address)" else address)))
            // The route intent is tried first, and the first intent some app can handle is
            // started. If neither can be handled, a toast says no map app was found.
            val navigate = listOf(route, show).firstOrNull { it.resolveActivity(packageManager) != null }
            if (navigate == null) CommonUtils.toast("未找到可用的地图应用") else startActivity(navigate)
        }
    }

    /**
     * Stores the mode and ticks exactly one of the three options.
     */
    private fun selectMode(mode: Int) {
        this.mode = mode
        binding.ivDiver.setImageResource(if (mode == DRIVING) R.drawable.selected_on else R.drawable.select_off)
        binding.ivRide.setImageResource(if (mode == RIDING) R.drawable.selected_on else R.drawable.select_off)
        binding.ivWalk.setImageResource(if (mode == WALKING) R.drawable.selected_on else R.drawable.select_off)
    }

    private fun marker(point: LatLng, icon: Int) {
        mapView.map.addMarker(MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, icon))))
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

    companion object {
        private const val DRIVING = 0
        private const val WALKING = 2
        private const val RIDING = 3
    }
}
