/*
 * Gson model that pairs an integer name with a time kept as text.
 */
package com.evsatro.checkManager.model

import com.google.gson.annotations.SerializedName

data class CheckLog14(
    @SerializedName("name")
    var name: Int,
    @SerializedName("time")
    var time: String,
)
