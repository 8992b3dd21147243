/*
 * Binds a list to rows of one item layout. onCreateViewHolder inflates the layout's binding into a
 * BaseCommonViewHolder, and onBindViewHolder passes each row and its item to convert, which
 * subclasses override.
 */
package com.evsatro.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter for one data-binding item layout: each row's binding comes from DataBindingUtil
 * (through the app's DataBinderMapperImpl), and convert fills it.
 */
open class BaseCommonAdapter<T>(@LayoutRes private val layoutId: Int, val data: List<T>) :
    RecyclerView.Adapter<BaseCommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCommonViewHolder {
        // layoutId has to be a data-binding layout for DataBindingUtil to give a binding here.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        return BaseCommonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseCommonViewHolder, position: Int) {
        convert(holder, data[position])
    }

    /**
     * The count is read straight from data, so a change to the list shows after a notify call.
     */
    override fun getItemCount() = data.size

    open fun convert(holder: BaseCommonViewHolder, item: T) {}
}
