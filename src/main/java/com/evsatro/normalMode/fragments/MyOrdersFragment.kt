/*
 * Hosts three OrdersFragment pages behind a sliding tab strip, passing them type 3, 4 and 5 in
 * their arguments, and keeps an overtime-order banner and unread badges on the first two tabs
 * current. fetchData starts a timer that queries the overtime endpoint, and an EventBus message
 * can trigger the same query at any time. Badge counts arrive as MessageEvents and are kept in two
 * counters, and their sum is reposted on the app's own bus. initViews registers for events;
 * onDestroy unregisters, cancels tagged requests and stops the timer.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.flyco.tablayout.SlidingTabLayout
import com.evsatro.base.BaseFragment
import com.evsatro.event.MainRefreshMessageNumEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyOrdersFragment : BaseFragment() {
    private lateinit var pager: ViewPager
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var llOverTimeOrder: LinearLayoutCompat
    /**
     * Holds the last status reported with an overtime order. It keeps its old value when a later
     * check finds none, and it starts empty.
     */
    private var overTimeStatus = ""
    private var loopDisposable: Disposable? = null


    override fun initVariables() {

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        view = inflater.inflate(R.layout.fragment_my_orders, container, false)

        tabLayout = view.findViewById(R.id.tab_layout)

        pager = view.findViewById(R.id.pager)

        llOverTimeOrder = view.findViewById(R.id.ll_over_time_order)

        // Status "5" selects the second tab; anything else, including the initial empty value,
        // selects the first.
        llOverTimeOrder.setOnClickListener {
            if (TextUtils.equals(overTimeStatus, "5")) {
                tabLayout.currentTab = 1
            }else{
                tabLayout.currentTab =  0
            }
        }

        val b1 = Bundle()
        b1.putInt("type", 3)

        val b2 = Bundle()
        b2.putInt("type", 4)

        val b3 = Bundle()
        b3.putInt("type", 5)
        val adapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(mActivity)
                .add("待取单", OrdersFragment::class.java, b1)
                .add("配送中", OrdersFragment::class.java, b2)
                .add("已送达", OrdersFragment::class.java, b3)
                .create()
        )


        pager.adapter = adapter
        tabLayout.setViewPager(pager)
    }

    override fun fetchData() {
        loopCheck()
    }

    // Checks for overtime orders right away and then every 5 minutes
    private fun loopCheck() {
        // Disposing the old subscription first stops a repeated fetchData from running two timers
        // side by side.
        loopDisposable?.dispose()
        // Ticks are moved to the main thread before each check is issued.
        Observable.interval(0, 5, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    loopDisposable = d
                }

                override fun onNext(aLong: Long) {
                    checkOverTimeOrder()
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }

    private fun checkOverTimeOrder() {
        // The request is tagged with this class so that onDestroy can cancel any request still in
        // flight.
        OkHttpUtils.get()
            .url(UrlConstants.CHECK_OVER_TIME_OVER)
            .headers(CommonUtils.getHeader())
            .tag(MyOrdersFragment::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(res: JSONObject?, id: Int) {
                    if (res != null) {
                        val code = res.getIntValue("code")
                        if (code == 200) {
                            val data = res.getJSONObject("data")
                            // The banner shows only when has_over_time_order is exactly "1". A
                            // non-200 code, a null response or a network error leaves both the
                            // banner and overTimeStatus unchanged.
                            val hasOverTimeOrder = data.getString("has_over_time_order")
                            llOverTimeOrder.visibility =
                                if (TextUtils.equals(hasOverTimeOrder, "1")) View.VISIBLE else View.GONE

                            if (TextUtils.equals(hasOverTimeOrder, "1")) {
                                val status = data.getString("status")
                                overTimeStatus = status
                            }
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        OkHttpUtils.getInstance().cancelTag(MyOrdersFragment::class.java)

        // Stops the polling timer so that no more checks are issued after the fragment is
        // destroyed.
        loopDisposable?.dispose()

    }

    /**
     * Any MessageEvent with action "checkOverTimeOrder" triggers an immediate check outside the
     * five-minute cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkOverTimeOrder(messageEvent: MessageEvent) {
        if (TextUtils.equals(messageEvent.action, "checkOverTimeOrder")) {
            checkOverTimeOrder()
        }
    }

    /**
     * Badge counters for the second and first tab. Both start at zero and only the two handlers
     * below change them.
     */
    private var dto1Num = 0
    private var dto0Num = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDot0(messageEvent: MessageEvent) {
        if (messageEvent.action == "MyOrdersFragment.changeDot0") {
            // "-1" decrements with no lower bound but hides the badge at zero or below, and "99+"
            // is stored as 100. Any other text is parsed as the new count, so a non-numeric value
            // throws NumberFormatException, and "+1" sets the count to 1 instead of adding one.
            when (messageEvent.s1) {
                "-1" -> {
                    dto0Num--
                    if (dto0Num > 0) {
                        tabLayout.showMsg(0, dto0Num)
                    } else {
                        tabLayout.hideMsg(0)
                    }
                }
                "0" -> {
                    dto0Num = 0
                    tabLayout.hideMsg(0)
                }
                "99+" -> {
                    dto0Num = 100
                    tabLayout.showMsg(0, dto0Num)
                }
                else -> {

                    dto0Num = messageEvent.s1.toInt()
                    tabLayout.showMsg(0, messageEvent.s1.toInt())
                }
            }

            // Posts the combined count of both tabs; for example, 3 on the first tab plus 2 on the
            // second gives 5.
            com.evsatro.util.EventBus.instance.post(MainRefreshMessageNumEvent(1,dto0Num+dto1Num))

            val dm = resources.displayMetrics
            // Screen width in dp, divided by three tabs and then by two, gives the tab centre,
            // minus 20. On a 1080 px screen at density 3 that is 360 / 3 / 2 - 20 = 40.
            tabLayout.setMsgMargin(0, (dm.widthPixels / dm.density / 3 / 2 - 20), 10f)
            val msgView = tabLayout.getMsgView(0)
            msgView.backgroundColor = colorResources(R.color.white)
            msgView.setTextColor(colorResources(R.color.red))
            msgView.setStrokeWidth(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDot1(messageEvent: MessageEvent) {
        if (messageEvent.action == "MyOrdersFragment.changeDot1") {
            // Follows the same rules as the first tab, plus a "+1" case that increments. If the
            // count was negative, the badge can stay hidden after the increment.
            when (messageEvent.s1) {
                "+1" -> {
                    dto1Num++
                    if (dto1Num > 0) {
                        tabLayout.showMsg(1, dto1Num)
                    } else {
                        tabLayout.hideMsg(1)
                    }
                }
                "-1" -> {
                    dto1Num--
                    if (dto1Num > 0) {
                        tabLayout.showMsg(1, dto1Num)
                    } else {
                        tabLayout.hideMsg(1)
                    }
                }
                "0" -> {
                    dto1Num = 0
                    tabLayout.hideMsg(1)
                }
                "99+" -> {
                    dto1Num = 100
                    tabLayout.showMsg(1, dto1Num)
                }
                else -> {
                    dto1Num = messageEvent.s1.toInt()
                    tabLayout.showMsg(1, messageEvent.s1.toInt())
                }
            }

            com.evsatro.util.EventBus.instance.post(MainRefreshMessageNumEvent(1,dto0Num+dto1Num))

            val dm = resources.displayMetrics
            tabLayout.setMsgMargin(1, (dm.widthPixels / dm.density / 3 / 2 - 20), 10f)
            tabLayout.getMsgView(1).apply {
                backgroundColor = colorResources(R.color.white)
                setTextColor(colorResources(R.color.red))
                setStrokeWidth(0)
            }


        }
    }
}
