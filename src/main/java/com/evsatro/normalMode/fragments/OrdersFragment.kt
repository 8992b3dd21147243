package com.evsatro.normalMode.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.SitesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.evsatro.activity.ChatActivity
import com.evsatro.activity.OverOrderTipsConfirmPopup
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.center.model.Site
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressActivity
import com.evsatro.normalMode.activities.MealBoxListActivity
import com.evsatro.normalMode.activities.SiteSelectListener
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.activities.main.createSelectViewBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.Global
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.shortToast
import com.evsatro.util.show
import com.evsatro.util.EventBus as AppEventBus
import com.evsatro.views.ItemSingleSelectBean
import com.evsatro.views.LoadingDialog
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.evsatro.views.TagMoreSelectView
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles three callback sources: the pull-to-refresh gesture, row clicks from OrderAdapter, and
 * button clicks from OrderDialog. It also handles the empty-list view's own click, which retries
 * the load.
 */
class OrdersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick,
    View.OnClickListener {
    private var mRefreshLayout: SwipeRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private lateinit var orderAdapter: OrderAdapter

    private var adapter: LoadMoreWrapper? = null
    /**
     * Handed by reference to OrderAdapter, so every change made here must be followed by a notify
     * call on `adapter` for the list to redraw.
     */
    private val orders: MutableList<Order> = ArrayList()
    private var llResting: LinearLayout? = null
    /**
     * Next page to request. onRefresh resets it to 1, and it is only incremented after a non-empty
     * page arrives.
     */
    private var mPage = 1
    /**
     * When true, the next list response replaces the current contents. onLoadMore sets it false so
     * that new pages are appended instead.
     */
    private var isRefresh = true
    private var currentItemPos = -1
    /**
     * Photo URLs stored by uploadLocationPic. arriveOrder, leaveSendOrder, realSendOrder and
     * receiptCodeConfirm send this as picture_proof, and each resets it to "" after a 200 reply so
     * a later action does not reuse it.
     */
    var imgListString = ""
    /**
     * Holds the one-second ticker started by countDown; onDestroy disposes it.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Stays false until the first list response of any kind reaches onHttpRequest, including a
     * failed one. Until then the row actions that check it only show the "正在加载订单中" toast.
     */
    private var isLoadedComplete = false
    /**
     * Makes the first visibility event refresh for every list type, whatever isVisibleRefresh
     * says.
     */
    private var isLoadedFirstly = false
    /**
     * Blocks a second page request while one is in flight. onHttpRequest clears it for every list
     * flag.
     */
    private var isLoading = false
    /**
     * Set when a later page comes back empty, which stops onLoadMore. Cleared again after any
     * non-empty page.
     */
    private var isNoMore = false
    private var llNoOrder: LinearLayout? = null
    /**
     * The row that removeNotifyItem deletes after a successful grab, accept, deny, leave or
     * delivery. It is matched by order_id, not by position.
     */
    private var currentOrder: Order? = null
    /**
     * Together with `tag` below, these are saved by showRelayModeDiaLog. showDeliverySite reads
     * them after the CAMPUS_GET_ALL_SITES reply to resume processSendOrder for the same order.
     */
    private var order: Order? = null
    private var tag: String? = null

    private var llTitle: LinearLayout? = null
    private var tagMoreSelectView: TagMoreSelectView? = null
    /**
     * Read from the arguments in initVariables. It uses the same numbers as the list flags in the
     * companion (2 to 7), so load can switch on it directly.
     */
    private var type = 0

    /**
     * The first template_data entry from the notify list loaded in fetchData. While it is null the
     * "发送语音" option is never offered; when set it supplies the voice text and template id.
     */
    private var template: TemplateData? = null

    /**
     * The receipt code dialog most recently opened by realSendOrder. receiptCodeConfirm
     * dereferences it with !!, so that path needs a dialog to have been shown first.
     */
    private var receiptCodeDialog: ReceiptCodeDialog? = null

    /**
     * Request flag 10 for deny replies. It sits outside the companion but does not collide with
     * the flags there (2 to 9, 11, 12).
     */
    private val DENY_ORDER = 10

    // 拍照凭证
    private var picCertificateDialog: PicCertificateDialog? = null
    /**
     * A new client is created each time arrive, leave or deliver gets a location. onDestroyView
     * destroys whichever client is held at that moment.
     */
    var mLocationClient: AMapLocationClient? = null
    /**
     * Subscription made in initEvent; onDestroyView hands it back to AppEventBus.unRegister.
     */
    private var refreshListEvent: io.reactivex.rxjava3.disposables.Disposable? = null
    override fun initViews(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        view = inflater.inflate(R.layout.fragment_orders, container, false)
        // initViews can run again for the same fragment instance, and greenrobot EventBus throws
        // if an already registered subscriber registers a second time, so the check guards the
        // call.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        tagMoreSelectView = view.findViewById(R.id.view_tag_more_select)
        llTitle = view.findViewById(R.id.ll_title)
        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        llNoOrder = view.findViewById(R.id.ll_no_order)
        // Tapping the empty-state view goes to onClick, which retries through onRefresh.
        llNoOrder!!.setOnClickListener(this)
        llResting = view.findViewById(R.id.ll_resting)
        mRecyclerView!!.layoutManager = RecyclerViewNoBugLinearLayoutManager(mActivity)
        mRefreshLayout!!.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        mRefreshLayout!!.measure(0, 0)
        mRefreshLayout!!.setOnRefreshListener(this)
        initEvent()
    }

    /**
     * Filter flag, "0" or "1", set by checkParam. It is sent only with the wait-orders request.
     */
    private var preparedStatus = "0"
    private fun initEvent() {
        // Receives every object posted on the app's RxJava bus but reacts only to
        // MainRefreshEvent. Delivery happens on the Android main thread, so onRefresh can touch
        // views directly.
        refreshListEvent = AppEventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { priceBean: Any? ->
                if (priceBean is MainRefreshEvent) {
                    onRefresh()
                }
            }
    }

    /**
     * Filter flags from checkParam. outtime goes with both the wait and the send list requests;
     * preOrder goes only with the wait list.
     */
    private var outtime = "0"
    private var preOrder = "0"
    override fun initVariables() {
        type = requireArguments().getInt("type")
        // The boolean argument is true only for list types 3 and 4 (wait and send). viewModel is
        // the activity-scoped model declared near the end of the class.
        orderAdapter = OrderAdapter(
            orders,
            mActivity,
            viewModel,
            type == 3 || type == 4,
            this
        )
        orderAdapter.setOnOrderViewsClick(this)
        adapter = LoadMoreWrapper(orderAdapter)
        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Loads a further page only when the last page was not empty and no request is
                // pending; the spinner row is switched to its loading state first.
                if (!isNoMore && !isLoading) {
                    adapter!!.setLoadState(adapter!!.LOADING)
                    isRefresh = false
                    load()
                    isLoading = true
                }
            }
        })
        // Type 4 offers the tags "all" and overtime. Type 3 also adds prepared and pre-order.
        // Every other type builds an empty list and leaves llTitle as the layout sets it.
        val list: ArrayList<ItemSingleSelectBean> = ArrayList()
        if (type == 4) {
            llTitle?.visibility = View.VISIBLE
            list.add(createSelectViewBean("all", "全部", true))
            list.add(createSelectViewBean(OUTTIME, "已超时", false))
        } else if (type == 3) {
            llTitle?.visibility = View.VISIBLE
            list.add(createSelectViewBean("all", "全部", true))
            list.add(createSelectViewBean("prepared_status", "已出餐", false))
            list.add(createSelectViewBean(OUTTIME, "已超时", false))
            list.add(createSelectViewBean("pre_order", "预订单", false))
        }
        // Each change in the tag selection recomputes all three filter flags from the full
        // selected list and then reloads from page 1.
        tagMoreSelectView?.renderView(list, true) { _: Int, _: ArrayList<Int>, selectItemList: ArrayList<ItemSingleSelectBean> ->
            checkParam(
                selectItemList
            )
            onRefresh()
        }
    }

    /**
     * 根据选中的标签设置筛选参数
     */
    private fun checkParam(selectItemList: ArrayList<ItemSingleSelectBean>) {
        // All three flags are reset before the scan so that tags the user just deselected are
        // dropped. For example, a selection of [all, outtime] gives outtime "1" and the other two
        // "0"; "all" matches no branch.
        preparedStatus = "0"
        outtime = "0"
        preOrder = "0"
        for (bean in selectItemList) {
            when (bean.id) {
                PREPARED_STATUS -> {
                    preparedStatus = "1"
                }
                OUTTIME -> {
                    outtime = "1"
                }
                PRE_ORDER -> {
                    preOrder = "1"
                }
            }
        }
    }

    /**
     * Starts the per-second countdown and loads the voice notice template that onSendMessage and
     * showCenterDialog use later.
     */
    override fun fetchData() {
        countDown()
        OkHttpUtils.get().url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST)
            .headers(CommonUtils.getHeader()).tag(mActivity.javaClass).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val array = response.getJSONArray("data")
                        // Only the first data entry's first template_data item is parsed. Empty
                        // arrays leave template as it was, which is null if nothing has loaded
                        // yet.
                        if (array.size > 0) {
                            val newArray = array.getJSONObject(
                                0
                            ).getJSONArray("template_data")
                            if (newArray.size > 0) {
                                template = JSON.parseObject(
                                    newArray.getString(0),
                                    TemplateData::class.java
                                )
                            }
                        }
                    }
                }
            })
    }

    override fun showProgressDialog() {
        // Does nothing once the fragment is detached. A single LoadingDialog is reused, and it
        // cannot be cancelled by the back key or an outside touch, so every path that shows it
        // must dismiss it.
        if (mActivity == null || !isAdded) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(
                mActivity,
                R.style.loading_dialog
            )
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.setCancelable(false)
    }

    /**
     * Copied from setUserVisibleHint. While false, countDown still changes the order times but
     * does not redraw rows.
     */
    private var isVisible = false

    /**
     * Set false by onImageBrowser, onDialogImageBrowser and onIntoOrderDetails. It suppresses only
     * the next visible refresh, because it is set back to true right after that event.
     */
    var isVisibleRefresh = true // 图片浏览返回时不刷新

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // The first visible event always refreshes. Later ones refresh only list types below 5 (2,
        // 3 and 4) and only when isVisibleRefresh is still true.
        if (isVisibleToUser) {
            if (!isLoadedFirstly) {
                onRefresh()
                isLoadedFirstly = true
            } else {
                if (type < 5 && isVisibleRefresh) {
                    onRefresh()
                }
            }
            if (!isVisibleRefresh) {
                isVisibleRefresh = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        System.out.println("this@OrdersFragment.isRefresh   $isRefresh")
    }

    private fun countDown() {
        // Ticks every second on the main thread and changes the Order objects in place. Example:
        // count_down 5 becomes 4 on the next tick and stops at 0; out_times rises by 1 per tick
        // when out_time_type is 1, falls by 1 when it is -1, and stays put for any other value.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    val dataPos: MutableSet<Int> = TreeSet()
                    for (i in orders.indices) {
                        val order = orders[i]
                        if (order.count_down > 0) {
                            order.count_down = order.count_down - 1
                            dataPos.add(i)
                        }
                    }
                    for (i in orders.indices) {
                        val order = orders[i]
                        when (order.out_time_type) {
                            1 -> order.out_times = order.out_times + 1
                            -1 -> order.out_times = order.out_times - 1
                        }
                        // Every index is added here whatever its timing fields hold, so each
                        // visible tick notifies all rows.
                        dataPos.add(i)
                    }
                    if (isVisible) {
                        Log.e("OrderFragment", "当前页面可见====>$type")
                        for (i in dataPos) {
                            // The "TimeChange" payload reaches the adapter's payload-aware bind,
                            // so a row can update its time text without a full rebind. The TreeSet
                            // hands over indices in ascending order.
                            adapter!!.notifyItemChanged(i, "TimeChange")
                        }
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Single reply handler for every doHttp call in this class; `flag` is the first argument that
     * call was given.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Runs for every flag, before the null and code checks, so the loading dialog and the
        // refresh spinner stop even when a request fails.
        dismissProgressDialog()
        mRefreshLayout!!.isRefreshing = false
        when (flag) {
            GET_ASSIGN_ORDERS, GET_WAIT_ORDERS, GET_SEND_ORDERS, GET_OVER_ORDERS, GET_REPEAL_ORDERS, GET_HISTORY_ORDERS -> {
                isLoadedComplete = true
                isLoading = false
                adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
            }
        }
        // isLoading is reset above for list flags, so a failed page load can be retried by
        // scrolling.
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        val code = res.getIntValue("code")
        val message = res.getString("message")
        // Any code other than 200 shows the server message and stops; list state keeps the
        // contents it had.
        if (code != 200) {
            ToastCenterUtils.toast(message)
            return
        }
        if (flag == GET_ASSIGN_ORDERS || flag == GET_WAIT_ORDERS || flag == GET_SEND_ORDERS || flag == GET_OVER_ORDERS || flag == GET_REPEAL_ORDERS || flag == GET_HISTORY_ORDERS) {
            val data = JSON.parseObject(res.getString("data"))
            // Assign, wait, send and over replies post fresh badge counts built from their data
            // object. Repeal and history replies post nothing.
            when (flag) {
                GET_ASSIGN_ORDERS -> AppEventBus.getInstance()
                    .post(createMainMarkNumEventBean(res.getJSONObject("data")))
                GET_WAIT_ORDERS, GET_SEND_ORDERS -> AppEventBus.getInstance()
                    .post(createMainMarkNumEventBean(res.getJSONObject("data")))
                GET_OVER_ORDERS -> AppEventBus.getInstance()
                    .post(createMainMarkNumEventBean(res.getJSONObject("data")))
            }
            val datas =
                JSON.parseArray(data.getString("orders"), Order::class.java)
            // The list is cleared before the emptiness check, so a refresh that returns nothing
            // leaves an empty list behind the no-order view.
            if (isRefresh) {
                orders.clear()
                adapter!!.notifyDataSetChanged()
            }
            // An empty first page shows the empty view and returns early, leaving isNoMore and
            // mPage as they were.
            if (isRefresh && datas.size == 0) {
                llNoOrder!!.visibility = View.VISIBLE
                return
            } else {
                llNoOrder!!.visibility = View.GONE
            }
            // An empty later page marks the footer as ended and sets isNoMore, which blocks
            // further onLoadMore calls.
            if (datas.size == 0) {
                adapter!!.setLoadState(adapter!!.LOADING_END)
                isNoMore = true
                return
            }
            // Any existing entry that equals an incoming one under Order's equals is removed
            // first, so an order repeated across pages appears once, in its new position at the
            // end.
            orders.removeAll(datas)
            orders.addAll(datas)
            adapter!!.notifyDataSetChanged()
            adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
            // After a refresh that gets page 1, mPage becomes 2, so the next scroll asks for page
            // 2.
            mPage++
            isNoMore = false
        } else if (flag == GRAB_ORDER) {
            // After a grab, the updated badge counts are posted, the grabbed row is removed, and
            // changeDot1 is told to drop by one.
            AppEventBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            CommonUtils.toast("抢单成功")
            removeNotifyItem("OpenOrdersFragment.changeDot1")

        } else if (flag == ACCEPT_ORDER) {
            AppEventBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            CommonUtils.toast("接单成功")
            removeNotifyItem("OpenOrdersFragment.changeDot1")

        } else if (flag == DENY_ORDER) {
            // A missing max_deny_order_count falls back to "0". Example: "3" shows the "拒单成功"
            // dialog with the message, while "0" shows only a centered toast.
            val max_deny_order_count =
                res.getJSONObject("data").getString("max_deny_order_count")
                    ?: "0"
            var message: String? = res.getString("message")
            if (message.isNullOrEmpty()) message = "消息反馈异常"
            if (max_deny_order_count.toInt() > 0) {
                showDiaLog(message)
            } else {
                ToastCenterUtils.toast(message)
            }
            AppEventBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            removeNotifyItem("OpenOrdersFragment.changeDot1")

        } else if (flag == CAMPUS_GET_ALL_SITES) {
            // Site is a Gson model (its keys are site_id and site_name)
            val requireList = Gson().fromJson(
                res.getString("data"),
                Array<Site>::class.java
            ).toList()
            // The parsed site list goes to showDeliverySite, which finishes the delivery with the
            // order and tag saved by showRelayModeDiaLog.
            Log.i("WJ", "onHttpRequest:" + requireList + " ")
            showDeliverySite(requireList)

        } else if (flag == RELAY_MODE_SEND_SITE) {
            val data = res.getJSONObject("data")
            val requireList = res.getIntValue("code")
            Log.i("WJ", "onHttpRequest:" + data + "," + requireList + " ")

        }
    }

    /**
     * Removes the row whose order_id matches currentOrder rather than the row at currentItemPos.
     * When currentOrder is null the id is "", which matches only an order with an empty id.
     */
    private fun removeNotifyItem(notifyString: String) {
        try {
            try {
                val id = currentOrder?.order_id ?: ""
                var item: Order? = null
                for (it in orders) {
                    if (it.order_id == id) {
                        item = it
                        break
                    }
                }
                if (item != null) {
                    orders.remove(item)
                }
                // 成功后标签页该数量-1
                EventBus.getDefault().post(MessageEvent(notifyString, "-1"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // Sits in `finally`, so the list redraws even when the removal throws.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The parameter is not read; the whole list is redrawn instead.
     */
    private fun changeStatusNotifyItem(item: Order) {
        adapter?.notifyDataSetChanged()
    }

    private fun load() {
        // Every list request asks for 20 rows of page mPage. A type outside 2 to 7 sends no
        // request, and the refresh spinner that onRefresh started keeps running.
        val params = HashMap<String, String>()
        params["page"] = mPage.toString() //页码
        params["size"] = "20"
        when (type) {
            GET_ASSIGN_ORDERS -> {
                // The position goes as "longitude,latitude" from GlobalVariables, the same format
                // courier_tag uses everywhere in this class.
                params["courier_tag"] =
                    GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
                doHttp(
                    GET_ASSIGN_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_ASSIGN_ORDERS,
                    params,
                    OrdersFragment::class.java
                )
            }
            GET_WAIT_ORDERS -> {
                params["prepared_status"] = preparedStatus
                params["pre_order"] = preOrder
                params["outtime"] = outtime
                doHttp(
                    GET_WAIT_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_WAIT_ORDERS_TRANS_2,
                    params,
                    OrdersFragment::class.java
                )
            }
            GET_SEND_ORDERS -> {
                params["outtime"] = outtime
                doHttp(
                    GET_SEND_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_SEND_ORDERS,
                    params,
                    OrdersFragment::class.java
                )

                // Only a page-1 load of the send list posts "checkOverTimeOrder"; later pages do
                // not.
                if (mPage == 1) {
                    EventBus.getDefault().post(MessageEvent("checkOverTimeOrder"))
                }
            }
            GET_OVER_ORDERS -> {
                doHttp(
                    GET_OVER_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_OVER_ORDERS,
                    params,
                    OrdersFragment::class.java
                )
            }
            GET_REPEAL_ORDERS -> {
                doHttp(
                    GET_REPEAL_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_REPEAL_ORDERS,
                    params,
                    OrdersFragment::class.java
                )
            }
            GET_HISTORY_ORDERS -> {
                doHttp(
                    GET_HISTORY_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_HISTORY_ORDERS,
                    params,
                    OrdersFragment::class.java
                )
            }
        }
    }

    override fun onRefresh() {
        // The assign list (type 2) is emptied whenever the stored "state" is anything but "0".
        // This check runs before any request, so no load happens in that state.
        if (!TextUtils.equals(
                "0",
                SharedPreferenceUtil.getString("state")
            ) && type == GET_ASSIGN_ORDERS
        ) {// 工作状态为休息时清空数据
            orders.clear()
            adapter?.notifyDataSetChanged()
            llResting!!.visibility = View.VISIBLE
            llNoOrder!!.visibility = View.GONE
            // All badge counters are set to zero, through both the app bus and greenrobot
            // EventBus.
            AppEventBus.getInstance().post(MainMarkNumEvent("0", "0", null, null, null))
            EventBus.getDefault()
                .post(MessageEvent("OpenOrdersFragment.changeDot0", "0"))
            EventBus.getDefault()
                .post(MessageEvent("OpenOrdersFragment.changeDot1", "0"))
            mRefreshLayout!!.isRefreshing = false
            return
        } else {
            llResting!!.visibility = View.GONE
        }
        // Starts a fresh load: spinner on, page 1, and replace mode, so the reply rebuilds the
        // list.
        mRefreshLayout!!.isRefreshing = true
        mPage = 1
        isRefresh = true
        load()
    }

    /**
     * 查看订单详情
     *
     * @param position 点击的item的索引
     */
    override fun onClickContent(position: Int, order: Order) {
        // This check and the next one are repeated in almost every row action. Actions are blocked
        // until a list reply has arrived, and a stale position forces a reload.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        // Catches a position that no longer exists after the list shrank. Example: size 3 and
        // position 3 gives 2 < 3, so the list reloads instead of opening details.
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentOrder = order
        currentItemPos = position
        val intent = Intent(mActivity, OrderDetailNewActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        intent.putExtra("status", order.status)
        startActivity(intent)
    }

    /**
     * 抢单大厅抢单
     */
    override fun onGrabOrder(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentOrder = order
        currentItemPos = position
        // 延迟抢单设置与订单一致时直接抢单，否则进入订单详情
        if (GlobalVariables.user.delayed_grab_order == orders[position].delayTime) {
            showProgressDialog()
            val params = HashMap<String, String>()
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
            val intent = Intent(mActivity, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }

    /**
     * 待接单接单
     */
    override fun onAcceptOrder(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        showProgressDialog()
        val params = HashMap<String, String>()
        // The id is read from the current list at that position, not from the `order` argument;
        // the guard above makes sure the position exists.
        params["order_id"] = orders[position].order_id
        params["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude

        doHttp(
            ACCEPT_ORDER,
            HttpMethod.POST,
            UrlConstants.ACCEPT_ORDER,
            params,
            OrdersFragment::class.java
        )
    }

    /**
     * Set by onOverOrder and read once by sendOrder, which then clears it. It decides whether a
     * non-relay delivery first gets a confirmation or payment step.
     */
    private var isShowSendOrderDialog = false

    /**
     * 待接单 拒单
     */
    override fun onDenyOrder(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        // Shows no progress dialog. The reply comes back as the DENY_ORDER flag, and
        // removeNotifyItem then drops the row.
        currentItemPos = position
        currentOrder = order
        val params = HashMap<String, String>()
        params["order_id"] = orders[position].order_id
        doHttp(
            DENY_ORDER,
            HttpMethod.POST,
            UrlConstants.DENY_ORDER,
            params,
            OrdersFragment::class.java
        )
    }

    /**
     * 到店
     */
    override fun onArriveOrder(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        // A disabled location service opens the system guide and stops here. The permission notice
        // is shown before the runtime permission request and dismissed on both outcomes.
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(mActivity as FragmentActivity)
            return
        }
        currentItemPos = position
        currentOrder = order
        // The row is captured now because the location callback runs later, after the list may
        // have been refreshed.
        val positionOrder = orders[position]

        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                try {
                    PermissionNotifyPop.dismiss()
                    mLocationClient = AMapLocationClient(mActivity)
                    val locationOption = AMapLocationClientOption()
                    // A single fix with the sign-in purpose; the listener fires once with that
                    // result.
                    locationOption.locationPurpose =
                        AMapLocationPurpose.SignIn
                    locationOption.isOnceLocation = true
                    mLocationClient!!.setLocationOption(locationOption)
                    mLocationClient!!.setLocationListener { aMapLocation: AMapLocation ->
                        if (aMapLocation.errorCode == 0) {
                            arriveOrder(
                                positionOrder,
                                aMapLocation.longitude.toString() + "," + aMapLocation.latitude,
                                false
                            )
                        } else {
                            val location = (aMapLocation.errorCode
                                .toString() + "\t" + aMapLocation.errorInfo)
                            // A failed fix still submits the arrival, with an empty courier_tag,
                            // and shows the error code and text from the location result.
                            arriveOrder(positionOrder, "", false)
                            CommonUtils.toast("定位失败\n$location")
                        }
                    }
                    // The progress dialog shows before the fix starts and stays up until
                    // arriveOrder's reply dismisses it; this listener does not dismiss it.
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    /**
     * 到店
     */
    fun arriveOrder(order: Order, tag: String, isForceArrive: Boolean) {
        // A 214 reply opens the picture prompt with OrdersFragmentArriveOrderUploadCallback as the
        // continue action. A 221 reply shows the server message in a dialog, and any other non-200
        // code shows it as a toast.
        OkHttpUtils.post().url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString) // 图片
            .addParams("is_force_arrive", if (isForceArrive) "1" else "0") // 是否强制到店(1: 强制，0: 正常)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        CommonUtils.toast("成功")
                        imgListString = ""
                        AppEventBus.getInstance()
                            .post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        try {
                            val order1 = JSON.parseObject(
                                response.getJSONObject("data").getString("order_info"),
                                Order::class.java
                            )
                            // Only the matching row's timing fields are copied from order_info,
                            // and arrive_times is set to 1. `return@forEach` skips to the next
                            // element rather than ending the loop.
                            orders.forEach {
                                if (order.order_id == it.order_id) {
                                    it.out_times = order1.out_times
                                    it.out_time_type = order1.out_time_type
                                    it.addition_time = order1.addition_time
                                    it.arrive_times = 1
                                    return@forEach
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs after a successful arrival even when parsing order_info threw, so
                        // the list still redraws.
                        changeStatusNotifyItem(order)
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrdersFragment.mActivity, "提示",
                            "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消",
                            OrdersFragmentArriveOrderUploadCallback(
                                this@OrdersFragment,
                                order,
                                tag
                            ),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@OrdersFragment)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 拿货离店
     */
    override fun onLeaveSendOrder(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(mActivity as FragmentActivity)
            return
        }
        currentItemPos = position
        currentOrder = order
        val positionOrder = orders[position]
        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                try {
                    PermissionNotifyPop.dismiss()
                    mLocationClient = AMapLocationClient(mActivity)
                    val locationOption = AMapLocationClientOption()
                    locationOption.locationPurpose =
                        AMapLocationPurpose.SignIn
                    locationOption.isOnceLocation = true
                    mLocationClient!!.setLocationOption(locationOption)
                    // Unlike the arrival path, this listener dismisses the progress dialog before
                    // anything else; processLeave or leaveSendOrder then opens its own.
                    mLocationClient!!.setLocationListener { aMapLocation: AMapLocation ->
                        dismissProgressDialog()
                        if (aMapLocation.errorCode == 0) {
                            processLeave(
                                positionOrder,
                                aMapLocation.longitude.toString() + "," + aMapLocation.latitude
                            )
                        } else {
                            val location = (aMapLocation.errorCode
                                .toString() + "\t" + aMapLocation.errorInfo)
                            // On a failed fix the leave request goes out directly with an empty
                            // tag, skipping the distance and photo rules that processLeave
                            // applies.
                            leaveSendOrder(positionOrder, "", false)
                            CommonUtils.toast("定位失败\n" + location)
                        }
                    }
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    private fun processLeave(order: Order, tag: String) {
        // Example: leave_send_func 0 and leave_picture_proof 1 go straight to the photo proof;
        // with both 0 the request is posted at once.
        if (GlobalVariables.user.leave_send_func != 0) { //选择规则
            showDistanceRule(order, tag, "5")
        } else {
            if (GlobalVariables.user.leave_picture_proof != 0) { //选择规则
                showPictureProof(order, tag, false, "5")
            } else {
                leaveSendOrder(order, tag, false)
            }
        }
    }

    /**
     * 距离规则校验，不在范围内时提示拍照凭证
     */
    private fun showDistanceRule(
        order: Order,
        tag: String,
        option: String
    ) {
        // The option value picks the branch after a pass: "5" continues to leave, any other value
        // continues to delivery. Both pass isForce false into the picture step.
        OkHttpUtils.post().url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader()).tag(
                OrdersFragment::class.java
            )
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .addParams(
                "site_id",
                if (order.siteId.isNullOrEmpty()) "" else order.siteId
            )
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        if (option == "5") {//离店配送
                            if (GlobalVariables.user.leave_picture_proof != 0) {
                                showPictureProof(order, tag, false, option)
                            } else {
                                leaveSendOrder(order, tag, false)
                            }
                        } else {//确认送达
                            if (GlobalVariables.user.picture_proof != 0) {
                                showPictureProof(order, tag, false, option)
                            } else {
                                sendOrder(order, tag, false)
                            }
                        }
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrdersFragment.mActivity, "提示", if (option == "5") "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作" else "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消",
                            showDistanceRuleConfirmAction(
                                this@OrdersFragment,
                                order,
                                tag,
                                option
                            ),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@OrdersFragment)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    fun showPictureProof(order: Order, tag: String, isForce: Boolean, option: String) {
        // Options "5" and "6" skip the photo dialog when the order's own rule does not require a
        // picture and go straight to the matching request. Any other option always opens the
        // dialog.
        if (option == "5" && !order.isMustPicLeave()) {
            leaveSendOrder(order, tag, isForce)
            return
        }
        if (option == "6" && !order.isMustPicSend()) {
            sendOrder(order, tag, isForce)
            return
        }
        val title = if (option == "5") "离店配送" else "确认送达"
        // The rule handed to PicCertificateDialog comes from the user's leave setting for "5" and
        // from picture_proof for every other option.
        val picType =
            if (option == "5") GlobalVariables.user.leave_picture_proof else GlobalVariables.user.picture_proof
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", title)
        bundle.putString("tag", tag)
        bundle.putInt("rule", picType)
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        // Kept in a field so that onDestroyView can dismiss it.
        picCertificateDialog?.setIPicCertificate(showPictureProofListener(option, this, order, tag, isForce))
        picCertificateDialog?.show(childFragmentManager, "PicCertificateDialog")
    }


    /**
     * 已取货，离店
     */
    fun leaveSendOrder(order: Order, tag: String, isForceLeave: Boolean) {
        // A 200 reply moves one count between tabs: removeNotifyItem lowers
        // MyOrdersFragment.changeDot0 by one and the next post raises changeDot1 by one.
        OkHttpUtils.post().url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_leave", if (isForceLeave) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("成功")
                        imgListString = ""
                        AppEventBus.getInstance()
                            .post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        removeNotifyItem("MyOrdersFragment.changeDot0")
                        EventBus.getDefault()
                            .post(MessageEvent("MyOrdersFragment.changeDot1", "+1"))
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrdersFragment.mActivity, "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消",
                            leaveSendOrderConfirmAction(
                                this@OrdersFragment,
                                order,
                                tag
                            ),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@OrdersFragment)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun showRelayModeDiaLog(order: Order, tag: String) {
        val params = HashMap<String, String>()
        // "送达站点" saves the order and tag, then loads all sites so one can be picked in
        // showDeliverySite. "送达顾客" continues with isShowSendSiteDialog true, which stops
        // processSendOrder from opening this dialog again.
        DeliveryModelPop(
            mActivity, "提示",
            "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
            "送达站点", R.color.color_333333, Typeface.DEFAULT_BOLD, "送达顾客", R.color.color_333333,
            Typeface.DEFAULT_BOLD, ok = {
                it?.dismiss()
                showProgressDialog()
                this.order = order
                this.tag = tag
                doHttp(
                    CAMPUS_GET_ALL_SITES,
                    HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_ALL_SITES,
                    params,
                    OrdersFragment::class.java
                )
            },
            cancel = {
                it?.dismiss()
                this.order = order
                this.tag = tag
                processSendOrder(order, tag, true)
            }
        ).show()
    }

    /**
     * 送达
     */
    override fun onOverOrder(order: Order) {
        // Set before the guards below, so an early return still leaves it set for the next
        // sendOrder call.
        isShowSendOrderDialog = true
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(mActivity as FragmentActivity)
            return
        }
        // indexOf gives -1 when the order is not in the list.
        currentItemPos = orders.indexOf(order)

        currentOrder = order
        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                try {
                    PermissionNotifyPop.dismiss()
                    mLocationClient = AMapLocationClient(mActivity)
                    val locationOption = AMapLocationClientOption()
                    locationOption.locationPurpose =
                        AMapLocationPurpose.SignIn
                    locationOption.isOnceLocation = true
                    mLocationClient!!.setLocationOption(locationOption)
                    mLocationClient!!.setLocationListener { aMapLocation: AMapLocation ->
                        dismissProgressDialog()
                        if (aMapLocation.errorCode == 0) {
                            overOrder(
                                order,
                                aMapLocation.longitude.toString() + "," + aMapLocation.latitude,
                                false
                            )
                        } else {
                            val location = (aMapLocation.errorCode
                                .toString() + "\t" + aMapLocation.errorInfo)
                            // A failed fix still continues the delivery, with an empty tag.
                            overOrder(order, "", false)
                            CommonUtils.toast("定位失败\n" + location)
                        }
                    }
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    private fun overOrder(order: Order, tag: String, isForceOver: Boolean) {
        // Forwards the order and tag; the isForceOver argument is not passed on.
        toOverOrder(order, tag)
    }


    private fun toOverOrder(order: Order, tag: String) {
        // Orders with need_calc_status "1" open AddOrderInfoActivity with id, price and type
        // instead of going through delivery here.
        if ("1" == order.need_calc_status) {
            val intent = Intent(mActivity, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    private fun processSendOrder(order: Order, tag: String, isShowSendSiteDialog: Boolean = false) {
        // Example: a relay order (relay_mode 1) reached from toOverOrder opens the relay dialog;
        // the same order coming back from that dialog or from the site picker passes true and
        // moves on to the distance, photo or direct send step.
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
        } else {
            if (GlobalVariables.user.over_func != 0) { //选择规则
                showDistanceRule(order, tag, "6")
            } else {
                if (GlobalVariables.user.picture_proof != 0) { //选择规则
                    showPictureProof(order, tag, false, "6")
                } else {
                    sendOrder(order, tag, false)
                }
            }
        }

    }

    /**
     * 确认送达
     */
    fun sendOrder(order: Order, tag: String, isForceOver: Boolean) {
        // For a relay order the confirmation step is skipped, since the relay dialog already asked
        // where it goes.
        if (isShowSendOrderDialog) {
            //接力配送未选择站点完成
            if (order.relay_mode == 1) {
                realSendOrder(order, tag, isForceOver)
            } else {
                showOverOrderTipsDialog(order, tag) {
                    realSendOrder(order, tag, isForceOver)
                }
            }
            // Cleared straight away even though the confirmation popup answers later. A send
            // started from that popup or from the payment QR therefore reaches realSendOrder
            // without a second prompt.
            isShowSendOrderDialog = false
        } else {
            realSendOrder(order, tag, isForceOver)
        }
    }

    private fun realSendOrder(order: Order, tag: String, isForceOver: Boolean) {
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["courier_tag"] = tag
        params["picture_proof"] = imgListString
        params["is_force_over"] = if (isForceOver) "1" else "0"
        params["site_id"] = if (order.siteId.isNullOrEmpty()) "" else order.siteId
        // Example: relay_mode 1 with siteId "12" posts to RELAY_MODE_SEND_SITE, while relay_mode 1
        // with an empty siteId, or any non-relay order, posts to OVER_ORDER.
        val url = if (order.relay_mode == 1) {
            if (!order.siteId.isNullOrEmpty())
                UrlConstants.RELAY_MODE_SEND_SITE
            else
                UrlConstants.OVER_ORDER
        } else UrlConstants.OVER_ORDER

        OkHttpUtils.post().url(url).headers(
            CommonUtils.getHeader()
        ).tag(OrdersFragment::class.java).params(params).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        CommonUtils.toast("送达成功")
                        imgListString = ""
                        EventBus.getDefault().post(MessageEvent("insure"))
                        removeNotifyItem("MyOrdersFragment.changeDot1")
                        AppEventBus.getInstance()
                            .post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        // Both flags come from GlobalVariables.user; when they match,
                        // DetectionUtils queries the online stage check again.
                        if (GlobalVariables.user.work_state_online == 1 && GlobalVariables.user.workStateOnlineRule.type == 2) { // 当前工作状态开启在线时长类型为送达单后再次检测
                            DetectionUtils.instance.queryOnlineStageCheck()
                        }
                    } else if (code == 202) { //需要验证收货码
                        val bundle = Bundle()
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.iReceiptClick = OrdersFragmentReceiptCodeClick(this@OrdersFragment, order, tag)
                        receiptCodeDialog?.show(childFragmentManager, "ReceiptCodeDialog")
                    } else if (order.order_type == "4" && order.need_receive_code == "1" && response.getIntValue("code") == 204) {
                        val bundle = Bundle()
                        bundle.putBoolean("isAlliance", true)
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.iReceiptClick =
                            receiptCodeAllianceClickAction(order, tag)
                        receiptCodeDialog?.show(childFragmentManager, "ReceiptCodeDialog")
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrdersFragment.mActivity, "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消",
                            realSendOrderConfirmAction(
                                this@OrdersFragment,
                                order,
                                tag
                            ),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@OrdersFragment)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 送达前的确认提示
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        // The first branch applies to an unpaid order that is not type "3", has state "1" and
        // pay_status "1", and has an order_price above "0"; the popup shows the cash amount to
        // collect, and confirming runs `ok`.
        val orderType = order.order_type
        if (orderType != "3" && order.state == "1" && order.pay_status == "1" && (order.order_price
                ?: "0") > "0"
        ) {
            CommonTipsPop(
                requireActivity(),
                "提示",
                "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥" + (order.order_price ?: 0),
                "已收取，确认送达",
                "取消",
                OverOrderTipsConfirmPopup(ok),
                OrdersFragmentDismissPopup
            ).show()
        } else if (GlobalVariables.user.arrive_pay_code == 1
            && order.order_from_type == 2 && order.pay_type == 2
            && (order.merchant_pay_fee ?: "0") > "0"
        ) {
            val bundle = Bundle()
            bundle.putString("order_id", order.order_id)
            bundle.putString("order_price", order.merchant_pay_fee)
            ReceiptMoneyQRDialog.newInstance(bundle).apply {
                setOnPaySuccess { //支付成功，确定送达
                    sendOrder(order, tag, true)
                }
            }.show(childFragmentManager, "ReceiptMoneyQRDialog")
        } else {
            // The last branch asks for plain confirmation; orders with abnormal_status 2 get the
            // wording for orders already marked abnormal.
            val mess = if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？"
            CommonTipsPop(
                requireActivity(),
                "提示",
                mess,
                "确认送达",
                "取消",
                OverOrderTipsConfirmPopup(ok),
                OrdersFragmentDismissPopup
            ).show()
        }
    }


    /**
     * 确认收货码
     */
    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        // Called from the receipt code dialog; the code is always submitted with is_force_over
        // "1".
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, true, tag)
    }

    /**
     * 确认送达
     */
    fun receiptCodeConfirm(order: Order, receiveCode: String, isForceOver: Boolean, tag: String) {
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["receive_code"] = receiveCode
        // courier_tag here is the last known global position, not the `tag` argument, which is
        // passed only to the 214 continue action.
        params["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        params["is_force_over"] = if (isForceOver) "1" else "0"
        params["picture_proof"] = imgListString
        OkHttpUtils.post().url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader()).tag(
                OrdersFragment::class.java
            ).params(params).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        EventBus.getDefault().post(MessageEvent("insure"))
                        // Success closes the code dialog through the stored field. Any reply other
                        // than 200, 214 or 221 shows its message inside that dialog instead of as
                        // a toast.
                        receiptCodeDialog!!.dismiss()
                        removeNotifyItem("MyOrdersFragment.changeDot1")
                        AppEventBus.getInstance()
                            .post(createMainMarkNumEventBean(response.getJSONObject("data")))
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrdersFragment.mActivity, "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消",
                            receiptCodeConfirmAction(this@OrdersFragment, order, tag, receiveCode),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@OrdersFragment)
                    } else {
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 发送语音
     */
    fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        // Reads the reply as a plain string and parses it here, so a body that is not JSON shows
        // the "网络异常" toast.
        OkHttpUtils.post().url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader()).tag(
                OrdersFragment::class.java
            )
            .addParams("order_id", order.order_id).build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val json = JSON.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * 查看地址
     */
    override fun onLookAddress(position: Int, order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentOrder = order
        currentItemPos = position
        val intent = Intent(mActivity, LookAddressActivity::class.java)
        // Passes the list's own entry at that position rather than the clicked `order` argument.
        intent.putExtra("order", orders[position])
        startActivity(intent)
    }

    /**
     * 前往取货点
     */
    override fun onNavigateStart(order: Order) {
        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this).runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                // get_tag is expected as "longitude,latitude"; "a,b" becomes "lo" = a and "ln" =
                // b. Without get_tag the navigation screen still opens, with no coordinate extras
                // and isgetorder 1.
                val get_tag = order.get_tag
                val intent = Intent(mActivity, DaoHangActivity::class.java)
                if (get_tag != null && get_tag.isNotEmpty()) {
                    intent.putExtra("lo", get_tag.split(",").first().toDouble())
                    intent.putExtra("ln", get_tag.split(",")[1].toDouble())
                }
                intent.putExtra("isgetorder", 1)
                intent.putExtra("address", order.get_address)
                startActivity(intent)
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    /**
     * 前往送达点
     */
    override fun onNavigateEnd(order: Order) {
        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this).runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                val customer_tag = order.customer_tag
                // A null customer_tag counts as empty. Only a non-empty tag opens navigation, with
                // isgetorder 2.
                val str = if (customer_tag == null) "" else customer_tag
                if (TextUtils.isEmpty(str)) {
                    CommonUtils.toast("没有送达坐标，没法导航")
                } else {
                    val intent = Intent(mActivity, DaoHangActivity::class.java)
                    intent.putExtra("lo", str.split(",").first().toDouble())
                    intent.putExtra("ln", str.split(",")[1].toDouble())
                    intent.putExtra("isgetorder", 2)
                    intent.putExtra("address", order.customer_address)
                    intent.putExtra("isgetorder", 2)
                    startActivity(intent)
                }
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", mActivity as FragmentActivity)
            }
            .start()
    }

    /**
     * 传递收钱码信息
     */
    override fun onShowReceiptMoneyQR(order: Order) {
        // The QR action goes through the full delivery flow, including location, distance and
        // photo rules, before any payment dialog appears.
        onOverOrder(order)
    }

    override fun onSendMessage(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentOrder = order
        currentItemPos = position
        // Chat is offered only when the user's chat flag is 1, the order is from type 128, and the
        // order type is not "3".
        val showChat =
            (GlobalVariables.user.open_chat_func == 1 && orders[position].order_from_type == 128 && orders[position].order_type != "3")
        var mess = "";
        Log.i("WJTEST", "onSendMessage:" + orders[position].no_disturb + " ");
        // The voice option needs a loaded template with scene_status 1. It is withheld for
        // type-128 orders whose no_disturb is not "1"; for example, no_disturb "0" hides it and
        // "1" allows it.
        if (null != this.template && this.template?.scene_status == 1 && !(orders[position].order_from_type == 128 && orders[position].no_disturb != "1")) {
            mess = "发送语音"
        }
        // The second row always reads "拨打电话", and tapping it calls customer_tel (see
        // showBottomDiaLog).
        showBottomDiaLog(
            mess,
            "拨打电话", position,
            showChat
        )

    }

    override fun onDialogGrab(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        // Comes from OrderDialog rather than from a row, so the position is found with indexOf.
        currentItemPos = orders.indexOf(order)
        currentOrder = order
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        doHttp(
            GRAB_ORDER,
            HttpMethod.POST,
            UrlConstants.GRAB_ORDER,
            params,
            OrdersFragment::class.java
        )
    }

    override fun onDialogAccept(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        currentItemPos = orders.indexOf(order)
        currentOrder = order
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude

        doHttp(
            ACCEPT_ORDER,
            HttpMethod.POST,
            UrlConstants.ACCEPT_ORDER,
            params,
            OrdersFragment::class.java
        )
    }

    override fun onContact(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        val showChat =
            (GlobalVariables.user.open_chat_func == 1 && orders[position].order_from_type == 128)
        // Example: shop tel set and customer tel empty shows only the shop row; both empty shows
        // only a toast and no sheet.
        if (TextUtils.isEmpty(orders[position].customer_tel) && TextUtils.isEmpty(orders[position].get_tel)) {
            CommonUtils.toast("没有商户和客户电话号码")
        }
        if (!TextUtils.isEmpty(orders[position].customer_tel) && !TextUtils.isEmpty(orders[position].get_tel)) {
            showBottomDiaLog(
                "商户电话：" + orders[position].get_tel,
                "客户电话：" + orders[position].customer_tel,
                position, showChat
            )
        }
        if (TextUtils.isEmpty(orders[position].customer_tel) && !TextUtils.isEmpty(orders[position].get_tel)) {
            showBottomDiaLog("商户电话：" + orders[position].get_tel, "" + "", position, showChat)
        }
        if (!TextUtils.isEmpty(orders[position].customer_tel) && TextUtils.isEmpty(orders[position].get_tel)) {
            showBottomDiaLog("", "客户电话：" + orders[position].customer_tel, position, showChat)
        }
    }

    /**
     * 进入订单详情
     */
    override fun onIntoOrderDetails(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        val intent = Intent(mActivity, OrderDetailNewActivity::class.java)
        intent.putExtra("status", orders[position].status)
        intent.putExtra("order_id", orders[position].order_id)
        // Keeps the list from reloading when the user comes back from the detail screen.
        isVisibleRefresh = false
        mActivity.startActivity(intent)
    }

    override fun onPutMeal(order: Order) {
        val intent = Intent(mActivity, MealBoxListActivity::class.java)
        intent.putExtra("orderId", order.order_id)
        intent.putExtra("customerTel", order.customer_tel)
        startActivity(intent)
    }

    override fun onCancelPutMeal(order: Order) {
        AlertDialog.Builder(mActivity).setTitle("提示").setMessage("请取走餐柜内的商品后关闭柜门")
            .setNegativeButton("取消") { di: DialogInterface, i: Int -> di.dismiss() }
            .setPositiveButton("确认") { di: DialogInterface, i: Int ->
                di.dismiss()
                // Cancelling only happens after the user confirms that the cabinet items were
                // taken and the door closed.
                cancelPutMeal(order.order_id)
            }.show()
    }

    /**
     * Polling subscription from loopCheckResult; onDestroyView disposes it.
     */
    internal var loopDisposable: Disposable? = null
    private fun cancelPutMeal(orderId: String) {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.CANCEL_PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    // On failure the dialog is dismissed here. On success it stays open, and
                    // polling starts with the returned cupboard_order_id.
                    if (code != 200) {
                        CommonUtils.toast(response.getString("message"))
                        dismissProgressDialog()
                    } else {
                        val data = response.getJSONObject("data")
                        val cupboard_order_id = data.getString("cupboard_order_id")
                        loopCheckResult(cupboard_order_id)
                    }
                }
            })
    }

    private fun loopCheckResult(cupboard_order_id: String) {

        // The first poll fires at once and then every 3 seconds on the main thread.
        // loopCheckResultCallback handles each reply.
        Observable.interval(0, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    loopDisposable = d
                }

                override fun onNext(aLong: Long) {
                    OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT)
                        .headers(CommonUtils.getHeader())
                        .addParams("cupboard_order_id", cupboard_order_id)
                        .build()
                        .execute(loopCheckResultCallback(this@OrdersFragment))
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun onDestroy() {
        // The ticker, pending requests tagged with this class, and the greenrobot registration are
        // released when the fragment itself is destroyed; view-bound resources are released in
        // onDestroyView.
        if (countDownDisposable != null) countDownDisposable!!.dispose()
        OkHttpUtils.getInstance().cancelTag(OrdersFragment::class.java)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_no_order -> onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushRefresh(event: MessageEvent) { // 推送过来刷新
        if (event.action == "OrdersFragment.pushRefresh" && isVisibleToUser() && type == 2) {
            onRefresh()
            isVisibleRefresh = true
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeState(event: MessageEvent) { // 修改工作状态
        if (event.action == "ChangeState" && isVisibleToUser() && type == 2) {
            onRefresh()
            isVisibleRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyAdapter(event: MessageEvent) {
        if (event.action == "notifyOrderList") {
            onRefresh()
        }
    }

    fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        var customerTel = customer_tel
        showProgressDialog()
        // Only the part before the first "_" is kept, or else before the first ",". Example:
        // "A_B,C" becomes "A" because "_" is checked first.
        if (customerTel.contains("_")) {
            customerTel = customerTel.split("_")[0]
        } else if (customerTel.contains(",")) {
            customerTel = customerTel.split(",")[0]
        }

        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader()).addParams(
                "tel",
                customerTel
            ).addParams("template_id", template_id).addParams("order_id", order_id)
            .tag(
                OrdersFragment::class.java
            ).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val json = JSON.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {

                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * 到店和离店 图片上传获得图片地址
     *
     * @param uploadImgSuccess 上传图片成功这执行的操作
     */
    fun uploadLocationPic(
        orderId: String,
        tag: String,
        picture_urls: String,
        uploadImgSuccess: () -> Unit
    ) {
        // 可以不上传
        if (picture_urls == "") {
            uploadImgSuccess.invoke()
            return
        }
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader()).tag(OrdersFragment::class.java).addParams(
                "tag",
                tag
            ).addParams(
                "order_id",
                orderId
            ).addParams(
                "picture_urls",
                picture_urls
            ).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        try {
                            // The server's picture_urls replace imgListString for the next
                            // action's POST. If parsing fails the value is reset to "" and the
                            // action still continues.
                            imgListString = response.getJSONObject("data").getString("picture_urls")
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess.invoke()
                    }
                }
            })
    }

    private fun showDiaLog(msg: String) {
        // Used only after a deny whose max_deny_order_count is above 0, and titled "拒单成功".
        show(
            requireActivity(),
            "拒单成功",
            msg,
            null,
            "知道了",
            null,
            OrdersFragmentDismissPopup
        )
    }


    private fun showBottomDiaLog(
        llBar_one: String,
        llBar_two: String,
        position: Int,
        showChat: Boolean
    ) {
        // 创建BottomSheetDialog
        val dialog = activity?.let {
            BottomSheetDialog(
                it,
                R.style.BottomSheetDialog
            )
        }
        // 设置bottom_sheet.xml布局
        val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.button_dialog, null)
        // 绑定控件
        val llBarOne = view.findViewById<LinearLayout>(R.id.llBar_one)
        //获取我们需要操作的对象
        val firstLine = view.findViewById<View>(R.id.firstLine)
        val twoLine = view.findViewById<View>(R.id.twoLine)
        // Both phone numbers are read when the sheet is built, so the click handlers keep those
        // values even if the list changes later.
        val get_tel = orders[position].get_tel
        llBarOne.setOnClickListener {
            if (llBar_one == "发送语音") {
                dialog?.dismiss()
                showCenterDialog(position)
            } else {
                CommonUtils.call(activity, get_tel)
                dialog?.dismiss()
            }
        }
        llBarOne.visibility = if (llBar_one != "") View.VISIBLE else View.GONE
        firstLine.visibility = if (llBar_one != "") View.VISIBLE else View.GONE
        val llBarTwo = view.findViewById<LinearLayout>(R.id.llBar_two)
        llBarTwo.visibility =
            if (llBar_two != "") View.VISIBLE else View.GONE
        val customer_tel = orders[position].customer_tel
        llBarTwo.setOnClickListener {
            CommonUtils.call(
                activity,
                customer_tel
            )
            dialog?.dismiss()
        }
        val llBarthree = view.findViewById<LinearLayout>(R.id.llBar_three)
        twoLine.visibility = if (showChat) View.VISIBLE else View.GONE
        llBarthree.visibility = if (showChat) View.VISIBLE else View.GONE
        llBarthree.setOnClickListener {
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("order_id", orders[position].order_id)
            startActivity(intent)
            dialog?.dismiss()
        }
        val btnClear = view.findViewById<LinearLayout>(R.id.btn_clear)
        btnClear.setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvShopOwnersPhone).text = llBar_one
        view.findViewById<TextView>(R.id.tvShoppersPhone).text = llBar_two
        dialog?.setContentView(view)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }


    /*

   中间弹出弹框 发送语音
    */
    private fun showCenterDialog(position: Int) {
        val builder = AlertDialog.Builder(mActivity)
        val inflater = LayoutInflater.from(
            activity
        )
        val view: View = inflater.inflate(R.layout.center_dialog, null)
        val dialog: AlertDialog = builder.create()
        // The window size is set after show(). Example: a 1080-pixel-wide screen gives a dialog
        // 756 pixels wide, with height wrapped to content.
        dialog.show()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_corner_10dp_white)
        }
        val layoutParams = dialog.window?.attributes
        val width: Int = resources.displayMetrics.widthPixels
        layoutParams?.width = (width * 0.7).toInt()
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams

        dialog.window?.setContentView(view)
        //获取我们需要操作的对象
        val tvPhone = view.findViewById<TextView>(R.id.tvPhone)
        val tvContent = view.findViewById<TextView>(R.id.tv_Content)
        val llClear = view.findViewById<LinearLayout>(R.id.llClear)
        val llSend = view.findViewById<LinearLayout>(R.id.llSend)
        //赋值数据
        tvPhone.text = "顾客电话：" + orders[position].customer_tel
        tvContent.text = template?.content

        //取消按钮
        llClear.setOnClickListener {
            dialog.dismiss()
        }
        //发送按钮
        llSend.setOnClickListener { //点击之后发送语音并取消弹窗
            // Sends the voice notice with the template id, or "" when no template is loaded.
            sendMessage(orders[position].order_id, orders[position].customer_tel, template?.id ?: "")
            dialog.dismiss() //取消弹窗
        }
    }


    /**
     * 显示送达站点选择弹窗
     */
    fun showDeliverySite(siteList: List<Site>) {
        // A mutable holder that SiteSelectListener fills with the chosen site id; the confirm
        // button reads it.
        val siteId = Ref.ObjectRef<String>().apply { element = "" }
        val requireList = ArrayList<ItemSingleSelectBean>()
        siteList.forEach {
            requireList.add(createSelectViewBean(it.siteId, it.siteName, "", false))
        }
        activity?.let {
            val dialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            val bottomDialogBinding = SitesDialogBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(bottomDialogBinding.root)
            bottomDialogBinding.tvBack.setOnClickListener {
                dialog.dismiss()
            }
            bottomDialogBinding.tvConfirm.setOnClickListener {
                // With an empty site list the labels are hidden, and confirm can only show the
                // "请选择送达到的站点" toast.
                if (requireList.isEmpty() || TextUtils.isEmpty(siteId.element)) {
                    shortToast("请选择送达到的站点")
                    return@setOnClickListener
                }
                // Once siteId is set, processSendOrder with true goes on to the send step, and
                // realSendOrder then posts this relay order to RELAY_MODE_SEND_SITE.
                order?.siteId = siteId.element
                order?.let { ord ->
                    processSendOrder(ord, tag ?: "", true)
                }
                dialog.dismiss()
            }
            if (requireList.isNotEmpty()) {
                bottomDialogBinding.siteLabels.renderView(
                    requireList,
                    false,
                    SiteSelectListener(siteId)
                )
            } else {
                bottomDialogBinding.siteLabels.visibility = View.GONE
            }
            dialog.show()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)
        }
    }


    /**
     * The tag ids match the ItemSingleSelectBean ids built in initVariables. List flags 2 to 7
     * equal the fragment type values; 8, 9, 11 and 12 are action flags, and DENY_ORDER (10) is an
     * instance field.
     */
    companion object {
        const val PREPARED_STATUS = "prepared_status"
        const val OUTTIME = "outtime"
        const val PRE_ORDER = "pre_order"

        private const val GET_ASSIGN_ORDERS = 2
        private const val GET_WAIT_ORDERS = 3
        private const val GET_SEND_ORDERS = 4
        private const val GET_OVER_ORDERS = 5
        private const val GET_REPEAL_ORDERS = 6 // 已撤销订单
        private const val GET_HISTORY_ORDERS = 7 // 历史订单
        private const val GRAB_ORDER = 8 // 抢单
        private const val ACCEPT_ORDER = 9 // 接单
        private const val CAMPUS_GET_ALL_SITES = 11 // 获取所有站点列表
        private const val RELAY_MODE_SEND_SITE = 12


    }

    /**
     * Shared with the host activity. It is first read in initVariables, when it is handed to
     * OrderAdapter.
     */
    private val viewModel: OrdersFragmentViewModel by activityViewModels()

    /**
     * Both image-browser callbacks stop the next visible event from refreshing, so the list stays
     * as it was after viewing pictures.
     */
    override fun onImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onDialogImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onDestroyView() {
        // Stops the cabinet polling, destroys the last location client, closes the photo and
        // loading dialogs, and drops the app-bus subscription. The one-second ticker keeps running
        // until onDestroy.
        if (loopDisposable != null) loopDisposable!!.dispose()
        mLocationClient?.onDestroy()
        picCertificateDialog?.dismiss()
        picCertificateDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
        AppEventBus.getInstance().unRegister(refreshListEvent)
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Records visibility for countDown, which redraws rows only while this is true.
        isVisible = isVisibleToUser
    }

    private fun checkOverOrderStatus(order: Order, tag: String, action: () -> Unit) {
    }

    override fun onClose() {}
}
