/*
 * Holds one courier's profile and settings record as Gson reads it from JSON, with each property
 * bound to a snake_case key through @SerializedName. Nearly every value, including yes/no
 * switches, counts and ids, is typed String, so callers read the raw text and compare or parse it
 * themselves rather than getting Boolean or Int values. A few keys hold nested objects, typed
 * DefaultTemp, OpenLevelFunc, RealNameAuth, Spread and Team. The class has no methods of its own
 * and no shared state beyond its immutable vals.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class Courier(
    @SerializedName("address")
    val address: String,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("allow_quick_collect")
    val allowQuickCollect: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("area_name")
    val areaName: String,
    @SerializedName("arrive_delay_time")
    val arriveDelayTime: String,
    @SerializedName("arrive_pay_code")
    val arrivePayCode: String,
    @SerializedName("bind_wx")
    val bindWx: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("courier_bgb_plan_type")
    val courierBgbPlanType: String,
    @SerializedName("courier_customer_auth")
    val courierCustomerAuth: String,
    @SerializedName("courier_id")
    val courierId: String,
    @SerializedName("courier_order")
    val courierOrder: String,
    @SerializedName("courier_position_upload")
    val courierPositionUpload: String,
    @SerializedName("default_temp")
    val defaultTemp: DefaultTemp,
    @SerializedName("delay_apply_picture_proof")
    val delayApplyPictureProof: String,
    @SerializedName("delayed_grab_order")
    val delayedGrabOrder: String,
    @SerializedName("deposit_name")
    val depositName: String,
    @SerializedName("fail_notify")
    val failNotify: String,
    @SerializedName("focus_auth")
    val focusAuth: String,
    @SerializedName("focus_collected_show_order")
    val focusCollectedShowOrder: String,
    @SerializedName("focus_delivery_time")
    val focusDeliveryTime: String,
    @SerializedName("focus_grab")
    val focusGrab: String,
    @SerializedName("focus_picture_order_type")
    val focusPictureOrderType: String,
    @SerializedName("focus_push")
    val focusPush: String,
    @SerializedName("focus_scene_order_auth")
    val focusSceneOrderAuth: String,
    @SerializedName("focus_status")
    val focusStatus: String,
    @SerializedName("focus_wait_collect_show_order")
    val focusWaitCollectShowOrder: String,
    @SerializedName("group_order")
    val groupOrder: String,
    @SerializedName("hand_refresh_group_order")
    val handRefreshGroupOrder: String,
    @SerializedName("hede_payment_type")
    val hedePaymentType: String,
    @SerializedName("insure_force_type")
    val insureForceType: String,
    @SerializedName("insure_message")
    val insureMessage: String,
    @SerializedName("insure_remark")
    val insureRemark: String,
    @SerializedName("insure_status")
    val insureStatus: String,
    @SerializedName("insure_title")
    val insureTitle: String,
    @SerializedName("insure_type")
    val insureType: String,
    @SerializedName("is_hide_level_calc_desc")
    val isHideLevelCalcDesc: String,
    @SerializedName("is_insure")
    val isInsure: String,
    @SerializedName("is_open_insure")
    val isOpenInsure: String,
    @SerializedName("is_open_own_app_config")
    val isOpenOwnAppConfig: String,
    @SerializedName("is_set_addition_info")
    val isSetAdditionInfo: String,
    @SerializedName("is_show_order_note")
    val isShowOrderNote: String,
    @SerializedName("is_show_out_times")
    val isShowOutTimes: String,
    @SerializedName("is_transfer")
    val isTransfer: String,
    @SerializedName("leave_picture_order_type")
    val leavePictureOrderType: String,
    @SerializedName("leave_picture_proof")
    val leavePictureProof: String,
    @SerializedName("leave_send_func")
    val leaveSendFunc: String,
    @SerializedName("need_auth_photo")
    val needAuthPhoto: String,
    @SerializedName("need_courier_type")
    val needCourierType: String,
    @SerializedName("open_bgb_plan_type")
    val openBgbPlanType: String,
    @SerializedName("open_chat_func")
    val openChatFunc: String,
    @SerializedName("open_cupboard_func")
    val openCupboardFunc: String,
    @SerializedName("open_insure_func")
    val openInsureFunc: String,
    @SerializedName("open_level_func")
    val openLevelFunc: OpenLevelFunc,
    @SerializedName("open_nav")
    val openNav: String,
    @SerializedName("open_rank_func")
    val openRankFunc: String,
    @SerializedName("over_delay_time")
    val overDelayTime: String,
    @SerializedName("over_func")
    val overFunc: String,
    @SerializedName("pay_url")
    val payUrl: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("picture_proof")
    val pictureProof: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("province_name")
    val provinceName: String,
    @SerializedName("rank_display_set")
    val rankDisplaySet: String,
    @SerializedName("real_name_auth")
    val realNameAuth: RealNameAuth,
    @SerializedName("relay_mode_status")
    val relayModeStatus: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("scan_collect_mode")
    val scanCollectMode: String,
    @SerializedName("scan_collect_order_type")
    val scanCollectOrderType: String,
    @SerializedName("scheduling_name")
    val schedulingName: String,
    @SerializedName("send_picture_order_type")
    val sendPictureOrderType: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("show_send_page")
    val showSendPage: String,
    @SerializedName("site_name")
    val siteName: String,
    @SerializedName("spread")
    val spread: Spread,
    @SerializedName("state")
    val state: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("team")
    val team: Team,
    @SerializedName("team_id")
    val teamId: String,
    @SerializedName("tel")
    val tel: String,
    @SerializedName("top_courier_order")
    val topCourierOrder: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("work_state_online")
    val workStateOnline: String,
    @SerializedName("work_state_online_rule")
    val workStateOnlineRule: String
)
