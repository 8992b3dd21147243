/*
 * Lets the user pick one group and hand the current order over to it. onViewCreated parses the
 * "groups" JSON argument into groupsAll, copies it into groupsShow and binds ZhuandanAdapter to
 * groupsShow in a flexbox grid. Tapping a row stores its id in group_id, which confirm() passes to
 * the shared TransferActivityViewModel. MessageEvents from the greenrobot bus filter the visible
 * list or clear the selection; registration in onViewCreated is paired with unregistering in
 * onDestroy.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentTransferBinding
import com.example.runfastpeisong.databinding.ItemZhuandanBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.model.Groups
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 转单到分组
 */
class TransferGroupFragment : BaseViewBindFragment<FragmentTransferBinding>() {
    /**
     * Created in onViewCreated; search() dereferences it with !!, so it relies on an event
     * arriving only after the view exists.
     */
    private var groupAdapter: ZhuandanAdapter? = null
    /**
     * The adapter's data list. It is a val, so search() clears and refills it in place instead of
     * replacing it.
     */
    private val groupsShow: MutableList<Groups> = ArrayList()
    /**
     * Full parsed list, unchanged after onViewCreated, so each search filters from every group
     * rather than from the previous result.
     */
    private val groupsAll: MutableList<Groups> = ArrayList()
    /**
     * Selected group id; empty means nothing is selected.
     */
    private var group_id = ""

    /**
     * 订单ID
     */
    private var order_id: String? = ""

    /**
     * Scoped to the host activity, so this fragment and TransferTeamFragment share one instance.
     */
    private val viewModel: TransferActivityViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTransferBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.btnCancel.setOnClickListener { activity?.finish() }
        val groupStr = if(arguments!= null) requireArguments().getString("groups") else ""
        order_id = requireArguments().getString("order_id")
        val groups = JSON.parseArray(
            groupStr,
            Groups::class.java
        )
        groupsAll.addAll(groups)
        groupsShow.addAll(groupsAll)
        groupAdapter = ZhuandanAdapter()
        val manager = FlexboxLayoutManager(requireContext())
        binding.gridView.layoutManager = manager
        binding.gridView.adapter = groupAdapter
    }

    /**
     * 确定转单按钮
     */
    private fun confirm() {

        // Passes the selected group_id with "0", where the team transfer passes an empty group and
        // "1". The two lambdas show and hide the progress dialog. On success, the order detail
        // screen is closed, the main list is refreshed and this activity finishes.
        viewModel.transfer(
            requireActivity(), "", order_id!!, group_id, "0", { showProgressDialog() }, { dismissProgressDialog() })
        { success ->
            if (success) {
                com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                activity?.finish()
            }
        }
    }

    /**
     * 搜索点击事件
     * @param messageEvent MessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(messageEvent: MessageEvent) {
        // Both subscribers receive every MessageEvent, so each one filters on its own action
        // string. contains is a case-sensitive substring test; an empty s1 matches every group.
        if (messageEvent.action == "TransferSearch1") {
            groupsShow.clear()
            for (g in groupsAll) {
                if (g.group_name.contains(messageEvent.s1)) {
                    groupsShow.add(g)
                }
            }
            groupAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 清除选择信息
     * @param messageEvent MessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCheck(messageEvent: MessageEvent) {
        // Only resets the stored id; row check states are redrawn from it on the next bind.
        if (messageEvent.action == "transfer.clearCheck") {
            group_id = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 分组信息适配器
     */
    inner class ZhuandanAdapter :
        BaseCommonAdapter<Groups>(R.layout.item_zhuandan, groupsShow) {
        override fun convert(holder: BaseCommonViewHolder, item: Groups) {
            super.convert(holder, item)
            val itemBinding = holder.binding as ItemZhuandanBinding
            itemBinding.zhuandanCheck.text = item.group_name
            // A row is checked only when its id equals group_id, so one selection at a time is
            // shown as long as group ids are unique.
            itemBinding.zhuandanCheck.isChecked = item.group_id == group_id
            // Storing the id and redrawing every row unchecks the previously chosen one.
            itemBinding.root.setOnClickListener { v: View ->
                group_id = item.group_id
                notifyDataSetChanged()
            }
        }
    }
}
