/*
 * Searches the courier's orders by a typed term and shows the results in a paged list with
 * pull-to-refresh. The search button, pull-to-refresh, the retry button and load-more all call
 * searchOrder, which builds the query from the page counter mPage and the text box. onHttpRequest
 * takes the JSON reply, replaces or extends the shared orders list, and switches between the list
 * and the empty panel. OrderAdapter binds rows straight from that list, and a row can open the
 * order detail screen, a photo browser, or the receipt QR dialog through onShowReceiptMoneyQR.
 */
package com.evsatro.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityHistorySearchOrderBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.Order
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HistorySearchOrderActivity : BaseViewBindActivity<ActivityHistorySearchOrderBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityHistorySearchOrderBinding {
        return ActivityHistorySearchOrderBinding.inflate(inflater)
    }
    /**
     * Created in initView and attached to the RecyclerView. It is nullable, so the
     * notifyDataSetChanged call in onHttpRequest is skipped if it has not been set yet.
     */
    private var orderAdapter: OrderAdapter? = null
    /**
     * 1-based page number sent as the page parameter. A fresh search, a refresh or a retry resets
     * it to 1, and load-more raises it. A refused or failed request lowers it again, but never
     * below 1.
     */
    private var mPage = 1
    /**
     * Backing list for OrderAdapter. Rows index straight into it, so every change to it has to be
     * followed by notifyDataSetChanged.
     */
    private val orders = ArrayList<Order>()
    /**
     * Request flag passed to doHttp. onHttpRequest never checks it, so every reply is handled as a
     * page of search results.
     */
    private val SEARCH_FLG = 1
    override fun initView() {
        binding.rlHead.tvTitle.text = "搜索"
        binding.rlHead.btnBack.throttleClicks {
            finish()
        }
        // The empty-results panel starts hidden. It is shown only after a page-1 reply that holds
        // no orders.
        binding.rlNoOrder.root.visibility = View.GONE
        // A new search always starts again at page 1, so its reply replaces the current list
        // instead of being appended to it.
        binding.tvSearch.throttleClicks {
            mPage = 1
            searchOrder()
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                searchOrder()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. A rejected or failed request steps it
                // back again.
                mPage++
                searchOrder()
            }
        })
        // Retry button on the empty panel. It repeats the search from page 1 with whatever text is
        // in the box.
        binding.rlNoOrder.tvRefresh.throttleClicks {
            mPage = 1
            searchOrder()
        }
        // This only empties the text box. The current results stay until the next search, and
        // searchOrder refuses a search while the box is empty.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        // The adapter reads the activity's orders list directly, so nothing is copied into it
        // here.
        orderAdapter = OrderAdapter()
        binding.recyclerView.adapter = orderAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Sends one page of the search for the current mPage. With an empty box it sends nothing: it
     * shows a prompt, stops both indicators after 500 ms and undoes a load-more increment. For
     * example, page 3 goes back to 2, so the next load-more asks for 3 again.
     */
    private fun searchOrder() {
        val search = binding.etSearch.text.toString()
        if (search.isEmpty()) {
            shortToast("请输入搜索内容")
            binding.refreshLayout.finishRefresh(500)
            binding.refreshLayout.finishLoadMore(500)
            if (mPage > 1) mPage--
            return
        }
        // Query parameters: a fixed page size of 15, the raw search text, and the status list
        // "6,7" sent as one comma-joined value.
        val params = HashMap<String, String>()
        params["page"] = mPage.toString()
        params["size"] = "15"
        params["search"] = search
        params["status"] = "6,7"
        // Nothing on screen changes until the reply reaches onHttpRequest. That handler decides
        // between clearing and appending by reading mPage as it is when the reply arrives.
        doHttp(SEARCH_FLG, HttpMethod.GET, UrlConstants.CAMPUS_GET_OVER_ORDERS, params, HistorySearchOrderActivity::class.java)
    }

    /**
     * Handles a search reply. Both indicators are stopped first, so they end on every outcome. A
     * null reply counts as a network error, and a code other than 200 shows the server's message.
     * In both of those cases a load-more increment is undone.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        binding.refreshLayout.finishRefresh(500)
        binding.refreshLayout.finishLoadMore(500)
        if (res == null) {
            shortToast("网络异常")
            if (mPage > 1) mPage--
            return
        }
        val code = res.getIntValue("code")
        if (code != (200)) {
            val message = res.getString("message")
            shortToast(message)
            if (mPage > 1) mPage--
            return
        }
        val data = res.getString("data")
        // The data field is parsed as a JSON array of Order. This local orders hides the field of
        // the same name, so the field is reached through this.orders below.
        val orders = JSON.parseArray(data, com.evsatro.model.Order::class.java)
        // Page 1 replaces the list and later pages append to it. mPage is set before the request
        // is sent, and a failed load-more steps it back above.
        if (mPage == 1) {
            this.orders.clear()
        }
        this.orders.addAll(orders)
        orderAdapter?.notifyDataSetChanged()
        // The empty panel appears only when page 1 returns nothing. If a later page is empty, say
        // page 4 after three full pages, the earlier rows stay visible and mPage stays at 4.
        if (mPage == 1 && this.orders.size == 0) {
            binding.refreshLayout.visibility = View.GONE
            binding.rlNoOrder.root.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.rlNoOrder.root.visibility = View.GONE
        }
    }

    /**
     * Binds rows of the activity's orders list to item_history_search_order. Holders are recycled,
     * so each branch below sets visibility, text and listeners explicitly instead of relying on
     * the layout's defaults.
     */
    inner class OrderAdapter : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

        /**
         * Looks up every row view once per holder, so binding a row does not repeat findViewById.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvTimer: TextView = itemView.findViewById(R.id.tv_timer)
            var tvOrderNo: TextView = itemView.findViewById(R.id.tv_order_no)
            var tvOrderFrom: TextView = itemView.findViewById(R.id.tv_order_from)
            var tvOrderTime: TextView = itemView.findViewById(R.id.tv_order_time)
            var tvDistance: TextView = itemView.findViewById(R.id.tv_distance)
            var tvGetName: TextView = itemView.findViewById(R.id.tv_get_name)
            var tvGetAddress: TextView = itemView.findViewById(R.id.tv_get_address)
            var tvCustomerName: TextView = itemView.findViewById(R.id.tv_customer_name)
            var tvCustomerAddress: TextView = itemView.findViewById(R.id.tv_customer_address)
            var tvUpdateTime: TextView = itemView.findViewById(R.id.tv_update_time)
            var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
            var btnReceipt: Button = itemView.findViewById(R.id.btn_receipt)
            var llCupboardInfo: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_cupboard_info)
            var tvBoxName: TextView = itemView.findViewById<TextView>(R.id.tv_box_name)
            var tvBoxStatus: TextView = itemView.findViewById<TextView>(R.id.tv_box_status)
            var tvGetCode: TextView = itemView.findViewById<TextView>(R.id.tv_get_code)
            var tvDispatchType: TextView = itemView.findViewById<TextView>(R.id.tv_dispatch_type)
            var tvRefundStatus: TextView = itemView.findViewById<TextView>(R.id.tv_refund_status)
            var llNeedPay: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_need_pay)
            var tvNeedPay: TextView = itemView.findViewById<TextView>(R.id.tv_need_pay)
            var llPhotos: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_photos)
            var ivPhoto1: ImageView = itemView.findViewById<ImageView>(R.id.iv_photo1)
            var ivPhoto2: ImageView = itemView.findViewById<ImageView>(R.id.iv_photo2)
            var ivPhoto3: ImageView = itemView.findViewById<ImageView>(R.id.iv_photo3)
            var tvNum: TextView = itemView.findViewById<TextView>(R.id.tv_num)
            var ivSpecially: ImageView = itemView.findViewById<ImageView>(R.id.iv_specially)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(this@HistorySearchOrderActivity).inflate(R.layout.item_history_search_order, parent, false)
            return ViewHolder(view)
        }

        /**
         * Fills one row from orders[position]. Each call overwrites whatever a previous order left
         * on the same holder. A view that no branch touches for this order keeps its old state.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = orders[position]
            // An empty or null name shows the placeholder "未命名". For the customer, the phone
            // number is still appended after a tab.
            holder.tvGetName.text =
                if (TextUtils.isEmpty(order.get_name)) "未命名" else order.get_name
            holder.tvGetAddress.text = order.get_address
            holder.tvCustomerName.text =
                if (TextUtils.isEmpty(order.customer_name)) "未命名\t" + order.user_tel else order.customer_name + "\t" + order.user_tel
            holder.tvCustomerAddress.text = order.customer_address
            // Distance arrives as text, and the exact string "-1" shows the unknown-distance
            // label. Any other value is shown with "km" after it.
            holder.tvDistance.text = if (order.distance == "-1") "距离：未知" else "距离：" + order.distance + "km"
            holder.tvOrderTime.text =
                String.format("下单：%s", order.order_time)
            holder.tvUpdateTime.text = order.update_time
            // 订单编号
            holder.tvOrderNo.text = "#" + order.order_mark

            holder.tvOrderFrom.text = order.order_from

            // 订单图片
            if (order.photos != null && order.photos!!.size > 0) {
                holder.llPhotos.visibility = View.VISIBLE
                when (order.photos!!.size) {
                    1 -> {
                        holder.ivPhoto1.visibility = View.VISIBLE
                        holder.ivPhoto2.visibility = View.INVISIBLE
                        holder.ivPhoto3.visibility = View.INVISIBLE
                        holder.tvNum.visibility = View.GONE
                        holder.ivPhoto1.isClickable = true
                        holder.ivPhoto2.isClickable = false
                        holder.ivPhoto3.isClickable = false
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![0])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto1)
                    }

                    2 -> {
                        holder.ivPhoto1.visibility = View.VISIBLE
                        holder.ivPhoto2.visibility = View.VISIBLE
                        holder.ivPhoto3.visibility = View.INVISIBLE
                        holder.tvNum.visibility = View.GONE
                        holder.ivPhoto1.isClickable = true
                        holder.ivPhoto2.isClickable = true
                        holder.ivPhoto3.isClickable = false
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![0])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto1)
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![1])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto2)
                    }

                    3 -> {
                        holder.ivPhoto1.visibility = View.VISIBLE
                        holder.ivPhoto2.visibility = View.VISIBLE
                        holder.ivPhoto3.visibility = View.VISIBLE
                        holder.tvNum.visibility = View.GONE
                        holder.ivPhoto1.isClickable = true
                        holder.ivPhoto2.isClickable = true
                        holder.ivPhoto3.isClickable = true
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![0])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto1)
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![1])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto2)
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![2])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto3)
                    }

                    else -> {
                        holder.ivPhoto1.visibility = View.VISIBLE
                        holder.ivPhoto2.visibility = View.VISIBLE
                        holder.ivPhoto3.visibility = View.VISIBLE
                        holder.tvNum.visibility = View.VISIBLE
                        holder.ivPhoto1.isClickable = true
                        holder.ivPhoto2.isClickable = true
                        holder.ivPhoto3.isClickable = true
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![0])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto1)
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![1])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto2)
                        Glide.with(this@HistorySearchOrderActivity).load(order.photos!![2])
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.ivPhoto3)
                        holder.tvNum.text = "共" + order.photos!!.size + "张"
                    }
                }
            } else {
                holder.llPhotos.visibility = View.GONE
            }

            // Each thumbnail opens the full photo list in the browser at its own index, 0, 1 or 2,
            // so the viewer can page on past the third photo. These listeners are set on every
            // row, including rows whose photo panel is hidden.
            holder.ivPhoto1.setOnClickListener {
                MNImageBrowser.with(this@HistorySearchOrderActivity)
                    .setCurrentPosition(0)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setImageList(order.photos as ArrayList<String?>)
                    .show(holder.ivPhoto1)
            }

            holder.ivPhoto2.setOnClickListener {
                MNImageBrowser.with(this@HistorySearchOrderActivity)
                    .setCurrentPosition(1)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setImageList(order.photos as ArrayList<String?>)
                    .show(holder.ivPhoto2)
            }

            holder.ivPhoto3.setOnClickListener {
                MNImageBrowser.with(this@HistorySearchOrderActivity)
                    .setCurrentPosition(2)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setImageList(order.photos as ArrayList<String?>)
                    .show(holder.ivPhoto3)
            }

            // The value is compared as a string, so only the exact value "1" shows the marker.
            // Null or any other value hides it.
            if (order.is_special_delivery != null && order.is_special_delivery == "1") {
                holder.ivSpecially.visibility = View.VISIBLE
            } else {
                holder.ivSpecially.visibility = View.GONE
            }

            // Picks the dispatch badge's text, text colour and outline from dispatch_type. Unknown
            // values use the same style as type 1. The text set here may be replaced further down
            // by dispatch_type_desc.
            when(order.dispatch_type) {
                // 系统派单
                1 -> {
                    holder.tvDispatchType.text = "系统派单"
                    holder.tvDispatchType.setTextColor(colorResources(R.color.blue))
                    holder.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
                }
                // 人工派单
                2 -> {
                    holder.tvDispatchType.text = "人工派单"
                    holder.tvDispatchType.setTextColor(colorResources(R.color.yellow))
                    holder.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
                }
                // 骑手转单
                3 -> {
                    holder.tvDispatchType.text = "骑手转单"
                    holder.tvDispatchType.setTextColor(colorResources(R.color.cyan_blue))
                    holder.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_cyan_blue)
                }
                else -> {
                    holder.tvDispatchType.text = "系统派单"
                    holder.tvDispatchType.setTextColor(colorResources(R.color.blue))
                    holder.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
                }
            }

            // The amount panel is shown only when need_calc_status is not "1" and need_pay_price
            // is not the string "0". Any exception thrown while reading these hides the panel.
            try {
                if ("1" == order.need_calc_status) {
                    holder.llNeedPay.visibility = View.GONE
                } else {
                    holder.llNeedPay.visibility = View.VISIBLE
                    if (order.need_pay_price == "0") {
                        holder.llNeedPay.visibility = View.GONE
                    } else {
                        holder.llNeedPay.visibility = View.VISIBLE
                        // 设置货币
                        holder.tvNeedPay.text = "￥" + order.need_pay_price
                    }
                }
            } catch (e: Exception) {
                holder.llNeedPay.visibility = View.GONE
            }

            // A non-empty dispatch_type_desc replaces the badge text chosen above but keeps its
            // colour and outline. Without it the badge is hidden, whatever dispatch_type is.
            if (order.dispatch_type_desc != null && order.dispatch_type_desc != "") {
                holder.tvDispatchType.visibility = View.VISIBLE
                holder.tvDispatchType.text = order.dispatch_type_desc
            } else {
                holder.tvDispatchType.visibility = View.GONE
            }

            // Only refund_status 1 shows the refund label; every other value hides it.
            if (order.refund_status == 1) {
                holder.tvRefundStatus.visibility = View.VISIBLE
            } else {
                holder.tvRefundStatus.visibility = View.GONE
            }

            // For status "6", out_times is split as seconds into days, hours, minutes and seconds.
            // For example, 3725 gives 0 days, 1 hour, 2 minutes and 5 seconds and shows "1时2分5秒",
            // while 45 shows "45秒". Any other status shows "已撤销".
            if (order.status == "6") {
                val out_times = order.out_times
                val days = out_times / 86400
                val hours = out_times / 3600 % 24
                val minutes = out_times / 60 % 60
                val seconds = out_times % 60
                // Long division truncates toward zero, so -90000 gives days = -1. Math.abs
                // therefore shows the over-a-day text for a full day on either side of zero.
                if (Math.abs(days) >= 1) {
                    holder.tvTimer.text = "超过一天"
                } else if (hours == 0L && minutes == 0L) {
                    holder.tvTimer.text = seconds.toString() + "秒"
                } else if (hours == 0L) {
                    holder.tvTimer.text = minutes.toString() + "分" + seconds + "秒"
                } else {
                    holder.tvTimer.text =
                        hours.toString() + "时" + minutes + "分" + seconds + "秒"
                }
            } else {
                holder.tvTimer.text = "已撤销"
            }
            // Tapping the row opens the detail screen with order_id as the only extra.
            holder.itemView.setOnClickListener {
                val intent = Intent(this@HistorySearchOrderActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", order.order_id)
                startActivity(intent)
            }

            // The receipt button needs the logged-in user's arrive_pay_code to be 1 and the
            // order's order_from_type to be 2. Even then, only pay_type 2 or 4 keeps it visible;
            // every other path hides it.
            if (GlobalVariables.user.arrive_pay_code == 1) {
                if (order.order_from_type == 2) {
                    holder.btnReceipt.visibility = View.VISIBLE
                    if (order.pay_type == 2) {
                        holder.btnReceipt.setBackgroundResource(R.drawable.bg_corner_2dp_blue)
                        holder.btnReceipt.text = "货到付款"
                        holder.btnReceipt.setTextColor(colorResources(R.color.white))
                        // Only the pay_type 2 state makes the button open the QR dialog for this
                        // row's order.
                        holder.btnReceipt.setOnClickListener {
                            onShowReceiptMoneyQR(order)
                        }
                    } else if (order.pay_type == 4) {
                        holder.btnReceipt.setBackgroundResource(R.drawable.bg_corner_2dp_solid_light_blue_stroke_blue)
                        holder.btnReceipt.text = "支付成功"
                        holder.btnReceipt.setTextColor(Color.parseColor("#348EFE"))
                        // The empty listener replaces any listener left by an earlier bind of this
                        // holder, so a tap in the paid state does nothing.
                        holder.btnReceipt.setOnClickListener {

                        }
                    } else {
                        holder.btnReceipt.visibility = View.GONE
                    }
                } else {
                    holder.btnReceipt.visibility = View.GONE
                }
            } else {
                holder.btnReceipt.visibility = View.GONE
            }

            // -1不展示，0展示，1已取餐

            when (order.cupboard_info!!.box_status) {
                -1 -> {
                    holder.llCupboardInfo.visibility = View.GONE
                }
                // Values 0 and 1 both show the cupboard panel with its name and pickup code; they
                // differ only in the status text. A value other than -1, 0 or 1 leaves the panel
                // as the holder's previous bind left it.
                0 -> {
                    holder.llCupboardInfo.visibility = View.VISIBLE
                    holder.tvBoxName.text = order.cupboard_info!!.box_name
                    holder.tvGetCode.text = order.cupboard_info!!.get_code
                    holder.tvBoxStatus.text = "待取餐"
                }
                1 -> {
                    holder.llCupboardInfo.visibility = View.VISIBLE
                    holder.tvBoxName.text = order.cupboard_info!!.box_name
                    holder.tvGetCode.text = order.cupboard_info!!.get_code
                    holder.tvBoxStatus.text = "已取餐"
                }
            }
        }

        /**
         * The row count follows the shared list, which is why every change to that list is paired
         * with notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return orders.size
        }
    }

    /**
     * Opens the receipt QR dialog. Its argument bundle carries order_id, plus merchant_pay_fee
     * under the key order_price. The tag passed to show names the fragment in the support fragment
     * manager.
     */
    fun onShowReceiptMoneyQR(order: Order) {
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("order_price", order.merchant_pay_fee)
        ReceiptMoneyQRDialog.newInstance(bundle).show(supportFragmentManager, "ReceiptMoneyQRDialog")
    }
}
