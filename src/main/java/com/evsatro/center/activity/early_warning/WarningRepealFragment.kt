/*
 * Shows a paged list of repeal warnings where the user can open an order's details, confirm a
 * repeal for one order or for a batch of selected orders, and filter by two buttons. Paging data,
 * selection, choose-mode visibility and the data type all come from WarningNewViewModel, which is
 * scoped to the host activity. Each confirmation goes through postWarningRepealConfirm, whose
 * callback result is passed to updateDataId before refreshData reloads the pager. initView must
 * run before initData, because initData's collectors use the lateinit adapter.
 */
package com.evsatro.center.activity.early_warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentWarningRepealBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WarningRepealFragment : Fragment(),View.OnClickListener {
    internal lateinit var warningDataAdapter: WarningDataAdapter
    /**
     * Built once on first access and reused; onCreateView returns its root.
     */
    private val binding: FragmentWarningRepealBinding by lazy { FragmentWarningRepealBinding.inflate(layoutInflater) }
    internal val viewModel: WarningNewViewModel by activityViewModels()
    /**
     * Holds the filter codes currently active and is handed to filterListData. It starts with both
     * "1" and "2", and dataType 3 restores both.
     */
    private val btnSelect = mutableListOf("1","2")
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
        // The item click passes the order id to the detail screen. The right button confirms only
        // that one order. The checkbox callback wraps its value in a new list for setSelectId.
        warningDataAdapter = WarningDataAdapter(viewModel, this, onItemClick = {
            startActivity(
                Intent(activity, OrderDetailNewActivity::class.java)
                    .putExtra("order_id", it.noticeBean.orderId)
            )
        }, btnItemDealRightClick = {
            viewModel.postWarningRepealConfirm(mutableListOf(it.noticeBean.orderId)) {
                // This `it` is the confirmation callback's result and shadows the clicked item.
                viewModel.updateDataId(it)
                refreshData()
            }
        },checkBoxClick = {
            viewModel.setSelectId(mutableListOf(it))
        })

        // The footer shows the append load state under the list.
        binding.recyclerView.adapter = warningDataAdapter.withLoadStateFooter(
            ReposLoadStateAdapter()
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
        // Only the refresh state drives the spinner, so pull-to-refresh and refreshData both show
        // it. Errors just stop the spinner without showing anything else.
        warningDataAdapter.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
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
    }

   private fun initData(){
       viewLifecycleOwner.lifecycleScope.launch {
           // collectLatest cancels an unfinished submitData when new PagingData arrives. The
           // coroutine ends with the view lifecycle.
           viewModel.warningRepealData.collectLatest {
               warningDataAdapter.submitData(it)
           }
       }
       viewModel.showChooseBtn.observe(viewLifecycleOwner) {
           binding.llChoose.visibility = if (it) View.VISIBLE else View.GONE
       }
       viewModel.selectRepealId.observe(viewLifecycleOwner) {
           // The icon is on only when the selection size equals the adapter's loaded item count
           // and is non-zero. For example, 5 loaded and 5 selected turns it on, while 0 and 0
           // leaves it off.
           if(it.size ==  warningDataAdapter.itemCount && it.size > 0){
               binding.imSelectAll.setImageDrawable(drawableResources(R.drawable.selected_on, null))
           }else{
               binding.imSelectAll.setImageDrawable(drawableResources(R.drawable.select_off, null))
           }
           // The count shown comes from getSelectDataIdSize, not from the observed list's size.
           binding.tvSelectAllCount.setText("全选(" +viewModel.getSelectDataIdSize+")")
       }

       viewModel.dataType.observe(viewLifecycleOwner){
           // Only type 3 resets both buttons to the main style. Other values leave the current
           // filter styling as it is.
           if(it!= null && it ==3){
               binding.btnTheUserRequestsRevocation.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
               binding.btnTheUserRequestsRevocation.setTextColor(colorResources(R.color.white))
               binding.btnRetracted.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
               binding.btnRetracted.setTextColor(colorResources(R.color.white))
               btnSelect.clear()
               btnSelect.addAll(arrayListOf("1","2"))
           }
       }
   }

    private fun setClickListener() {
        binding.btnTheUserRequestsRevocation.setOnClickListener(this)
        binding.btnRetracted.setOnClickListener(this)
        binding.imSelectAll.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDoing.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnTheUserRequestsRevocation.id -> {
                // Both filter buttons share btnSelect and differ only in the code passed (1 or 2).
                // The adapter decides when to call back for a refresh.
                warningDataAdapter.filterListData(
                    binding.btnTheUserRequestsRevocation,
                    binding.btnRetracted,
                    btnSelect,
                    1
                ) {
                    refreshData()
                }
            }

            binding.btnRetracted.id -> {
                warningDataAdapter.filterListData(
                    binding.btnTheUserRequestsRevocation,
                    binding.btnRetracted,
                    btnSelect,
                    2
                ) {
                    refreshData()
                }
            }
            binding.imSelectAll.id->{
                // When repealDataId has no value, return leaves onClick without changing the
                // selection.
                viewModel.setSelectId(viewModel.repealDataId.value ?: return)
            }
            binding.btnCancel.id->{
                viewModel.setShowChooseBtn(false)
                viewModel.setSelectId(mutableListOf())
            }
            binding.btnDoing.id->{
                // An empty selection value returns before choose mode closes. Otherwise choose
                // mode closes and the selection clears right away, without waiting for the
                // confirmation callback.
                viewModel.postWarningRepealConfirm(viewModel.selectRepealId.value ?: return){
                    viewModel.updateDataId(it)
                    refreshData()
                }
                viewModel.setShowChooseBtn(false)
                viewModel.setSelectId(mutableListOf())
            }
        }
    }
    fun refreshData() {
        // The pager reloads, and the load state listener shows and hides the spinner.
        warningDataAdapter.refresh()

    }
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.showChooseBtn.removeObservers(this)
        viewModel.selectRepealId.removeObservers(this)
        viewModel.dataType.removeObservers(this)
    }
}
