/*
 * HTTP callback built for one distance request of OrderDetailNewActivity. On a 200 answer it
 * passes the returned distance text to the map view in the activity's binding, together with the
 * icon, route-type and mode values it was built with.
 */
package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import okhttp3.Call

/**
 * The distance of the order's current leg (ORDER_DISTANCE_4_TYPE), drawn on the detail's map; a
 * failure leaves the map as it is.
 */
class OrderDistanceCallback(
    private val activity: OrderDetailNewActivity,
    private val isShowStartIcon: Boolean,
    private val isShowEndIcon: Boolean,
    private val routeType: Int,
    private val mode: Int
) : JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {}

    override fun onResponse(response: JSONObject?, id: Int) {
        // A null response gives null, which is not 200, so null and error codes both return here.
        // After this line response is known to be non-null.
        if (response?.getIntValue("code") != 200) return
        val distance = response.getJSONObject("data").getString("distance")
        activity.binding.vMap.showDistance(distance, isShowStartIcon, isShowEndIcon, routeType, mode)
    }
}
