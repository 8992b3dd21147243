/*
 * Gson-mapped holder for the rule id list read from the rule_id field.
 */
package com.evsatro.bean

import com.google.gson.annotations.SerializedName

data class AppRuleIds(
    @SerializedName("rule_id")
    val ruleId: List<String>
)
