/*
 * Maps three AMapLocation error codes to messages; any other code gets null from the map.
 */
package com.evsatro.util

import com.amap.api.location.AMapLocation

/**
 * What a location error code of the map library means, for the courier to read.
 */
object MapUtil {
    val errorMessages = mapOf(
        AMapLocation.ERROR_NO_PERMISSION to "缺少定位权限",
        AMapLocation.ERROR_NO_PROVIDER to "手机定位服务未开启",
        AMapLocation.ERROR_MOCK_LOCATION to "检测到模拟定位"
    )
}
