/*
 * Lets a courier search orders by keyword and preparation status, list the matches, and run order
 * actions from the list: grab, accept, deny, arrive at the shop, leave the shop and deliver.
 * `searchOrders` refills the shared `orders` list that the adapter shows. A one-second interval
 * ticks each order's timers and redraws its row. Location-based actions first get one AMap fix
 * after a runtime permission grant, then POST it as "longitude,latitude". A server code of 200
 * refreshes the list, 214 offers a continue-or-photo popup, and 221 shows the server message in a
 * dialog. Delivery runs processSendOrder, then the relay and site choice, then the distance and
 * photo checks, then sendOrder and realSendOrder, and these steps pass state through the `order`,
 * `tag`, `imgListString` and `isShowSendOrderDialog` fields.
 */
package com.evsatro.normalMode.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.SitesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.activity.OverOrderTipsConfirmPopup
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.Site
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createSelectViewBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.fragments.GroupListFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.fragments.OrdersFragmentDismissPopup
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.normalMode.views.SendMessageNorDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's row callbacks, the order dialog's callbacks and the send-message
 * dialog's callback, so list rows and dialogs call back into the handlers below with an order and,
 * for rows, its position in `orders`.
 */
class SearchOrderActivity : BaseActivity(), OrderAdapter.IOrderViewsClick,
    OrderDialog.IOrderDialogClick, SendMessageNorDialog.OnClick {
    private lateinit var etSearch: EditText
    private lateinit var btnCancel: Button
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Renders `orders` directly, so any change to that list must be followed by a notify on
     * `adapter`, not on this adapter.
     */
    private lateinit var orderAdapter: OrderAdapter  //订单列表
    /**
     * Wraps `orderAdapter` and is the adapter actually set on the RecyclerView, so every
     * notifyItemChanged and notifyDataSetChanged in this class goes through it.
     */
    private lateinit var adapter: LoadMoreWrapper
    private lateinit var llNoOrder: LinearLayout

    private lateinit var tvType1TextView: TextView
    private lateinit var tvType2TextView: TextView
    /**
     * Sent as prepared_status in every search. It starts at "0", where neither type chip is
     * highlighted. The first chip sets it to "-1" and the second to "1".
     */
    private var searchType = "0"

    /**
     * The single list shared by the adapter, the countdown ticker and every click handler that
     * indexes by position. It is cleared and refilled in place on each search, so the adapter's
     * reference stays valid.
     */
    private val orders =ArrayList<Order>()

    private var orderDialog: OrderDialog? = null
    private var picCertificateDialog: PicCertificateDialog? = null
    /**
     * Request flags passed to doHttp and matched again in onHttpRequest to pick the response
     * branch. They must stay distinct from each other.
     */
    private val GRAB_ORDER = 8
    private val ACCEPT_ORDER = 9
    private val DENY_ORDER = 10
    /**
     * Its response opens the relay-site picker rather than refreshing the list.
     */
    private val CAMPUS_GET_ALL_SITES = 11
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    /**
     * Kept so onDestroy can stop the one-second ticker started in countDown.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Set by onOverOrder and read once by sendOrder, which clears it. A delivery started from the
     * over-order button therefore gets the confirmation or collection prompt, while later calls in
     * the same flow send straight away.
     */
    private var isShowSendOrderDialog=false

    /**
     * Binds the views and wires the type chips, cancel button and keyboard search action.
     * initVariables later relies on `mRecyclerView` being assigned here, because reading an
     * unassigned lateinit throws.
     */
    override fun initView() {
        setContentView(R.layout.activity_search_order)
        etSearch = findViewById(R.id.et_search)
        btnCancel = findViewById(R.id.btn_cancel)
        tvType1TextView = findViewById(R.id.tv_type_1)
        tvType2TextView = findViewById(R.id.tv_type_2)
        // Both chips change `searchType` and then call setType, which searches immediately with
        // the new type.
        tvType1TextView.throttleClicks {
            searchType = "-1"
            setType()
        }
        tvType2TextView.throttleClicks {
            searchType = "1"
            setType()
        }
        btnCancel.setOnClickListener {
            finish()
        }
        mRecyclerView = findViewById(R.id.recycler_view)
        // The list uses a vertical linear layout manager from the project utilities.
        mRecyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        llNoOrder = findViewById(R.id.ll_no_order)
        // Only the IME search action triggers a search. Returning true consumes that action, and
        // returning false lets other editor actions keep their default handling.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchOrders()
                // 隐藏软键盘
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard after the search is sent, so the results are not covered.
                imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
                true
            } else {
                false
            }
        }

    }

    /**
     * Sends the search first and then restyles the chips. It resets both chips to grey and
     * highlights only the one matching `searchType`. With "0", both stay grey.
     */
    private fun setType() {
        searchOrders()
        val typeViews = arrayOf(tvType1TextView, tvType2TextView)
        for (view in typeViews.toList()) {
            view.setBackgroundResource(R.drawable.bg_1dp_stroke_grey)
            view.setTextColor(colorResources(R.color.text_grey))
        }
        if(searchType == "-1") {
            tvType1TextView.setBackgroundResource(R.drawable.bg_1dp_stroke_main)
            tvType1TextView.setTextColor(colorResources(R.color.main))
        }else if(searchType == "1") {
            tvType2TextView.setBackgroundResource(R.drawable.bg_1dp_stroke_main)
            tvType2TextView.setTextColor(colorResources(R.color.main))
        }
    }

    /**
     * Wraps the adapter in LoadMoreWrapper before attaching it. This must run after initView has
     * found the RecyclerView.
     */
    override fun initVariables() {
        orderAdapter = OrderAdapter(orders, this)
        orderAdapter.setOnOrderViewsClick(this)
        adapter = LoadMoreWrapper(orderAdapter)
        mRecyclerView.adapter = adapter

    }

    /**
     * Starts the per-second timer ticker. Search results only arrive later through searchOrders.
     */
    override fun fetchData() {
        //设置计时器
        countDown()

    }

    /**
     * Re-runs the search when returning to this screen, so changes made in detail or info screens
     * show up. An empty search box skips the request.
     */
    override fun onResume() {
        super.onResume()
        if(!TextUtils.isEmpty(etSearch.text.toString())) {
            searchOrders()
        }
    }

    /**
     * Emits every second on the main thread, so `orders` is mutated and rows are notified on the
     * UI thread, as RecyclerView requires. The subscription lasts until onDestroy disposes it.
     */
    private fun countDown(){

        /**
         * 外卖单的取，送倒计时
         */
        val observable =
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                //订阅
                countDownDisposable = d
            }

            override fun onNext(aLong: Long) {
                // Sorted and free of duplicates, so each position is notified once per tick even
                // when both loops add it.
                val set = TreeSet<Int>()
                for (i in orders.indices) {
                    val order = orders[i]

                    // Only positive counts are decremented, so the countdown stops at zero. For
                    // example, 2 becomes 1, then 0, and then stays 0.
                    if (order.count_down > 0) {
                        order.count_down = order.count_down - 1
                        set.add(i)
                    }
                }
                for (i in orders.indices) {
                    val order = orders[i]

                    // out_time_type 1 adds one second to out_times and -1 subtracts one. For
                    // example, -1 with out_times 10 gives 9. Any other value leaves out_times
                    // unchanged.
                    if (order!!.out_time_type != -1) {
                        //大于0说明 数据库存的时间还未到，现实为正计时
                        //-1说明 数据库存的时间已经到了, 现实为负计时，表示超时多少
                        if (order!!.out_time_type == 1) {
                            //正计时
                            order.out_times = order.out_times + 1
                        }

                    } else {
                        //负计时

                        order.out_times = order.out_times - 1
                    }
                    // Added for every order whatever its timer type, so every visible row receives
                    // the payload each second.
                    set.add(i)
                }
                val iter = set.iterator()
                while (iter.hasNext()) {
                    // The "TimeChange" payload lets the adapter do a partial bind for the timer
                    // instead of a full rebind.
                    adapter.notifyItemChanged(iter.next(), "TimeChange")
                }

            }

            // Errors from the interval are ignored, so the ticker stops silently if one is ever
            // raised.
            override fun onError(e: Throwable) {
                //发生错误时调用

            }

            override fun onComplete() {
                //发送完成时调用

            }
        })
    }

    /**
     * POSTs the search box text and `searchType` as prepared_status. The request is tagged with
     * this class, so it can be cancelled by tag. The response replaces the contents of `orders`.
     */
    internal fun searchOrders(){
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.LIST_SEARCH_SENDING_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .addParams("search",etSearch.text.toString())
            .addParams("prepared_status",searchType)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // A non-200 code shows the server message and leaves the current list and
                    // empty-state view as they were.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    } else {

                        // The list is cleared and the adapter notified before parsing, so a result
                        // with no data leaves an empty list under the no-order view.
                        orders.clear()
                        adapter.notifyDataSetChanged()
                        val data=JSON.parseArray(response.getString("data"),Order::class.java)
                        //没有数据
                        if (data.size == 0) {
                            llNoOrder.visibility= View.VISIBLE
                            return
                        } else {
                            // Hides the empty-state view, then loads all parsed orders into the
                            // shared list.
                            llNoOrder.visibility = View.GONE
                            orders.addAll(data)
                            //刷新列表
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    /**
     * Handles every doHttp response by its flag. It dismisses the progress shown by the caller
     * before anything else, then checks in order: a null response, a non-200 code, then the flag.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        } else if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        } else if (flag == GRAB_ORDER) {
            // Closes the order dialog only if one exists and is showing. The success toast and
            // refresh happen in either case.
            if (orderDialog != null) {
                if (orderDialog!!.isVisible()) {
                    orderDialog!!.dismiss()
                }
            }
            CommonUtils.toast("抢单成功")
            // Refreshes the search so the grabbed order's new state is shown.
            searchOrders()
        } else if (flag == ACCEPT_ORDER) {

            if (orderDialog != null) {
                if (orderDialog!!.isVisible()) {
                    orderDialog!!.dismiss()
                }
            }
            CommonUtils.toast("收单成功")
            //刷新数据
            searchOrders()
        } else if (flag == DENY_ORDER) {

            // Deny does not touch the order dialog. It only reports success and refreshes the
            // list.
            CommonUtils.toast("拒单成功")
            //刷新数据
            searchOrders()
        } else if(flag == CAMPUS_GET_ALL_SITES){
            // Parses data as a Site array with Gson. The result feeds the bottom-sheet site picker
            // used for relay orders.
            val siteList=Gson().fromJson(res.getString("data"),Array<Site>::class.java).toList()
            Log.i("WJ", "onHttpRequest:"+siteList+" ")
            showDeliverySite(siteList)

        }
    }
    /**
     * Shows a bottom sheet of sites for the relay order stored in `order`. `siteIds` starts as ""
     * and is handed to SiteSelectListener, and the confirm button reads whatever value it holds at
     * that moment.
     */
    fun showDeliverySite(siteList:List<Site>){
        val siteIds = Ref.ObjectRef<String>().apply { element = "" }
        // Turns each Site into a select-view bean from its id and name, with an empty third
        // argument and false.
        val sitesViewBeans = siteList.mapTo(ArrayList()) { item ->
            createSelectViewBean(
                item.siteId,
                item.siteName,
                "",
                false
            )
        }
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val binding: SitesDialogBinding =
            SitesDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.tvBack.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            // Confirm is refused while there are no sites or no selected id, and the sheet stays
            // open.
            if (sitesViewBeans.isEmpty() || TextUtils.isEmpty(siteIds.element)) {
                shortToast("请选择送达到的站点")
                return@setOnClickListener
            }
            // Writes the chosen site into the stored order. Delivery then resumes with
            // isShowSendSiteDialog true, so processSendOrder does not show the relay prompt again.
            // A null `tag` falls back to "".
            order?.siteId=siteIds.element

            this.order?.let { it1 -> processSendOrder(it1,tag?:"",true) }
            dialog.dismiss()
        }
        if (sitesViewBeans.isNotEmpty()) {
            // 记录所选站点，供确认时使用
            binding.siteLabels.renderView(
                sitesViewBeans,
                false,
                SiteSelectListener(siteIds)
            )
        } else {
            // With no sites, the label view is hidden, and confirm can only show the select-a-site
            // toast.
            binding.siteLabels.visibility = View.GONE
        }
        // The sheet is shown before the cancel settings are applied.
        dialog.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }


    /**
     * Opens the order detail screen, passing order_id and status.
     */
    override fun onClickContent(position: Int, order: Order) {
        val intent = Intent(this, OrderDetailNewActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        intent.putExtra("status", order.status)
        startActivity(intent)
    }

    /**
     * Grabs straight from the list only when the user's delayed_grab_order equals this order's
     * delayTime. For example, both 0 sends the grab request. Otherwise it opens the detail screen
     * instead.
     */
    override fun onGrabOrder(position: Int, order: Order) {
        if (GlobalVariables.user!!.delayed_grab_order==orders[position]!!.delayTime) {
            showProgressDialog()
            val parmas = HashMap<String,String>()
            parmas["order_id"] = orders[position]!!.order_id
            // courier_tag is built from the global coordinates as "longitude,latitude", not from a
            // fresh location fix.
            parmas["courier_tag"] =
                GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude!!
            // The result comes back through onHttpRequest with the GRAB_ORDER flag, which toasts
            // and refreshes the list.
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                parmas,
                GroupListFragment::class.java
            )
        } else {
            val intent = Intent(this, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }

    /**
     * Reads the order id from `orders` at this position, not from the passed order. The
     * ACCEPT_ORDER response is handled in onHttpRequest.
     */
    override fun onAcceptOrder(position: Int, order: Order) {
        showProgressDialog()
        val parmas = HashMap<String,String>()
        parmas["order_id"] = orders[position]!!.order_id
        parmas["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude!!
        doHttp(ACCEPT_ORDER, HttpMethod.POST, UrlConstants.ACCEPT_ORDER, parmas, OrdersFragment::class.java)
    }

    /**
     * Sends only the order id, with no location. The result is handled in the DENY_ORDER branch of
     * onHttpRequest.
     */
    override fun onDenyOrder(position: Int, order: Order) {
        showProgressDialog()
        val parmas = HashMap<String,String>()
        parmas["order_id"] = orders[position]!!.order_id
        doHttp(DENY_ORDER, HttpMethod.POST, UrlConstants.DENY_ORDER, parmas, OrdersFragment::class.java)
    }

    /**
     * The order waiting for a relay-site choice. showRelayModeDiaLog sets it, and the site
     * picker's confirm button reads it.
     */
    private var order :Order?=null;
    /**
     * Asks for location permission, takes one fix, and reports arrival at the shop. The
     * location-provider check runs first, and the permission explanation popup stays visible while
     * the runtime request is pending.
     */
    override fun onArriveOrder(position: Int, order: Order) {
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        // Captured now, so the asynchronous location callback acts on this order even if `orders`
        // has been refilled since.
        val currentOrder = orders[position]!!

        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)

        AndPermission.with(this)
            .runtime()
            .permission(*Global.localPermissions)
            .onGranted { permissions ->
                try {
                    PermissionNotifyPop.dismiss()
                    // A new client is created for each tap. The field keeps the latest one so
                    // onDestroy can release it.
                    mLocationClient = AMapLocationClient(this)
                    val mLocationOption = AMapLocationClientOption()
                    // One-shot fix with the sign-in purpose, so the listener is expected to fire
                    // once per start.
                    mLocationOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.SignIn
                    mLocationOption.isOnceLocation = true //可选，是否单次定位。默认为false。
                    mLocationClient!!.setLocationOption(mLocationOption)
                    mLocationClient!!.setLocationListener { amapLocation: AMapLocation ->
                        if (amapLocation.errorCode == 0) {

                            val currentLo = amapLocation.longitude
                            val currentLa = amapLocation.latitude
                            val tag = currentLo.toString() + "," + currentLa
                            // The tag is "longitude,latitude" from the fix. For example, a fix at
                            // 120.1, 30.2 gives "120.1,30.2".
                            arriveOrder(currentOrder, tag, false)
                        } else {
                            //定位失败
                            val stringBuilder =
                                amapLocation.errorCode.toString() + "\t" + amapLocation.errorInfo
                            // On a failed fix, the arrival is still sent with an empty tag, and
                            // the error code and info are shown in a toast.
                            arriveOrder(currentOrder, "", false)

                            CommonUtils.toast("定位失败\n$stringBuilder")
                        }
                    }
                    // The progress shown here is dismissed by arriveOrder's callbacks.
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onDenied { permissions ->
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", this)
            }
            .start()


    }

    /**
     * POSTs arrival with the order id, location tag, any uploaded photo URLs and is_force_arrive
     * "1" or "0". Code 214 offers the out-of-range popup, which is handed the arriveOrderContinue
     * handler for this order and tag.
     */
    internal fun arriveOrder(order: Order, tag: String?, force: Boolean) {
        OkHttpUtils.post().url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_arrive", if (force) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        // Clears the stored photo URLs after a 200, so they are not sent with the
                        // next order's action.
                        imgListString = ""
                        CommonUtils.toast("成功")
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            arriveOrderContinue(this@SearchOrderActivity, order, tag),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        // Code 221 shows the server message in a dialog that the user must
                        // acknowledge.
                        SimpleDialog.Builder().setTitle("提示").setMessage(
                            response.getString("message")
                        )
                            .setPositiveButton("我知道了") {
                                it.dismiss()
                            }.show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Same permission and location flow as onOverOrder, but for leaving the shop. A good fix goes
     * through processLeave's rule checks. A failed fix skips those checks and posts the leave with
     * an empty tag.
     */
    override fun onLeaveSendOrder(position: Int, order: Order) {
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        val currentOrder = orders[position]!!
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(*Global.localPermissions)
            .onGranted { permissions ->
                try {
                    PermissionNotifyPop.dismiss()
                    mLocationClient = AMapLocationClient(this)
                    val mLocationOption = AMapLocationClientOption()
                    mLocationOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.SignIn
                    mLocationOption.isOnceLocation = true //可选，是否单次定位。默认为false。
                    mLocationClient!!.setLocationOption(mLocationOption)
                    mLocationClient!!.setLocationListener { amapLocation ->
                        if (amapLocation.errorCode == 0) {

                            val currentLo = amapLocation.longitude
                            val currentLa = amapLocation.latitude
                            val tag = currentLo.toString() + "," + currentLa
                            processLeave(currentOrder, tag)
                        } else {
                            //定位失败
                            val stringBuilder =
                                amapLocation.errorCode.toString() + "\t" + amapLocation.errorInfo
                            leaveSendOrder(currentOrder, "", false)
                            CommonUtils.toast("定位失败\n$stringBuilder")
                        }
                    }
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onDenied { permissions ->
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", this)
            }
            .start()


    }

    /**
     * POSTs leaving the shop with the photo URLs and is_force_leave. It handles the response codes
     * the same way as arriveOrder, using leaveSendOrderContinue for 214.
     */
    internal fun leaveSendOrder(order: Order, tag: String?, force: Boolean) {
        OkHttpUtils.post().url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_leave", if (force) "1" else "0")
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
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            leaveSendOrderContinue(this@SearchOrderActivity, order, tag),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder().setTitle("提示").setMessage(
                            response.getString("message")
                        )
                            .setPositiveButton("我知道了") {
                                it.dismiss()
                            }.show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Rule order for leaving: if leave_send_func is nonzero, the distance check runs with option
     * "5". Otherwise, if leave_picture_proof is nonzero, the photo dialog opens. Otherwise it
     * posts directly. For example, flags 0 and 1 open the photo step.
     */
    private fun processLeave(order: Order, tag: String) {
        if (GlobalVariables.user!!.leave_send_func != 0) {
            //开启离店配送制度
            showDistanceRule(order, tag, "5")
            return
        }
        //未开启需要证明图片并且先判断是否已经上传图片
        if (GlobalVariables.user.leave_picture_proof != 0) {
            showPictureProof(order, tag, false, "5")
            return
        }
        leaveSendOrder(order, tag, false)
    }

    /**
     * 离店程序，送达程序
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        OkHttpUtils.post().url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {

                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // When in range, it continues to the photo step if the matching photo rule is
                    // set, otherwise straight to the final request with force false.
                    if (response.getIntValue("code") == 200) {
                        if (option == "5") {
                            /**
                             * 离店
                             */
                            if (GlobalVariables.user!!.leave_picture_proof != 0) {
                                showPictureProof(order, tag, false, option)
                            } else {
                                leaveSendOrder(order, tag, false)
                            }
                        } else {
                            //送达
                            //开启送达照片制度
                            if (GlobalVariables.user!!.picture_proof != 0) {
                                showPictureProof(order, tag, false, option)
                            } else {
                                sendOrder(order, tag, false)
                            }
                        }
                    } else if (response.getIntValue("code") == 214) {
                        // The continue handler receives the option, so it can resume the right
                        // flow after an out-of-range warning.
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            if (option == "5") "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作" else "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            showDistanceRuleContinue(this@SearchOrderActivity, order, tag, option),
                            OrdersFragmentDismissPopup
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder().setTitle("提示").setMessage(
                            response.getString("message")
                        )
                            .setPositiveButton("我知道了") {
                                it.dismiss()
                            }.show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 检查是否上传过图片
     */
    internal fun showPictureProof(order: Order, tag: String, force: Boolean, option: String) {
        if (option == "5") {
            //离店配送
            if (!order.isMustPicLeave()) {
                leaveSendOrder(order, tag, force)
                return
            }
        } else if (option == "6") {
            //确认送达
            if (!order.isMustPicSend()) {
                sendOrder(order, tag, force)
                return
            }
        }
        // The dialog's button label and rule value follow the option. Only "5" uses the leave
        // label and leave_picture_proof.
        val buttonName = if (option == "5") "离店配送" else "确认送达"
        val rule =
            if (option == "5") GlobalVariables.user!!.leave_picture_proof else GlobalVariables.user!!.picture_proof
        val args = Bundle()
        args.putString("order_id", order.order_id)
        args.putString("buttonName", buttonName)
        args.putString("tag", tag)
        args.putInt("rule", rule)
        picCertificateDialog = PicCertificateDialog.newInstance(args)
        // The callback carries the option, order, tag and force flag, so the dialog's result can
        // resume the same flow.
        picCertificateDialog?.setIPicCertificate(
            pictureProofCallback(
                option,
                this,
                order,
                tag,
                force
            )
        )
        picCertificateDialog?.show(supportFragmentManager, "PicCertificateDialog")
    }



    /**
     * Starts delivery. The flag is set before the provider check, so it stays set if this returns
     * early. The location listener dismisses the progress dialog before branching, unlike the
     * arrive and leave listeners.
     */
    override fun onOverOrder(order: Order) {
        isShowSendOrderDialog=true
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }

        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(*Global.localPermissions)
            .onGranted { permissions ->
                try {
                    PermissionNotifyPop.dismiss()
                    mLocationClient = AMapLocationClient(this)
                    val mLocationOption = AMapLocationClientOption()
                    mLocationOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.SignIn
                    mLocationOption.isOnceLocation = true //可选，是否单次定位。默认为false。
                    mLocationClient!!.setLocationOption(mLocationOption)
                    mLocationClient!!.setLocationListener { amapLocation ->
                        dismissProgressDialog()
                        if (amapLocation.errorCode == 0) {

                            var currentLo: Double
                            var currentLa: Double

                            //定位成功回调信息，设置相关消息
                            currentLo = amapLocation.longitude
                            currentLa = amapLocation.latitude
                            val tag = currentLo.toString() + "," + currentLa
                            // A good fix continues to overOrder with force false.
                            overOrder(order, tag, false)
                        } else {
                            //定位失败
                            val stringBuilder =
                                amapLocation.errorCode.toString() + "\t" + amapLocation.errorInfo
                            // A failed fix still continues with an empty tag after the error
                            // toast.
                            overOrder(order, "", false)
                            CommonUtils.toast("定位失败\n$stringBuilder")
                        }
                    }
                    showProgressDialog()
                    mLocationClient!!.startLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onDenied { permissions ->
                PermissionNotifyPop.dismiss()
                PermissionDetailGuide.showGuide("定位", this)
            }
            .start()

    }

    /**
     * 收集订单信息
     */
    private fun overOrder(order: Order, tag: String, force: Boolean) {
        if ("1" == order.need_calc_status) {
            val intent = Intent(this, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    /**
     * 接力配送
     */
    private var tag: String?=null

    /**
     * 确认送达
     */
    private fun processSendOrder(order: Order, tag: String,isShowSendSiteDialog:Boolean=false) {
        if (order.relay_mode == 1&&!isShowSendSiteDialog) {
            showRelayModeDiaLog(order,tag)
            return
        }
        //判断上传凭证
        if (GlobalVariables.user.over_func != 0) {
            //开启送达程序
            showDistanceRule(order, tag, "6")
            return
        }
        //未开启需要证明图片并且先判断是否已经上传图片
        if (GlobalVariables.user.picture_proof != 0) {
            showPictureProof(order, tag, false, "6")
            return
        }
        sendOrder(order, tag, false)
    }

    /**
     * Offers delivery to a site or to the customer. The site choice stores the order and tag in
     * fields and loads the sites with a GET, whose response opens showDeliverySite. The customer
     * choice resumes delivery without setting a site.
     */
    private fun showRelayModeDiaLog(order:Order,tag:String){


        var params = HashMap<String,String>()

        DeliveryModelPop(
            this,"提示","该订单为接力配送订单\n请确认订单送达至站点或者顾客!","送达站点",R.color.color_333333, Typeface.DEFAULT_BOLD,"送达顾客",R.color.color_333333, Typeface.DEFAULT_BOLD,{
                it?.dismiss()
                this.order=order
                this.tag=tag
                doHttp(CAMPUS_GET_ALL_SITES, HttpMethod.GET, UrlConstants.CAMPUS_GET_ALL_SITES, params, OrdersFragment::class.java)
            },{
                it?.dismiss()
                processSendOrder(order,tag,true)
            }).show()
    }


    /**
     * 送达前的收款及确认提示
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        //compareTo 前面的数大返回 1  如果小返回 -1；如果相等返回 0
        if (order.order_type != "3") {
            // Both sides compare as strings, and a null price counts as "0". For example, "12.5" >
            // "0" holds and passes. This applies only when order_type is not "3", state is "1" and
            // pay_status is "1".
            if ("1" == order.state && "1" == order.pay_status && (order.order_price ?: "0" > "0")) {
                CommonTipsPop(this,
                    "提示",
                    "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}",
                    "已收取，确认送达",
                    "取消",
                    OverOrderTipsConfirmPopup(ok),
                    OrdersFragmentDismissPopup
                ).show()
                return
            }
        }
        // With arrive_pay_code 1, order_from_type 2, pay_type 2 and a merchant_pay_fee greater
        // than "0" as a string, it shows the payment QR. A successful payment calls sendOrder with
        // force true. Because sendOrder has already cleared the flag, that call goes straight to
        // realSendOrder.
        if (GlobalVariables.user.arrive_pay_code == 1) {
            if (order.order_from_type == 2 && order.pay_type == 2) {

                if (order.merchant_pay_fee ?: "0" > "0") {

                    val args = Bundle()
                    args.putString("order_id", order.order_id)
                    args.putString("order_price", order.merchant_pay_fee)
                    val dialog = ReceiptMoneyQRDialog.newInstance(args)
                    dialog.setOnPaySuccess {
                        sendOrder(order, tag, true)
                    }
                    dialog.show(supportFragmentManager, "ReceiptMoneyQRDialog")
                    return
                }
            }
        }

        // Orders with abnormal_status 2 get a message asking whether they reached the designated
        // place. All others get a plain delivery confirmation.
        val msg =
            if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？"

        CommonTipsPop(
            this,
            "提示",
            msg,
            "确认送达",
            "取消",
            OverOrderTipsConfirmPopup(ok),
            OrdersFragmentDismissPopup
        ).show()
    }

    /**
     * While the flag is set, relay orders send at once and other orders go through the tips
     * dialog. The flag is cleared in both cases, so a later call, such as from a continue handler
     * or a payment success, sends directly.
     */
    internal fun sendOrder(order: Order, tag: String, force: Boolean) {
        if (isShowSendOrderDialog){
            //接力配送订单直接送达，不弹确认提示
            if (order.relay_mode==1){
                realSendOrder(order, tag, force)
            }else {
                showOverOrderTipsDialog(order, tag) {
                    realSendOrder(order, tag, force)
                }
            }
            isShowSendOrderDialog=false
        }else{
            realSendOrder(order, tag, force)

        }
    }

    /**
     * POSTs the delivery with the tag, photo URLs and is_force_over. A 200 clears the photos,
     * posts an "insure" MessageEvent on the default EventBus and refreshes the list. A 202 asks
     * for the receive code.
     */
    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        showProgressDialog()
        val params = HashMap<String,String>()
        params["order_id"] = order.order_id
        params["courier_tag"] = tag
        params["picture_proof"] = imgListString
        params["is_force_over"] = if (force) "1" else "0"
        OkHttpUtils.post().url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        EventBus.getDefault().post(MessageEvent("insure"))
                        CommonUtils.toast("送达成功")
                        //刷新数据
                        searchOrders()
                    } else if (response.getIntValue("code") == 202) {

                        // The receive-code dialog gets an empty Bundle. Its click handler carries
                        // the order and tag into onConfirm and onSendVoice.
                        val args = Bundle()
                        receiptCodeDialog =
                            ReceiptCodeDialog.newInstance(args)
                        receiptCodeDialog!!
                            .setIReceiptClick(
                                receiptClickHandler(
                                    this@SearchOrderActivity,
                                    order,
                                    tag
                                )
                            )
                        receiptCodeDialog!!
                            .show(
                                supportFragmentManager,
                                "ReceiptCodeDialog"
                            )
                    } else if (response.getIntValue("code") == 214) {
                        // Code 214 resumes through realSendOrderContinue with this order and tag.
                        PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            realSendOrderContinue(this@SearchOrderActivity, order, tag),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder().setTitle("提示").setMessage(
                            response.getString("message")
                        )
                            .setPositiveButton("我知道了") {
                                it.dismiss()
                            }.show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }


    /**
     * 收货码窗口确认
     */
    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        receiptCodeConfirm(order, receiveCode, true, tag)
    }

    /**
     * 收货码逻辑调用
     */
    internal fun receiptCodeConfirm(
        order: Order,
        receiveCode: String,
        force: Boolean,
        tag: String
    ) {
        showProgressDialog()
        val params = HashMap<String,String>()
        params["order_id"] = order.order_id
        params["receive_code"] = receiveCode
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude!!
        params["is_force_over"] = if (force) "1" else "0"
        params["picture_proof"] = imgListString
        OkHttpUtils.post().url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        //刷新数据
                        EventBus.getDefault().post(MessageEvent("insure"))
                        // The code dialog is closed only after a 200.
                        receiptCodeDialog!!.dismiss()
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            receiptCodeConfirmContinue(
                                this@SearchOrderActivity,
                                order,
                                tag,
                                receiveCode
                            ),
                            OrdersFragmentDismissPopup
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder().setTitle("提示").setMessage(
                            response.getString("message")
                        )
                            .setPositiveButton("我知道了") {
                                it.dismiss()
                            }.show(this@SearchOrderActivity)
                    } else {
                        // Other failures show the server message inside the code dialog, so the
                        // courier can retry.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 发送收货码语音
     */
    fun onSendVoice(order: Order) {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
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
        val intent = Intent(this, LookAddressActivity::class.java)
        intent.putExtra("order", orders[position])
        startActivity(intent)
    }

    /**
     * 商户导航
     */
    override fun onNavigateStart(order: Order) {
        val get_tag = order.get_tag
        val intent = Intent(this@SearchOrderActivity, DaoHangActivity::class.java)
        if (get_tag != null && get_tag.isNotEmpty()) {
            // A non-empty tag with fewer than two parts, or a part that is not a number, throws
            // here.
            intent.putExtra("lo", get_tag.split(",".toRegex()).toTypedArray()[0].toDouble())
            intent.putExtra(
                "ln",
                get_tag.split(",".toRegex()).toTypedArray()[1].toDouble()
            )
        }
        intent.putExtra("isgetorder", 1)
        intent.putExtra("address", order.get_address)
        startActivity(intent)
    }

    /**
     * 客户导航
     */
    override fun onNavigateEnd(order: Order) {
        val customer_tag = order.customer_tag
        if (TextUtils.isEmpty(customer_tag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
            return
        }
        val intent = Intent(this@SearchOrderActivity, DaoHangActivity::class.java)
        intent.putExtra(
            "lo",
            customer_tag.split(",".toRegex()).toTypedArray()[0].toDouble()
        )
        intent.putExtra(
            "ln",
            customer_tag.split(",".toRegex()).toTypedArray()[1].toDouble()
        )
        intent.putExtra("isgetorder", 2)
        intent.putExtra("address", order.customer_address)
        intent.putExtra("isgetorder", 2)
        startActivity(intent)
    }

    /**
     * 二维码RQ
     */
    override fun onShowReceiptMoneyQR(order: Order) {
        onOverOrder(order)
    }

    /**
     * 发送通知
     */
    private var sendMessageNorDialog: SendMessageNorDialog? = null
    /**
     * Commits with state loss allowed, so adding the dialog does not throw once the activity's
     * state has been saved.
     */
    override fun onSendMessage(position: Int, order: Order) {
        val args = Bundle()
        args.putSerializable("order", orders[position])
        sendMessageNorDialog = SendMessageNorDialog.newInstance(args)
        sendMessageNorDialog!!.setOnClick(this)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            sendMessageNorDialog!!,
            "SendMessageNorDialog"
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 联系商家和客户号码选择
     */
    override fun onContact(position: Int, order: Order) {
        if (
            TextUtils.isEmpty(orders[position]!!.customer_tel) && TextUtils.isEmpty(orders[position]!!.get_tel)
        ) {
            CommonUtils.toast("没有商户和客户电话号码")
        }
        if (
            !TextUtils.isEmpty(orders[position]!!.customer_tel) && !TextUtils.isEmpty(orders[position]!!.get_tel)
        ) {
            val tel = arrayOf(
                "商户电话：" + orders[position]!!.get_tel,
                "客户电话：" + orders[position]!!.customer_tel,
                "取消"
            )
            // `tel2` lines up with the first entries of `tel`, so `which` picks the raw number to
            // dial.
            val tel2 = arrayOf(orders[position]!!.get_tel, orders[position]!!.customer_tel)
            AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(tel) { dialog, which ->
                    if (which == 2) {
                        dialog.dismiss()
                    } else {
                        val tel = tel2[which]
                        CommonUtils.call(this@SearchOrderActivity, tel)
                        dialog.dismiss()
                    }
                }
                .show()
        }
        if (
            TextUtils.isEmpty(orders[position]!!.customer_tel) && !TextUtils.isEmpty(orders[position]!!.get_tel)
        ) {
            val tel = arrayOf("商户电话：" + orders[position]!!.get_tel, "取消")
            val tel2 = arrayOf(orders[position]!!.get_tel)
            AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(tel) { dialog, which ->
                    if (which == 1) {
                        dialog.dismiss()
                    } else {
                        val tel = tel2[which]
                        CommonUtils.call(this@SearchOrderActivity, tel)
                        dialog.dismiss()
                    }
                }
                .show()
        }
        if (
            !TextUtils.isEmpty(orders[position]!!.customer_tel) && TextUtils.isEmpty(orders[position]!!.get_tel)
        ) {
            val tel = arrayOf("客户电话：" + orders[position]!!.customer_tel, "取消")
            val tel2 = arrayOf(orders[position]!!.customer_tel)
            AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(tel) { dialog, which ->
                    if (which == 1) {
                        dialog.dismiss()
                    } else {
                        val tel = tel2[which]
                        CommonUtils.call(this@SearchOrderActivity, tel)
                        dialog.dismiss()
                    }
                }
                .show()
        }
    }

    /**
     * 订单详情
     */
    override fun onIntoOrderDetails(position: Int, order: Order) {
        val intent = Intent(this@SearchOrderActivity, OrderDetailNewActivity::class.java)
        intent.putExtra("status", orders[position]!!.status)
        intent.putExtra("order_id", orders[position]!!.order_id)
        startActivity(intent)
    }

    /**
     * dialog关闭
     */
    override fun onClose() {
        orderDialog!!.dismiss()
    }

    /**
     * dialog抢单
     */
    override fun onDialogGrab(order: Order) {
        showProgressDialog()
        val parmas = HashMap<String,String>()
        parmas["order_id"] = order.order_id
        parmas["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude!!
        doHttp(GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER, parmas, OrdersFragment::class.java)
    }

    /**
     * dialog收单
     */
    override fun onDialogAccept(order: Order) {
        showProgressDialog()
        val parmas = HashMap<String,String>()
        parmas["order_id"] = order.order_id
        parmas["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude!!
        doHttp(
            ACCEPT_ORDER,
            HttpMethod.POST,
            UrlConstants.ACCEPT_ORDER,
            parmas,
            OrdersFragment::class.java
        )
    }

    override fun onDialogImageBrowser() {
    }

    /**
     * 发送通知
     */
    override fun sendMessage(
        order_id: String,
        customer_tel: String,
        template_id: String
    ) {
        showProgressDialog()
        var customer_tel = customer_tel
        if (customer_tel.contains("_")) {
            customer_tel = customer_tel.split("_".toRegex()).toTypedArray()[0]
        } else {
            if (customer_tel.contains(",")) {
                customer_tel = customer_tel.split(",".toRegex()).toTypedArray()[0]
            }
        }
        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", customer_tel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(OrdersFragment::class.java)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                            // Closes the send dialog only after a 200. Errors leave it open for
                            // another try.
                            sendMessageNorDialog!!.dismissAllowingStateLoss()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


    override fun onImageBrowser() {
    }

    /**
     * Opens the meal-box screen with the order id and customer phone.
     */
    override fun onPutMeal(order: Order) {
        val intent = Intent(this, MealBoxListActivity::class.java)
        intent.putExtra("orderId", order.order_id)
        intent.putExtra("customerTel", order.customer_tel)
        startActivity(intent)
    }

    /**
     * Asks for confirmation before cancelling. Only the confirm button calls the server.
     */
    override fun onCancelPutMeal(order: Order) {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("请取走餐柜内的商品后关闭柜门")
            .setNegativeButton("取消") { di, i -> di.dismiss() }
            .setPositiveButton("确认") { di, i ->
                di.dismiss()
                cancelPutMeal(order.order_id)
            }.show()
    }

    /**
     * On a 200, it starts polling with the returned cupboard_order_id and leaves the progress
     * dialog showing. Only the error branches here dismiss it.
     */
    private fun cancelPutMeal(orderId:String){
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.CANCEL_PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .addParams("order_id",orderId)
            .build()
            .execute(object :JSONCallBack(){
                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        dismissProgressDialog()
                    } else {
                        val data = response.getJSONObject("data")
                        val customersOrderResult = data.getString("cupboard_order_id")
                        loopCheckResult(customersOrderResult)
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }
            })
    }

    /**
     * The polling subscription. Within this class, only onDestroy disposes it.
     */
    internal var loopDisposable: Disposable? =null
    /**
     * Polls right away and then every three seconds on the main thread. Each tick sends one
     * request, whose response goes to openBoxResultCallback.
     */
    private fun loopCheckResult(cupboard_order_id: String) {
        val observable =
            Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                //订阅
                loopDisposable = d
            }

            override fun onNext(aLong: Long) {

                OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT)
                    .headers(CommonUtils.getHeader())
                    .addParams("cupboard_order_id",cupboard_order_id)
                    .build()
                    .execute(openBoxResultCallback(this@SearchOrderActivity))
            }

            override fun onError(e: Throwable) {
                //发生错误时调用

            }

            override fun onComplete() {
                //发送完成时调用

            }
        })
    }

    /**
     * 上传揽送
     */
    internal var imgListString = ""
    /**
     * With no URLs, it runs the callback immediately and sends no request. A 200 stores the
     * returned picture_urls, or "" if reading them fails, and runs the callback in both cases. On
     * success the progress dialog is left showing for the follow-up request.
     */
    fun uploadLocationPic(
        orderId: String,
        tag: String,
        picture_urls: String,
        uploadImgSuccess: () -> Unit
    ) {
        if (picture_urls == "") {
            uploadImgSuccess()
            return
        }
        showProgressDialog()
        /**
         * 图片上传
         */
        OkHttpUtils.post().url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        try {
                            val data = response.getJSONObject("data")
                            val picture_url = data.getString("picture_urls")
                            imgListString = picture_url
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess()
                    }
                }
            })
    }

    /**
     * The most recently created one-shot location client, which onDestroy releases.
     */
    var mLocationClient: AMapLocationClient? = null

    /**
     * Stops the box polling and the timer ticker and destroys the location client before the base
     * class tears down, so no tick or fix reaches a destroyed activity through these.
     */
    override fun onDestroy() {
        loopDisposable?.dispose()
        countDownDisposable?.dispose()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }
}
