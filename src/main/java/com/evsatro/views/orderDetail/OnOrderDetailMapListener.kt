/*
 * A single callback with no return value, so the distance can reach the map only later, through
 * OrderDetailMapView.showDistance; courierTag and the two flags are passed along with the leg.
 */
package com.evsatro.views.orderDetail

/**
 * The map asks its screen for the distance of the order's current leg (the screen holds the order
 * and makes the request): routeType and mode come back to OrderDetailMapView.showDistance with the
 * answer, type is the leg the server measures.
 */
interface OnOrderDetailMapListener {
    fun onRequestDistance(
        routeType: Int,
        mode: Int,
        courierTag: String,
        type: String,
        isShowStartIcon: Boolean,
        isShowEndIcon: Boolean
    )
}
