package com.evsatro.util

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order

/**
 * A photo is due when leaving the store if the team asks for one (leave_picture_proof) and the
 * order's type is among leave_picture_order_type ("1,3"); an empty list means every type.
 */
fun Order.isMustPicLeave(): Boolean =
    GlobalVariables.user.leave_picture_proof != 0 && typeListed(GlobalVariables.user.leave_picture_order_type)

/**
 * The same rule on delivery, with picture_proof and send_picture_order_type.
 */
fun Order.isMustPicSend(): Boolean =
    GlobalVariables.user.picture_proof != 0 && typeListed(GlobalVariables.user.send_picture_order_type)

private fun Order.typeListed(types: String?): Boolean =
    types.isNullOrEmpty() || types.split(",").contains(order_type)
