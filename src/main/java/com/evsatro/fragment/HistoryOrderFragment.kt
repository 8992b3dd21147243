/*
 * Pages through one history tab's orders from CAMPUS_GET_OVER_ORDERS. Refresh sets mPage back to 1
 * and calls load, while load more first advances mPage. onHttpRequest replaces the list on page 1
 * and appends on later pages. On failure it steps mPage back, so the next load more asks for the
 * same page again. The inner Adapter draws straight from the shared orders list, so every change
 * to that list is followed by notifyDataSetChanged.
 */
package com.evsatro.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemHistoryOrderBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * One tab of the order history, by the "type" argument: 1 finished, 2 revoked, 3 finished by relay.
 * 15 orders a page, pulled to refresh and to load more; an order opens its detail.
 */
class HistoryOrderFragment : BaseFragment() {

    private val orders = ArrayList<Order>()
    private val adapter = Adapter()
    private var mPage = 1
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var llNoOrder: View

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_history_order, container, false)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        llNoOrder = view.findViewById(R.id.ll_no_order)
        llNoOrder.setOnClickListener { refresh() }
        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(mActivity)
            it.adapter = adapter
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = refresh()

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before its request is sent, and onHttpRequest takes it back on
                // failure: if page 3 fails, mPage is left at 2.
                mPage++
                load()
            }
        })
    }

    override fun initVariables() {}

    override fun fetchData() = refresh()

    private fun refresh() {
        mPage = 1
        load()
    }

    private fun load() {
        val params = HashMap<String, String>()
        params["page"] = mPage.toString()
        params["size"] = "15"
        // requireArguments throws when the fragment was made without arguments, and getInt gives 0
        // when "type" is absent.
        params["type"] = requireArguments().getInt("type").toString()
        doHttp(1, HttpMethod.GET, UrlConstants.CAMPUS_GET_OVER_ORDERS, params, HistoryOrderFragment::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // A reply that arrives after the fragment has left its activity touches no view.
        if (!isAdded) return
        // Both spinners are stopped however the request went, since either a refresh or a load
        // more may be the one running.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (res == null) {
            // Undoes onLoadMore's advance; on page 1 there is nothing to undo.
            if (mPage > 1) mPage--
            CommonUtils.toast("网络异常")
            return
        }
        // Success is code 200 in the body; any other code brings its text in message.
        if (res.getIntValue("code") != 200) {
            if (mPage > 1) mPage--
            CommonUtils.toast(res.getString("message"))
            return
        }
        // With 15 orders a page, page 3 appends orders 31 to 45 after the 30 already held.
        if (mPage == 1) orders.clear()
        orders.addAll(JSON.parseArray(res.getString("data"), Order::class.java))
        adapter.notifyDataSetChanged()
        // The placeholder shows only when no order is held at all, not when a later page comes
        // back empty.
        llNoOrder.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val binding: ItemHistoryOrderBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val order = orders[position]
            holder.binding.apply {
                tvOrderNo.text = "#" + order.order_mark
                tvOrderFrom.text = order.order_from
                tvOrderTime.text = "下单：" + order.order_time
                // The server sends "-1" for an unknown distance; any other value is shown in km as
                // it came.
                tvDistance.text = if (order.distance == "-1") "距离：未知" else "距离：" + order.distance + "km"
                tvGetName.text = order.get_name
                tvGetAddress.text = order.get_address
                tvCustomerName.text = order.customer_name + "\t" + order.user_tel
                tvCustomerAddress.text = order.customer_address
                tvUpdateTime.text = order.update_time
                // Only status "6" counts as finished; every other value reads as revoked.
                tvStatus.text = if (order.status == "6") "已完成" else "已撤销"
                // Finished orders show how long the delivery took, as the search list does.
                tvTimer.text = if (order.status == "6") duration(order.out_times) else "已撤销"
                tvDispatchType.visibility = if (order.dispatch_type_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvDispatchType.text = order.dispatch_type_desc
                ivSpecially.visibility = if (order.is_special_delivery == "1") View.VISIBLE else View.GONE
                tvRefundStatus.visibility = if (order.refund_status == 1) View.VISIBLE else View.GONE
                root.setOnClickListener {
                    startActivity(Intent(mActivity, OrderDetailNewActivity::class.java).putExtra("order_id", order.order_id))
                }
            }
        }
    }

    /**
     * For example, 3725 seconds gives 3725/3600 = 1 hour, 3725/60 % 60 = 2 minutes and 3725 % 60 =
     * 5 seconds. A day or more is not split up, and a negative value falls through to the last
     * branch unchanged.
     */
    private fun duration(seconds: Long): String = when {
        seconds >= 86400 -> "超过一天"
        seconds >= 3600 -> "${seconds / 3600}时${seconds / 60 % 60}分${seconds % 60}秒"
        seconds >= 60 -> "${seconds / 60}分${seconds % 60}秒"
        else -> "${seconds}秒"
    }
}
