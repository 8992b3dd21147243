/*
 * Holds the reply envelope that Gson fills, binding each property to the snake_case key in its
 * annotation.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("request_id") val requestId: String
)
