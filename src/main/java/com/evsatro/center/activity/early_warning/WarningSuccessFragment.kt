/*
 * Shows a paged, pull-to-refresh list of successful warning records and lets the user filter,
 * select and confirm them. State lives in a WarningNewViewModel shared with the host activity: the
 * fragment collects its paged data into WarningDataAdapter, observes its LiveData to restyle the
 * buttons, status label and select-all bar, and sends clicks back to it. initView must run before
 * initData, because the collector and observers read the lateinit adapter.
 */
package com.evsatro.center.activity.early_warning

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentWarningSuccessBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WarningSuccessFragment : Fragment(), View.OnClickListener {

    /**
     * Inflated on first access and kept for the fragment's whole life, so every onCreateView call
     * returns this same root.
     */
    private val binding by lazy { FragmentWarningSuccessBinding.inflate(layoutInflater) }
    private val viewModel: WarningNewViewModel by activityViewModels()
    lateinit var warningDataAdapter: WarningDataAdapter

    /**
     * Active filter values handed to filterListData; reset to both "1" and "2" whenever dataType
     * becomes 3.
     */
    private val btnSelect = mutableListOf("1", "2")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setClickListener()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Callbacks in order: open order detail with the notice's orderId, show the call dialog
        // and reload after it, a no-op, confirm this one notice then update ids and reload, and
        // make this item the only selection.
        warningDataAdapter = WarningDataAdapter(viewModel, this, resources, {
            startActivity(
                Intent(activity, OrderDetailNewActivity::class.java)
                    .putExtra("order_id", it.noticeBean.orderId)
            )
        }, {
            warningDataAdapter.showCallDiaLog(it.noticeBean) {
                refreshData()
            }
        }, {}, {
            viewModel.postWarningSuccessConfirm(mutableListOf(it.noticeBean.id)) {
                viewModel.updateDataId(it)
                refreshData()
            }
        }, {
            viewModel.setSelectId(mutableListOf(it))
        })
        //配置适配器
        binding.recyclerView.adapter =
            warningDataAdapter.withLoadStateFooter(
                footer = ReposLoadStateAdapter()
            )

        // Pulling down reloads from the first page; the load-state listener below clears the
        // spinner afterwards.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // Mirrors the refresh load state onto the spinner: shown while loading, hidden on success
        // and on error, so a failed load never leaves it spinning.
        warningDataAdapter.addLoadStateListener { loadState ->
            when (val it = loadState.refresh) {
                is LoadState.Loading -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                is LoadState.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        // Turns the arrow 180 degrees while the status menu is open and back to 0 when it is
        // dismissed.
        binding.notifyStatus.setOnClickListener { view ->
            binding.ivTagStatus.animate().rotationBy(180f).setDuration(150).start()
            val pop = WarningMenuPop(
                requireContext(), WarningMenuPop.getBoxList(), { view1, i, itemText ->
                    viewModel.updateIsSendType(i)
                    // The chosen index becomes the send type, then the adapter reloads its pages.
                    warningDataAdapter.refresh()
                    view1?.dismiss()
                }
            ) { binding.ivTagStatus.animate().rotation(0f).setDuration(150).start() }
            pop.show(binding.llNotifyStatus)
        }
    }

    private fun initData() {
        // Bound to the view lifecycle, so collection stops with the view; collectLatest drops a
        // pending submit when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.warningSuccessData.collectLatest {
                warningDataAdapter.submitData(it)
            }
        }

        viewModel.dataType.observe(viewLifecycleOwner) {
            // Type 3 restyles both buttons alike and re-enables both filter values.
            if (it == 3) {
                binding.btnFictitious.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnFictitious.setTextColor(colorResources(R.color.white, null))
                binding.btnReal.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnReal.setTextColor(colorResources(R.color.white, null))
                btnSelect.clear()
                btnSelect.addAll(arrayListOf("1", "2"))
            }
        }

        viewModel.isSendType.observe(viewLifecycleOwner) {
            // Values 1 and 2 get their own status labels; any other value, including 0, shows the
            // all-statuses label.
            binding.notifyStatus.text = when (it) {
                1 -> "发送中"
                2 -> "通知成功"
                else -> "全部状态"
            }
        }

        viewModel.showChooseBtn.observe(viewLifecycleOwner) {
            binding.llChoose.isVisible = it
        }

        viewModel.selectSuccessId.observe(viewLifecycleOwner) {
            Log.i("setSelectId", "selectSuccessId:${it} ")
            // The icon is on only when every loaded item is selected, e.g. 5 of 5; 0 of 0 stays
            // off because of the size check.
            if (it.size == warningDataAdapter.itemCount && it.size > 0) {
                binding.imSelectAll.setImageDrawable(drawableResources(R.drawable.selected_on, null))
            } else {
                binding.imSelectAll.setImageDrawable(drawableResources(R.drawable.select_off, null))
            }
            binding.tvSelectAllCount.text = "全选(" + viewModel.getSelectDataIdSize + ")"
        }
    }

    private fun setClickListener() {
        binding.btnFictitious.setOnClickListener(this)
        binding.btnReal.setOnClickListener(this)
        binding.imSelectAll.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDoing.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnFictitious.id -> {
                warningDataAdapter.filterListData(
                    binding.btnFictitious,
                    binding.btnReal, btnSelect, 1
                ) { refreshData() }
            }

            binding.btnReal.id -> {
                warningDataAdapter.filterListData(
                    binding.btnFictitious,
                    binding.btnReal, btnSelect, 2
                ) { refreshData() }
            }

            binding.imSelectAll.id -> {
                // Selects every id in successDataId; nothing happens while that list is unset.
                val value = viewModel.successDataId.value ?: return
                viewModel.setSelectId(value)
            }

            binding.btnCancel.id -> {
                viewModel.setShowChooseBtn(false)
                viewModel.setSelectId(arrayListOf())
            }

            binding.btnDoing.id -> {
                // The choose bar is hidden and the selection cleared right away, before the
                // confirm callback runs; that callback then updates ids and reloads.
                val value = viewModel.selectSuccessId.value ?: return
                viewModel.postWarningSuccessConfirm(value) {
                    viewModel.updateDataId(it)
                    refreshData()
                }
                viewModel.setShowChooseBtn(false)
                viewModel.setSelectId(arrayListOf())
            }
        }
    }

    /**
     * Public so the adapter's dialog and filter callbacks can reload; refresh restarts paging,
     * which fires Loading and shows the spinner.
     */
    fun refreshData() {
        warningDataAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isSendType.removeObservers(this)
        viewModel.selectSuccessId.removeObservers(this)
        viewModel.showChooseBtn.removeObservers(this)
        viewModel.dataType.removeObservers(this)
    }

}
