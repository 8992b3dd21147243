/*
 * Shows the courier's shift for today and their next shift. initView sets up the header and then
 * requests today's scheduling info, sending the current date and is_now=1. A non-null response
 * with code 200 is parsed into SchedulingInfo and passed to refreshInfoView. That method switches
 * between the shift and no-shift layouts, fills in the attendance figures and uses setTextColor to
 * colour each status. A parse failure or a non-200 response shows a toast, and transport errors
 * are ignored.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityWorkingTodayScheduleBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.NextScheduling
import com.evsatro.model.SchedulingInfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.Date

class WorkingTodayScheduleActivity : BaseViewBindActivity<ActivityWorkingTodayScheduleBinding>() {

    /**
     * Supplies the binding that the base class exposes as `binding` to the other methods.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityWorkingTodayScheduleBinding = ActivityWorkingTodayScheduleBinding.inflate(inflater)

    /**
     * The back button closes this screen and the right header label opens WorkingScheduleActivity.
     * The data request is sent each time initView runs.
     */
    override fun initView() {
        binding.vHead.tvTitle.text = "我的排班"
        binding.vHead.tvRight.text = "排班考勤"
        binding.vHead.tvRight.visibility = View.VISIBLE
        binding.vHead.btnBack.throttleClicks {
            finish()
        }
        binding.vHead.tvRight.throttleClicks {
            goSchedulePage()
        }
        this.getScheduleInfo()
    }

    private fun goSchedulePage() {
        this.startActivity(Intent(this, WorkingScheduleActivity::class.java))
    }

    /**
     * Only the current date and is_now=1 are sent, so the screen always asks for today's data.
     */
    private fun getScheduleInfo() {
        val date = Date().yyyymmddFormat()
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_SCHEDULING_INFO)
            .headers(CommonUtils.getHeader())
            .addParams("date", date)
            .addParams("is_now","1")
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // Both a null body and any code other than 200 lead to the toast. Exceptions
                    // from parsing `data` are caught and also toasted, so refreshInfoView never
                    // runs on a failed parse.
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            val info = JSON.parseObject(response.getString("data"), SchedulingInfo::class.java)
                            refreshInfoView(info)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "网络异常".shortToast()
                        }
                    } else {
                        "网络异常".shortToast()
                    }
                }

                // A failed request gives no feedback, and the views keep their layout defaults.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
            })
    }

    private fun refreshInfoView(schedulingInfo: SchedulingInfo) {
        // scheduling_id is parsed as an Int, and a null or non-numeric value becomes 0. For
        // example, "12" shows the current-shift group, while "0" or "abc" shows the no-shift
        // label.
        val hasScheduleNow = schedulingInfo.scheduling_id?.toIntOrNull() ?: 0
        if (hasScheduleNow > 0) {
            binding.tvCurrentNoWorking.visibility = View.GONE
            binding.textViewGroup.visibility = View.VISIBLE
            binding.tvCurrentWorkingDay.visibility = View.VISIBLE
            binding.tvCurrentWorkingDay.text = "（${schedulingInfo.date}）"
        } else {
            binding.textViewGroup.visibility = View.GONE
            binding.tvCurrentNoWorking.visibility = View.VISIBLE
        }
        setTextColor(binding.tvAttendanceTime, schedulingInfo.scheduling_online_status)
        setTextColor(binding.tvAttendanceOrder, schedulingInfo.scheduling_order_status)
        setTextColor(binding.tvAttendanceOnline, schedulingInfo.scheduling_state_status)
        // This date comes from the device clock, not from the server's `date` field shown above.
        val day = Date().yyyymmddFormat("MM月dd日")
        binding.tvTodayDay.text = "（$day）"
        binding.tvOnlineTime.text = schedulingInfo.duration
        binding.tvOrderNum.text = schedulingInfo.complete_num
        binding.tvCurrentWorkingName.text = schedulingInfo.scheduling_name
        // Each period becomes "min-max". Periods with tardiness "1" get the marker, plus a newline
        // unless they are the last entry, and all others get three spaces. For example,
        // 09:00-12:00 (tardiness 1) and 14:00-18:00 (tardiness 0) give
        // "09:00-12:00（…）\n14:00-18:00   ".
        val timePeriodList = schedulingInfo.time_period ?: arrayListOf()
        var timePeriodRange = ""
        timePeriodList.forEachIndexed { index, timePeriod ->
            val lateTips = timePeriod.tardiness ?: "0"
            val lateTipsShow = if (lateTips == "1") "（迟到标准）${if (index != timePeriodList.lastIndex) "\n" else ""}" else "   "
            timePeriodRange += timePeriod.min + "-" + timePeriod.max + lateTipsShow
        }
        binding.tvCurrentWorkingTime.text = timePeriodRange
        binding.tvAttendanceTime.text = schedulingInfo.scheduling_duration
        binding.tvAllDayTimeTips.text = "班次内在线时长需大于${schedulingInfo.assessment_least_online_time}"
        // Elvis binds tighter than !=, so this reads (value with "--" removed ?: "") != "". A null
        // value or "--" hides the tip, and a value such as "2h" shows it. The three checks below
        // follow the same rule.
        binding.tvAllDayTimeTips.visibility = if (schedulingInfo.assessment_least_online_time?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE

        binding.tvAttendanceOrder.text = schedulingInfo.scheduling_complete_num
        binding.tvOrderTips.text = "班次内最少送达${schedulingInfo.scheduling_least_order_num}"
        binding.tvOrderTips.visibility = if (schedulingInfo.scheduling_least_order_num?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE

        binding.tvAttendanceOnline.text = schedulingInfo.scheduling_online_time
        binding.tvLateTime.text = "（迟到${schedulingInfo.scheduling_late_time}）"
        binding.tvLateTime.visibility = if (schedulingInfo.scheduling_late_time?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE
        binding.tvOnlineTips.text = "班次迟到考核时间${schedulingInfo.scheduling_exam_late_time}"
        binding.tvOnlineTips.visibility = if (schedulingInfo.scheduling_exam_late_time?.replace("--","") ?: "" !="") View.VISIBLE else View.GONE

        // A missing next_scheduling is replaced by a default NextScheduling, whose id goes through
        // the same numeric check.
        val nextScheduling = schedulingInfo.next_scheduling ?: NextScheduling()
        val hasNextScheduling = nextScheduling.id?.toIntOrNull() ?: 0
        if (hasNextScheduling > 0) {
            binding.tvNextNoWorking.visibility = View.GONE
            binding.textViewGroup2.visibility = View.VISIBLE
            binding.tvNextWorkingName.text = nextScheduling.scheduling_name
            // The cross-day label appears only when is_cross_day is exactly "1".
            binding.tvNextDay.visibility = if (nextScheduling.is_cross_day == "1") View.VISIBLE else View.GONE
            var nextTimePeriodRange = ""
            (nextScheduling.time_period ?: arrayListOf()).forEach { timePeriod ->
                val lateTips = timePeriod.tardiness ?: "0"
                // Unlike today's list, every entry here ends with spaces and no newline, so all
                // the next shift's periods stay on one line.
                val lateTipsShow = if (lateTips == "1") "（迟到标准）   " else "   "
                nextTimePeriodRange += timePeriod.min + "-" + timePeriod.max + lateTipsShow
            }
            binding.tvNextWorkingTime.text = nextTimePeriodRange
            binding.tvNextWorkingDay.text = "（${nextScheduling.scheduling_date}）"
            binding.tvNextWorkingDay.visibility = View.VISIBLE
        } else {
            binding.textViewGroup2.visibility = View.GONE
            binding.tvNextNoWorking.visibility = View.VISIBLE
        }


    }

    /**
     * Only "1" and "2" get their own colours. "0", null and any other value fall back to the same
     * default colour.
     */
    private fun setTextColor(textView: TextView, status: String?) {
        when (status) {
            "0" -> {
                textView.setTextColor(colorResources(R.color.color_333333))
            }
            "1" -> {

                textView.setTextColor(colorResources(R.color.color_0fc807))
            }
            "2" -> {
                textView.setTextColor(colorResources(R.color.color_f51f1f))
            }
            else -> {
                textView.setTextColor(colorResources(R.color.color_333333))
            }
        }
    }

}
