/*
 * Shows the couriers an order can be transferred to in two flexbox grids. Couriers from the
 * "couriers" argument are selectable; those from "unable_couriers" are disabled and appear in a
 * second grid with a tip. The JSON arguments become wrapper items, kept in one combined source
 * list and two displayed lists that back the adapters. Tapping an item stores its courier id as
 * the selection; confirm sends that id and the order id through the activity-scoped view model
 * and, on success, posts close and refresh events and finishes the activity. Search and
 * clear-selection messages arrive over the default EventBus, registered in onViewCreated and
 * unregistered in onDestroy.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import com.evsatro.model.Couriers
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.util.colorResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferCourierFragment : BaseViewBindFragment<FragmentTransferBinding>() {

    /**
     * Set once from whether any unable couriers were passed in; search uses it to decide whether
     * the second grid may reappear.
     */
    private var hasUnableCouriers = false
    private var courierAdapter: ZhuandanAdapter? = null
    private var unableCourierAdapter: ZhuandanAdapter? = null

    /*
    显示的courier
    * */
    private val couriersShow: MutableList<ItemZhuandanBean<Couriers>> = ArrayList()
    /**
     * The adapters keep references to these displayed lists, so search clears and refills them in
     * place instead of replacing them.
     */
    private val unableCouriersShow: MutableList<ItemZhuandanBean<Couriers>> = ArrayList()

    /*
    全部的courier source
    * */
    private val couriersAll: MutableList<ItemZhuandanBean<Couriers>> = ArrayList()

    /**
     * Courier id of the current selection; while it is empty, no item is bound as checked.
     */
    private var transfer_id = ""
    private var order_id: String? = ""

    val viewModel: TransferActivityViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransferBinding {
        return FragmentTransferBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.btnCancel.setOnClickListener { activity?.finish() }

        // A missing key gives null text, and the elvis fallbacks below turn a null parse result
        // into an empty list.
        val couriersText = if (arguments != null) requireArguments().getString("couriers") else ""
        val unableCouriersText = if (arguments != null) requireArguments().getString("unable_couriers") else ""
        order_id = requireArguments().getString("order_id")

        val couriers =
            JSON.parseArray(couriersText, Couriers::class.java) ?: ArrayList()
        val unableCouriers =
            JSON.parseArray(unableCouriersText, Couriers::class.java) ?: ArrayList()

        val couriersL: MutableList<ItemZhuandanBean<Couriers>> = ArrayList()
        val unableCouriersL: MutableList<ItemZhuandanBean<Couriers>> = ArrayList()

        // Passed couriers are wrapped as enabled and unable ones as disabled; the adapter reads
        // this flag to grey items out.
        couriers.forEach {
            couriersL.add(ItemZhuandanBean(it, true))
        }
        unableCouriers.forEach {
            unableCouriersL.add(ItemZhuandanBean(it, false))
        }

        // The listener fires on the next global layout, after the grids are filled and their
        // visibility is set below.
        addChangeLayoutListener()

        hasUnableCouriers = unableCouriersL.isNotEmpty()

        couriersShow.addAll(couriersL)
        unableCouriersShow.addAll(unableCouriersL)

        // Enabled couriers are added first, so an empty search rebuilds both grids in their
        // original order.
        couriersAll.addAll(couriersL)
        couriersAll.addAll(unableCouriersL)

        courierAdapter = ZhuandanAdapter(couriersShow)
        unableCourierAdapter = ZhuandanAdapter(unableCouriersShow)

        binding.gridView.let {
            it.layoutManager = FlexboxLayoutManager(requireContext())
            it.adapter = courierAdapter
        }

        binding.unableTransferGridView.let {
            it.layoutManager = FlexboxLayoutManager(requireContext())
            it.adapter = unableCourierAdapter
        }

        changeUnableShowStatus(hasUnableCouriers)
    }

    private fun changeUnableShowStatus(isShow: Boolean) {
        if (isShow) {
            binding.unableTransferGridView.visibility = View.VISIBLE
            binding.tvUnableTransferTip.visibility = View.VISIBLE
        } else {
            binding.unableTransferGridView.visibility = View.GONE
            binding.tvUnableTransferTip.visibility = View.GONE
        }
    }


    private fun addChangeLayoutListener() {
        binding.gridView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Removing itself first makes the listener one-shot, so search registers it again
            // after every filter.
            override fun onGlobalLayout() {
                binding.gridView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val gridView = binding.gridView
                val unableTransferGridView = binding.unableTransferGridView
                // Cap the grid at half the root height while the unavailable couriers are shown
                if (gridView.height > binding.clRoot.height / 2 && unableTransferGridView.visibility == View.VISIBLE) {
                    val params = binding.gridView.layoutParams
                    // For example, with a 1600 px root and a 1000 px grid, the grid is fixed at
                    // 800 px so the unavailable grid still fits.
                    params.height = binding.clRoot.height / 2
                    binding.gridView.layoutParams = params
                } else {
                    val params = binding.gridView.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.gridView.layoutParams = params
                }
            }
        })
    }

    private fun confirm() {
        // The two lambdas show and hide a progress dialog around the request; the last callback
        // receives whether the transfer succeeded.
        viewModel.transfer(requireActivity(), transfer_id, order_id!!, "", "0", { showProgressDialog() }, { dismissProgressDialog() }) {
            if (it) {
                com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                activity?.finish()
            }
        }
    }

    /*
    * 查询
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(event: MessageEvent) {
        // Both subscribers take MessageEvent, so each receives every message and filters it by
        // action.
        if (event.action == "TransferSearch0") {
            couriersShow.clear()
            unableCouriersShow.clear()
        } else {
            return
        }
        for (courier in couriersAll) {
            val courierName =
                courier.item.courier_name
            // An empty query matches every name, because every string contains the empty string.
            if (!courierName.contains(event.s1)) {
                continue
            }
            // With an empty query, couriers go back to their own grids. With a query such as "Li",
            // every match, enabled or not, goes to the top grid, where unable ones still render
            // disabled.
            if (event.s1 == "") {
                if (courier.enable) {
                    couriersShow.add(courier)
                } else {
                    unableCouriersShow.add(courier)
                }
            } else {
                couriersShow.add(courier)
            }
        }
        // The unavailable grid is hidden during any non-empty search and returns only if unable
        // couriers were passed in.
        val showUnable = event.s1 == "" && hasUnableCouriers
        changeUnableShowStatus(showUnable)
        addChangeLayoutListener()
        courierAdapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCheck(event: MessageEvent) {
        if (event.action == "transfer.clearCheck") {
            // Only the stored id is reset; checkmarks change the next time items are bound.
            transfer_id = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    inner class ZhuandanAdapter(private val mDatas: List<ItemZhuandanBean<Couriers>>) :
        BaseCommonAdapter<ItemZhuandanBean<Couriers>>(R.layout.item_zhuandan, mDatas) {
        /**
         * Binds one courier: its name is the checkbox text, and it is checked only when its id
         * equals the fragment's selected id.
         */
        override fun convert(holder: BaseCommonViewHolder, data: ItemZhuandanBean<Couriers>) {
            super.convert(holder, data)
            val zhuandanBinding = holder.binding as ItemZhuandanBinding
            zhuandanBinding.zhuandanCheck.text = data.item.courier_name
            zhuandanBinding.zhuandanCheck.isChecked =
                data.item.courier_id == transfer_id
            if (data.enable) {
                zhuandanBinding.zhuandanCheck.isEnabled = true
                zhuandanBinding.zhuandanCheck.setTextColor(colorResources(R.color.color_ffffff))
            }else {
                zhuandanBinding.zhuandanCheck.isEnabled = false
                zhuandanBinding.zhuandanCheck.setTextColor(colorResources(R.color.color_333333))
            }
            // The tap records the id, and notifyDataSetChanged rebinds this adapter's items so
            // only the matching courier stays checked.
            zhuandanBinding.root.setOnClickListener {
                transfer_id = data.item.courier_id
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Pairs a courier with whether it can be selected; as an inner class, each instance holds a
     * reference to the fragment.
     */
    inner class ItemZhuandanBean<T>(val item: T, val enable: Boolean = true)
}
