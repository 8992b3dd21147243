/*
 * Gson binds snake_case JSON keys to these immutable properties through @SerializedName, nesting a
 * Courier and reading topics as a string list.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("courier")
        val courier: Courier,
        @SerializedName("need_select_team")
        val needSelectTeam: String,
        @SerializedName("show_send_page")
        val showSendPage: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("topics")
        val topics: List<String>
)
