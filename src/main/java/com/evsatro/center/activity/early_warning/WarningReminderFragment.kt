/*
 * Shows a paged list of warning reminders from the activity-scoped view model, and lets the user
 * open an order, confirm one reminder, or confirm several in a multi-select mode. Paging data
 * flows from the view model into the adapter through a coroutine tied to the view lifecycle, and
 * the adapter's load states drive the swipe-refresh spinner. Selection, select-mode visibility and
 * data type are LiveData in the shared view model, so the screen follows changes made from the
 * adapter or elsewhere. Confirm and filter callbacks end in refreshData, which reloads the
 * adapter. An optional RxJava ticker shifts each reminder's outTimes once per second.
 */
package com.evsatro.center.activity.early_warning

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentWarningReminderBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WarningReminderFragment : Fragment(), View.OnClickListener {

    /**
     * Inflated once per fragment instance on first access, with no parent; onCreateView hands back
     * its root.
     */
    private val binding by lazy { FragmentWarningReminderBinding.inflate(layoutInflater) }
    /**
     * Assigned in initView, so initData and onClick depend on initView having run first.
     */
    lateinit var warningDataAdapter: WarningDataAdapter

    /**
     * Scoped to the host activity, so selection and mode state are shared with anything else using
     * that activity's view model.
     */
    internal val viewModel: WarningNewViewModel by activityViewModels()

    /**
     * Filter codes handed to the adapter's filterListData; starts with both "1" and "2" and is
     * reset to both when dataType becomes 3.
     */
    private val btnSelect= mutableListOf("1","2")


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter built here must exist before initData submits pages to it and
        // reads its itemCount.
        initView()
        initData()
        setClickListener()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The trailing lambda handles item selection and replaces the whole selection with that
        // single id.
        warningDataAdapter = WarningDataAdapter(
            viewModel, this,
            onItemClick = {
                val intent = Intent(activity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", it.noticeBean.orderId)
                startActivity(intent)
            },
            btnItemDealRightClick = {
                //警告操作
                viewModel.postWarningReminderConfirm(mutableListOf(it.noticeBean.orderId)) {
                    // Runs only once the confirm call reports back; the confirmed id list goes to
                    // updateDataId before the list reloads.
                    viewModel.updateDataId(it)
                    refreshData()
                }
            }
        ) {
            //选择操作  用于批量处理的id
            viewModel.setSelectId(mutableListOf(it))
        }

        // The footer shows append-load state below the list, while the listener below maps refresh
        // Loading to a visible spinner and both NotLoading and Error to a hidden one.
        binding.recyclerView.adapter =
            warningDataAdapter.withLoadStateFooter(ReposLoadStateAdapter())

        // 设置 SwipeRefreshLayout 的刷新监听器
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 在下拉刷新时触发数据重新加载
            refreshData()
        }

        // 添加数据加载状态监听器
        warningDataAdapter.addLoadStateListener { loadStates ->
            when (val refresh = loadStates.refresh) {
                is LoadState.Loading -> {
                    // 在加载中时显示刷新动画
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                is LoadState.NotLoading -> {
                    // 在加载完成时停止刷新动画
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                is LoadState.Error -> {
                    // 在加载出错时也需要停止刷新动画
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun initData() {
        // The view lifecycle scope stops collection when the view is destroyed; collectLatest
        // drops an unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // 收集分页数据并提交给适配器
            viewModel.warningReminderData.collectLatest { pagingData ->
                warningDataAdapter.submitData(pagingData)
            }
        }
        viewModel.dataType.observe(viewLifecycleOwner) {
            // Type 3 highlights both filter buttons and restores both filter codes.
            if (it == 3) {
                binding.btnTimeOut.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnTimeOut.setTextColor(colorResources(R.color.white, null))
                binding.btnNotTimeOut.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnNotTimeOut.setTextColor(colorResources(R.color.white, null))

                btnSelect.clear()
                btnSelect.addAll(arrayListOf("1","2"))
            }
        }

        viewModel.showChooseBtn.observe(viewLifecycleOwner) {
            binding.llChoose.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.selectReminderId.observe(viewLifecycleOwner) {
            // Select-all shows as on only when every loaded item is selected and there is at least
            // one; for example, 5 selected of 5 loaded shows on, while 0 of 0 or 4 of 5 shows off.
            if (it.size == warningDataAdapter.itemCount && it.size > 0) {
                binding.imSelectAll.setImageDrawable(
                    drawableResources(
                        R.drawable.selected_on,
                        null
                    )
                )
            } else {
                binding.imSelectAll.setImageDrawable(
                    drawableResources(
                        R.drawable.select_off,
                        null
                    )
                )
            }
            binding.tvSelectAllCount.text = "全选(${viewModel.getSelectDataIdSize})"
        }
    }

    private fun setClickListener() {
        binding.btnTimeOut.setOnClickListener(this)
        binding.btnNotTimeOut.setOnClickListener(this)
        binding.imSelectAll.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDoing.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both filter buttons pass the same views and list, differing only in code 1 or 2, and
            // reload once the adapter calls back.
            binding.btnTimeOut.id -> {
                warningDataAdapter.filterListData(
                    binding.btnTimeOut,
                    binding.btnNotTimeOut,
                    btnSelect,
                    1
                ) {
                    refreshData()
                }
            }

            binding.btnNotTimeOut.id -> {
                warningDataAdapter.filterListData(
                    binding.btnTimeOut,
                    binding.btnNotTimeOut,
                    btnSelect,
                    2
                ) {
                    refreshData()
                }
            }

            binding.imSelectAll.id -> {
                Log.i("btnDoing", "onClick:${viewModel.reminderDataId.value}")

                // Selects every id the view model currently lists; when that value is null nothing
                // changes.
                viewModel.reminderDataId.value?.let {
                    viewModel.setSelectId(
                        it
                    )
                }

            }

            binding.btnCancel.id -> {
                viewModel.setShowChooseBtn(false)

                viewModel.setSelectId(mutableListOf())
            }

            binding.btnDoing.id -> {
                Log.i("btnDoing", "onClick:${viewModel.selectReminderId.value}")
                // The ids are captured before the selection is cleared, so the later callback
                // still sees them; select mode closes right away, without waiting for the server
                // response.
                val ids = viewModel.selectReminderId.value ?: return
                viewModel.postWarningReminderConfirm(ids) {
                    viewModel.updateDataId(ids)
                    refreshData()
                }
                viewModel.setShowChooseBtn(false)

                viewModel.setSelectId(mutableListOf())
            }
        }
    }

    /**
     * Ticker subscription, disposed before a restart, on resume and when the view is destroyed.
     */
    private var countDownDisposable: Disposable? = null



    fun countDown(){
        // Disposing any earlier subscription keeps at most one ticker running.
        countDownDisposable?.dispose()
        // The first tick comes one second after subscribing and then every second, delivered on
        // the main thread so the adapter can be touched.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(t: Long) {
                    // Type "1" counts up and "-1" counts down, so outTimes 10 with type "-1" reads
                    // 9 after one tick; other types stay as they are, and every visible row is
                    // redrawn.
                    viewModel.reminderData.value?.forEach {
                        if (it.outTimeType == "1") {
                            //超时加
                            it.outTimes += 1
                        } else if (it.outTimeType == "-1") {
                            //临时减
                            it.outTimes -= 1
                        }
                    }
                    warningDataAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun onResume() {
        // Any ticker started earlier stops whenever the fragment resumes; countDown must be called
        // again to restart it.
        countDownDisposable?.dispose()
        super.onResume()
    }

    override fun onDestroyView() {
        // Disposing here keeps ticks from reaching an adapter whose view is gone.
        countDownDisposable?.dispose()
        super.onDestroyView()
        viewModel.showChooseBtn.removeObservers(this)
        viewModel.selectReminderId.removeObservers(this)
    }

    fun refreshData(){
        // Reloads from the paging source; the resulting Loading state turns the spinner on.
        warningDataAdapter.refresh()
    }

}
