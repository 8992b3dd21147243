/*
 * Shows one group's orders (the group comes from the launching intent) in a paged list with
 * pull-to-refresh, scroll-triggered load-more and a one-second timer that updates each order's
 * time fields. Refreshes and load-more both go through load(), and their replies arrive in
 * onHttpRequest, routed by request flag. The flags isRefresh, isLoading and isNoMore decide
 * whether a page replaces or extends orders and whether more pages may be asked for. Grab actions
 * from the adapter or the dialog remember currentOrder, which a successful grab reply removes from
 * the list. A MainRefreshEvent on the event bus also triggers a refresh.
 */
package com.evsatro.normalMode.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Groups
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.fragments.GroupListFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.views.LoadingDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * Implements the adapter and dialog click callbacks; several of them have empty bodies here.
 */
class GroupActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick{

    /**
     * This same list instance is handed to OrderAdapter, so edits here show on screen only after a
     * notify on loadMoreWrapper.
     */
    private val orders: MutableList<Order> = ArrayList()
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Next page to request: onRefresh resets it to 1, and it only advances after a successful
     * non-empty page.
     */
    private var mPage = 1
    /**
     * Request flag that onHttpRequest uses to tell order-page replies from GRAB_ORDER (8) replies.
     */
    private val GET_APPOINT_GROUP_ORDERS = 1
    /**
     * True means the next page reply replaces the list; false means it is appended.
     */
    private var isRefresh = true
    /**
     * Set after a load-more request and cleared by its reply, so the repeated onLoadMore calls
     * while scrolling send only one request.
     */
    private var isLoading = false
    private var loadMoreWrapper: LoadMoreWrapper? = null
    private var isLoadedComplete = false
    /**
     * Set when a load-more page comes back empty; it stays set until a later non-empty page clears
     * it.
     */
    private var isNoMore = false
    private var orderAdapter: OrderAdapter? = null
    private var countDownDisposable: Disposable? = null
    private var btnBack: ImageButton? = null
    private var tvTitle: TextView? = null
    private var group: Groups? = null
    private var currentItemPos = -1
    private var llNoOrder: LinearLayout? = null
    private val GRAB_ORDER = 8
    /**
     * Order that a successful GRAB_ORDER reply removes from the list.
     */
    private var currentOrder: Order? = null
    private var refreshListEvent: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Creates the dialog once and reuses it; it cannot be cancelled by the user, and onHttpRequest
     * dismisses it when any reply arrives.
     */
    override fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.loading_dialog)
        }
        loadingDialog?.show()
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setCancelable(false)
    }

    /**
     * Must run before initVariables, which dereferences mRecyclerView and tvTitle with !!.
     */
    override fun initView() {
        setContentView(R.layout.activity_group)
        btnBack = findViewById(R.id.btn_back)
        btnBack!!.setOnClickListener {
            finish()
        }
        tvTitle = findViewById(R.id.tv_title)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRefreshLayout = findViewById(R.id.refresh_layout)
        llNoOrder = findViewById(R.id.ll_no_order)
        // Tapping the empty-list view retries the first page.
        llNoOrder!!.setOnClickListener {
            onRefresh()
        }
        mRecyclerView!!.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        mRefreshLayout!!.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        mRefreshLayout!!.measure(0, 0)
        mRefreshLayout!!.setOnRefreshListener(this)
        initEvent()
    }

    override fun initVariables() {
        // Both load() and the title dereference group with !!, so the launching intent must carry
        // a "group" extra.
        group = intent.getSerializableExtra("group") as Groups?
        orderAdapter = OrderAdapter(orders, this)
        orderAdapter!!.setOnOrderViewsClick(this)
        // The RecyclerView sees the wrapper, so row changes are notified through loadMoreWrapper
        // rather than orderAdapter.
        loadMoreWrapper = LoadMoreWrapper(orderAdapter!!)
        mRecyclerView!!.adapter = loadMoreWrapper
        mRecyclerView!!.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                //以下的操作在屏幕滑动时，会不间断触发
                if (!isNoMore && !isLoading) {
                    loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING)
                    isRefresh = false
                    load()
                    isLoading = true
                }
            }
        })
        tvTitle!!.text = group!!.group_name
    }

    /**
     * Loads page 1 and starts the per-second ticker.
     */
    override fun fetchData() {
        onRefresh()
        countDown()

    }

    /**
     * Ticks once per second on the main thread; the subscription is kept so onDestroy can dispose
     * it.
     */
    @SuppressLint("CheckResult")
    private fun countDown() {
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    // The TreeSet drops duplicate positions and notifies in ascending order; the
                    // second loop adds every index, so every row is notified on every tick.
                    val poss: MutableSet<Int> = TreeSet()
                    for ((i, order) in orders.withIndex()) {
                        val count_down = order.count_down
                        // Only positive values are decremented, so a countdown stops at zero: 2,
                        // then 1, then 0, then unchanged.
                        if (count_down > 0) {
                            order.count_down = order.count_down - 1
                            poss.add(i)
                        }
                    }
                    for ((i, order) in orders.withIndex()) {
                        // out_time_type 1 counts out_times up, -1 counts it down, and any other
                        // value leaves it unchanged, although the row is still notified.
                        when (order.out_time_type) {
                            1 -> order.out_times = order.out_times + 1
                            -1 -> order.out_times = order.out_times - 1
                        }
                        poss.add(i)
                    }
                    for (pos in poss) {
                        // Sends a partial change with a payload instead of a full
                        // notifyDataSetChanged.
                        loadMoreWrapper!!.notifyItemChanged(pos, "TimeChange")
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Single callback for both request flags; the dialog and the refresh spinner are closed first,
     * so they also close on failure.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        mRefreshLayout!!.isRefreshing = false
        isLoadedComplete = true
        // isLoading is reset for every page reply, so scroll-triggered loading can resume
        // after a failed request.
        if (flag == GET_APPOINT_GROUP_ORDERS) {
            isLoading = false
            if (!isRefresh) loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_COMPLETE)
        }
        // A null reply or a code other than 200 only shows a toast, so a failed refresh leaves the
        // old orders in place.
        if(res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        val code = res.getIntValue("code")
        if(code != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if(flag == GET_APPOINT_GROUP_ORDERS) {
            val array = JSON.parseArray(res.getString("data"), Order::class.java)
            if (isRefresh) {
                // The list is cleared before the empty check, so an empty first page shows the
                // no-order view over an empty list.
                orders.clear()
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            if (isRefresh && array.size == 0) {
                llNoOrder!!.visibility = View.VISIBLE
                return
            }
            llNoOrder!!.visibility = View.GONE
            // Reached only on load-more, because an empty refresh page has already returned.
            if (array.size == 0) {
                loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_END)
                isNoMore = true
                return
            }
            // Orders equal to ones in the new page are removed and then re-added at the end
            // instead of being duplicated: [A,B] plus page [B,C] gives [A,B,C].
            orders.removeAll(array)
            orders.addAll(array)
            loadMoreWrapper!!.notifyDataSetChanged()
            loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_COMPLETE)
            mPage++
            isNoMore = false
        }
        else if(flag == GRAB_ORDER) {
            CommonUtils.toast("抢单成功")
            // Success removes currentOrder, which was set by the grab action that sent this
            // request.
            removeNotifyItem()
        }

    }
    /**
     * Every object posted on the bus is received, but only a MainRefreshEvent reloads the list;
     * onDestroy unregisters the subscription.
     */
    private fun initEvent() {
        refreshListEvent = EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (it is MainRefreshEvent) {
                    onRefresh()
                }
            }
    }
    /**
     * Removes by equality, so a null or absent currentOrder leaves the list unchanged; both
     * adapters are notified in the finally block even if remove throws.
     */
    private fun removeNotifyItem() {
        try {
            orders.remove(currentOrder)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            orderAdapter?.notifyDataSetChanged()
            loadMoreWrapper?.notifyDataSetChanged()
        }

    }

    /**
     * Requests page mPage for the group, with the courier position as "longitude,latitude", for
     * example "113.2,23.1".
     */
    private fun load() {
        val params: MutableMap<String, String> = HashMap()
        params["page"] = mPage.toString()
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        val group_id: String = group!!.group_id
        params["group_id"] = group_id
        doHttp(GET_APPOINT_GROUP_ORDERS, HttpMethod.GET, UrlConstants.GET_APPOINT_GROUP_ORDERS, params, GroupActivity::class.java)
    }


    /**
     * Shows the spinner and restarts from page 1; isNoMore is not reset here.
     */
    override fun onRefresh() {
        mRefreshLayout!!.isRefreshing = true
        mPage = 1
        isRefresh = true
        load()
    }

    /**
     * A position past the end of orders means the row is stale, so the list is reloaded instead:
     * with 3 orders, position 3 gives 2 < 3 and triggers a refresh.
     */
    override fun onClickContent(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        val intent = Intent(this, OrderDetailNewActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        intent.putExtra("status", order.status)
        startActivity(intent)
    }


    override fun onGrabOrder(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        // Grabs directly only when the user's delayed_grab_order equals the order's delayTime;
        // otherwise it opens the order details.
        if (GlobalVariables.user.delayed_grab_order == orders[position].delayTime) {
            showProgressDialog()
            val params: MutableMap<String, String> = HashMap()
            val order_id: String = orders[position].order_id
            params["order_id"] = order_id
            params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER, params, GroupListFragment::class.java)
        } else {
            val intent = Intent(this, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }


    override fun onLookAddress(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        // Passes the whole order object under "order".
        val intent = Intent(this, LookAddressActivity::class.java)
        val p = orders[position]
        intent.putExtra("order", p)
        startActivity(intent)
    }
    override fun onImageBrowser() {
    }

    override fun onPutMeal(order: Order) {
    }

    override fun onOverOrder(order: Order) {
    }


    /**
     * get_tag is split on a comma, and its first and second parts are parsed as doubles into "lo"
     * and "ln"; when it is empty, navigation starts with only the address.
     */
    override fun onNavigateStart(order: Order) {
        val get_tag = order.get_tag
        val intent = Intent(this, DaoHangActivity::class.java)
        if (!TextUtils.isEmpty(get_tag)) {
            intent.putExtra("lo", get_tag.split(",").toTypedArray()[0].toDouble())
            intent.putExtra("ln", get_tag.split(",").toTypedArray()[1].toDouble())
        }
        intent.putExtra("isgetorder", 1)
        intent.putExtra("address", order.get_address)
        startActivity(intent)
    }


    /**
     * Navigating to the customer needs customer_tag; when it is empty, only a toast is shown.
     */
    override fun onNavigateEnd(order: Order) {
        val customer_tag = order.customer_tag
        if (TextUtils.isEmpty(customer_tag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
            return
        }
        val intent = Intent(this, DaoHangActivity::class.java)
        intent.putExtra("lo", customer_tag.split(",").toTypedArray()[0].toDouble())
        intent.putExtra("ln", customer_tag.split(",").toTypedArray()[1].toDouble())
        intent.putExtra("isgetorder", 2)
        intent.putExtra("address", order.customer_address)
        intent.putExtra("isgetorder", 2)
        startActivity(intent)
    }


    override fun onShowReceiptMoneyQR(order: Order) {
    }


    override fun onLeaveSendOrder(position: Int, order: Order) {
    }


    override fun onDialogImageBrowser() {
    }

    override fun onAcceptOrder(position: Int, order: Order) {
    }

    override fun onArriveOrder(position: Int, order: Order) {
    }
    override fun onDialogAccept(order: Order) {
    }

    override fun onSendMessage(position: Int, order: Order) {
    }
    override fun onContact(position: Int, order: Order) {
    }


    /**
     * Finds the position by equality (-1 if the order is absent) and sends the same grab request
     * as onGrabOrder, without the delay check.
     */
    override fun onDialogGrab(order: Order) {
        currentItemPos = orders.indexOf(order)
        currentOrder = order
        showProgressDialog()
        val params: MutableMap<String, String> = HashMap()
        val order_id: String = order.order_id
        params["order_id"] = order_id
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        doHttp(GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER, params, OrdersFragment::class.java)
    }
    override fun onCancelPutMeal(order: Order) {
    }
    override fun onIntoOrderDetails(position: Int, order: Order) {
    }
    override fun onClose() {
    }
    override fun onDenyOrder(position: Int, order: Order) {
    }
    /**
     * Disposing the ticker stops it from changing orders and notifying the adapter after the
     * activity is gone.
     */
    override fun onDestroy() {
        if (countDownDisposable != null) countDownDisposable!!.dispose()
        super.onDestroy()
        EventBus.getInstance().unRegister(refreshListEvent)
    }

}
