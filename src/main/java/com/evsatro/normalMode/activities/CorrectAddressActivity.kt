/*
 * Lets the courier move an order's customer or pickup point to where they stand. initVariables
 * reads the order and flag and draws the old point. fetchData and the location button call locate,
 * which takes the next location fix as newTag, marks it and starts a reverse geocode that fills
 * the new-address field. submit joins that address with the typed detail and posts it with newTag
 * and the flag; on success it posts refresh events and closes. Every lifecycle call is forwarded
 * to the map view.
 */
package com.evsatro.normalMode.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityCorrectAddressBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Corrects an order's customer address (extra "flag" "customer") or pickup address ("get") to
 * where the courier stands now (extra "order"): the old place and the located new one on the map,
 * the new address found for it, plus a detail the courier types; submitting changes the order and
 * marks it abnormal.
 */
class CorrectAddressActivity : BaseActivity() {
    private lateinit var binding: ActivityCorrectAddressBinding
    private lateinit var order: Order
    private var flag = "customer"
    /**
     * Empty until a location fix arrives, and submit refuses to send while it is. It is written as
     * "longitude,latitude", the same order point() reads.
     */
    private var newTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned only in initView, so this line needs initView to have run inside
        // super.onCreate; otherwise the lateinit read throws.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = ActivityCorrectAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        binding.tvLocation.setOnClickListener { locate() }
        binding.btnUpdateTag.setOnClickListener { submit() }
    }

    override fun initVariables() {
        // The cast throws when the extra is missing or not an Order, so callers must always pass
        // one.
        order = intent.getSerializableExtra("order") as Order
        // Any value other than "customer" takes the pickup branch for title, icons and old
        // address, yet submit sends the raw value to the server.
        flag = intent.getStringExtra("flag") ?: "customer"
        val customer = flag == "customer"
        findViewById<TextView>(R.id.tv_title).text = if (customer) "纠正顾客地址" else "纠正取货地址"
        binding.ivOldImage.setImageResource(if (customer) R.drawable.end_point else R.drawable.start_point)
        binding.ivNewImage.setImageResource(if (customer) R.drawable.end_point_red else R.drawable.start_point_red)
        binding.tvAddressOld.text = (if (customer) order.customer_address else order.get_address) ?: ""
        // An old tag that is null or not two numbers draws no old marker and leaves the camera
        // where it was.
        point(if (customer) order.customer_tag else order.get_tag)?.let {
            marker(it, if (customer) R.drawable.end_marker_old else R.drawable.start_marker_old)
            binding.mapView.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it, 15f, 0f, 0f)))
        }
    }

    override fun fetchData() {
        locate()
    }

    /** The courier's position becomes the new place; its address is looked up. */
    private fun locate() {
        // The listener clears itself on its first fix, so one call takes one position. Each
        // further call re-arms it and adds another new-place marker.
        binding.mapView.map.setOnMyLocationChangeListener { location ->
            binding.mapView.map.setOnMyLocationChangeListener(null)
            newTag = "${location.longitude},${location.latitude}"
            val point = LatLng(location.latitude, location.longitude)
            marker(point, if (flag == "customer") R.drawable.end_marker_new else R.drawable.start_marker_new)
            binding.mapView.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(point, 16f, 0f, 0f)))
            findAddress(location.latitude, location.longitude)
        }
        binding.mapView.map.setMyLocationEnabled(true)
    }

    /**
     * Reverse-geocodes the point asynchronously with a radius of 500, declaring AMap coordinates.
     * The result lands in onRegeocodeSearched. Any exception while creating or starting the search
     * is only printed.
     */
    private fun findAddress(latitude: Double, longitude: Double) {
        try {
            val search = GeocodeSearch(this)
            search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                    // 1000 is the search's success code. Any other code is appended to the failure
                    // toast, and the field keeps its previous text.
                    if (code == 1000 && result != null) {
                        binding.etAddressNew.text = result.regeocodeAddress.formatAddress
                    } else {
                        CommonUtils.toast("获取地址失败,$code")
                    }
                }

                override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {}
            })
            search.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latitude, longitude), 500f, GeocodeSearch.AMAP))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The found address and the typed detail are joined with no separator, so "A" and "B" send
     * "AB". The location check runs first, so a typed address alone is never enough.
     */
    private fun submit() {
        val address = binding.etAddressNew.text.toString() + binding.etAddressNewDetail.text.toString()
        if (newTag.isEmpty()) {
            CommonUtils.toast("请先定位新地址")
            return
        }
        if (address.isBlank()) {
            CommonUtils.toast("请填写新地址")
            return
        }
        showProgressDialog()
        // Sends the order id, the flag, the joined address and newTag. The progress dialog shown
        // just before is dismissed on both the error and the response path.
        OkHttpUtils.post().url(UrlConstants.UPDATE_ORDER_ADDRESS)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", order.order_id)
            .addParams("flag", flag)
            .addParams("address", address)
            .addParams("tag", newTag)
            .tag(CorrectAddressActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    when {
                        response == null -> CommonUtils.toast("网络异常")
                        // A reply whose code is not 200 shows the server's own message and keeps
                        // the screen open for another try.
                        response.getIntValue("code") != 200 -> CommonUtils.toast(response.getString("message"))
                        else -> {
                            CommonUtils.toast("提交成功")
                            // A refresh event aimed at OrderDetailNewActivity and a main refresh
                            // event are posted before closing, so screens listening for them can
                            // reload.
                            EventBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                            EventBus.getInstance().post(MainRefreshEvent())
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * Parses "longitude,latitude"; for example, "120.1,30.2" gives LatLng(30.2, 120.1). Null, a
     * single part or a non-number gives null, and extra parts are ignored.
     */
    private fun point(tag: String?): LatLng? {
        val parts = tag?.split(",") ?: return null
        val longitude = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
        val latitude = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
        return LatLng(latitude, longitude)
    }

    /**
     * Decodes the drawable and adds a fresh marker on every call; no marker is removed here.
     */
    private fun marker(point: LatLng, icon: Int) {
        binding.mapView.map.addMarker(
            MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, icon)))
        )
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
