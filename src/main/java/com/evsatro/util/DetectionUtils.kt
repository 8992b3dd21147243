/*
 * Polls a server for pending online stage checks and chooses what to show: a detection dialog, a
 * persistent notification, or a tips popup that leads to the check list. One shared instance holds
 * the last parsed response, the collected applyIds and the view objects, so queryOnlineStageCheck,
 * showDiaLog and initDiaLog all act on the same state. A successful query stores its result, and
 * showDiaLog then routes to gotoDetecting, which builds the views on first use. initDiaLog tears
 * the views down, and with isComplete it also clears the stored result and flags.
 */
package com.evsatro.util

import android.content.Intent
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.application.RunFastApplication
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.OnlineStageChecks
import com.evsatro.normalMode.views.DetectionDiaLog
import com.evsatro.normalMode.views.NotificationAlwaysShow
import com.evsatro.pop.CommonTipsPop
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * The constructor is private, so all callers share the lazily created, synchronized instance and
 * its state.
 */
class DetectionUtils private constructor() {

    /**
     * Null until the first successful response, and again after initDiaLog(true).
     */
    var onlineStageChecks : OnlineStageChecks? = null
    private val gson: Gson by lazy { Gson() }
    /**
     * Zero means no request has been sent yet.
     */
    private var lastCallTime: Long = 0
    /**
     * Holds the ids from responses where check is "1", with duplicates removed; it is cleared when
     * check is anything else.
     */
    var applyIds: MutableList<String> =  ArrayList()
    private var detectionDiaLog: DetectionDiaLog? = null
    private var notificationAlwaysShow: NotificationAlwaysShow? = null
    /**
     * Set once the detection dialog is shown and reset only by initDiaLog(true); while it is set,
     * gotoDetecting shows the notification instead unless isCheckPhoto is true.
     */
    var inLineDetectionDiaLogIsShowing = false
    var isCheckPhoto = false

    companion object {
        val instance: DetectionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DetectionUtils()
        }
    }

    /**
     * isComplete resets isCheckPhoto before the check below, so a complete reset always dismisses
     * the dialog. Pending handler callbacks are removed before dismissing so queued timers do not
     * run on a dismissed view.
     */
    fun initDiaLog(isComplete: Boolean = false) {
        if(isComplete) {
            onlineStageChecks = null
            inLineDetectionDiaLogIsShowing = false
            isCheckPhoto = false
        }
        if (detectionDiaLog != null && !isCheckPhoto) {
            detectionDiaLog?.handler?.removeCallbacksAndMessages(null)
            detectionDiaLog?.dismiss()
            detectionDiaLog = null
        }
        if (notificationAlwaysShow != null && notificationAlwaysShow?.isVisible() == true) {
            notificationAlwaysShow?.handler?.removeCallbacksAndMessages(null)
            notificationAlwaysShow?.dismiss()
            notificationAlwaysShow = null
        }
    }

    /**
     * 获取在线检测信息
     */
    fun queryOnlineStageCheck() {
        val currentTime = System.currentTimeMillis()

        // 首次调用或者距上次调用已超过 5 秒
        if (lastCallTime == 0L || currentTime - lastCallTime >= 5000) {
            OkHttpUtils.get()
                .headers(CommonUtils.getHeader())
                .url(UrlConstants.GET_ONLINE_STAGE_CHECK)
                .build()
                .execute(object : JSONCallBack() {
                    // Errors leave all state unchanged.
                    override fun onError(call: Call, e: Exception, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null && response.getIntValue("code") == 200) {
                            onlineStageChecks = gson.fromJson(response.getString("data"), OnlineStageChecks::class.java)
                            // Example: collected [a], response ids [a, b] and num 2 gives a popup.
                            // Ids are not added on this path, so later polls take it again.
                            if(onlineStageChecks!!.check == "1" && onlineStageChecks!!.num > 1 && !applyIds.containsAll(onlineStageChecks!!.applyIds)) {
                                if(detectionDiaLog?.isVisible == true) {
                                    detectionDiaLog?.setTime(onlineStageChecks!!.log.time * 1000L)
                                }
                                if (notificationAlwaysShow?.isVisible() == true) {
                                    notificationAlwaysShow?.setTime(onlineStageChecks!!.log.time * 1000L)
                                }
                                if(commonTipsPop.isShowing()) {
                                    return
                                }
                                commonTipsPop.show()
                                return
                            }
                            if (onlineStageChecks!!.check == "1") {
                                Log.d("WJ", "onResponse() called with: response = $${onlineStageChecks!!.applyIds}, id = $id")
                                applyIds.addAll(onlineStageChecks!!.applyIds ?: ArrayList())

                                // distinct keeps first-seen order and returns a new list, which
                                // replaces the old one.
                                applyIds = applyIds.distinct().toMutableList()
                                showDiaLog()
                            } else {
                                if(applyIds.isNotEmpty()) {
                                    applyIds.clear()
                                }
                            }
                        }
                    }
                })
            // Set when the request is sent rather than when it answers, so a failed request still
            // blocks new calls for 5 seconds.
            lastCallTime = currentTime
        }
    }

    /**
     * log.time is multiplied by 1000 before setTime. A visible view only gets its time refreshed,
     * and nothing new opens while isCheckPhoto is set.
     */
    fun showDiaLog() {
        if(onlineStageChecks?.check == "1") {
            if(detectionDiaLog?.isVisible == true) {
                detectionDiaLog?.setTime(onlineStageChecks!!.log.time * 1000L)
                return
            }
            if (notificationAlwaysShow?.isVisible() == true) {
                notificationAlwaysShow?.setTime(onlineStageChecks!!.log.time * 1000L)
                return
            }
            if(isCheckPhoto) return
            gotoDetecting()
        }
    }

    private fun gotoDetecting() {
        if (detectionDiaLog == null) {
            detectionDiaLog = DetectionDiaLog()
        }
        if (notificationAlwaysShow == null) {
            // Bound to whichever activity is current when it is first created, and reused after
            // that until initDiaLog clears it.
            notificationAlwaysShow = NotificationAlwaysShow(RunFastApplication.getCurrentActivity())
        }
        // 判断是否显示开始检测弹窗还是通知弹窗
        // 判断条件: 检测弹窗未显示且未标记为显示中，或正在拍照检测
        if (detectionDiaLog?.isVisible != true && !inLineDetectionDiaLogIsShowing || isCheckPhoto) {
            detectionDiaLog?.setShowType(onlineStageChecks!!.log.workStateCheckType)
                ?.setTime(onlineStageChecks!!.log.time * 1000L)!!.setId(onlineStageChecks!!.log.id)
                .show(
                    RunFastApplication.getCurrentActivity().supportFragmentManager,
                    "inLineDetectionDiaLog"
                )
            inLineDetectionDiaLogIsShowing = true
        } else {
            notificationAlwaysShow?.setTime(onlineStageChecks!!.log.time * 1000L)!!.show()
        }
    }

    private var tipsPop: CommonTipsPop? = null
    /**
     * Compared by reference to detect a change of activity.
     */
    private var tipsPopActivity: Any? = null

    /**
     * Built with the activity current at that moment and rebuilt whenever the current activity
     * changes; otherwise the same instance is reused. Cancel falls back to showDiaLog.
     */
    private val commonTipsPop: CommonTipsPop
        get() {
            val activity = RunFastApplication.getCurrentActivity()
            if (tipsPop == null || tipsPopActivity !== activity) {
                tipsPop = CommonTipsPop(activity, "提示", "您已触发人脸着装检测，但查询到您还有检测未做完，建议您先去完成检测", "检测", "取消", { popup -> popup?.dismiss();
        RunFastApplication.getCurrentActivity().startActivity(Intent(RunFastApplication.getCurrentActivity(), CheckManagerListActivity::class.java).putExtra("gotoDetection", true))
    }, {popup -> popup?.dismiss();
        showDiaLog()})
                tipsPopActivity = activity
            }
            return tipsPop!!
        }
}
