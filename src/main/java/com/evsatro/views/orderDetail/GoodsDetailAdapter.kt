/*
 * Binds each content item of an order into one row's OrderDetailCommonView through
 * BaseQuickAdapter, using the item_view_goods_detail layout.
 */
package com.evsatro.views.orderDetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.R
import com.evsatro.model.Order

class GoodsDetailAdapter(list: ArrayList<Order.OrderContentArr>):
    BaseQuickAdapter<Order.OrderContentArr, BaseViewHolder>(R.layout.item_view_goods_detail, list) {


    override fun convert(holder: BaseViewHolder, item: Order.OrderContentArr) {
        // A null or empty quantity or price gives an empty cell; quantity "2" becomes "x2" and
        // price "9.5" becomes "￥9.5".
        holder.getView<OrderDetailCommonView>(R.id.v_content).renderLeftCenterRightView("内容:${item.name}",if ((item.quantity?:"") != "") "x${item.quantity}" else "",if ((item.price?:"") != "") "￥${item.price}" else "")
    }
}
