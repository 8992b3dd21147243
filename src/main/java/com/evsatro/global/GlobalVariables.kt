/*
 * Plain properties that any part of the app reads and sets directly. init copies in the values the
 * last run stored; until it runs, user, userTel, pushConfig and alias keep their initial values.
 * The leave, arrive and over swipe flags are not held here: they are read from settings on every
 * access.
 */
package com.evsatro.global

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.model.User
import com.evsatro.util.SharedPreferenceUtil

/**
 * What the whole app reads about the signed-in courier. The server's answers are also kept in
 * SharedPreferenceUtil ("user", "pushConfig", "alias"), and init reads them back when the app
 * starts; before the first sign-in user is an empty User (work state 0, no team).
 */
object GlobalVariables {

    var user: User = User()
    var userTel: String? = null

    // The courier's last position; 0 until the location service reports one.
    var longitude = 0.0
    var latitude = 0.0

    // The apps the team forbids while working, as the server lists them (package names).
    var blackApps = ""

    var alias: String? = null
    var isTtsInitSuc = false

    /**
     * Which voice and sound each kind of push message plays (accept_voice, transfer_order …).
     */
    var pushConfig = JSONObject()
        /**
         * Changed only through setPushConfig, which never leaves it null.
         */
        private set

    fun setPushConfig(config: String?) {
        // A null string gives an empty object, so readers never need a null check.
        pushConfig = config?.let { JSON.parseObject(it) } ?: JSONObject()
    }

    // Whether the courier chose swiping (rather than tapping) for an order step in the app's own
    // settings (SPConst keys); grabbing has no such setting.
    val isLeaveSwipeButton: Boolean
        get() = SharedPreferenceUtil.getString(SPConst.LEAVE_ORDER_TYPE, SPConst.LEAVE_ORDER_CLICK_TYPE) == SPConst.LEAVE_ORDER_SWIPE_TYPE
    val isArriveSwipeButton: Boolean
        get() = SharedPreferenceUtil.getString(SPConst.ARRIVE_ORDER_TYPE, SPConst.ARRIVE_ORDER_CLICK_TYPE) == SPConst.ARRIVE_ORDER_SWIPE_TYPE
    val isOverSwipeButton: Boolean
        get() = SharedPreferenceUtil.getString(SPConst.OVER_ORDER_TYPE, SPConst.OVER_ORDER_CLICK_TYPE) == SPConst.OVER_ORDER_SWIPE_TYPE
    /**
     * Unlike the three above, this is held only in memory and stays false until something sets it.
     */
    var isGrabSwipeButton = false

    /**
     * Reads back what the last run stored: the courier, the push config and the push alias.
     */
    fun init() {
        SharedPreferenceUtil.getString("user")?.let { user = JSON.parseObject(it, User::class.java) }
        // Copied once from whichever user is current now; later changes to user don't reach it.
        userTel = user.tel
        setPushConfig(SharedPreferenceUtil.getString("pushConfig"))
        alias = SharedPreferenceUtil.getString("alias")
    }
}
