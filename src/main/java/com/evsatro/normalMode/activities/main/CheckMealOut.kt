package com.evsatro.normalMode.activities.main

import com.google.gson.annotations.SerializedName

/**
 * 检测出餐
 */
data class CheckMealOut(
    @SerializedName("check_status")
    val checkStatus: Boolean? = false,
    @SerializedName("desc")
    val desc: String? = ""
)
