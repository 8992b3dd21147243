/*
 * Immutable Gson-mapped record holding level, its name and extra time, all as strings.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class LevelInfo(
        @SerializedName("extra_time")
        val extraTime: String,
        @SerializedName("level")
        val level: String,
        @SerializedName("level_name")
        val levelName: String
)
