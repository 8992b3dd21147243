/*
 * Shows either a pageable list of grabbable group orders or a list of groups with their order
 * counts, with the choice coming from getListStyle and checked again on every onRefresh. onRefresh
 * swaps the RecyclerView adapter when that style changes. It then either empties everything when
 * the stored state is not "0", or resets paging and calls load, which sends one of two GET
 * requests. onHttpRequest routes each reply by its flag into orders or groups and posts badge
 * counts on both event buses. A one-second ticker started by fetchData updates the timing fields
 * of every loaded order and redraws their rows, and onDestroy cancels the ticker, both event
 * subscriptions and requests tagged with this class.
 */
package com.evsatro.normalMode.fragments

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Groups
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.GroupActivity
import com.evsatro.normalMode.activities.LookAddressActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.views.LoadingDialog
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the swipe-refresh listener, the row-click handler for OrderAdapter and the button
 * handler for OrderDialog; most of those callbacks are empty here, and only content click, grab,
 * address lookup, the two navigation actions and the dialog grab do any work.
 */
class GroupListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderViewsClick,
    OrderDialog.IOrderDialogClick {

    /**
     * Manual-refresh banner: groupOrder shows it when the user setting asks for manual refresh,
     * and it is hidden again when tapped or after a successful order fetch.
     */
    private var llHandRefresh: LinearLayout? = null

    /**
     * Request flag for the group-count call; onHttpRequest uses it to send the reply into groups.
     */
    private val GET_GROUP_ORDER_COUNT = 2

    /**
     * Backing list of GroupAdapter, replaced as a whole on each group-count reply.
     */
    private val groups = mutableListOf<Groups>()
    /**
     * 订单数据
     */
    private val orders: MutableList<Order> = ArrayList()
    private var mRecyclerView: RecyclerView? = null

    /**
     * 订单列表适配器
     */
    private var orderAdapter: OrderAdapter? = null

    /**
     * 保存当前的page
     */
    private var mPage = 1
    /**
     * 当前是否是刷新动作
     */
    private var isRefresh = true

    /**
     * Request flag for the paged order list, and the only flag that clears isLoading in
     * onHttpRequest.
     */
    private val GET_GROUP_ORDERS = 1

    private var mRefreshLayout: SwipeRefreshLayout? = null

    private var llNoOrder: LinearLayout? = null
    private var llResting: LinearLayout? = null

    /**
     * 避免多次请求订单
     */
    private var isLoading = false

    /**
     * Request flag for grabbing one order, shared by the row grab and the dialog grab.
     */
    private val GRAB_ORDER = 8
    /**
     * Index of the last order acted on; onDialogGrab sets it from indexOf, so it becomes -1 when
     * that order is no longer in orders.
     */
    private var currentItemPos = -1

    /**
     * Created on the first successful grab and reused for every later one.
     */
    private var grabSuccess: MediaPlayer? = null

    /**
     * 加载更多
     */
    private var loadMoreWrapper: LoadMoreWrapper? = null

    /**
     * Handle of the one-second ticker, disposed in onDestroy.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * While this dialog is visible, groupOrder does not reload; it is dismissed after a successful
     * grab or on onClose.
     */
    private var orderDialog: OrderDialog? = null
    /**
     * Order last acted on; removeNotifyItem uses its order_id to drop the grabbed order from the
     * list.
     */
    private var currentOrder: Order? = null
    /**
     * When false, the next time the fragment becomes visible the reload is skipped once and the
     * flag is set back to true.
     */
    private var isVisibleRefresh = true
    /**
     * Subscription on the app's own event bus, passed to unRegister in onDestroy.
     */
    private var refreshListEvent: io.reactivex.rxjava3.disposables.Disposable? = null//刷新
    /**
     * Replaced in onRefresh whenever the style switches to 1; its item count always reads the
     * shared groups list.
     */
    private var groupAdapter = GroupAdapter()

    /**
     * Reuses one LoadingDialog and makes it non-cancelable, so it stays up until onHttpRequest
     * calls dismissProgressDialog.
     */
    override fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity, R.style.loading_dialog)
        }
        loadingDialog.show()
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
    }

    override fun initVariables() {

    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The inflated root goes into the view field used by every lookup below; EventBus
        // registration here is undone in onDestroy.
        view = inflater.inflate(R.layout.fragment_group_list, container, false)
        //注册EventBus
        EventBus.getDefault().register(this)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        llNoOrder = view.findViewById(R.id.ll_no_order)
        // Tapping the empty-state panel retries the load.
        llNoOrder!!.setOnClickListener { onRefresh() }
        llResting = view.findViewById(R.id.ll_resting)

        mRecyclerView!!.setLayoutManager(RecyclerViewNoBugLinearLayoutManager(mActivity))
        mRefreshLayout!!.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        mRefreshLayout!!.measure(0, 0)
        mRefreshLayout!!.setOnRefreshListener(this)
        llHandRefresh = view.findViewById(R.id.ll_hand_refresh)
        // The banner hides itself before reloading, so it only comes back on a later groupOrder
        // event.
        llHandRefresh!!.setOnClickListener {
            llHandRefresh!!.visibility = View.GONE
            onRefresh()
        }
        // Hooks MainRefreshEvent from the app's own bus to onRefresh.
        initEvent()

    }

    /**
     * Only starts the ticker; the list itself is loaded through onRefresh.
     */
    override fun fetchData() {
        countDown()
    }

    /**
     * Each time the fragment becomes visible it reloads, unless an image-browser callback cleared
     * isVisibleRefresh, in which case that one reload is skipped and the flag is restored.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            if (isVisibleRefresh) {
                onRefresh()
            } else {
                isVisibleRefresh = true
            }
        }
    }

    /**
     * Ticks are observed on the main thread, so order fields are changed on the same thread that
     * binds the rows.
     */
    private fun countDown() {
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                // Indices go into a sorted set so each row is notified once per tick even when
                // both loops touch it; the second loop adds every index.
                override fun onNext(aLong: Long) {
                    //记录需要刷新的位置
                    val treeSet: MutableSet<Int> = TreeSet()
                    //下单倒计时
                    for (i in orders.indices) {
                        val order = orders[i]
                        // count_down stops at 0: a value of 3 becomes 2, 1, 0 over three ticks and
                        // then stays at 0.
                        if (order.count_down > 0) {
                            order.count_down = order.count_down - 1
                            treeSet.add(i)
                        }
                    }
                    //配送超时计时
                    for (i in orders.indices) {
                        val order = orders[i]
                        // out_time_type -1 lowers out_times by one each second, 1 raises it by
                        // one, and any other value leaves it unchanged.
                        when (order.out_time_type) {
                            -1 -> {
                                order.out_times = order.out_times - 1
                            }
                            1 -> {
                                order.out_times = order.out_times + 1
                            }
                        }
                        treeSet.add(i)
                    }
                    for (i in treeSet) {
                        // The "TimeChange" payload is passed to notifyItemChanged so the adapter
                        // can do a partial rebind of that row.
                        loadMoreWrapper!!.notifyItemChanged(i, "TimeChange")
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Single reply handler for every request this fragment sends, told apart by flag.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        // Dialog and spinner are stopped first so they end even when the reply is a failure.
        mRefreshLayout!!.isRefreshing = false
        if (flag == GET_GROUP_ORDERS) {
            // isLoading is cleared before the error checks so a failed page fetch does not block
            // later load-more calls.
            isLoading = false
        }
        // A null reply gets a network-error toast and leaves the list untouched.
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        // Any code other than 200 shows the server message and leaves all state as it was.
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_GROUP_ORDERS) {
            llHandRefresh!!.visibility = View.GONE
            val data = JSON.parseObject(res.getString("data"))
            // The first two entries of order_stat are posted as the two badge values.
            val order_stat_array = JSON.parseArray(data.getString("order_stat"))
            EventBus.getDefault()
                .post(
                    MessageEvent(
                        "OpenOrdersFragment.changeDot0",
                        order_stat_array.getString(0)
                    )
                )
            EventBus.getDefault()
                .post(
                    MessageEvent(
                        "OpenOrdersFragment.changeDot1",
                        order_stat_array.getString(1)
                    )
                )
            // The whole data object is also posted on the app's own bus as a main-screen count
            // event.
            com.evsatro.util.EventBus.getInstance()
                .post(createMainMarkNumEventBean(res.getJSONObject("data")))
            val list = JSON.parseArray(data.getString("orders"), Order::class.java)
            // On a refresh, the old rows are dropped before the new page is merged.
            if (isRefresh) {
                orders.clear()
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            // An empty first page shows the empty panel; an empty later page marks the end of
            // paging.
            if (isRefresh && list.size == 0) {
                llNoOrder!!.visibility = View.VISIBLE
            } else {
                llNoOrder!!.visibility = View.GONE
                // With isNoMore set, onLoadMore returns early until a non-empty page arrives.
                if (list.size == 0) {
                    loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_END)
                    isNoMore = true
                } else {
                    // Any existing row equal to an incoming order under Order's equality is
                    // removed first, so it appears once, at its new place at the end.
                    orders.removeAll(list)
                    orders.addAll(list)
                    loadMoreWrapper!!.notifyDataSetChanged()
                    loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_COMPLETE)
                    // mPage advances only after a non-empty page: page 1 returning 20 orders makes
                    // the next load ask for page 2.
                    mPage++
                    isNoMore = false
                }
            }
        } else if (flag == GRAB_ORDER) {
            // Closes the order dialog if it was the source of the grab.
            if (orderDialog != null && orderDialog!!.isVisible) {
                if (orderDialog!!.isVisible) {
                    orderDialog!!.dismiss()
                }
            }
            com.evsatro.util.EventBus.getInstance()
                .post(createMainMarkNumEventBean(res.getJSONObject("data")))
            CommonUtils.toast("抢单成功")
            playGrabSuccessMedia()
            // Drops the grabbed order locally instead of reloading the list.
            removeNotifyItem()
        } else if (flag == GET_GROUP_ORDER_COUNT) {
            // The group list is replaced, not appended; this request has no paging.
            groups.clear()
            val list = JSON.parseArray(res.getString("data"), Groups::class.java)
            groups.addAll(list)
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Finds the row whose order_id matches currentOrder's, comparing against an empty id when
     * currentOrder is null, and removes it. It then posts "-1" for the first badge, and the
     * finally block notifies the adapter even if a step above threw.
     */
    private fun removeNotifyItem() {
        try {
            var target: Order? = null
            for (iterator in orders) {
                if (iterator.order_id == (currentOrder?.order_id ?: "")) {
                    target = iterator
                    break
                }
            }
            if (target != null) {
                orders.remove(target)
            }

            EventBus.getDefault()
                .post(
                    MessageEvent(
                        "OpenOrdersFragment.changeDot0",
                        "-1"
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            loadMoreWrapper?.notifyDataSetChanged()
        }
    }

    /**
     * Style 0 asks for page mPage of 20 orders along with the courier's position; style 1 asks for
     * group counts with no parameters; any other style sends nothing.
     */
    private fun load() {
        if (listStyle == 0) {
            val params: MutableMap<String, String> = HashMap()
            params["page"] = mPage.toString()
            params["size"] = "20"
            // Sent as "longitude,latitude", so longitude 120.1 and latitude 30.2 give
            // "120.1,30.2".
            params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude.toString()
            // Set only for the paged request, so onLoadMore ignores scrolls until its reply
            // arrives.
            isLoading = true
            doHttp(
                GET_GROUP_ORDERS, HttpMethod.GET, UrlConstants.GET_GROUP_ORDERS,
                params, GroupListFragment::class.java
            )
        } else if (listStyle == 1) {
            doHttp(
                GET_GROUP_ORDER_COUNT, HttpMethod.GET, UrlConstants.GET_GROUP_ORDER_COUNT,
                null, GroupListFragment::class.java
            )
        }
    }

    /**
     * The adapter setup runs only when the computed style differs from the stored one, which
     * includes the first call because listStyle starts at -1.
     */
    override fun onRefresh() {
        if (listStyle != getListStyle()) {
            listStyle = getListStyle()
            if (listStyle == 0) {
                orderAdapter = OrderAdapter(orders, mActivity)
                orderAdapter!!.setOnOrderViewsClick(this)
                loadMoreWrapper = LoadMoreWrapper(orderAdapter!!)
                mRecyclerView!!.adapter = loadMoreWrapper
                //开启滚动监听
                mRecyclerView!!.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                    // Paging is skipped while a request is in flight or after an empty page;
                    // otherwise the footer shows loading and the next page is appended rather than
                    // replacing the list.
                    override fun onLoadMore() {
                        if (isNoMore || isLoading) {
                            return
                        }
                        loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING)
                        isRefresh = false
                        load()
                    }
                })
            } else if (listStyle == 1) {
                // Group mode has no empty panel, so it is hidden.
                llNoOrder!!.visibility = View.GONE
                groupAdapter = GroupAdapter()
                mRecyclerView!!.adapter = groupAdapter
            }
        }

        // Any stored state other than "0" empties both lists, shows the resting panel, sets both
        // badges to "0" and returns without sending a request.
        if ("0" != SharedPreferenceUtil.getString("state")) {
            orders.clear()
            groups.clear()
            loadMoreWrapper?.notifyDataSetChanged()
            groupAdapter.notifyDataSetChanged()
            llResting!!.visibility = View.VISIBLE
            llNoOrder!!.visibility = View.GONE
            //当前是休息状态的情况下，更新订单数量，然后清空列表
            EventBus.getDefault()
                .post(MessageEvent("OpenOrdersFragment.changeDot0", "0"))
            EventBus.getDefault()
                .post(MessageEvent("OpenOrdersFragment.changeDot1", "0"))
            mRefreshLayout!!.isRefreshing = false
            return
        }
        //重置llResting
        llResting!!.visibility = View.GONE
        //重新载入订单数据
        mRefreshLayout!!.isRefreshing = true
        // Goes back to page 1 with isRefresh set, so the reply replaces the list.
        mPage = 1
        isRefresh = true
        load()
    }

    /**
     * A position past the end of the current list means the row is stale, so the list is reloaded
     * instead of opening the details screen.
     */
    override fun onClickContent(position: Int, order: Order) {
        //防止订单数据错乱引起的越界
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        val intent =
            Intent(mActivity, OrderDetailNewActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        intent.putExtra("status", order.status)
        startActivity(intent)
    }

    override fun onIntoOrderDetails(position: Int, order: Order) {}
    override fun onOverOrder(order: Order) {}
    override fun onSendMessage(position: Int, order: Order) {}
    override fun onAcceptOrder(position: Int, order: Order) {}
    override fun onDenyOrder(position: Int, order: Order) {}
    override fun onArriveOrder(position: Int, order: Order) {}
    override fun onShowReceiptMoneyQR(order: Order) {}
    override fun onCancelPutMeal(order: Order) {}

    override fun onGrabOrder(position: Int, order: Order) {
        //防止订单数据错乱引起的越界
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        // Grabs right away only when the user's delayed_grab_order equals this order's delayTime;
        // otherwise it opens the details screen the same way a content click does.
        if (GlobalVariables.user.delayed_grab_order ==
            orders[position].delayTime
        ) {
            showProgressDialog()
            val params: MutableMap<String, String> =
                HashMap()
            params["order_id"] = orders[position].order_id
            params["courier_tag"] =
                GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                params,
                GroupListFragment::class.java
            )
        } else {
            val intent =
                Intent(mActivity, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }

    /**
     * After the same stale-position check, passes orders[position] rather than the order argument
     * to the address screen.
     */
    override fun onLookAddress(position: Int, order: Order) {
        //防止订单数据错乱引起的越界
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        val intent = Intent(mActivity, LookAddressActivity::class.java)
        intent.putExtra("order", orders[position])
        startActivity(intent)
    }

    override fun onLeaveSendOrder(position: Int, order: Order) {}

    /**
     * Shows a location-permission notice and then requests the permissions; the notice is
     * dismissed on either outcome, and a denial opens the permission guide.
     */
    override fun onNavigateStart(order: Order) {
        //申请定位权限
        PermissionNotifyPop.show(
            requireContext(),
            PermissionNotifyType.LOCATION
        )
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                val getTag = order.get_tag
                val intent = Intent(mActivity, DaoHangActivity::class.java)
                // get_tag is split on commas, the first part going as "lo" and the second as "ln":
                // "113.2,23.1" gives lo 113.2 and ln 23.1. With no tag, only the address is sent.
                if (getTag != null && getTag.isNotEmpty()) {
                    val jwd = getTag.split(",".toRegex()).toTypedArray()
                    intent.putExtra("lo", jwd[0].toDouble())
                    intent.putExtra("ln", jwd[1].toDouble())
                }

                intent.putExtra("isgetorder", 1)
                intent.putExtra("isShowMenu", true)
                intent.putExtra(
                    "address",
                    order.get_address
                )
                startActivity(intent)
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    /**
     * Same permission flow as onNavigateStart, but aims at customer_tag and customer_address with
     * isgetorder 2, and stops with a toast when customer_tag is empty.
     */
    override fun onNavigateEnd(order: Order) {
        //申请定位权限
        PermissionNotifyPop.show(
            requireContext(),
            PermissionNotifyType.LOCATION
        )
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                if (TextUtils.isEmpty(order.customer_tag)) {
                    CommonUtils.toast("没有送达坐标，没法导航")
                    return@onGranted
                }

                val jwd = order.customer_tag.split(",".toRegex())
                    .toTypedArray()
                val intent = Intent(mActivity, DaoHangActivity::class.java)
                intent.putExtra("lo", jwd[0].toDouble())
                intent.putExtra("ln", jwd[1].toDouble())
                intent.putExtra("isgetorder", 2)
                intent.putExtra("isShowMenu", true)
                intent.putExtra("address", order.customer_address)
                intent.putExtra("isgetorder", 2)
                startActivity(intent)
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    override fun onPutMeal(order: Order) {}

    override fun onContact(position: Int, order: Order) {
    }

    /**
     * Both image-browser callbacks clear isVisibleRefresh, so coming back from the viewer does not
     * reload the list.
     */
    override fun onImageBrowser() {
        isVisibleRefresh = false
    }

    /**
     * Defers to the interface's default implementation.
     */
    override fun onOrderSelect(order_id: String?) {
        super<OrderAdapter.IOrderViewsClick>.onOrderSelect(order_id)
    }

    override fun onDialogImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onClose() {
        orderDialog!!.dismiss()
    }

    /**
     * The request is sent even when indexOf finds nothing, and its reply is handled under
     * GRAB_ORDER just like a row grab.
     */
    override fun onDialogGrab(order: Order) {
        currentItemPos = orders.indexOf(order)
        currentOrder = order
        showProgressDialog()
        val params: MutableMap<String, String> = HashMap()
        params["order_id"] = order.order_id
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        doHttp(
            GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER,
            params, OrdersFragment::class.java
        )
    }

    override fun onDialogAccept(order: Order) {}

    /**
     * 播放抢单成功时的媒体
     */
    private fun playGrabSuccessMedia() {
        // The player is created once and started again on each success.
        if (grabSuccess == null) {
            grabSuccess = MediaPlayer.create(mActivity, R.raw.qiangdanchenggong)
        }
        grabSuccess!!.start()
    }

    /**
     * Gets every MessageEvent and acts only on "groupOrder" while visible. In order mode with
     * hand_refresh_group_order set to 1 it shows the banner; otherwise it reloads unless the order
     * dialog is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupOrder(e: MessageEvent) {
        val action = e.action
        if (action == "groupOrder" && isVisibleToUser) {
            if (1 == GlobalVariables.user.hand_refresh_group_order && getListStyle() == 0) {
                //需要手动刷新订单列表
                llHandRefresh!!.visibility = View.VISIBLE
            } else {
                if (orderDialog != null && orderDialog!!.isVisible) {
                    return
                }
                onRefresh()
                isVisibleRefresh = true
            }
        }
    }

    /**
     * Reloads on "ChangeState" only while visible, such as after the courier's state is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeState(event: MessageEvent) {
        val action = event.action
        if (action == "ChangeState" && isVisibleToUser) {
            onRefresh()
            isVisibleRefresh = true
        }
    }

    /**
     * Listens for any object on the app's own bus, on a new thread, and reacts only to
     * MainRefreshEvent, handled on the main thread.
     */
    private fun initEvent() {
        refreshListEvent = com.evsatro.util.EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (it is MainRefreshEvent) {
                    onRefresh()
                }
            }
    }

    /**
     * Binds each group's name and order count from the fragment's groups list and opens
     * GroupActivity with that group when a row is tapped.
     */
    inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.tv_name)
            var tvOrderCount: TextView = itemView.findViewById(R.id.tv_order_count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =
                LayoutInflater.from(mActivity).inflate(R.layout.item_group, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val group = groups[position]
            holder.tvName.text = group.group_name
            holder.tvOrderCount.text = group.order_count
            holder.itemView.setOnClickListener {
                val intent = Intent(mActivity, GroupActivity::class.java)
                intent.putExtra("group", group)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return groups.size
        }
    }

    /**
     * Stops the ticker and both bus subscriptions, then cancels requests tagged with this class,
     * before the base teardown.
     */
    override fun onDestroy() {
        countDownDisposable?.dispose()
        com.evsatro.util.EventBus.getInstance().unRegister(refreshListEvent)
        EventBus.getDefault().unregister(this)
        OkHttpUtils.getInstance().cancelTag(GroupListFragment::class.java)
        super.onDestroy()
    }

    /**
     * 没有更多数据
     */
    private var isNoMore = false

    /**
     * 列表布局样式
     */
    private var listStyle = -1

    /**
     * When the user's is_open_own_app_config is "1", the locally saved group_list_style is used, 0
     * if unset; otherwise the user's group_grab_order_style is used, and 0 when the user is null.
     */
    private fun getListStyle(): Int {
        val style =
            if (TextUtils.equals(GlobalVariables.user?.is_open_own_app_config ?: "0", "1")) {
                SharedPreferenceUtil.getInt("group_list_style", 0)
            } else {
                GlobalVariables.user?.group_grab_order_style ?: 0
            }
        return style
    }

}
