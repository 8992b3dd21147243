package com.evsatro.views

import android.app.ProgressDialog
import android.content.Context

/**
 * The spinner shown while a request runs (themed R.style.loading_dialog: no title, no frame).
 */
class LoadingDialog(context: Context, theme: Int) : ProgressDialog(context, theme)
