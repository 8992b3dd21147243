/*
 * Immutable record that Gson fills from JSON, binding each snake_case key through @SerializedName
 * to a camelCase property; every field is a string except notifyType, a list.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * Flags like isDefault and isTop stay strings rather than booleans, so callers compare their text.
 */
data class DefaultTemp(
    @SerializedName("courier_id")
    val courierId: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("field")
    val field: String,
    @SerializedName("is_default")
    val isDefault: String,
    @SerializedName("is_last_used")
    val isLastUsed: String,
    @SerializedName("is_top")
    val isTop: String,
    @SerializedName("notify_type")
    val notifyType: List<String>,
    @SerializedName("status")
    val status: String,
    @SerializedName("team_id")
    val teamId: String,
    @SerializedName("temp_content")
    val tempContent: String,
    @SerializedName("temp_id")
    val tempId: String,
    @SerializedName("temp_name")
    val tempName: String,
    @SerializedName("update_time")
    val updateTime: String
)
