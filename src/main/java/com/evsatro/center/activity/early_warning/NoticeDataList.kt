/*
 * Gson-mapped response pairing the "list" NoticeBean items with "stat" counts.
 */
package com.evsatro.center.activity.early_warning

import com.google.gson.annotations.SerializedName

data class NoticeDataList(
	@SerializedName("list") val list: List<NoticeBean>,
	@SerializedName("stat") val stat: Stat,
)
