/*
 * Drives the courier's main screen. It wires the top, content and bottom views, then starts
 * background services, push, a wake lock and polling loops. Server checks for real-name auth,
 * insurance failure, failed orders, location state, location permission, unpaid insurance and
 * wait-order items each feed a numbered hint in OrdersFragmentViewModel, removing and re-adding
 * their own id as answers change. The content view shows either the server's wait-order list or
 * those hints, depending on isFinishWaitOrder. initView, initVariables and fetchData set things
 * up, onResume re-runs most checks, and timers, Rx intervals and EventBus messages trigger the
 * rest. A work-state switch flows workStatusClick → changeState → updateState, and onDestroy tears
 * down what initVariables started.
 */
package com.evsatro.normalMode.activities

import android.app.AlertDialog
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityNormalModeBinding
import com.example.runfastpeisong.databinding.DialogBottomMainHintBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.evsatro.activity.CooperationTeamActivity
import com.evsatro.activity.DepositActivity
import com.evsatro.activity.LocationPassBackActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.MsgRingSettingNewActivity
import com.evsatro.activity.NoTeamSpreadActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.PathActivity
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseActivity
import com.evsatro.bean.AppRuleIds
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.event.AppBackToForegroundEvent
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.LogEvent
import com.evsatro.model.MainHint
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.normalMode.activities.main.MainBottomView
import com.evsatro.normalMode.fragments.MyOrdersFragment
import com.evsatro.normalMode.fragments.OpenOrdersFragment
import com.evsatro.normalMode.fragments.OrdersFragmentViewModel
import com.evsatro.normalMode.views.AutoChangeStateDiaLog
import com.evsatro.normalMode.views.ChangeStateDialog
import com.evsatro.pop.BuyInsureTypeBean
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.InsureTypePop
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.push.PushUtils
import com.evsatro.push.TTSSpeaker
import com.evsatro.push.jpush.PushDialog
import com.evsatro.receivers.BatteryReceiver
import com.evsatro.receivers.OnlineCheckPopReceiver
import com.evsatro.room.LocationLogManager
import com.evsatro.services.LocationService
import com.evsatro.services.MonitorService
import com.evsatro.services.PlayerMusicService
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.AlarmManagerHelper
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.JobSchedulerManager
import com.evsatro.util.NotificationSeeting
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.PushHelper
import com.evsatro.util.ScreenManager
import com.evsatro.util.ScreenReceiverUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.createSpannerString
import com.evsatro.util.shortToast
import com.evsatro.views.DepositDialog
import com.evsatro.views.SimpleDialog
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zy.devicelibrary.utils.OtherUtils

import io.reactivex.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * Implements View.OnClickListener only for the two path-bar buttons registered in initView; all
 * other clicks go through lambdas handed to the custom top and bottom views.
 */
class NormalModeActivity : BaseActivity(), View.OnClickListener {


    /**
     * Request flags passed to doHttp in fetchData; onHttpRequest compares its flag against these
     * to choose how to read the response.
     */
    private val GET_INFO = 1
    private val GET_NO_READ_NOTICE_COUNT = 4

    /**
     * Midnight timer created by the first 'insure' event; once non-null it stops later events from
     * scheduling another one.
     */
    var timar: Timer? = null
    /**
     * Subscription on the app's own Rx event bus for MainMarkNumEvent; released in onDestroy
     * together with appBackToForegroundEvent.
     */
    private var refreshMessageNumEvent: Disposable? = null

    /**
     * Index into fragments of the one currently shown; switchFragment compares against it, and
     * initVariables and fetchData both reset it to 0.
     */
    private var lastShowFragment = 0

    /**
     * Both fragments are created with the activity and reused; switchFragment hides and shows them
     * instead of replacing them, so each keeps its state across switches.
     */
    private val fragments = arrayOf<Fragment>(
        OpenOrdersFragment(),
        MyOrdersFragment()
    )

    private var mHandler: Handler? = null

    /**
     * Obtained through viewModels(), so it lives as long as this activity; it holds the selected
     * order ids and the pending hint list that the observers in initView react to.
     */
    val viewModel: OrdersFragmentViewModel by viewModels()
    /**
     * Inflated on first access, which happens in setContentView inside initView; every later
     * binding access uses that same instance.
     */
    val binding: ActivityNormalModeBinding by lazy { ActivityNormalModeBinding.inflate(layoutInflater) }


    /**
     * Assigned in registerBatteryReceiver and checked for null before unregistering in onDestroy.
     */
    private var mBatteryReceiver: BatteryReceiver? = null
    /**
     * Both loop handles use the RxJava 2 Disposable type, while the event-bus handles use RxJava
     * 3. A non-null, undisposed handle makes the matching start function return without creating a
     * second interval.
     */
    private var loopDisposable: io.reactivex.disposables.Disposable? = null
    private var checkUnPayDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Partial wake lock acquired in initVariables and released in onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * False while the server reports wait-order items. Only when it is true does a hint change
     * redraw the wait-order bar, so the server list is not overwritten by local hints.
     */
    private var isFinishWaitOrder = false


    override fun initView() {
        // setContentView must come first. It triggers the lazy inflation of binding and attaches
        // the views that the findViewById calls below look up.
        setContentView(binding.root)
        // Registers the @Subscribe methods further down. Each of them filters on its own action
        // string, so every MessageEvent reaches all of them. Unregistered in onDestroy.
        EventBus.getDefault().register(this)
        initEvent()

        binding.viewMainTop.renderView {
            workStatusClick()
        }
        binding.viewMainBottom.renderView(object : MainBottomView.IMainBottomCallback {
            override fun onScanClick() {
                scanClick()
            }
        })
        binding.viewMainContent.renderView(
            supportFragmentManager,
            binding.viewMainContent.MainContentListener()
        )

        val llBottom: LinearLayout = findViewById(R.id.ll_bottom)
        val llTopView: View = findViewById(R.id.tvPathLayout)
        val tvPath = findViewById<View>(R.id.tvPath).apply {
            setOnClickListener(this@NormalModeActivity)
        }
        findViewById<View>(R.id.tvCancelPath).apply {
            setOnClickListener(this@NormalModeActivity)
        }
        // While any order is selected, the path bar replaces the bottom navigation; a null or
        // empty selection restores it. Example: selecting two orders shows tvPathLayout and hides
        // ll_bottom.
        viewModel.selectOrderIds.observe(this) {
            if (!it.isNullOrEmpty()) {
                llTopView.visibility = View.VISIBLE
                llBottom.visibility = View.GONE
            } else {
                llTopView.visibility = View.GONE
                llBottom.visibility = View.VISIBLE
            }
        }
        // Rebuilds the wait-order summary from the hint list. For example, three hints give a
        // count text with '3' highlighted in R.color.main. Skipped while the server's wait-order
        // items are on screen.
        viewModel.hints.observe(this) {
            if (isFinishWaitOrder) {
                val string = "您有${it.size}项未完成事项".createSpannerString(
                    this,
                    it.size.toString(),
                    false,
                    R.color.main
                )
                binding.viewMainContent.setWaitOrderVisible(it.isNotEmpty(), string, it)
            }
        }

        LocationLogManager.clearOnlyDay()

    }

    // 每分钟触发一次在线检查
    private fun initAlarm() {
        // The first alarm fires 5000 ms from now, then repeats every 60 * 1000 = 60000 ms,
        // delivered to OnlineCheckPopReceiver.
        AlarmManagerHelper.init(this)
        AlarmManagerHelper.setRepeatingAlarm(
            System.currentTimeMillis() + 5000,
            60 * 1000L,
            OnlineCheckPopReceiver::class.java, 1
        )
    }

    /**
     * Both dialog fields are replaced with new instances on each work-state click in
     * workStatusClick rather than reused.
     */
    private var autoChangeStateDialog: AutoChangeStateDiaLog? = null
    private var changeStateDialog: ChangeStateDialog? = null

    private fun initEvent() {
        // Both subscriptions listen to every object on the bus and each picks out one type. Work
        // is subscribed on a new thread, but results are observed on the main thread, so the view
        // updates inside are allowed.
        refreshMessageNumEvent = com.evsatro.util.EventBus.getInstance()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Other event types reaching this subscriber are ignored; the badge numbers are
                // passed straight to the content view.
                when (it) {
                    is MainMarkNumEvent -> {
                        binding.viewMainContent.changeBridgeNum(it)
                    }
                }
            }
        // When the app returns to the foreground, this re-arms the unpaid-insurance popup so the
        // next 200 answer in checkUnPayInsuranceStatus shows it again.
        appBackToForegroundEvent = com.evsatro.util.EventBus.getInstance()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is AppBackToForegroundEvent -> {
                        isShowPayDialog = true
                    }
                }
            }
    }

    /**
     * Badge helper. The badge is visible only when shown and num > 0, and the text is capped: 5
     * shows '5', 150 shows '99+'. A count of 0 uses INVISIBLE, so the layout keeps its space.
     */
    private fun changeBridgeNum(tvNum: TextView, num: Int, isNeedShow: Boolean = true) {
        if (isNeedShow) {
            tvNum.visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
        } else {
            tvNum.visibility = View.INVISIBLE
        }
        tvNum.text = if (num > 99) "99+" else num.toString()
    }

    override fun initVariables() {
        // The handler must exist before initPush and the other delayed posts below, which
        // dereference mHandler with !!.
        mHandler = Handler(Looper.getMainLooper())
        initBugly()
        initPush()
        // Privacy consent for the AMap map, search and location SDKs is set here, before
        // loadUserInfo, which may start LocationService five seconds later.
        initAMapPrivacy()
        registerBatteryReceiver()
        acquireWakeLock()
        loadUserInfo()
        lastShowFragment = 0
        //推送-引导-设置推送方式
        if (!SharedPreferenceUtil.getBoolean("havesetphone", false)) {
            // The push-method guide opens 1000 ms after start, only while the 'havesetphone'
            // preference is still false.
            mHandler!!.postDelayed({
                PushDialog(this@NormalModeActivity).showDialog()
            }, 1000)
        }
        // 将应用添加到白名单
        intoWhiteList()
        // 删除陈旧的日志
        mHandler!!.postDelayed({ deleteLogs() }, 2000)

        // Per mScreenStateListener, screen off makes ScreenManager start its activity, and screen
        // on or unlock makes it finish that activity.
        mScreenListener = ScreenReceiverUtil(this)
        mScreenManager = ScreenManager.getScreenManagerInstance(this)
        mScreenListener!!.setScreenReceiverListener(mScreenStateListener)
        // A failure to start the job scheduler is caught and only printed, so the rest of setup
        // still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0 加入的
                mJobManager = JobSchedulerManager.getJobSchedulerInstance(this)
                mJobManager!!.startJobScheduler()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // MonitorService is started only when it is not already running, while
            // PlayerMusicService is started on every call. Calling startService on a running
            // service delivers the intent to it again rather than creating a second instance.
            if (CommonUtils.isServiceRunning("com.evsatro.services.MonitorService") == false) {
                this.startService(
                    Intent(applicationContext, MonitorService::class.java)
                )
            }

            // 启动播放音乐的服务
            this.startService(Intent(this, PlayerMusicService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Requests notification permission. The rationale dialog either opens the notification
        // settings or cancels the request through executor; grant and denial need no further
        // action here.
        AndPermission.with(this)
            .notification()
            .permission()
            .rationale { context, data, executor ->
                AlertDialog.Builder(this)
                    .setMessage("当前应用需要显示通知权限，用于显示来单通知，请允许")
                    .setPositiveButton("去打开"
                    ) { dialog, which ->
                        NotificationSeeting.goToSetting(this)
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        "取消"
                    ) { dialog, which ->
                        executor.cancel()
                        dialog.dismiss()
                    }.show()
            }
            .onGranted { }
            .onDenied { }
            .start()

        // These start the long-running refreshers. notifyNum re-posts itself every 2 minutes,
        // startLocationLoop polls every 5 minutes and startUnPayInsuranceLoop every 20 seconds;
        // onDestroy stops all three.
        getPushConfig()
        notifyNum()
        startLocationLoop()
        startUnPayInsuranceLoop()
    }

    private fun startLocationLoop() {
        // An active subscription returns early, so a second call cannot stack intervals.
        // interval(0, 5, MINUTES) emits at once and then at 5, 10, ... minutes, each tick calling
        // getLocationStatus on the main thread.
        if (loopDisposable != null && loopDisposable?.isDisposed == false) return
        Observable.interval(0, 5, TimeUnit.MINUTES)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    // onSubscribe is the first point where the handle exists. It is stored here
                    // for the guard above and for onDestroy.
                    loopDisposable = d
                }

                override fun onNext(t: Long) {
                    getLocationStatus()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun startUnPayInsuranceLoop() {
        // Same guard pattern. Ticks come at 0, 20, 40 ... seconds, but a request is made only
        // while isCheckPayStatus is true. A 204 answer turns that off, so polling idles until
        // onResume calls checkUnPayInsuranceStatus directly and a 200 turns it back on.
        if (checkUnPayDisposable != null && checkUnPayDisposable?.isDisposed == false) return
        Observable.interval(0, 20, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    checkUnPayDisposable = d
                }

                override fun onNext(t: Long) {
                    if (isCheckPayStatus) {
                        checkUnPayInsuranceStatus()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Built lazily on first use. Its OK action is replaced with the current pay URL before each
     * show, and onResume dismisses it.
     */
    val outTimeTipsPop: CommonTipsPop by lazy {
        CommonTipsPop(
            this,
            "投保提示",
            "订单已提交，点击下一步直接进入支付页面",
            "下一步",
            "取消",
            null,
            OutTimeTipsCancel
        )
    }


    /**
     * Re-armed by the foreground event, the buy action of the daily insurance pop and the type 3
     * hint in createMainHint; cleared right after the popup is shown, so it shows once per arming.
     */
    private var isShowPayDialog = true
    /**
     * Asks whether an insurance order is awaiting payment. Code 200 adds hint 8, whose action
     * opens the pay URL in WebViewActivity, and shows outTimeTipsPop if armed. Code 204 removes
     * hint 8 and pauses the 20-second loop. Other codes and network errors change nothing.
     */
    private fun checkUnPayInsuranceStatus(isOnResume: Boolean = false) {
        OkHttpUtils
            .get()
            .url(UrlConstants.CHECK_INSURE_PAY_STATUS)
            .headers(CommonUtils.getHeader())
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // A missing pay_url becomes an empty string. A missing data object
                            // throws and is caught below, leaving the hint and the polling flag as
                            // they were.
                            val payUrl = response.getJSONObject("data").getString("pay_url") ?: ""
                            isCheckPayStatus = true
                            viewModel.addHint(
                                MainHint(
                                    8,
                                    "投保提示",
                                    "您的保单还未完成支付，请去完成支付",
                                    "去支付",
                                    canClick = true,
                                    action = {
                                        startActivity(
                                            Intent(
                                                this@NormalModeActivity,
                                                WebViewActivity::class.java
                                            ).putExtra("url", payUrl)
                                        )
                                    }
                                )
                            )
                            if (isShowPayDialog) {
                                // The pop is a single lazy instance, so its OK handler has to be
                                // swapped every time to carry the latest URL.
                                outTimeTipsPop.setOkClick(PayUrlOkClick(this@NormalModeActivity, payUrl))
                                outTimeTipsPop.show()
                                isShowPayDialog = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response != null && response.getIntValue("code") == 204) {
                        isCheckPayStatus = false
                        viewModel.removeHint(8)
                    }
                }
            })
    }

    /**
     * Tells the server the buy-insurance pop was closed without buying; BuyInsureDismissCallback
     * handles the answer.
     */
    private fun insuranceBuyPopDismiss() {
        OkHttpUtils
            .get()
            .url(UrlConstants.BUY_INSURE_DISMISS)
            .headers(CommonUtils.getHeader())
            .build().execute(BuyInsureDismissCallback())
    }

    private fun initBugly() {
        // The oem string resource picks which of the two report ids is used; the false argument
        // keeps the crash reporter out of debug mode.
        if (getString(R.string.oem) == "0") {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID_OEM", false)
        } else {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        }
    }

    private fun initPush() {
        initPushNotify()
        PushUtils.INSTANCE.initPush(applicationContext, this)
        // Push tags are set 10 seconds after push initialisation rather than immediately.
        mHandler!!.postDelayed({
            PushHelper.INSTANCE.setTags()
        }, 10000)
        TTSSpeaker.init(this.applicationContext)
    }

    private fun initPushNotify() {
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not change its importance or vibration, so these settings apply only when
        // the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val name: CharSequence = resources.getString(R.string.app_name)
            val description = resources.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel("1", name, importance)

            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // a 100 ms pause and ending on a 400 ms buzz.
            mChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            notificationManager.createNotificationChannel(mChannel)
            // A second high-importance channel with id 'high_system' for service reminders, set up
            // the same way as channel '1'.
            val notificationChannel = NotificationChannel(
                "high_system",
                "服务提醒",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "订单、财务、待办、动态"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun initAMapPrivacy() {
        MapsInitializer.updatePrivacyShow(applicationContext, true, true)
        MapsInitializer.updatePrivacyAgree(applicationContext, true)
        ServiceSettings.updatePrivacyShow(applicationContext, true, true)
        ServiceSettings.updatePrivacyAgree(applicationContext, true)
        AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(applicationContext, true)
    }

    // 检查app是否已加入电池优化白名单，若没加入，申请加入
    private fun intoWhiteList() {
        // The settings request opens only when the app is not already exempt from battery
        // optimisation; the catch covers devices where no activity handles that intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于6.0才判断是否加入白名单
            val packageName = RunFastApplication.getAppInstance().packageName
            val powerManager =
                getSystemService(POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) { //没加入则去添加
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var isShowInsurance = true
    /**
     * When the rule list contains 'insure_auth', the insurance status is hidden and
     * isShowInsurance turns false, which also suppresses the daily buy-insurance pop in
     * onHttpRequest. The result is saved under 'showInsure'. The request is tagged with
     * MineCenterActivity, so the tag cancel in onDestroy does not reach it.
     */
    private fun getAppRuleIds() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_APP_RULE_IDS)
            .headers(CommonUtils.getHeader())
            .tag(MineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") == 200) {
                        val data = response.getJSONObject("data")
                        val appRuleIds = Gson().fromJson(data.toString(), AppRuleIds::class.java)
                        if (appRuleIds.ruleId.contains("insure_auth")) {
                            isShowInsurance = false
                            SharedPreferenceUtil.putBoolean("showInsure", isShowInsurance)
                            binding.viewMainTop.goneInsuredStatus()
                        } else {
                            isShowInsurance = true
                            SharedPreferenceUtil.putBoolean("showInsure", isShowInsurance)
                            binding.viewMainTop.showInsuredStatus()
                        }
                    }
                }
            })
    }

    private fun loadUserInfo() {
        // Does nothing while no user is cached; getInfo and the GET_INFO branch call it again once
        // a user is loaded.
        GlobalVariables.user?.let { user ->
            // 工作状态开关
            val stateStr = SharedPreferenceUtil.getString("state")
            // The work switch is shown as on when the stored state is '0'.
            binding.viewMainTop.setWorkStatus(stateStr == "0")
            // 是否展示投保状态
            binding.viewMainTop.refreshInsuredStatus()

            // A value of '0' starts and '-1' stops location upload after 5000 ms; any other value
            // leaves LocationService as it is.
            if (user.courier_position_upload == "0") {
                mHandler!!.postDelayed({
                    startLocationService() //启动服务
                }, 5000)
            } else if (user.courier_position_upload == "-1") {
                mHandler!!.postDelayed({
                    stopLocationService() // 停止位置服务上传
                }, 5000)
            }

            // The scan and chat entries show only when their flags equal 1; every other value
            // hides them with GONE.
            if (user.scan_collect_mode == 1) {
                // 是否显示扫码收件功能
                binding.viewMainBottom.setScanViewVisible(View.VISIBLE)
            } else {
                binding.viewMainBottom.setScanViewVisible(View.GONE)
            }
            if (user.open_chat_func == 1) {
                binding.viewMainBottom.setChatViewVisible(View.VISIBLE)
            } else {
                binding.viewMainBottom.setChatViewVisible(View.GONE)
            }
        }
    }

    override fun fetchData() {
        // Always asks for the unread notice count. User info is requested unless a cached user has
        // a null or empty address; in that case PersonalInfoActivity opens instead and GET_INFO is
        // skipped.
        lastShowFragment = 0
        // 获取未读消息
        doHttp(
            GET_NO_READ_NOTICE_COUNT,
            HttpMethod.POST,
            UrlConstants.GET_NO_READ_NOTICE_COUNT,
            null,
            NormalModeActivity::class.java
        )

        val user = GlobalVariables.user
        if (user == null) {
            doHttp(
                GET_INFO,
                HttpMethod.GET,
                UrlConstants.GET_INFO,
                null,
                NormalModeActivity::class.java
            )
        } else {
            if (user.address == null || user.address.isEmpty()) {
                startActivity(Intent(this, PersonalInfoActivity::class.java))
            } else {
                doHttp(
                    GET_INFO,
                    HttpMethod.GET,
                    UrlConstants.GET_INFO,
                    null,
                    NormalModeActivity::class.java
                )
            }
        }
        // Agreement and device info are sent on every fetch, with connect display off.
        getAgreement(false)
        saveDeviceInfo()
    }

    override fun onResume() {
        // Re-runs the checks on every return to this screen. The pay pop is dismissed first, so
        // checkUnPayInsuranceStatus further down can reshow it if it is still armed.
        super.onResume()
        getAppRuleIds()
        outTimeTipsPop.dismiss()
        checkWaitOrderStatus()
        getAuthInfo(MessageEvent("auditInfo"))
        getInsureInfo(MessageEvent("insure"))
        getFailNotifyNum(MessageEvent("getFailNotifyNum"))
        getInfo(OnResumeInfoCallback)
        checkCheat()
        getLocationStatus()
        checkLocationPermission()
        //投保检查
        checkUnPayInsuranceStatus(true)
        // The warning count from WarningCountCallback goes straight to the top view.
        getWarningCount { warningCount ->
            binding.viewMainTop.setWarningCount(warningCount)
        }
        ImgCacheUtil.autoClearData()
    }

    private fun getWarningCount(callBack: (Int) -> Unit) {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_WARNING_COUNT)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(WarningCountCallback(callBack))
    }

    private fun getLocationStatus() {
        // Hint 3 is removed on any 200 answer and re-added only when the user is not in state '-1'
        // and tag_state is non-zero. Example: state '0' with tag_state 2 adds hint 3, whose action
        // opens LocationPassBackActivity carrying tag_state and tag_remind. A null tag_remind
        // falls back to the default text.
        OkHttpUtils
            .get()
            .url(UrlConstants.CHECK_COURIER_GPS_STATE)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        viewModel.removeHint(3)
                        try {
                            val data = response.getJSONObject("data")
                            val tagState = data.getIntValue("tag_state")
                            val tagRemind = data.getString("tag_remind")

                            // GlobalVariables.user!! throws when no user is cached; the catch
                            // below absorbs it, so hint 3 stays removed.
                            val state = GlobalVariables.user!!.state
                            //工作状态为-1 或者 tag_state为0不显示
                            if(state?:"0" == "-1"||tagState==0) return
                            viewModel.addHint(
                                MainHint(
                                    3,
                                    "位置异常通知",
                                    tagRemind?:"实时位置异常，请及时处理",
                                    "去处理",
                                    true
                                ) {
                                    val intent =
                                        Intent(this@NormalModeActivity, LocationPassBackActivity::class.java)
                                    intent.putExtra("tagState", tagState)
                                    intent.putExtra("tagRemind", tagRemind)
                                    startActivity(intent)
                                })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun checkWaitOrderStatus() {
        // A non-empty data array becomes the wait-order list. Each item maps through
        // createMainHint, bottomData and the content bar are refreshed, the first such answer per
        // activity shows MainWaitOrderPop, and isFinishWaitOrder becomes false. An empty or
        // missing array sets it true and falls back to the current viewModel hints. Errors and
        // non-200 answers leave everything unchanged.
        OkHttpUtils.get().url(UrlConstants.CHECK_USER_WAIT_ORDER_STATUS)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        val data = response.getJSONArray("data")
                        isFinishWaitOrder = if (!data.isNullOrEmpty()) {
                            val list = ArrayList<MainHint>()
                            // index == 0 makes only the first item clickable. Example: items
                            // [deposit, auth] give a clickable deposit hint and a non-clickable
                            // auth hint.
                            data.forEachIndexed { index, any ->
                                (any as JSONObject).run {
                                    list.add(
                                        createMainHint(
                                            this.getString("type"),
                                            this.getString("title"),
                                            this.getString("desc"),
                                            index == 0
                                        )
                                    )
                                }
                            }
                            bottomData.clear()
                            bottomData.addAll(list)
                            // The text reads bottomData.size, so it must be built after addAll;
                            // with two items the '2' is highlighted.
                            val string = createWaitOrderSpannerString()
                            binding.viewMainContent.setWaitOrderVisible(
                                !data.isNullOrEmpty(),
                                string,
                                list
                            )
                            if (isFirstReqFinishWaitOrder) {
                                MainWaitOrderPop(this@NormalModeActivity, string, list).show()
                                isFirstReqFinishWaitOrder = false
                            }
                            false
                        } else {
                            // With no server items, the bar shows the local hints and their count,
                            // and hides itself when there are none.
                            val string = "您有${viewModel.hints.value?.size?.toString() ?: "0"}项未完成事项".createSpannerString(
                                this@NormalModeActivity,
                                viewModel.hints.value?.size?.toString() ?: "0",
                                false,
                                R.color.main
                            )
                            val hints = viewModel.hints.value
                            binding.viewMainContent.setWaitOrderVisible(
                                !hints.isNullOrEmpty(),
                                string,
                                hints ?: ArrayList()
                            )
                            true
                        }
                    }
                }
            })
    }

    /**
     * Limits MainWaitOrderPop to the first non-empty wait-order answer in this activity's life.
     */
    private var isFirstReqFinishWaitOrder = true
    /**
     * Mirrors the last non-empty server list; createWaitOrderSpannerString takes its count from
     * here.
     */
    private val bottomData = ArrayList<MainHint>()
    private fun createWaitOrderSpannerString(): SpannableString {
        return "完成以下${bottomData.size}项，即可接单"
            .createSpannerString(this, bottomData.size.toString(), false, R.color.main)
    }


    private fun createMainHint(
        type: String?,
        title: String?,
        content: String?,
        canClick: Boolean
    ): MainHint {
        // Maps the server type to a local hint id, a button label and an action: '1' → 5 with
        // DepositActivity, '2' → 6 with the insurance audit dialog, '3' → 7 with the pre-order
        // call that also re-arms the pay popup. Any other number, or null, gives id -1, an empty
        // label and an action that does nothing; a non-numeric type makes toInt throw.
        var clickName = ""
        var iType = -1
        val click: (() -> Unit)? = when (type?.toInt() ?: -1) {
            1 -> {
                clickName = "去缴纳"
                iType = 5
                val onClick: () -> Unit = {
                    startActivity(Intent(this, DepositActivity::class.java))
                }
                onClick
            }
            2 -> {
                clickName = "去认证"
                iType = 6
                val onClick: () -> Unit = {
                    DialogUtils.showInsuranceAuditDialog(
                        this,
                        GlobalVariables.user!!.real_name_auth.auth_status,
                        null
                    )
                }
                onClick
            }
            3 -> {
                clickName = "去购买"
                iType = 7
                val onClick: () -> Unit = {
                    isShowPayDialog = true
                    InsuranceUtils.getHedePreOrder(this)
                }
                onClick
            }
            else -> {
                null
            }
        }
        // The action wraps click with ?.invoke, so a hint built without a click handler is
        // harmless to tap.
        return MainHint(
            iType,
            title ?: "",
            content ?: "",
            clickName,
            canClick,
            action = {
                click?.invoke()
            }
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAuthInfo(messageEvent: MessageEvent) {
        // Runs for 'auditInfo' events and from onResume. On 200 it drops hint 0 and re-adds it
        // unless auth_status is '1'. The hint's action re-queries auth and user info rather than
        // opening a screen. Parse errors are swallowed, leaving hint 0 removed.
        if (messageEvent.action == "auditInfo") {
            OkHttpUtils
                .get()
                .url(UrlConstants.COURIER_GET_AUTH_INFO)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null && response.getIntValue("code") == 200) {
                            viewModel.removeHint(0)
                            try {
                                val data = response.getJSONObject("data")
                                val real_name_auth = data.getJSONObject("real_name_auth")
                                val auth_status = real_name_auth.getString("auth_status")
                                val desc = real_name_auth.getString("desc")
                                val isForce = real_name_auth.getString("is_force")
                                if (auth_status != "1") {
                                    viewModel.addHint(
                                        MainHint(
                                            0,
                                            "未完成实名认证通知",
                                            desc,
                                            "去设置",
                                            true, {
                                            getAuthInfo(MessageEvent("auditInfo"))
                                            getInfo(AuthInfoRefreshCallback(this@NormalModeActivity))
                                        })
                                    )
                                }
                            } catch (e: Exception) {

                            }

                        }
                    }
                })
        }
    }


    private fun notifyNum() {
        // Fetches the failed-order count now and re-posts itself every 120000 ms (2 minutes). The
        // chain ends only when onDestroy clears the handler's callbacks.
        getFailNotifyNum(MessageEvent("getFailNotifyNum"))
        mHandler?.postDelayed(
            {
                notifyNum()
            }, 120000
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFailNotifyNum(messageEvent: MessageEvent) {
        // On 200, hint 2 is dropped and fail_num is parsed from a string. For example, '3' adds
        // hint 2 with 3 in its title and an action opening WarningNewActivity, while '0' leaves it
        // removed. A non-numeric or missing value throws into the empty catch.
        if (messageEvent.action == "getFailNotifyNum") {
            OkHttpUtils
                .get()
                .url(UrlConstants.GET_FAIL_NOTIFY_NUM)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null && response.getIntValue("code") == 200) {
                            viewModel.removeHint(2)
                            try {
                                val data = response.getJSONObject("data")
                                val fail_num = data.getString("fail_num")
                                val numInt: Int = fail_num.toInt()
                                if (numInt > 0) {
                                    viewModel.addHint(
                                        MainHint(
                                            2,
                                            "有${numInt}条订单状态异常，请及时处理",
                                            "请尽快处理订单",
                                            "去查看",
                                            true
                                        ) {
                                            startActivity(
                                                Intent(
                                                    this@NormalModeActivity,
                                                    WarningNewActivity::class.java
                                                )
                                            )
                                        })
                                }
                            } catch (e: Exception) {

                            }

                        }
                    }
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearHint(messageEvent: MessageEvent) {
        // Removes the insurance-failure hint 1. It is called by the midnight Timer and by
        // 'clearHint' events.
        if (messageEvent.action == "clearHint") {
            viewModel.removeHint(1)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getInsureInfo(messageEvent: MessageEvent) {
        if (messageEvent.action == "insure") {
            // The first 'insure' event schedules a one-shot clear of hint 1 at the next local
            // midnight. Because timar is kept, later events only re-query.
            if (timar == null) {
                // 次日零点清除投保失败提示
                val currentTimeMillis = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimeMillis
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                // Delay to the next midnight. Example: at 22:30:00 it is 1.5 h = 5,400,000 ms.
                // MILLISECOND is not reset, so the current millisecond carries over and the task
                // runs on the Timer's own thread just under a second past midnight at most.
                val delay = calendar.timeInMillis - currentTimeMillis
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        clearHint(MessageEvent("clearHint"))
                    }
                }, delay)
                timar = timer
            }
            OkHttpUtils
                .get()
                .url(UrlConstants.CHECK_COURIER_INSURE_FAIL)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null && response.getIntValue("code") == 200) {
                            viewModel.removeHint(1)
                            val data = response.getJSONObject("data")
                            val failInsure = data.getString("fail_insure")
                            val desc = data.getString("desc")
                            // Any fail_insure other than '0' adds hint 1, whose button opens the
                            // contact pop with the team's phone number.
                            if (failInsure != "0") {
                                viewModel.addHint(
                                    MainHint(
                                        1,
                                        "保障计划投保失败通知",
                                        desc,
                                        "联系团队",
                                        true
                                    ) {
                                        DialogUtils.telBottomPop(
                                            this@NormalModeActivity,
                                            GlobalVariables.user?.team?.team_contact_tel
                                        )
                                    })
                            }
                        }
                    }
                })
        }
    }

    private fun changeState(
        allow_courier_state: Int,
        need_attendance: Int,
        reason: String,
        imageString: String
    ) {
        // need_attendance 1 first fetches a location tag through AMapTagUtil, with a progress
        // dialog while it runs. Both of the last two callbacks forward the tag string to
        // updateState in the same way; otherwise an empty tag is sent. force_check always starts
        // as '0'.
        if (need_attendance == 1) {
            AMapTagUtil.getInstance().getTag(this,
                {
                    showProgressDialog()
                },
                {
                    dismissProgressDialog()
                },
                { tagString: String ->
                    updateState(
                        allow_courier_state,
                        tagString,
                        "0",
                        reason,
                        imageString
                    )
                },
                { tagString: String ->
                    updateState(
                        allow_courier_state,
                        tagString,
                        "0",
                        reason,
                        imageString
                    )
                }
            )
        } else {
            updateState(
                allow_courier_state,
                "",
                "0",
                reason,
                imageString
            )
        }
    }

    //上下班接口
    private fun updateState(
        allow_courier_state: Int,
        tag: String,
        force_check: String,
        reason: String,
        imageString: String
    ) {
        showProgressDialog()
        // Sends the opposite of the cached state: '0' becomes '-1', and anything else becomes '0'.
        val state: String = if (GlobalVariables.user!!.state == "0") "-1" else "0"
        OkHttpUtils
            .post()
            .url(UrlConstants.UPDATE_STATE)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("state", state)
            .addParams("reason", reason)
            .addParams("tag", tag)
            .addParams("photo_list", imageString)
            .addParams("force_check", force_check)
            .build()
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
                    // Code 214 means the server rejected the place of the switch. Confirming
                    // resends the same request with force_check '1', and the message picks its
                    // question from the cached state.
                    if (response.getIntValue("code") == 214) {
                        AlertDialog.Builder(this@NormalModeActivity)
                            .setTitle("切换状态异常")
                            .setMessage(
                                """
                                    您未在规定地点进行操作
                                    ${if (GlobalVariables.user!!.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态"}
                                    """.trimIndent()
                            )
                            .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    updateState(
                                        allow_courier_state,
                                        tag,
                                        "1",
                                        reason,
                                        imageString
                                    )
                                    dialog.dismiss()
                                }
                            })
                            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                }
                            })
                            .show()
                    } else if (response.getIntValue("code") == 200) {
                        // With allow_courier_state 1 the switch takes effect now: the new state is
                        // stored, other screens receive 'ChangeState' and user info is reloaded.
                        // Otherwise the switch was only applied for, so the local state stays.
                        if (allow_courier_state == 1) {
                            SharedPreferenceUtil.putString("state", state)
                            EventBus.getDefault().post(MessageEvent("ChangeState"))
                            getInfo()
                        } else {
                            CommonUtils.toast("已发送申请")
                        }
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    //拉取推送方式接口
    private fun getPushConfig() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_COURIER_PUSH_CONFIG)
            .headers(CommonUtils.getHeader())
            .tag(MsgRingSettingNewActivity::class.java)
            .build()
            .execute(PushConfigCallback())
    }

    //个人信息
    private fun getInfo(success: (() -> Unit)? = null) {
        // Refreshes GlobalVariables.user, userTel and the 'user' and 'state' preferences, then
        // reapplies the views through loadUserInfo before running success. Errors, null and
        // non-200 answers skip the callback, so callers such as scanClick then do nothing.
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        GlobalVariables.user = JSON.parseObject(
                            response.getString("data"), User::class.java
                        )
                        GlobalVariables.userTel = GlobalVariables.user!!.tel
                        SharedPreferenceUtil.putString(
                            "user",
                            response.getString("data")
                        )
                        SharedPreferenceUtil.putString(
                            "state",
                            GlobalVariables.user!!.state
                        )
                        loadUserInfo()
                        success?.invoke()
                    }
                }
            })
    }

    //获取业务模块
    private fun getPartnerModule() {
        // Needs a cached user with a team. Called only from the GET_INFO branch, after team_id is
        // found to be other than '0'.
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_PARTNER_MODULE)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("team_id", GlobalVariables.user!!.team.team_id)
            .build()
            .execute(PartnerModuleCallback())
    }

    private fun showHint(mainHints: List<MainHint>) {
        // Bottom sheet listing hints through HintAdapter. The close icon dismisses it, and the
        // sheet container, found by its design_bottom_sheet id, gets a rounded white background.
        val bottomSheetDialog = BottomSheetDialog(this)
        val tmpBinding = DialogBottomMainHintBinding.inflate(bottomSheetDialog.layoutInflater)
        bottomSheetDialog.setContentView(tmpBinding.root)
        tmpBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        tmpBinding.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.window?.findViewById<FrameLayout>(
            com.lxj.xpopup.R.id.design_bottom_sheet
        )?.setBackgroundResource(R.drawable.bg_corner_top_4dp_white)
        tmpBinding.recyclerView.adapter = HintAdapter(mainHints, bottomSheetDialog)
        bottomSheetDialog.show()
    }

    override fun onHttpRequest(flag: Int, resoute: JSONObject?) {
        // Shared handler for the two doHttp requests. A null or non-200 answer only toasts, before
        // any flag is examined.
        if (resoute == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (resoute.getIntValue("code") != 200) {
            CommonUtils.toast(resoute.getString("message"))
            return
        }
        if (flag == GET_INFO) {
            // Same persistence as getInfo, followed by routing. A user without a team ('0') is
            // sent to CooperationTeamActivity when spread_id is also '0', otherwise to
            // NoTeamSpreadActivity. A user with a team loads the partner modules.
            GlobalVariables.user = JSON.parseObject(
                resoute.getString("data"), User::class.java
            )
            GlobalVariables.userTel = GlobalVariables.user!!.tel
            SharedPreferenceUtil.putString("user", resoute.getString("data"))
            SharedPreferenceUtil.putString(
                "state",
                GlobalVariables.user!!.state
            )
            loadUserInfo()
            if (GlobalVariables.user!!.team.team_id == "0") {
                if (GlobalVariables.user!!.spread.spread_id == "0") {
                    startActivity(Intent(this, CooperationTeamActivity::class.java))
                } else {
                    startActivity(Intent(this, NoTeamSpreadActivity::class.java))
                }
            } else {
                getPartnerModule()
            }
            //档案信息完善通知弹框
            if (GlobalVariables.user!!.is_set_addition_info == 1) {
                AlertDialog.Builder(this)
                    .setTitle("档案信息完善通知")
                    .setMessage("团队配置的档案资料还未完善，请尽快前往个人资料中完善信息。")
                    .setPositiveButton("去设置") { dialog, which ->
                        startActivity(
                            Intent(
                                this,
                                PersonalInfoActivity::class.java
                            )
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton("暂不设置") { dialog, which -> dialog.dismiss() }
                    .show()
            } else if (GlobalVariables.user!!.is_set_addition_info == 2) {
                AlertDialog.Builder(this)
                    .setTitle("档案信息驳回通知")
                    .setMessage("您上传的档案信息有误，已被团队驳回。请尽快前往个人资料中重新上传。")
                    .setPositiveButton("去设置") { dialog, which ->
                        startActivity(
                            Intent(
                                this,
                                PersonalInfoActivity::class.java
                            )
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton("暂不设置") { dialog, which -> dialog.dismiss() }
                    .show()
            }
            if (GlobalVariables.user!!.real_name_auth.is_force == 1) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle("提示")
                builder.setCancelable(false)
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    startActivity(Intent(this, VerifiedActivity::class.java))
                    dialog.dismiss()
                }
                when (GlobalVariables.user!!.real_name_auth.auth_status) {
                    2 -> showStateBar()
                    3 -> showStateBar()
                    4 -> showStateBar()
                    else -> {}
                }
            }

            // The buy-insurance pop is limited to once per calendar day. Today's yyyy-MM-dd string
            // is compared with 'popup_shown_date' in PopupPreferences; the empty default makes the
            // first run count as a new day.
            val prefs = getSharedPreferences("PopupPreferences", MODE_PRIVATE)
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val lastShownDate = prefs.getString("popup_shown_date", "")


            // 检查是否是新的一天
            val isNewDay = lastShownDate != currentDate

            //提示购买保险
            if ((GlobalVariables.user!!.insure_remark ?: "0") == "0" && GlobalVariables.user!!.state != "-1" && isShowInsurance && isNewDay) {
                InsureTypePop(
                    BuyInsureTypeBean(
                        this,
                        "type_buy_insure",
                        {
                            //投保
                            InsuranceUtils.getHedePreOrder(this)
                            isShowPayDialog = true
                        },
                        {
                            insuranceBuyPopDismiss()
                        }
                    )
                ).show()
                prefs.edit()
                    .putString("popup_shown_date", currentDate)
                    .apply()

                // 更新最后显示日期
                prefs.edit()
                    .putString("popup_shown_date", currentDate)
                    .apply()
            }
        } else if (flag == GET_NO_READ_NOTICE_COUNT) {
            // count is compared as a string, so any value other than '0', including a missing
            // count, raises the unread popup. chat_count reaches the bottom view as a string
            // either way.
            val dataObj = JSON.parseObject(resoute.getString("data"))
            if (dataObj.getString("count") != "0") {
                binding.viewMainTop.setNotifyShowStatus(0)
                //未读消息提示
                CommonTipsPop(this, "提示", "您有一条未读消息，请点击查看", "查看", "取消",
                    { view ->
                        view?.dismiss()
                        startActivity(Intent(this, NotificationActivity::class.java))
                    }, NotificationCountDismiss).show()
            } else {
                binding.viewMainTop.setNotifyShowStatus(8)
            }
            binding.viewMainBottom.setChatUnReadMessageCount(dataObj.getString("chat_count"))
        }
    }

    private fun showStateBar() {
    }

    private fun switchFragment(index: Int) {
        // Hides the current fragment, adds the target into fl_content on first use, shows it, then
        // records the index. commitAllowingStateLoss lets the switch go through even after state
        // has been saved. Asking for the index already shown returns at once.
        if (lastShowFragment == index) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(fragments[lastShowFragment])
        if (!fragments[index].isAdded) {
            ft.add(R.id.fl_content, fragments[index])
        }
        ft.show(fragments[index]).commitAllowingStateLoss()
        lastShowFragment = index
        changeBottomBridge()
    }

    private fun changeBottomBridge() {
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancelPath -> {
                // Clearing the selection hides the path bar through the observer in initView, and
                // 'notifyOrderList' asks the order lists to redraw.
                viewModel.clearSelectOrderId()
                EventBus.getDefault().post(MessageEvent("notifyOrderList"))
            }
            R.id.tvPath -> {
                showProgressDialog()
                // Selected ids go as one comma-joined string, e.g. [12, 15] → '12,15'. On 200,
                // PathActivity gets the route JSON and the same ids, read into the Intent before
                // clearSelectOrderId runs. Other codes show the server message in a dialog; a null
                // response only closes the progress dialog.
                OkHttpUtils.post()
                    .url(UrlConstants.GET_ROUTE_PATH)
                    .headers(CommonUtils.getHeader())
                    .tag(NormalModeActivity::class.java)
                    .addParams("order_ids", viewModel.selectOrderIds.value?.joinToString(","))
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            dismissProgressDialog()
                        }
                        override fun onResponse(res: JSONObject?, id: Int) {
                            dismissProgressDialog()
                            if (res != null && res.getIntValue("code") == 200) {
                                val dataArray = res.getJSONArray("data")
                                startActivity(
                                    Intent(this@NormalModeActivity, PathActivity::class.java)
                                        .putExtra("data", dataArray.toJSONString())
                                        .putExtra(
                                            "ids",
                                            viewModel.selectOrderIds.value?.joinToString(",")
                                        )
                                )
                                viewModel.clearSelectOrderId()
                            } else if (res != null && res.getIntValue("code") != 200) {
                                SimpleDialog.Builder()
                                    .setTitle("提示")
                                    .setMessage(res.getString("message"))
                                    .setNegativeButton("确定") {
                                        it.dismiss()
                                    }
                                    .show(this@NormalModeActivity)
                            }
                        }
                    })
            }
        }
    }

    private fun scanClick() {
        // Reloads user info first so the scan flag is current. Mode 0 refuses. Any other mode
        // shows an explanation, then requests camera and storage permissions, opening
        // ScanGetOrdersActivity on grant or a settings guide on denial; both outcomes dismiss the
        // explanation first.
        getInfo {
            if (GlobalVariables.user!!.scan_collect_mode == 0) {
                CommonUtils.toast("您的团队未对您开放收单权限")
            } else {
                PermissionNotifyPop.show(this, PermissionNotifyType.CAMERA_STORAGE)
                AndPermission.with(this)
                    .runtime()
                    .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        startActivity(Intent(this, ScanGetOrdersActivity::class.java))
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide("拍照", this)
                    }
                    .start()
            }
        }
    }

    // 切换工作状态
    private fun workStatusClick() {
        // Asks GET_STATE_CHECK what a work-state switch needs, then branches. need_deposit 1 opens
        // DepositDialog. allow_courier_state 0 means the switch must be applied for through a
        // dialog. Any other value shows a confirm dialog that calls changeState with the server's
        // allow and attendance values.
        showProgressDialog()
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_STATE_CHECK)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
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
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val data = response.getJSONObject("data")
                    if (data.getIntValue("need_deposit") == 1) {
                        DepositDialog().show(supportFragmentManager, "DepositDialog")
                        return
                    }
                    if (data.getIntValue("allow_courier_state") == 0) {
                        // The automatic dialog is used only when work_state_online is 1 and both
                        // the cached user's and the server's work_state_check_type are 1;
                        // otherwise the reason-and-photo dialog opens.
                        if (GlobalVariables.user!!.work_state_online == 1
                            && GlobalVariables.user!!.work_state_check_type == 1
                            && data.getIntValue("work_state_check_type") == 1
                        ) {
                            if (autoChangeStateDialog != null) {
                                autoChangeStateDialog = null
                            }
                            autoChangeStateDialog = AutoChangeStateDiaLog()
                            autoChangeStateDialog
                                ?.setNeedAttendance(data.getIntValue("need_attendance"))
                                ?.show(supportFragmentManager, "AutoChangeStateDialog")
                        } else {
                            if (changeStateDialog != null) {
                                changeStateDialog = null
                            }
                            changeStateDialog = ChangeStateDialog()
                            changeStateDialog?.let { dialog ->
                                if (!dialog.isVisible) {
                                    dialog.setIChangeState { reason, imageList ->
                                        val needAuthPhoto = GlobalVariables.user?.need_auth_photo
                                        // need_auth_photo '1' makes at least one photo mandatory,
                                        // and the dialog stays open until one is given. Photos are
                                        // joined with commas and sent through changeState with
                                        // allow 0, so a 200 answer only toasts that the
                                        // application was sent.
                                        if ("1" == (needAuthPhoto ?: "") && imageList.isEmpty()) {
                                            "请上传照片凭证".shortToast()
                                            return@setIChangeState
                                        }
                                        changeStateDialog!!.dismiss()
                                        changeState(
                                            0,
                                            data.getIntValue("need_attendance"),
                                            reason,
                                            imageList.joinToString(",")
                                        )
                                    }
                                    dialog.show(supportFragmentManager, "ChangeStateDialog")
                                }
                            }
                        }
                    } else {
                        AlertDialog.Builder(this@NormalModeActivity)
                            .setTitle("切换工作状态")
                            .setMessage(
                                if (GlobalVariables.user!!.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态"
                            )
                            .setPositiveButton("确认") { dialog, which ->
                                changeState(
                                    data.getIntValue("allow_courier_state"),
                                    data.getIntValue("need_attendance"),
                                    "",
                                    ""
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                            .show()
                    }
                }
            })
    }

    /**
     * Assigned at construction, before initVariables hands it to ScreenReceiverUtil. Each callback
     * dereferences mScreenManager with !!, which is set in initVariables just before registration.
     */
    private val mScreenStateListener: ScreenReceiverUtil.ScreenStateListener = object : ScreenReceiverUtil.ScreenStateListener {
        override fun onScreenOn() {
            //亮屏
            mScreenManager!!.finishActivity()
        }

        override fun onScreenOff() {
            //黑屏
            mScreenManager!!.startActivity()
        }

        override fun onUserPresent() {
            //用户解锁
            mScreenManager!!.finishActivity()
        }
    }
    /**
     * Set only in initVariables; onDestroy dereferences these with !!, so it relies on that setup
     * having run.
     */
    private var mScreenListener: ScreenReceiverUtil? = null
    private var mScreenManager: ScreenManager? = null
    private var mJobManager: JobSchedulerManager? = null


    /**
     * Lazy, so one instance is reused. checkLocationPermission adds it while GPS or location
     * permission is missing and removes id 4 once both are in place. Its action requests GPS and
     * location permission with a callback bound to this activity.
     */
    private val locationPermissionHint: MainHint by lazy {
        MainHint(
            4,
            "位置异常通知",
            "未开启未开启后台定位权限，请及时处理",
            "去开启",
            true
        ) {
            LocationLogManager.requestLocationGPSPermission(
                this,
                LocationGpsPermissionCallback(this)
            )
        }
    }
    private fun checkLocationPermission() {
        if (LocationLogManager.checkOpenGPSAndLocationPermission(this)) {
            viewModel.removeHint(4)
        } else {
            viewModel.addHint(locationPermissionHint)
        }
    }

    /**
     * 开启定位服务
     */
    private fun startLocationService() {
        // startService can throw IllegalStateException while the app is in the background on newer
        // Android versions; the catch keeps that from crashing the delayed post in loadUserInfo.
        try {
            this.applicationContext.startService(
                Intent(
                    this@NormalModeActivity,
                    LocationService::class.java
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止定位服务
     */
    private fun stopLocationService() {
        try {
            this.applicationContext.stopService(
                Intent(
                    this@NormalModeActivity,
                    LocationService::class.java
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Undoes initView and initVariables: bus registrations, battery receiver, wake lock,
        // tagged requests, location and monitor services, screen listener, job scheduler, pending
        // handler posts (ending notifyNum's chain) and both Rx loops. Requests tagged with other
        // classes, or untagged, are not cancelled here.
        AliLogSaveUtil.saveLog(
            "NormalModeActivity onDestroy"
        )
        EventBus.getDefault().unregister(this)
        unregisterBatteryReceiver()
        releaseWakeLock()
        com.evsatro.util.EventBus.getInstance().unRegister(refreshMessageNumEvent, appBackToForegroundEvent)
        OkHttpUtils.getInstance().cancelTag(NormalModeActivity::class.java)
        stopLocationService()
        if (CommonUtils.isServiceRunning("com.evsatro.services.MonitorService")) {
            this.stopService(Intent(applicationContext, MonitorService::class.java))
        }
        mScreenListener!!.stopScreenReceiverListener() //屏幕状态监听停止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0 加入的
            mJobManager!!.stopJobScheduler()
        }
        mHandler!!.removeCallbacksAndMessages(null)
        loopDisposable?.dispose()
        checkUnPayDisposable?.dispose()
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fetchUser(messageEvent: MessageEvent) {
        // Any screen can post 'getUserInfo' to make this activity reload the user.
        if ("getUserInfo" == messageEvent.action) {
            getInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNotification(messageEvent: MessageEvent) {
        if ("showNotification" == messageEvent.action) {
            binding.viewMainTop.setNotifyShowStatus(0)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatNewMsg(messageEvent: MessageEvent) {
        // s1 carries the new unread chat count straight to the bottom view.
        if (messageEvent.action == "chatNewMsg") {
            binding.viewMainBottom.setChatUnReadMessageCount(messageEvent.s1)
        }
    }

    private var appBackToForegroundEvent: Disposable? = null

    fun isBackground(): Boolean {
        // Returns true when this package's process is listed with an importance other than
        // foreground. With no matching process it returns false; any exception, including
        // iterating a null process list, returns true.
        try {
            val activityManager =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            var isBackground = false
            for (appProcess in appProcesses) {
                if (appProcess.processName == packageName &&
                    appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    isBackground = true
                }
            }
            return isBackground
        } catch (e: Exception) {

        }
        return true
    }


    /**
     * 保持CPU唤醒
     */
    private fun acquireWakeLock() {
        // Reference counting is off, so the single release in releaseWakeLock frees the lock
        // however many times acquire ran. acquire has no timeout, so the CPU stays awake until
        // onDestroy.
        if (null == wakeLock) {
            val pm = this.getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
            if (null != wakeLock) {
                wakeLock!!.setReferenceCounted(false)
                wakeLock!!.acquire()
            }
        }
    }

    private fun releaseWakeLock() {
        // The field is cleared only while the lock is still held; a lock no longer held keeps its
        // reference.
        if (null != wakeLock) {
            if (wakeLock!!.isHeld) {
                wakeLock!!.release()
                wakeLock = null
            }
        }
    }

    private fun registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it registers.
        mBatteryReceiver = BatteryReceiver()
        registerReceiver(
            mBatteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
    }

    private fun unregisterBatteryReceiver() {
        if (null != mBatteryReceiver) {
            unregisterReceiver(mBatteryReceiver)
        }
    }

    private fun openGPSHint() {
        // Opens the location settings guide only when the location provider is off.
        val gpsFlag = CommonUtils.isLocationProviderEnabled()
        if (!gpsFlag) {
            PermissionDetailGuide.showLocationGuide(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back sends the user to the home screen instead of finishing this activity, so its
        // services, loops and wake lock keep running; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //设置APP退到后台
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun deleteLogs() {
        try {
            // Keeps only the LogEvent rows whose date equals CommonUtils.getDate(); any failure is
            // ignored.
            LitePal.deleteAll(LogEvent::class.java, "date != ?", CommonUtils.getDate())
        } catch (e: Exception) {
        }
    }

    /**
     * Gate for the 20-second unpaid-insurance loop: starts true, a 204 answer sets it false and a
     * 200 answer sets it true.
     */
    private var isCheckPayStatus = true
    private fun checkCheat() { // 调用接口获取黑名单列表
        // Stores the blacklist from data, then tests each running app name with contains, a
        // substring test on the whole string, so a name found anywhere inside it counts. On the
        // first hit it logs, toasts and exits the app 3000 ms later.
        OkHttpUtils.get()
            .url(UrlConstants.GET_BLACK_APPS)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(res: JSONObject, id: Int) {
                    if (res.getIntValue("code") != 200) {
                        return
                    }
                    GlobalVariables.blackApps = res.getString("data")
                    var flag = false

                    // 获取app运行中的包名列表，遍历，如果在黑名单列表里，提示，app退出
                    for (appName in CommonUtils.getRunningApp()) {
                        if (GlobalVariables.blackApps.contains(appName)) {
                            flag = true
                            AliLogSaveUtil.saveLog("Find BlackApp $appName")
                            CommonUtils.toast("检测到作弊软件，APP即将退出……")
                            break
                        }
                    }
                    if (flag) {
                        mHandler!!.postDelayed({
                            RunFastApplication.getAppInstance().exit()
                        }, 3000)
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {}
            })
    }

    fun getAgreement(isShowConnect: Boolean) {
        // is_connect is the inverse of isShowConnect ('0' when true). With no cached user, team_id
        // is sent as the text 'null', because toString on a null receiver gives that.
        // AgreementCallback handles the answer.
        OkHttpUtils.get()
            .url(UrlConstants.GET_AGREEMENTS)
            .headers(CommonUtils.getHeader())
            .params(mapOf(
                "type" to "1",
                "is_connect" to if (isShowConnect) "0" else "1",
                "team_id" to GlobalVariables.user?.team_id.toString(),
                "is_origin" to "1"
            ))
            .build()
            .execute(AgreementCallback(isShowConnect, this))
    }

    private fun saveDeviceInfo() {
        try {
            // The device id is generated once and cached under 'device_id', and later calls reuse
            // it; brand and model come from Build. Any failure while building the request is
            // printed and dropped.
            var deviceId = SharedPreferenceUtil.getString("device_id", "")
            if (deviceId.isNullOrEmpty()) {
                deviceId = OtherUtils.getDeviceid()
                SharedPreferenceUtil.putString("device_id", deviceId)
            }
            OkHttpUtils.post()
                .url(UrlConstants.SAVE_DEVICE_INFO)
                .headers(CommonUtils.getHeader())
                .params(
                    mapOf(
                        "device_id" to deviceId,
                        "device_name" to Build.BRAND,
                        "device_model" to Build.MODEL
                    )
                )
                .build()
                .execute(SaveDeviceInfoCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepted font scale range; getResources pulls any value outside it to the nearest end.
     */
    private val range = 1.00f..1.25f
    override fun getResources(): Resources {
        // Clamps fontScale into 1.00–1.25 before returning: 0.85 becomes 1.00, 1.30 becomes 1.25,
        // and 1.10 is untouched. The configuration is changed in place and pushed back with
        // updateConfiguration, so views built from these resources ignore system font sizes
        // outside the range.
        val res = super.getResources()
        val config = res.configuration
        //非默认值
        if (config.fontScale !in range) {
            if (config.fontScale < range.start) {
                config.fontScale = 1.00f
            }
            if (config.fontScale > range.endInclusive) {
                config.fontScale = range.endInclusive
            }
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }
}
