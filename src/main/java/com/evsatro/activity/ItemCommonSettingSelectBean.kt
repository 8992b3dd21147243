/*
 * Holds one selectable option: label, description, stored tag and image resource.
 */
package com.evsatro.activity

import java.io.Serializable

data class ItemCommonSettingSelectBean(val name: String, val desc: String, val tag: String, val imgRes: Int) :
    Serializable
