package com.evsatro.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a BaseCommonAdapter, holding its item layout's binding.
 */
class BaseCommonViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
