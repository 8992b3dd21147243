/*
 * Click handler that accepts any view, including null, and does nothing.
 */
package com.evsatro.views

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ItemOrderViewRenderViewEmptyClick19 : Lambda<Unit>(1),
    Function1<View?, Unit> {
    override fun invoke(view: View?) {
    }
}
