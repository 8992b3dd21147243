/*
 * Four functions decide whether the leave, arrive, over and grab order actions use a swipe button,
 * each by the same rule: if the user's is_open_own_app_config is "1", a GlobalVariables flag
 * decides; otherwise the matching user field must equal 1.
 */
package com.evsatro.util

import com.evsatro.global.GlobalVariables

fun leaveOrderIsSwipe():Boolean{
    // Elvis binds tighter than ==, so a null user or null flag becomes "2" and falls to the else
    // branch, where a null button field becomes 0 and gives false.
    return if (GlobalVariables.user?.is_open_own_app_config?:"2" == "1") {
         GlobalVariables.isLeaveSwipeButton
    } else
        GlobalVariables.user?.leave_order_button?:0 == 1
}

fun arriveOrderIsSwipe():Boolean{
    return if (GlobalVariables.user?.is_open_own_app_config?:"2" == "1") {
        GlobalVariables.isArriveSwipeButton
    } else
        GlobalVariables.user?.arrive_order_button?:0 == 1
}


fun overOrderIsSwipe():Boolean{
    return if (GlobalVariables.user?.is_open_own_app_config?:"2" == "1") {
        GlobalVariables.isOverSwipeButton
    } else
        GlobalVariables.user?.over_order_button?:0 == 1
}



fun grabOrderIsSwipe():Boolean{
    return if (GlobalVariables.user?.is_open_own_app_config?:"2" == "1") {
        GlobalVariables.isGrabSwipeButton
    } else
        GlobalVariables.user?.group_grab_order_button?:0 == 1
}
