/*
 * Shows a paged list of check records in a pull-to-refresh list, fed from a view model shared with
 * the host activity. The code depends on this order: initVariables needs the binding set up in
 * initViews, and fetchData needs the adapter created in initVariables. The adapter's refresh state
 * drives the spinner, so a swipe reloads the data and the spinner clears on success or error.
 */
package com.evsatro.checkManager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.FragmentCheckBinding
import com.evsatro.base.BaseFragment
import com.evsatro.center.activity.early_warning.ReposLoadStateAdapter
import com.evsatro.checkManager.adapter.CheckAdapter
import com.evsatro.checkManager.viewModel.CheckManagerListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CheckFragment : BaseFragment() {
    private val viewModel: CheckManagerListViewModel by activityViewModels()
    private var _binding: FragmentCheckBinding? = null
    /**
     * Throws if read before initViews sets _binding.
     */
    private val binding get() = _binding!!

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        _binding = FragmentCheckBinding.inflate(inflater, container, false)
        view = binding.root
    }
    lateinit var checkAdapter:CheckAdapter
    override fun initVariables() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        checkAdapter = CheckAdapter(requireContext())
        // The footer shows the load state for appended pages below the items.
        binding.recyclerView.adapter = checkAdapter.withLoadStateFooter(
            footer = ReposLoadStateAdapter()
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
        checkAdapter.addLoadStateListener {
            // Only the refresh state toggles the spinner, so loading later pages leaves it hidden.
            when (it.refresh) {
                is LoadState.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                is LoadState.NotLoading -> binding.swipeRefreshLayout.isRefreshing = false
                is LoadState.Error -> binding.swipeRefreshLayout.isRefreshing = false
            }

        }
    }

    override fun fetchData() {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            viewModel.checkListData.collectLatest {
                checkAdapter.submitData(it)
            }
        }
    }

    fun refreshData(){
        // A page that the system restores is asked before its view is made; it loads when it is.
        if (::checkAdapter.isInitialized) checkAdapter.refresh()
    }
}
