/*
 * Gson model of one check record that maps snake_case JSON keys onto camelCase properties and
 * nests a Punish object. Most values are kept as strings, including money, photo_list and the
 * create and update timestamps.
 */
package com.evsatro.checkManager.model

import com.google.gson.annotations.SerializedName

data class CheckLog(
    var type: Int,
    @SerializedName("apply_id")
    val applyId: String,
    @SerializedName("team_id")
    val teamId: String,
    @SerializedName("courier_id")
    val courierId: String,
    @SerializedName("apply_state")
    val applyState: String,
    @SerializedName("apply_reason")
    val applyReason: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("reject_reason")
    val rejectReason: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("update_time")
    val updateTime: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("photo_list")
    val photoList: String,
    @SerializedName("work_state_check_type")
    val workStateCheckType: Int,
    @SerializedName("courier_check_content")
    val courierCheckContent: String,
    @SerializedName("courier_state_check_stage")
    val courierStateCheckStage: String,
    @SerializedName("appeal_status")
    val appealStatus: String,
    @SerializedName("relate_id")
    val relateId: String,
    @SerializedName("is_force_reset")
    val isForceReset: String,
    @SerializedName("punish_state")
    val punishState: String,
    @SerializedName("punish_id")
    val punishId: String,
    @SerializedName("punish")
    val punish: Punish,
    @SerializedName("time")
    var  time: Long
)
