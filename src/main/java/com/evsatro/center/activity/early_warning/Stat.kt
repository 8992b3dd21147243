/*
 * Gson-mapped fail, reminder, repeal and success counters, each kept as the raw String from the
 * response.
 */
package com.evsatro.center.activity.early_warning

import com.google.gson.annotations.SerializedName

data class Stat(
	@SerializedName("fail_count") val failCount: String,
	@SerializedName("reminder_count") val reminderCount: String,
	@SerializedName("repeal_count") val repealCount: String,
	@SerializedName("success_count") val successCount: String,
)
