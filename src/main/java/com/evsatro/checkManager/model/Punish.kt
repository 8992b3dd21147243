/*
 * Gson model of the punishment and appeal details nested inside CheckLog. Every field except logId
 * is declared nullable, so callers must handle a missing state, images, times or reasons.
 */
package com.evsatro.checkManager.model

import com.google.gson.annotations.SerializedName

data class Punish(
    @SerializedName("state")
    val state: String?,
    @SerializedName("backup_img")
    val backupImg: ArrayList<String>?,
    @SerializedName("appeal_time")
    val appealTime: String?,
    @SerializedName("backup")
    val backup: String?,
    @SerializedName("refuse_reason")
    val refuseReason: String?,
    @SerializedName("audit_time")
    val auditTime: String?,
    @SerializedName("log_id")
    val logId: String
)
