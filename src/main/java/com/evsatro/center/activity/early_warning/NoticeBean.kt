package com.evsatro.center.activity.early_warning

import com.google.gson.annotations.SerializedName
import com.evsatro.model.TemplateData

/**
 * 预警通知bean
 *
 */
data class NoticeBean(
        @SerializedName("courier_id") val courierId: String,
        @SerializedName("create_time") val createTime: String,
        @SerializedName("customer_address") val customerAddress: String,
        @SerializedName("customer_name") val customerName: String,
        @SerializedName("customer_tel") val customerTel: String,
        @SerializedName("id") val id: String,
        @SerializedName("im_fail_msg") val imFailMsg: String,
        @SerializedName("im_status") val imStatus: String,
        @SerializedName("is_focus") val isFocus: String,
        @SerializedName("is_privacy") val isPrivacy: String,
        @SerializedName("manual_fail_msg") val manualFailMsg: String,
        @SerializedName("manual_status") val manualStatus: String,
        @SerializedName("msg_fail_msg") val msgFailMsg: String,
        @SerializedName("msg_status") val msgStatus: String,
        @SerializedName("msg_temp_id") val msgTempId: String,
        @SerializedName("order_from") val orderFrom: String,
        @SerializedName("order_from_img") val orderFromImg: String,
        @SerializedName("order_id") val orderId: String,
        @SerializedName("order_mark") val orderMark: String,
        @SerializedName("order_no") val orderNo: String,
        @SerializedName("status") val status: String,
        @SerializedName("team_id") val teamId: String,
        @SerializedName("trade_no") val tradeNo: String,
        @SerializedName("update_time") val updateTime: String,
        @SerializedName("voice_fail_msg") val voiceFailMsg: String,
        @SerializedName("voice_status") val voiceStatus: String,
        @SerializedName("msg_content") val msgContent: String,
        @SerializedName("no_disturb") val noDisturb: String,
        @SerializedName("template_data") val templateData: List<TemplateData>,
        @SerializedName("order_from_type") val orderFromType: String,
        @SerializedName("is_im_sending") val isImSending: String,
        @SerializedName("is_msg_sending") val isMsgSending: String,
        @SerializedName("is_voice_sending") val isVoiceSending: String,
        @SerializedName("addition_time") val additionTime: String,
        @SerializedName("customer_tag") val customerTag: String,
        @SerializedName("get_address") val getAddress: String,
        @SerializedName("get_tag") val getTag: String,
        @SerializedName("get_tel") val getTel: String,
        @SerializedName("out_time_type") val outTimeType: String,
        //超时时间
        @SerializedName("out_times") var outTimes: Long,
        //预警时间
        @SerializedName("pre_times") val preTimes: String,
        @SerializedName("remain_times") val remainTimes: String,
        //发送时间描述
        @SerializedName("send_time_desc") val sendTimeDesc: String,
        @SerializedName("over_time") val overTime: String
)
