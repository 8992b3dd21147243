/*
 * Immutable Gson-mapped record of four Strings, each read from the snake_case JSON key annotated
 * above it.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class Spread(
    @SerializedName("contact_tel")
    val contactTel: String,
    @SerializedName("spread_id")
    val spreadId: String,
    @SerializedName("spread_name")
    val spreadName: String,
    @SerializedName("spread_tel")
    val spreadTel: String
)
