/*
 * Gson-mapped record; only time is var, so it can be updated in place, and time and
 * workStateCheckType are parsed as Int.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class Log(
        @SerializedName("create_time")
        val createTime: String,
        @SerializedName("expire_time")
        val expireTime: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("rule_type")
        val ruleType: String,
        @SerializedName("time")
        var time: Int,
        @SerializedName("work_state_check_type")
        val workStateCheckType: Int
)
