/*
 * Looks up and accepts delivery orders by the last four digits of a customer's phone number,
 * entered through an on-screen keypad into four slot views. Filling the fourth slot triggers a GET
 * whose reply lands in onHttpRequest, routed by the request flag. Depending on the user's collect
 * type and the number of matches, the fragment accepts a single order at once, shows a batch
 * button, or opens a popup that narrows matches by a "#"-prefixed order mark. Every path shares
 * the orders list, which the list adapter, the popup and the batch call all read. A successful
 * accept or batch collect clears the slots and the list and resets the hint text.
 */
package com.evsatro.normalMode.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopRepeatOrderTipsBinding
import com.google.common.base.Joiner
import com.evsatro.base.BaseFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.InputOrderListDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.ToastUtils
import com.evsatro.util.drawableResources
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request

class GetOrderByTelFragment : BaseFragment(), View.OnClickListener {

    /**
     * Left empty because this screen loads nothing until four characters are entered.
     */
    override fun fetchData() {}

    /**
     * Caches the mark-input popup so showTips builds it once and reuses it on later calls.
     */
    private var xpopView: BasePopupView? = null
    private var mRecyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var adapter: Adapter? = null
    /**
     * Request flags passed to doHttp and returned to onHttpRequest, where they choose between
     * handling a lookup result and handling an accept result.
     */
    private val GET_ORDER_BY_TEL_CODE = 1
    private val ACCEPT_ORDER_BY_TEL_CODE = 2

    private var btn1: Button? = null
    internal var tv1: TextView? = null
    private var btn2: Button? = null
    internal var tv2: TextView? = null
    private var btn3: Button? = null
    internal var tv3: TextView? = null
    private var btn4: Button? = null
    internal var tv4: TextView? = null
    private var btn5: Button? = null
    private var btn6: Button? = null
    private var btn7: Button? = null
    private var btn8: Button? = null
    private var btn9: Button? = null
    private var btn0: Button? = null
    private var btnAsterisk: Button? = null
    private var btnDelete: ImageButton? = null
    private var btnGetAllOrder: Button? = null
    private var tvTips: TextView? = null
    private var llNum: LinearLayout? = null

    /**
     * The four input slots in entry order; the keypad fills the first empty slot and delete clears
     * the last filled one, so this order must match the on-screen layout.
     */
    var tvs = arrayOfNulls<TextView>(4)



    /**
     * Binds the views and wires the keypad; mRecyclerView must be set here before initVariables
     * attaches the adapter to it.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_get_order_by_tel, container, false)
        tv1 = view.findViewById(R.id.tv_1)
        tv2 = view.findViewById(R.id.tv_2)
        tv3 = view.findViewById(R.id.tv_3)
        tv4 = view.findViewById(R.id.tv_4)
        tvTips = view.findViewById(R.id.tv_tips)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btn1 = view.findViewById(R.id.btn_1)
        btn2 = view.findViewById(R.id.btn_2)
        btn3 = view.findViewById(R.id.btn_3)
        btn4 = view.findViewById(R.id.btn_4)
        btn5 = view.findViewById(R.id.btn_5)
        btn6 = view.findViewById(R.id.btn_6)
        btn7 = view.findViewById(R.id.btn_7)
        btn8 = view.findViewById(R.id.btn_8)
        btn9 = view.findViewById(R.id.btn_9)
        btnAsterisk = view.findViewById(R.id.btn_asterisk)
        btn0 = view.findViewById(R.id.btn_0)
        btnDelete = view.findViewById(R.id.btn_delete)
        btnDelete!!.setOnClickListener(this)
        btnGetAllOrder = view.findViewById(R.id.btn_get_all_order)
        btnGetAllOrder!!.setOnClickListener(this)
        llNum = view.findViewById(R.id.ll_num)
        // Indexed so that array position equals the digit, letting the click handler write "$i"
        // directly.
        val btns = arrayOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9)
        // Copies the four slot views into tvs, which the digit, asterisk and delete handlers and
        // the reset code all walk.
        System.arraycopy(arrayOf(tv1, tv2, tv3, tv4), 0, tvs, 0, tvs.size)
        for (i in btns.indices) {
            // Writes the digit into the first empty slot only; once all four are filled, further
            // presses do nothing.
            btns[i]!!.setOnClickListener {
                for (j in tvs.indices) {
                    if (tvs[j]!!.text.toString().isEmpty()) {
                        tvs[j]!!.text = "$i"
                        break
                    }
                }
            }
        }

        // The asterisk acts as a wildcard slot and fills the first empty slot like a digit.
        btnAsterisk!!.setOnClickListener {
            for (j in tvs.indices) {
                if (tvs[j]!!.text.toString().isEmpty()) {
                    tvs[j]!!.text = "*"
                    break
                }
            }
        }

        // The lookup fires only when the last slot gains text; clearing tv4 also triggers this
        // watcher, but the non-empty check stops a request.
        tv4!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    var telCodePosition = tv1!!.text.toString() + tv2!!.text.toString() + tv3!!.text.toString() + s.toString()
                    // Each "*" is sent as ","; for example slots 1, *, 3, 4 send tel_code "1,34".
                    telCodePosition = telCodePosition.replace("*", ",")
                    val map = HashMap<String, String>()
                    map["tel_code"] = telCodePosition
                    showProgressDialog()
                    doHttp(GET_ORDER_BY_TEL_CODE, HttpMethod.GET, UrlConstants.GET_ORDER_BY_TEL_CODE, map, mActivity.javaClass)
                }

            }
        })
        mRecyclerView!!.layoutManager = RecyclerViewNoBugLinearLayoutManager(mActivity)

    }

    /**
     * Dereferences mRecyclerView, so it depends on initViews having run first.
     */
    override fun initVariables() {
        adapter = Adapter()
        mRecyclerView!!.adapter = adapter
    }

    /**
     * Current lookup results; replaced on each lookup and emptied after a successful accept or
     * batch collect.
     */
    var orders: MutableList<Order> = ArrayList()
    /**
     * Handles both request kinds: the progress dialog is always dismissed first, then a null reply
     * or a code other than 200 only shows a toast and leaves the slots and list unchanged.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res != null) {
            if (res.getIntValue("code") == 200) {
                if (flag == GET_ORDER_BY_TEL_CODE) {
                    orders.clear()
                    // Assigns a new list rather than filling the old one; the adapter still sees
                    // it because it reads the orders field on each call.
                    orders = JSON.parseArray(res.getString("data"), Order::class.java)
                    adapter!!.notifyDataSetChanged()
                    tvTips!!.text = "该手机尾号共查询出" + orders.size + "条记录，请核实后收单"
                    mRecyclerView!!.visibility = View.VISIBLE
                    // Collect type 1 keeps the result list on screen: no matches hides the batch
                    // button, exactly one match is accepted immediately, and several show the
                    // batch button.
                    if (GlobalVariables.user.scan_collect_order_type == 1) {
                        if (orders.isEmpty()) {
                            btnGetAllOrder!!.visibility = View.GONE
                        } else {
                            if (orders.size == 1) {
                                val map = HashMap<String, String>()
                                map["order_id"] = orders[0].order_id
                                showProgressDialog()
                                doHttp(ACCEPT_ORDER_BY_TEL_CODE, HttpMethod.POST, UrlConstants.ACCEPT_ORDER_BY_TEL_CODE, map, mActivity.javaClass)
                            } else {
                                btnGetAllOrder!!.visibility = View.VISIBLE
                            }
                        }
                    }else{
                        // Any other collect type never shows the list for choice: no match clears
                        // the slots, one match is accepted directly, and several open the mark
                        // popup, which hides the list.
                        orders.clear()
                        orders = JSON.parseArray(res.getString("data"), Order::class.java)
                        if(orders.isEmpty()){
                            clearText()
                            ToastUtils.toast("没有识别到订单")
                        }else{
                            if(orders.size==1){
                                tvTips!!.text = "该手机尾号共查询出1条记录，请核实后收单"
                                getOrder(orders[0].order_id)
                            }else{
                                tvTips!!.text = "该手机尾号共查询出" + orders.size + "条记录，请核实后收单"
                                showTips()
                            }
                        }
                    }
                } else if (flag == ACCEPT_ORDER_BY_TEL_CODE) {
                    CommonUtils.toast("收单成功")
                    for (tv in tvs) {
                        tv!!.text = ""
                    }
                    orders.clear()
                    adapter!!.notifyDataSetChanged()
                    tvTips!!.text = "请根据小票上的客户信息\n录入客户手机号码的最后四位查找订单"
                    btnGetAllOrder!!.visibility = View.GONE

                }
            } else {
                CommonUtils.toast(res.getString("message"))
            }
        } else {
            CommonUtils.toast("网络异常")
        }
    }
    /**
     * Runs success only when the info request returns code 200; a failed call, a null reply or
     * another code shows a toast and drops the callback.
     */
    private fun getInfo(success: (() -> Unit)? = null) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    success?.invoke()
                }
            })
    }
    /**
     * Re-requests user info before deciding, then checks scan_collect_mode; mode 0 refuses, and
     * any other value asks for confirmation with the current order count.
     */
    private fun getAllOrder() {
        getInfo {
            if (GlobalVariables.user.scan_collect_mode == 0) {
                CommonUtils.toast("您的团队未对您开放收单权限")
            } else {
                AlertDialog.Builder(mActivity).setMessage("共计" + orders.size + "单，是否确认收单")
                    .setNegativeButton("取消") { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                        val ids: MutableList<String> = ArrayList()
                        for (o in orders) {
                            ids.add(o.order_id)
                        }
                        // Joins ids with commas and skips null ids, so orders A1 and B2 send
                        // "A1,B2".
                        val orderIds = Joiner.on(",").skipNulls().join(ids)
                        batchCollectOrdersByTelCode(orderIds.trim { it <= ' ' })
                        dialog.dismiss()
                    }
                    .show()
            }
        }

    }

    /**
     * Collects several orders in one POST and tags it with the current longitude and latitude as
     * "lng,lat".
     */
    private fun batchCollectOrdersByTelCode(order_ids: String) {
        OkHttpUtils.post()
            .url(UrlConstants.BATCH_COLLECT_ORDERS_BY_TEL_CODE)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", order_ids)
            .addParams("courier_tag", GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude)
            .build()
            .execute(object : JSONCallBack() {
                // Progress is tied to the request lifecycle here, not to doHttp, so onAfter
                // dismisses it whether the call succeeds or fails.
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        if (response.getIntValue("code") == 200) {
                            // The reply reports success_count and fail_count, shown together in
                            // one toast; the screen is reset even if some orders failed.
                            val data = response.getJSONObject("data")
                            CommonUtils.toast(
                                """
                            收单成功${data.getString("success_count")}单
                            收单失败${data.getString("fail_count")}单
                            """.trimIndent()
                            )
                            for (tv in tvs) {
                                tv!!.text = ""
                            }
                            orders.clear()
                            adapter!!.notifyDataSetChanged()
                            tvTips!!.text = "请根据小票上的客户信息\n录入客户手机号码的最后四位查找订单"
                            btnGetAllOrder!!.visibility = View.GONE
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    } else {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }



    /**
     * Uses tv4's window token; it is called after the order choice dialog opens so the keyboard
     * from the mark input closes.
     */
    internal fun hideSoftInput() {
        val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(tv4!!.windowToken, 0)
    }

    /**
     * Accepts one order through the shared doHttp path; the result comes back to onHttpRequest
     * under ACCEPT_ORDER_BY_TEL_CODE.
     */
    fun getOrder(orderId: String) {
        val map = HashMap<String, String>()
        map["order_id"] = orderId
        showProgressDialog()
        doHttp(ACCEPT_ORDER_BY_TEL_CODE, HttpMethod.POST, UrlConstants.ACCEPT_ORDER_BY_TEL_CODE, map, mActivity.javaClass)
    }

    /**
     * Hides the result list and shows the popup in which the user types an order mark to choose
     * among several orders that share the same phone tail.
     */
    fun showTips() {
        mRecyclerView!!.visibility = View.GONE
        if (xpopView == null) {
            xpopView = XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .hasShadowBg(true)
                    .setPopupCallback(object : SimpleCallback() {
                        // Resets the input to "#" and closes the keyboard on every dismissal, so a
                        // reused popup opens clean.
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            popupView?.let { view ->
                                PopRepeatOrderTipsBinding.bind(view.popupImplView).apply {
                                    tvContent.setText("#")
                                    tvContent.setSelection(1)
                                    tvContent.clearFocus()
                                    val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(tvContent.windowToken, 0)
                                }
                            }
                        }
                    })
                    .asCustom(object : CenterPopupView(mActivity) {
                        override fun getImplLayoutId(): Int {
                            return R.layout.pop_repeat_order_tips
                        }

                        // Popup width is 80% of the screen; on a 1080-pixel-wide screen that is
                        // 864 pixels.
                        override fun getPopupWidth(): Int {
                            return (DisplayUtils.screenWidth * 0.8).toInt()
                        }

                        override fun onCreate() {
                            PopRepeatOrderTipsBinding.bind(popupImplView).apply {
                                tvContent.setText("#")
                                tvContent.setSelection(1)
                                // Keeps "#" as the first character: emptying the field restores
                                // "#", and text without the prefix, such as "12", becomes "#12"
                                // with the cursor moved to the end.
                                tvContent.addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                        if (s.isNullOrEmpty()) {
                                            tvContent.setText("#")
                                            tvContent.setSelection(1)
                                        } else if (!s.startsWith("#")) {
                                            tvContent.setText("#$s")
                                            tvContent.setSelection("#$s".length)
                                        }
                                    }

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                                    }

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                                    }
                                })
                                tvOk.setOnClickListener {
                                    val content = tvContent.text.toString()
                                    if (TextUtils.isEmpty(content)) {
                                        CommonUtils.toast("请重新输入标识")
                                        return@setOnClickListener
                                    }
                                    // Drops the leading "#" so the rest is compared with each
                                    // order's order_mark; "#07" matches mark "07".
                                    val markCode = content.subSequence(1,content.length).toString()
                                    val markOrders = orders.filter { it.order_mark == markCode }
                                    if (markOrders.isEmpty()) {
                                        CommonUtils.toast("请重新输入标识")
                                        return@setOnClickListener
                                    }
                                    // A unique mark is accepted directly; several orders with the
                                    // same mark open a list dialog whose choice is accepted
                                    // through getOrder.
                                    if (markOrders.size == 1) {
                                        getOrder(markOrders[0].order_id)
                                    } else {
                                        if (markOrders.size > 1) {
                                            val data = ArrayList<Order>()
                                            data.addAll(markOrders)
                                            val args = Bundle()
                                            args.putSerializable("orders", data)
                                            val inputOrderListDialog = InputOrderListDialog.newInstance(args, data)
                                            inputOrderListDialog.getOrder { order: Order ->
                                                getOrder(order.order_id)
                                            }
                                            inputOrderListDialog.show(childFragmentManager, "InputOrderListDialog")
                                            hideSoftInput()
                                        }
                                    }
                                }
                                // Clears all four slots; clearing tv4 does not start a lookup, and
                                // setting the content to "" makes its watcher put "#" back.
                                tvCancel.setOnClickListener {
                                    tv1!!.text = ""
                                    tv2!!.text = ""
                                    tv3!!.text = ""
                                    tv4!!.text = ""
                                    tvContent.setText("")
                                    dismiss()
                                }
                            }
                        }
                    })
        }
        xpopView?.show()
    }

    /**
     * Empties all slots without a request, because the tv4 watcher ignores empty text.
     */
    private fun clearText() {
        tv1!!.text = ""
        tv2!!.text = ""
        tv3!!.text = ""
        tv4!!.text = ""
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Finds the first empty slot and clears the one before it; with slots 1, 2, empty,
            // empty it clears the second. If all four are filled, it clears the last; if the first
            // is empty, it does nothing.
            R.id.btn_delete -> {
                for (i in tvs.indices) {
                    if (tvs[i]!!.text.toString().isEmpty()) {
                        if (i == 0) {
                            return
                        }
                        tvs[i - 1]!!.text = ""
                        return
                    } else {
                        if (i == 3) {
                            tvs[3]!!.text = ""
                            return
                        }
                    }
                }
            }
            R.id.btn_get_all_order -> {
                getAllOrder()
            }
            else -> {
            }
        }
    }

    /**
     * Shows the orders field directly and lets each row accept its own order.
     */
    private inner class Adapter :  androidx.recyclerview.widget.RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.item_get_order, viewGroup, false)
            return ViewHolder(view)
        }

        /**
         * Reads the field on each call, so it follows both the clear and the reassignment of
         * orders.
         */
        override fun getItemCount(): Int {
            return orders.size
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val order = orders[position]
            viewHolder.tvOrderMark.text = if (order.order_mark.isEmpty()) "" else order.order_mark
            viewHolder.tvGetName.text = order.get_name
            viewHolder.tvNameAndTel.text = "${order.customer_name} ${order.customer_tel}"
            viewHolder.tvAddress.text = order.customer_address
            // Accepts the order bound to this row through the same accept request as getOrder.
            viewHolder.btnGetOrder.setOnClickListener {
                val map = HashMap<String, String>()
                map["order_id"] = order.order_id
                showProgressDialog()
                doHttp(ACCEPT_ORDER_BY_TEL_CODE, HttpMethod.POST, UrlConstants.ACCEPT_ORDER_BY_TEL_CODE, map, mActivity.javaClass)
            }
            // A null flag counts as "0"; the else branch removes the label, because recycled rows
            // may still show it from an earlier order.
            if ((order.is_special_delivery ?: "0") == "1") {
                //是否是特殊订单，1是0否
                val drawable = drawableResources(R.mipmap.iv_specially_label)
                // Compound drawables need bounds before they are drawn; this uses the image's own
                // minimum size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                viewHolder.tvGetName.setCompoundDrawables(null, null, drawable, null)
            } else {
                viewHolder.tvGetName.setCompoundDrawables(null, null, null, null)
            }
        }

        /**
         * Looks up the row views once per holder so binding only sets text and listeners.
         */
        inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            var tvOrderMark: TextView
            var tvGetName: TextView
            var ll1: LinearLayout
            var tvNameAndTel: TextView
            var tvAddress: TextView
            var btnGetOrder: Button

            init {
                tvOrderMark = itemView.findViewById(R.id.tv_order_mark)
                tvGetName = itemView.findViewById(R.id.tv_get_name)
                ll1 = itemView.findViewById(R.id.ll_1)
                tvNameAndTel = itemView.findViewById(R.id.tv_name_and_tel)
                tvAddress = itemView.findViewById(R.id.tv_address)
                btnGetOrder = itemView.findViewById(R.id.btn_get_order)
            }
        }
    }

}
