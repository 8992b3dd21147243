/*
 * Paging calls onCreateViewHolder for a new footer row and onBindViewHolder each time the load
 * state changes, and the holder's bind draws that state.
 */
package com.evsatro.center.activity.early_warning

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Paging footer: shows the append load state (spinner or error) in a ReposLoadStateViewHolder.
 */
class ReposLoadStateAdapter : LoadStateAdapter<ReposLoadStateViewHolder>() {

	override fun onBindViewHolder(holder: ReposLoadStateViewHolder, loadState: LoadState) {
		holder.bind(loadState)
	}

	override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ReposLoadStateViewHolder {
		return ReposLoadStateViewHolder.create(parent)
	}
}
