/*
 * Fills one row per delay request of an order, putting label and value pairs into six detail
 * views. The status code sets both the status text and its color. The scene code picks the
 * delay-type wording.
 */
package com.evsatro.views.orderDetail

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.R
import com.evsatro.model.Order
import com.evsatro.util.colorResources

class DelayLogAdapter(list: MutableList<Order.DelayLog>) : BaseQuickAdapter<Order.DelayLog, BaseViewHolder>(R.layout.item_detail_time_delay, list) {
    override fun convert(holder: BaseViewHolder, item: Order.DelayLog) {
        val vDelayTime = holder.getView<OrderDetailCommonView>(R.id.v_delay_time)
        val vDelayStatus = holder.getView<OrderDetailCommonView>(R.id.v_delay_status)
        val vDelayCause = holder.getView<OrderDetailCommonView>(R.id.v_delay_cause)
        val vDelayLong = holder.getView<OrderDetailCommonView>(R.id.v_delay_long)
        val vDelayReamrk = holder.getView<OrderDetailCommonView>(R.id.v_delay_remark)
        val vDelayImg = holder.getView<OrderDetailCommonView>(R.id.v_delay_img)
        vDelayTime.renderLeftRightView("申请时间", item.update_time)
        // Status "0", "1" and "-1" map to pending, approved and rejected; any other code shows
        // empty text.
        vDelayStatus.renderLeftRightView("处理状态", when(item.status){
            "0" -> "待审核"
            "1" -> "已通过"
            "-1" -> "已拒绝"
            else -> {
                ""
            }
        })

        // The same three codes pick blue, green or red for the status value; other codes set no
        // color here.
        when(item.status){
            "0" -> {
                vDelayStatus.getRightTextView().setTextColor(colorResources(R.color.text_blue))
            }
            "1" -> {
                vDelayStatus.getRightTextView().setTextColor(colorResources(R.color.text_green))
            }
            "-1" -> {
                vDelayStatus.getRightTextView().setTextColor(colorResources(R.color.text_red))
            }
        }

        vDelayCause.renderLeftRightView("延时原因", item.reason)
        // Scene "1" gives the at-store delay wording and any other scene the delivery delay
        // wording, followed by the minutes, so scene "1" with delay_time 15 reads "到店延时15分钟".
        vDelayLong.renderLeftRightView("延时原因", "${if(TextUtils.equals(item.scene, "1")) {"到店延时"} else {"送达延时"}}${item.delay_time}分钟")
        vDelayReamrk.renderLeftRightView("备注", "", item.reject_reason.isNullOrEmpty())
        // The right text is then set from HTML, with a grey "反馈信息：" prefix and the reject reason
        // in dark text.
        vDelayReamrk.getRightTextView().text = Html.fromHtml("<font color='#999999'>反馈信息：</font><font color='#333333'>${item.reject_reason}</font>")
        // A null photo list is replaced by an empty list, and whether the original was null or
        // empty is passed as the third argument.
        vDelayImg.renderLeftImageView("图片", (item.apply_photo ?: arrayListOf()) as ArrayList<String>, item.apply_photo.isNullOrEmpty())
    }
}
