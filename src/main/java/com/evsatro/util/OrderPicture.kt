/*
 * Decides from the signed-in user's settings in GlobalVariables whether an order needs a photo
 * when leaving the store or on delivery.
 */
package com.evsatro.util

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order

/**
 * A photo is due when leaving the store if the team asks for one (leave_picture_proof) and the
 * order's kind is in leave_picture_order_type, a bit set as AddOrderInfoActivity reads
 * send_picture_order_type: bit 2 for orders of type "3", bit 1 for all others.
 */
fun Order.isMustPicLeave(): Boolean =
    GlobalVariables.user.leave_picture_proof != 0 && kindListed(GlobalVariables.user.leave_picture_order_type)

/**
 * The same rule on delivery, with picture_proof and send_picture_order_type.
 */
fun Order.isMustPicSend(): Boolean =
    GlobalVariables.user.picture_proof != 0 && kindListed(GlobalVariables.user.send_picture_order_type)

/**
 * Unset or non-numeric types count as 0, so no photo is needed. With "1", only orders not of type
 * "3" need one; with "3", all orders do.
 */
private fun Order.kindListed(types: String?): Boolean =
    (types?.toIntOrNull() ?: 0) and (if (order_type == "3") 2 else 1) != 0
