/*
 * Shows a paged list of failed warnings taken from the view model shared with the host activity,
 * and lets the user act on each entry or select entries in bulk. Paging data flows from the view
 * model's warningFailData into warningDataAdapter, then into the RecyclerView along with a
 * load-state footer. The adapter's refresh state turns the swipe-refresh spinner on and off. Each
 * item action that changes server state ends in refreshData, which reloads the list. Selection is
 * held in the view model, and this fragment only mirrors it in the select-all icon and count.
 * initView must run before initData and setClickListener, because both use the lateinit adapter.
 */
package com.evsatro.center.activity.early_warning

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentWarningFailBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class WarningFailFragment : Fragment(), View.OnClickListener {

    /**
     * Because the binding is lazy and belongs to the fragment instance, the same view hierarchy is
     * returned whenever onCreateView runs again.
     */
    val binding : FragmentWarningFailBinding by lazy {
        FragmentWarningFailBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so sibling fragments read and write the same selection and
     * data-type state.
     */
    val viewModel: WarningNewViewModel by activityViewModels()


    private lateinit var warningDataAdapter : WarningDataAdapter
    //缓存当前切换状态
    private var btnSelect = mutableListOf<String>("1","2")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        setClickListener()
    }

    private fun initView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Tapping a row opens the order detail with order_id. The left and right buttons open the
        // call and voice-notice dialogs, and each refreshes once its dialog callback fires. The
        // center button opens the SMS composer prefilled with the customer's phone number and
        // message, then posts manual handling and refreshes when that completes. The trailing
        // lambda replaces the whole selection with the single tapped child id.
        warningDataAdapter = WarningDataAdapter(
            viewModel,
            this,
            onItemClick = {
                val (noticeBean, position) = it
                val intent = Intent(activity,OrderDetailNewActivity::class.java)
                    .putExtra("order_id",noticeBean.orderId)
                startActivity(intent)
            },
            btnItemDealLeftClick = {
                warningDataAdapter.showCallDiaLog(it.noticeBean) {
                    //拨打电话后刷新列表
                    refreshData()
                }
            },
            btnItemDealCenterClick = {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.putExtra("address", it.noticeBean.customerTel)
                intent.putExtra("sms_body", it.noticeBean.msgContent)
                // 设置短信类型为MMS/SMS
                intent.setType("vnd.android-dir/mms-sms")
                startActivity(intent)
                viewModel.postWarningFailArtificial(it.noticeBean.id) {
                    //处理完成后刷新列表

                    refreshData()
                }
            },
            btnItemDealRightClick = {
                warningDataAdapter.showSendVoiceNoticeDialog(it.noticeBean) {
                    //发送语音通知后刷新列表
                    refreshData()
                }
            }
        ) {
            /**
             * 点击子item
             */
            viewModel.setSelectId(mutableListOf(it))
        }
        // The RecyclerView receives the concatenated adapter, so warningDataAdapter.itemCount does
        // not include the footer row.
        binding.recyclerView.adapter = warningDataAdapter.withLoadStateFooter(
            footer = ReposLoadStateAdapter()
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // Only the refresh state drives the spinner, so append loads at the bottom never show it.
        // An error just stops the spinner without showing a message.
        warningDataAdapter.addLoadStateListener {
            when(it.refresh){
                is LoadState.Loading -> {
                    //刷新中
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
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest cancels a pending submitData call when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.warningFailData.collectLatest {
                warningDataAdapter.submitData(it)
            }
        }


        // Only the value 3 changes anything here: it gives both filter buttons the selected style
        // and restores both codes. Other values leave the buttons as they are.
        viewModel.dataType.observe(viewLifecycleOwner){
            if (it == 3){
                binding.btnFictitious.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnFictitious.setTextColor(R.color.white.colorResources(null))
                binding.btnReal.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                binding.btnReal.setTextColor(R.color.white.colorResources(null))
                btnSelect.clear()
                btnSelect.addAll(arrayListOf("1","2"))
            }
        }

        viewModel.showChooseBtn.observe(viewLifecycleOwner){
            binding.llChoose.visibility = if (it)  View.VISIBLE else View.GONE
        }

        viewModel.selectFailId.observe(viewLifecycleOwner){
            // The icon shows as selected only when the selection covers every loaded item and is
            // not empty. For example, 20 loaded with 20 selected shows it on, while 0 loaded with
            // 0 selected shows it off. The count label always shows the view model's
            // getSelectDataIdSize.
            if (it.size == warningDataAdapter.itemCount && it.size > 0){
                binding.imSelectAll.setImageDrawable(R.drawable.selected_on.drawableResources(null))
            } else {
                binding.imSelectAll.setImageDrawable(R.drawable.select_off.drawableResources(null))
            }
            //设置全选文案
            binding.tvSelectAllCount.text = "全选(${viewModel.getSelectDataIdSize})"
        }

    }

    private fun setClickListener(){
        binding.btnFictitious.setOnClickListener(this)
        binding.btnReal.setOnClickListener(this)
        binding.imSelectAll.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDoing.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when(v.id){
            // Codes 1 and 2 identify the two filter buttons. The list reloads only after the
            // adapter's completion callback fires.
            binding.btnFictitious.id -> {
                warningDataAdapter.filterListData(binding.btnFictitious,binding.btnReal,btnSelect, 1){
                    //请求的完成后在更新
                    //刷新对应的状态
                    refreshData()
                }

            }
            binding.btnReal.id -> {
                warningDataAdapter.filterListData(binding.btnFictitious,binding.btnReal,btnSelect, 2){
                    //请求的完成后在更新
                    //刷新对应的状态
                    refreshData()
                }

            }

            // Selects every id in failDataId. If that value is null, nothing happens.
            binding.imSelectAll.id -> {
                //全选
                viewModel.failDataId.value?.let {list ->
                    //获取所有子项的id
                    viewModel.setSelectId(list)
                }
            }

            // Hides the choose bar and clears the selection, which also resets the select-all icon
            // through the observer.
            binding.btnCancel.id -> {
                //取消
                viewModel.setShowChooseBtn(false)
                viewModel.setSelectId(mutableListOf())
            }

            binding.btnDoing.id -> {
                //人工处理
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData(){
        // Reloads from the first page. The load-state listener then shows the spinner until
        // loading finishes.
        warningDataAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.showChooseBtn.removeObservers(this)
        viewModel.selectFailId.removeObservers(this)
        viewModel.dataType.removeObservers(this)
    }

}
