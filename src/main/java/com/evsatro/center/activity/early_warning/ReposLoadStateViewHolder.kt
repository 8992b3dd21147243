/*
 * Shows a Paging LoadState in a RecyclerView footer row. create inflates the footer layout and
 * wraps it in its view binding, and bind sets the progress bar and error message from the state it
 * is given.
 */
package com.evsatro.center.activity.early_warning

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ReposLoadStateFooterViewItemBinding

class ReposLoadStateViewHolder(
	private val binding: ReposLoadStateFooterViewItemBinding
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(loadState: LoadState) {

		// The text is set only on Error. On other states the old text remains, but the line below
		// hides it.
		if (loadState is LoadState.Error) {
			binding.errorMsg.text = loadState.error.localizedMessage
		}

		// On NotLoading both views are hidden, so the footer shows nothing while paging is idle or
		// complete.
		binding.progressBar.isVisible = loadState is LoadState.Loading
		binding.errorMsg.isVisible = loadState is LoadState.Error
	}

	companion object {
		fun create(parent: ViewGroup): ReposLoadStateViewHolder {
			// attachToRoot is false because the RecyclerView adds the row to the parent itself.
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.repos_load_state_footer_view_item, parent, false)  // 加载显示 item
			val binding = ReposLoadStateFooterViewItemBinding.bind(view)
			return ReposLoadStateViewHolder(binding)
		}
	}
}
