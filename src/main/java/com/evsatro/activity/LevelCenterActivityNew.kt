/*
 * Shows the rider's level status. initView fills the header, avatar and level name, then calls
 * getCheckData, which fetches the cycle check data over HTTP. On success, initData parses the
 * response's "now", "grading" and "level_up" objects into the three CheckData fields and fills
 * three metric rows: completed orders, on-time rate and user score. For each row, isStandard
 * compares the current value with the keep-level and upgrade thresholds, and formatStandardView
 * styles that row's badge from the result. isStandard reads checkDataNow, so it is only meaningful
 * after initData has assigned it.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityLevelCenterNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.model.CheckData
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class LevelCenterActivityNew : BaseViewBindActivity<ActivityLevelCenterNewBinding>(), View.OnClickListener {

    /**
     * All three stay null until a response with code 200 arrives; initData then assigns them
     * together, and each metric falls back to 0 for any that is null.
     */
    private var checkDataNow: CheckData? = null// 当前数据
    private var checkDataGrading: CheckData? = null// 保级数据
    private var checkDataUp: CheckData? = null// 升级数据

    override fun getViewBinding(inflater: LayoutInflater): ActivityLevelCenterNewBinding {
        return ActivityLevelCenterNewBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "等级中心"
        binding.head.tvRight.text = "等级说明"
        binding.head.tvRight.visibility = View.VISIBLE
        binding.head.tvRight.setOnClickListener(this)
        binding.head.btnBack.setOnClickListener(this)
        binding.ctCurRights.setOnClickListener(this)
        binding.ctAttaRequset.setOnClickListener(this)
        binding.llRecord.setOnClickListener(this)

        // 头像
        try {
            // Any exception from loading the photo is swallowed, so the level name and the data
            // request below still run.
            ImageLoader.loadImageFromHttp(
                this@LevelCenterActivityNew,
                GlobalVariables.user.photo,
                R.drawable.avatar_default,
                binding.ivAvatar
            )
        } catch (e: Exception) {
        }

        // The level name comes from the cached global user, not from the check-data response.
        binding.tvLevelName.text = GlobalVariables.user.open_level_func.level_info.level_name
        getCheckData()
    }

    /*获取当前等级各项数据*/
    private fun getCheckData() {
        // Both callbacks dismiss this dialog, so it closes whether the request fails or returns.
        showProgressDialog()
        val getBuilder = OkHttpUtils.get()
            .url(UrlConstants.GET_CYCLE_CHECK_DATA)
            .headers(CommonUtils.getHeader())
            .tag(LevelCenterActivityNew::class.java)
        getBuilder.build().execute(object : JSONCallBack() {
            override fun onError(call: Call, e: Exception, id: Int) {
                dismissProgressDialog()
                CommonUtils.toast("网络异常")
            }

            override fun onResponse(response: JSONObject, id: Int) {
                dismissProgressDialog()
                // On any code other than 200, only the server message is toasted; the fields and
                // metric views keep their previous contents.
                if (response.getIntValue("code") != 200) {
                    CommonUtils.toast(response.getString("message"))
                } else {
                    val data = response.getJSONObject("data")
                    initData(data)
                }
            }
        })
    }

    private fun initData(data: JSONObject) {
        checkDataNow = JSON.parseObject<CheckData>(data.getString("now"), CheckData::class.java)
        checkDataGrading = JSON.parseObject<CheckData>(data.getString("grading"), CheckData::class.java)
        checkDataUp = JSON.parseObject<CheckData>(data.getString("level_up"), CheckData::class.java)
        // An is_top value of exactly "1" marks the top level: the labels then drop the upgrade
        // threshold, and isStandard never returns 2.
        val isTop = checkDataNow?.is_top ?: "0"
        val isTopStatus = isTop == "1"
        // extra_time 只显示，不判断是否达标
        val isProtectedLevel = data.getString("is_protected_level") ?: "0"
        val extraTime: String
        extraTime = if (isProtectedLevel=="0")data.getString("extra_time") else "保护期"

        // 其他展示信息
        binding.tvExtraTime.text = extraTime

        // region ===================== 手动接单 =====================
        val handOrderCount = checkDataGrading?.hand_order_count ?: "0"

        binding.tvOrderNum.text = "($handOrderCount)"
        // The count is compared as text, so it is hidden only when it is exactly "0", which
        // includes when grading data is absent.
        binding.tvOrderNum.visibility = if (handOrderCount == "0") View.GONE else View.VISIBLE
        val awardMoney = checkDataGrading?.award_money?:"0.00"
        // The reward row is hidden only when the text equals "0.00", which is also the default
        // when the value is missing.
        binding.llLevelMoney.visibility = if (awardMoney == "0.00") View.GONE else View.VISIBLE
        binding.tvLevelMoney.text = "($awardMoney)"
        // endregion ===================== 手动接单

        // region ===================== 完成单量 =====================
        val orderCountGrading = checkDataGrading?.order_count ?:0f
        val orderCountUp = checkDataUp?.order_count ?:0f
        val orderCountNow = checkDataNow?.order_count ?:0f
        // toInt truncates, so a threshold of 12.7 orders is shown as 12.
        binding.tvOverNum.text = if (isTopStatus) "完成单量（保级${orderCountGrading.toInt()}单）" else "完成单量（保级${orderCountGrading.toInt()}单/升级${orderCountUp.toInt()}单）"
        binding.tvCurrentOverOrder.text = "当前已完成${orderCountNow.toInt()}单"
        val isStandard1 = isStandard(orderCountGrading, orderCountUp, orderCountNow)
        formatStandardView(isStandard1, binding.tvIsOverNum)
        // endregion ===================== 完成单量

        // region ===================== 送达准时率 =====================
        val ontimeScaleGrading = checkDataGrading?.ontime_scale ?:0f
        val ontimeScaleUp = checkDataUp?.ontime_scale ?:0f
        val ontimeScaleNow = checkDataNow?.ontime_scale ?:0f
        // Rates are printed as raw floats, so 95 appears as "95.0%".
        binding.tvTime.text =
            if (isTopStatus) "送达准时率（保级${ontimeScaleGrading}%）" else "送达准时率（保级${ontimeScaleGrading}%/升级${ontimeScaleUp}%）"
        binding.tvCurrentOnTime.text = "当前准时率${ontimeScaleNow}%"
        val isStandard2 = isStandard(ontimeScaleGrading, ontimeScaleUp, ontimeScaleNow)
        formatStandardView(isStandard2, binding.tvIsOnTime)
        // endregion ===================== 送达准时率

        // region ===================== 用户评分 =====================
        val commentScoreGrading = checkDataGrading?.comment_score ?:0f
        val commentScoreUp = checkDataUp?.comment_score ?:0f
        val commentScoreNow = checkDataNow?.comment_score ?:0f
        binding.tvUserReviews.text =
            if (isTopStatus) "用户评分（保级${commentScoreGrading}）" else "用户评分（保级${commentScoreGrading}/升级${commentScoreUp}）"
        binding.tvCurrentUserReviews.text = "当前评分${commentScoreNow}"
        val isStandard3 = isStandard(commentScoreGrading, commentScoreUp, commentScoreNow)
        formatStandardView(isStandard3, binding.tvIsUserReviews)
        // endregion ===================== 用户评分
    }

    /**
     * Results 1 and 2 share the green style and differ only in their text; every other value,
     * including 0, gets the red "not met" style.
     */
    private fun formatStandardView(type: Int, textView: TextView) {
        when (type) {
            1 -> {
                textView.setTextColor(colorResources(R.color.color_00B578))
                textView.setBackgroundResource(R.drawable.bg_stroke_1dp_corner_5dp_00b578)
                textView.text = "保级已达标"
            }

            2 -> {
                textView.setTextColor(colorResources(R.color.color_00B578))
                textView.setBackgroundResource(R.drawable.bg_stroke_1dp_corner_5dp_00b578)
                textView.text = "升级已达标"
            }

            else -> {
                textView.setTextColor(colorResources(R.color.color_FF3141))
                textView.setBackgroundResource(R.drawable.bg_stroke_1dp_corner_5dp_ff3141)
                textView.text = "未达标"
            }
        }
    }

    /**
     * @param grading 保级
     * @param up      升级
     * @param now     当前
     * @return 是否达标（0：未达标，1：保级达标，2：升级达标）
     */
    private fun isStandard(grading: Float, up: Float, now: Float): Int {
        // The top flag is recomputed from checkDataNow here rather than passed in, so it matches
        // the value initData used for the labels.
        val isTop = checkDataNow?.is_top ?: "0"
        val isTopStatus = isTop == "1"
        return when {
            // The upgrade check comes first, so meeting both thresholds reports 2. Example with
            // grading 100 and up 200: now 250 gives 2 at a normal level, but 1 at the top level;
            // now 150 gives 1; now 50 gives 0.
            now >= up && !isTopStatus -> 2
            now >= grading -> 1
            else -> 0
        }
    }

    /**
     * Dispatches by view id to the clicks registered in initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_right -> startActivity(
                Intent(
                    this@LevelCenterActivityNew,
                    LevelExplanationActivity::class.java
                )
            )

            R.id.btn_back -> finish()

            // The rights card and the requirements card below open the same description screen;
            // only the "type" extra differs, "1" here and "2" there.
            R.id.ctCurRights -> startActivity(Intent(
                this,
                LevelDescriptionActivity::class.java
            ).apply { putExtra("type", "1") })

            R.id.ctAttaRequset -> startActivity(Intent(
                this,
                LevelDescriptionActivity::class.java
            ).apply { putExtra("type", "2") })

            R.id.ll_record -> startActivity(Intent(this, LevelRecordActivity::class.java))
        }
    }
}
