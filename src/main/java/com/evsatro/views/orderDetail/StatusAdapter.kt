/*
 * Binds each StatusBean into a status-step cell, showing its label and its time.
 */
package com.evsatro.views.orderDetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.R
import com.evsatro.util.colorResources

class StatusAdapter(list: ArrayList<StatusView.StatusBean>):
    BaseQuickAdapter<StatusView.StatusBean, BaseViewHolder>(R.layout.item_order_detail_status, list) {


    override fun convert(holder: BaseViewHolder, item: StatusView.StatusBean) {
        holder.setText(R.id.tv_status, item.status)
        // A null or empty time shows "-" in light grey. Both branches set the color, so a recycled
        // cell never keeps the color of a previous item.
        if((item.time ?: "") == "") {
            holder.setText(R.id.tv_time, "-")
            holder.setTextColor(R.id.tv_time, R.color.color_999999.colorResources())
        } else {
            holder.setText(R.id.tv_time, item.time)
            holder.setTextColor(R.id.tv_time, R.color.color_333333.colorResources())
        }
    }
}
