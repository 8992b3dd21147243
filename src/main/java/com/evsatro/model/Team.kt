/*
 * Describes a team record read from JSON by Gson, with each property bound to its snake_case key.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * backupContactTel is the only list-valued field; every other value, including flag-like ones such
 * as isUseSpreadNotify and bindWeichatPay, stays a raw string as sent.
 */
data class Team(
    @SerializedName("alias") val alias: String,
    @SerializedName("backup_contact_tel") val backupContactTel: List<String>,
    @SerializedName("bind_weichat_pay") val bindWeichatPay: String,
    @SerializedName("contact_tel") val contactTel: String,
    @SerializedName("is_use_spread_notify") val isUseSpreadNotify: String,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("spread_id") val spreadId: String,
    @SerializedName("team_contact_tel") val teamContactTel: String,
    @SerializedName("team_id") val teamId: String,
    @SerializedName("team_name") val teamName: String,
    @SerializedName("team_tel") val teamTel: String,
    @SerializedName("tel") val tel: String
)
