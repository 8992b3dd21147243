/*
 * Lets a dialog fragment build its content from a ViewBinding, which subclasses inflate in
 * getViewBinding.
 */
package com.evsatro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose view is its binding's root (getViewBinding makes it in onCreateView).
 */
abstract class BaseDialogViewBindFragment<T : ViewBinding> : DialogFragment() {

    private var _binding: T? = null
    /**
     * Reading binding before onCreateView has run throws, because _binding is still null then.
     */
    val binding: T get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }
}
