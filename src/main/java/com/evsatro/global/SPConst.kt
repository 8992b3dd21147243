package com.evsatro.global

/*
 * @Description: 基本配置
 */
object SPConst {

    /**
     * 灰度标识
     * */
    const val GREY_LEVEL_FLG = "CanaryKeloopApp"


    /**
     * [FIRST_LOCATION_PERMISSION] 首次定位权限标识
     */
    const val FIRST_LOCATION_PERMISSION = "location_permission"

    /**
     * [FIRST_CAMERA_PERMISSION] 首次相机权限标识
     */
    const val FIRST_CAMERA_PERMISSION = "camera_permission"

    /**
     * [FIRST_CAMERA_STORAGE_PERMISSION] 首次相机存储权限标识
     */
    const val FIRST_CAMERA_STORAGE_PERMISSION = "camera_storage_permission"

    /**
     * [FIRST_STORAGE_PERMISSION] 首次存储权限标识
     */
    const val FIRST_STORAGE_PERMISSION = "storage_permission"

    /**
     * [OVER_ORDER_CLICK_TYPE] 完成订单 click 交互方式
     */
    const val     OVER_ORDER_CLICK_TYPE = "over_order_click_type"

    /**
     * [OVER_ORDER_SWIPE_TYPE] 完成订单 swipe 交互方式
     */
    const val     OVER_ORDER_SWIPE_TYPE = "over_order_swipe_type"

    /**
     * [OVER_ORDER_TYPE] 完成订单交互方式
     */
    const val     OVER_ORDER_TYPE = "over_order_type"

    /**
     * [ARRIVE_ORDER_CLICK_TYPE] 到店 click 交互方式
     */
    const val   ARRIVE_ORDER_CLICK_TYPE = "arrive_order_click_type"

    /**
     * [ARRIVE_ORDER_SWIPE_TYPE] 到店 swipe 交互方式
     */
    const val  ARRIVE_ORDER_SWIPE_TYPE = "arrive_order_swipe_type"

    /**
     * [ARRIVE_ORDER_TYPE] 到店 两种交互方式同时进行
     */
    const val     ARRIVE_ORDER_TYPE = "arrive_order_type"

    /**
     * [LEAVE_ORDER_CLICK_TYPE]  离店 click 交互方式
     */
    const val LEAVE_ORDER_CLICK_TYPE = "leave_order_click_type"

    /**
     * [LEAVE_ORDER_SWIPE_TYPE] 离店 swipe 交互方式
     */
    const val LEAVE_ORDER_SWIPE_TYPE = "leave_order_swipe_type"

    /**
     * [LEAVE_ORDER_TYPE]  离店 两种交互方式同时进行
     */
    const val  LEAVE_ORDER_TYPE = "leave_order_type"

    /**
     * 导航选择类型
     */
    const val SELECT_DAOHANG_TYPE = "select_daohang_type"
    /**
     * This is a separate preference key from SELECT_DAOHANG_TYPE, so the default choice is stored
     * apart from the chosen type.
     */
    const val SELECT_DAOHANG_TYPE_DEFAULT = "select_daohang_type_default"

    /**
     * 设备id
     */
    const val DEVICE_ID = "device_id"
}
