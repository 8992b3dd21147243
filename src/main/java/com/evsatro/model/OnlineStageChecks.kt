/*
 * Immutable Gson-mapped record; JSON key "ids" fills applyIds, while other keys match property
 * names.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class OnlineStageChecks(
    @SerializedName("check")
    val check: String,
    @SerializedName("log")
    val log: Log,
    @SerializedName("num")
    val num: Int,
    @SerializedName("ids")
    val applyIds: List<String>
)
