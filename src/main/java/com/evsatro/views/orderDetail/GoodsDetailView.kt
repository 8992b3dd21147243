/*
 * Finds the goods list and note row once, then on each renderView gives the list a new adapter
 * over a new list of the order's goods.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.evsatro.model.Order

/**
 * 商品信息: the order's goods (name, quantity, price) and its note; hidden when it has neither.
 */
class GoodsDetailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val rvGoods: RecyclerView
    private val vNote: OrderDetailCommonView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_detail_goods, this)
        rvGoods = findViewById(R.id.rv_goods)
        vNote = findViewById(R.id.v_note)
        rvGoods.layoutManager = LinearLayoutManager(context)
    }

    fun renderView(order: Order) {
        val goods = ArrayList(order.order_content_arr ?: emptyList())
        rvGoods.adapter = GoodsDetailAdapter(goods)
        // The note row hides itself when the note is null or empty.
        vNote.renderLeftRightView("备注", order.order_note, order.order_note.isNullOrEmpty())
        // The whole section hides only when there are no goods and no note; either one keeps it
        // shown.
        visibility = if (goods.isEmpty() && order.order_note.isNullOrEmpty()) GONE else VISIBLE
    }
}
