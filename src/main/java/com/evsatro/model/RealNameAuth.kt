/*
 * Immutable Gson-mapped record with snake_case JSON keys; authStatus and isForce hold numeric
 * codes as Strings, so callers compare text.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RealNameAuth(
    @SerializedName("auth_status")
    val authStatus: String,//0 没有认证过，1 认证失败，2认证通过
    @SerializedName("desc")
    val desc: String,
    @SerializedName("id_card")
    val idCard: String,
    @SerializedName("is_force")
    val isForce: String,//0 可以点，1不可以点
    @SerializedName("real_name")
    val realName: String
)
