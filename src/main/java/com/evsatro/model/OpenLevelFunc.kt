/*
 * Immutable Gson-mapped pair of a LevelInfo and a status string.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class OpenLevelFunc(
    @SerializedName("level_info")
    val levelInfo: LevelInfo,
    @SerializedName("status")
    val status: String
)
