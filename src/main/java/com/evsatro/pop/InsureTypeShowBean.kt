package com.evsatro.pop

import android.content.Context

/**
 * What InsureTypePop shows: its type (InsureTypePop.TYPE_*) and where; the subclasses carry the
 * buttons' actions.
 */
open class InsureTypeShowBean(val context: Context, val type: String)

/** Buying insurance (TYPE_BUY_INSURE, TYPE_UN_INSURE): "去购买" runs toBuy; every dismissal runs dismissListener. */
class BuyInsureTypeBean(
    context: Context,
    type: String,
    val toBuy: () -> Unit,
    val dismissListener: () -> Unit
) : InsureTypeShowBean(context, type)

/** A failed insurance application (TYPE_INSURE_FAIL): "购买其他服务" runs toBuy. */
class InsureFailTypeBean(
    context: Context,
    type: String,
    val toBuy: () -> Unit
) : InsureTypeShowBean(context, type)
