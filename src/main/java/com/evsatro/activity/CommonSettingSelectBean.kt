package com.evsatro.activity

import java.io.Serializable

/**
 * 普通设置页面数据bean
 */
data class CommonSettingSelectBean(val title: String, val tag: String,
                                   val itemCommonSettingSelectBean1: ItemCommonSettingSelectBean,
                                   val itemCommonSettingSelectBean2: ItemCommonSettingSelectBean) :
    Serializable
