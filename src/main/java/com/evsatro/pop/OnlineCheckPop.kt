/*
 * Shows a dialog holding the inflated OnlineCheckPopBinding layout, on a transparent window that
 * wraps its content with 15dp padding on the left and right.
 */
package com.evsatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.OnlineCheckPopBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.CommonUtils

class OnlineCheckPop : BaseDialogFragment() {
    private var _binding: OnlineCheckPopBinding? = null
    /**
     * Non-null view of _binding; reading it before initViews assigns _binding throws.
     */
    private val binding get() = _binding!!

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        _binding = OnlineCheckPopBinding.inflate(inflater, container, false)
        view = binding.root

        // The window is configured here, so the dialog must already exist when initViews runs; a
        // null dialog or window throws.
        dialog!!.window!!.run {
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(CommonUtils.dp2px(15f), 0, CommonUtils.dp2px(15f), 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun initVariables() {

    }

    override fun fetchData() {

    }
}
