/*
 * Gson model for a response that holds a list of CheckLog entries and their count, which is kept
 * as text.
 */
package com.evsatro.checkManager.model

import com.google.gson.annotations.SerializedName

data class CheckDataList(
    @SerializedName("list")
    val list: List<CheckLog>,
    @SerializedName("count")
    val count: String
)
