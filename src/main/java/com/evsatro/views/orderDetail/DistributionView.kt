/*
 * Finds its three rows once in init and fills all of them from one order on every renderView.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.example.runfastpeisong.R
import com.evsatro.model.Order

/**
 * 配送信息: how the order is delivered (to the customer or by relay), the cupboard box its meal
 * waits in, and the pictures taken with it.
 */
class DistributionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val vMode: OrderDetailCommonView
    private val vCupboard: OrderDetailCommonView
    private val vPhotos: OrderDetailCommonView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_detail_distribution, this)
        vMode = findViewById(R.id.v_mode)
        vCupboard = findViewById(R.id.v_cupboard)
        vPhotos = findViewById(R.id.v_photos)
    }

    fun renderView(order: Order) {
        // Any relay_mode other than 1 reads as delivery to the customer.
        vMode.renderLeftRightView("配送方式", if (order.relay_mode == 1) "接力配送" else "送达顾客")
        // box_status 0: the meal waits in the box for the customer's code.
        val box = order.cupboard_info
        // The row shows only for box_status 0; a null cupboard_info gives null here, which is not
        // 0, so the row is hidden.
        vCupboard.renderLeftRightView("存餐柜", "${box?.box_name} 取餐码${box?.get_code}", box?.box_status != 0)
        // Null photos become an empty list, which hides the row.
        val photos = ArrayList(order.photos ?: emptyList())
        vPhotos.renderLeftImageView("照片", photos, photos.isEmpty())
    }
}
