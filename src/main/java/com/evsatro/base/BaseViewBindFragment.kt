/*
 * Base for fragments built on view binding: a subclass supplies getViewBinding, onCreateView
 * stores the result and returns its root, and binding reads it after that. The fragment also owns
 * one loading dialog, which is made on the first show, reused after that, and dismissed when the
 * view is torn down.
 */
package com.evsatro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.runfastpeisong.R
import com.evsatro.views.LoadingDialog

/**
 * A fragment whose view is its binding's root (getViewBinding makes it in onCreateView).
 */
abstract class BaseViewBindFragment<T : ViewBinding> : Fragment() {

    private var _binding: T? = null
    /**
     * Throws NullPointerException until onCreateView has stored a binding, so read it only from
     * onCreateView onwards.
     */
    val binding: T get() = _binding!!

    private var loadingDialog: LoadingDialog? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext(), R.style.loading_dialog).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        loadingDialog?.show()
    }

    fun dismissProgressDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        dismissProgressDialog()
        super.onDestroyView()
    }
}
