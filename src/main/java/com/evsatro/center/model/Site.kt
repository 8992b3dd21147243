/*
 * Gson model mapping a site's JSON id and name.
 */
package com.evsatro.center.model

import com.google.gson.annotations.SerializedName

data class Site(
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("site_name")
    val siteName: String
)
