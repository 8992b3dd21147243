/*
 * Builds the courier insurance page. Each resume fetches the insurance info and then either shows
 * a "not enabled" notice or fills the scroll view with one of three plan layouts, chosen from
 * is_open_insure, insure_force_type and insure_type. The plan loaders loadBaiGePlan, loadHedePlan
 * and loadAnMPlan rebind the same tab, claim and phone-report views. They then set the bottom
 * button through bottomBtnStatus or heDeOnlineBottomBtnStatus, and both of those end in
 * changeBottomStatus. Purchases go through getHedePreOrder, which opens a known pay URL directly
 * or first requests an order URL.
 */
package com.evsatro.activity.insurance

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityInsuranceNew2Binding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.activity.WebViewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.pop.CommonMenuPop
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request

class InsuranceNew2Activity : BaseViewBindActivity<ActivityInsuranceNew2Binding>() {
    /**
     * Plan image selector, written only by loadBaiGePlan and read by setContentImageResource. It
     * stays "1" until a loadBaiGePlan call sets it.
     */
    private var openBgbPlanType = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so ImmersionBar applies dark status-bar text to the window
        // this activity already has.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityInsuranceNew2Binding {
        return ActivityInsuranceNew2Binding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initView refreshes status, tips and bottom button every
        // time the user comes back, for example from the pay web view or the record page. Each
        // refresh also rebinds the plan-specific click handlers.
        getInsureInfo()
    }

    override fun initView() {
        // A failure loading the avatar is only printed, so the click bindings below are still
        // registered.
        try {
            ImageLoader.loadImageFromHttp(
                this,
                GlobalVariables.user.photo,
                R.drawable.avatar_default,
                binding.ivAvatar
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.ivBack.throttleClicks { finish() }
        // These handlers do not depend on the plan and are bound once, while the plan-specific
        // ones are rebound on every getInsureInfo response.
        binding.llInsureRecord.throttleClicks {
            startActivity(Intent(this, InsuranceRecord2Activity::class.java))
        }
        binding.vClaimMaterial.throttleClicks {
            startActivity(Intent(this, InsuranceClaimsGuideActivity::class.java))
        }
        binding.tvInsuranceQuestion.throttleClicks {
            startActivity(Intent(this, InsuranceQuestionActivity::class.java))
        }
    }


    /**
     * Only the confirm button acts: it dismisses the popup, posts declareInsure and then dials
     * demand. The other two callbacks are empty.
     */
    private fun showCallPop(content: String, demand: String) {
        CommonTipsPop(
            this,
            "提示",
            content,
            "确认",
            "取消",
            {
                it?.dismiss()
                declareInsure()
                CommonUtils.call(this, demand)
            },
            { },
            { }
        ).show(true)
    }

    /**
     * Row 0 is a header, and each number in demand becomes a coloured row after it. With one
     * number the menu has two rows; with two numbers it has three.
     */
    private fun showHedeCallPop(vararg demand: String) {
        val dataList = ArrayList<ItemCommonMenuBean>()
        dataList.add(ItemCommonMenuBean("联系电话"))
        demand.forEach {
            dataList.add(ItemCommonMenuBean(it, R.color.color_338fff))
        }
        CommonMenuPop(
            this,
            dataList,
            { it, position, bean ->
                if (position != 0) {
                    declareInsure()
                    CommonUtils.call(this, bean.title)
                    it?.dismiss()
                }
            }
        ).show()
    }

    /**
     * Posts the declaration without waiting for it. Both callbacks are empty, so a failed request
     * is silent and the dial that follows it goes ahead anyway.
     */
    private fun declareInsure() {
        OkHttpUtils.post()
            .url(UrlConstants.DECLARE_INSURE)
            .headers(CommonUtils.getHeader())
            .tag(InsuranceNew2Activity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                }
            })
    }

    /**
     * The progress dialog is opened in onBefore and closed in onAfter, so it is dismissed on both
     * success and error.
     */
    private fun getInsureInfo() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_INSURE_INFO)
            .headers(CommonUtils.getHeader())
            .tag(InsuranceNew2Activity::class.java)
            .build()
            .execute(object : JSONCallBack() {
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
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Only code 200 renders the page. Any other code just toasts the server
                    // message and leaves the current views as they are.
                    if (response.getIntValue("code") == 200) {
                        val data = response.getJSONObject("data")
                        // Missing fields get defaults: is_open_insure "0", insure_status the
                        // INSURED key, insure_force_type "0", insure_type "0", and an empty
                        // pay_url.
                        val isOpenInsure = data.getString("is_open_insure") ?: "0"
                        val insureStatus = data.getString("insure_status") ?: InsureEnum.INSURED.key
                        val insureForceType = data.getString("insure_force_type") ?: "0"
                        val insureType = data.getString("insure_type") ?: "0"
                        val payUrl = data.getString("pay_url") ?: ""
                        // 有待支付的订单时，提示进入支付页面
                        if (payUrl.isNotEmpty()) {
                            // This popup is independent of the branch below, so the page still
                            // renders behind it. Its next button passes a non-empty payUrl, so
                            // getHedePreOrder opens the web view without a request. Because this
                            // runs on every resume, the popup returns for as long as the server
                            // keeps sending pay_url.
                            CommonTipsPop(
                                this@InsuranceNew2Activity, "投保提示", "订单已提交，点击下一步直接进入支付页面", "下一步", "取消",
                                {
                                    it?.dismiss()
                                    getHedePreOrder(payUrl)
                                },
                                { it?.dismiss() }
                            ).show()
                        }
                        // This branch covers "not enabled" with courier plan type "2". The notice
                        // text is set first and then replaced by a spanned copy with a link.
                        if (isOpenInsure == "0" && GlobalVariables.user.courier_bgb_plan_type == "2") {
                            // 未启动接口，使用百鸽方案
                            binding.llNoOpenInsurance.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.GONE
                            val str =
                                "您合作的配送团队${GlobalVariables.user.team.team_name ?: ""}\n当前未启用投保接口，建议通过其他投保渠道购买保障服务"
                            binding.tvNoOpenInsurance.text = str

                            // This repeats the outer condition, so inside this branch it always
                            // holds.
                            if (GlobalVariables.user.courier_bgb_plan_type == "2") {
                                // The spans run from str.length to the end, covering only the
                                // appended link text. For example, if str is 50 characters, both
                                // spans cover indices 50 to 56.
                                val span = SpannableString(str + "\n\n历史保单")
                                val c1 = ForegroundColorSpan(Color.BLUE)
                                span.setSpan(c1, str.length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                //点击事件
                                val c2: ClickableSpan = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        startActivity(Intent(this@InsuranceNew2Activity, InsuranceRecord2Activity::class.java))
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        // Drops the default underline, so the link shows only by
                                        // its blue colour.
                                        ds.isUnderlineText = false
                                    }
                                }
                                span.setSpan(c2, str.length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                // The transparent highlight stops a coloured flash on tap.
                                // LinkMovementMethod is needed for the ClickableSpan to receive
                                // clicks at all.
                                binding.tvNoOpenInsurance.setHighlightColor(colorResources(android.R.color.transparent))
                                binding.tvNoOpenInsurance.movementMethod = LinkMovementMethod.getInstance()
                                binding.tvNoOpenInsurance.text = span
                            }
                        } else if (isOpenInsure == "0" && insureType == "0") {
                            //未启动接口，未使用百鸽方案
                            binding.llNoOpenInsurance.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.GONE
                            binding.tvNoOpenInsurance.text =
                                "您合作的配送团队${GlobalVariables.user.team.team_name ?: ""}\n当前未启用投保接口，建议通过其他投保渠道购买保障服务"
                        } else {
                            // Title and message come straight from the server before a plan is
                            // chosen, so they stay set even if the fallback notice below is shown.
                            binding.llNoOpenInsurance.visibility = View.GONE
                            binding.scrollView.visibility = View.VISIBLE
                            val insureMessage = data.getString("insure_message") ?: ""
                            val insureTitle = data.getString("insure_title") ?: ""
                            binding.tvStatus.text = insureTitle
                            binding.tvTips.text = insureMessage
                            if (insureType == "0") {// 按开通情况和强制投保类型选择方案
                                // The checks run in order, so the first match wins. For
                                // is_open_insure "14", force type "2" loads loadBaiGePlan, "0"
                                // fails the first check and loads loadHedePlan, and "8" reaches
                                // loadAnMPlan. Is_open_insure "6" with force type "8" matches
                                // nothing and shows the notice.
                                if ((isOpenInsure == "2" || isOpenInsure == "6" || isOpenInsure == "10" || isOpenInsure == "14") && insureForceType == "2") {
                                    loadBaiGePlan(data)
                                } else if ((isOpenInsure == "4" || isOpenInsure == "6" || isOpenInsure == "12" || isOpenInsure == "14") && (insureForceType == "4" || insureForceType == "0")) {
                                    loadHedePlan(data)
                                } else if ((isOpenInsure == "8" || isOpenInsure == "10" || isOpenInsure == "12" || isOpenInsure == "14") && (insureForceType == "8" || insureForceType == "0")) {
                                    loadAnMPlan(data)
                                } else {
                                    binding.llNoOpenInsurance.visibility = View.VISIBLE
                                    binding.scrollView.visibility = View.GONE
                                    binding.tvNoOpenInsurance.text = "您合作的配送团队${GlobalVariables.user.team.team_name ?: ""}\n当前未启用投保接口，建议通过其他投保渠道购买保障服务"
                                }
                            } else if (insureType == "2") {
                                // A non-zero insure_type picks the plan without looking at
                                // is_open_insure. Any other value loads no plan and leaves the
                                // earlier bindings in place.
                                loadBaiGePlan(data)
                            } else if (insureType == "4") {
                                loadHedePlan(data)
                            } else if (insureType == "8") {
                                loadAnMPlan(data)
                            }
                            // The extra buy button appears for BALANCE_INSURE, or for
                            // REGION_INSURE when is_open_insure is one of the values that allow
                            // loadHedePlan. Nothing here hides it again, so once shown it stays
                            // visible across later refreshes.
                            if (insureStatus == InsureEnum.BALANCE_INSURE.key || (insureStatus == InsureEnum.REGION_INSURE.key && (isOpenInsure == "4" || isOpenInsure == "6" || isOpenInsure == "12" || isOpenInsure == "14"))) {
                                binding.tvBuyOther.visibility = View.VISIBLE
                                // This uses the top-level payUrl. When it is empty,
                                // getHedePreOrder requests a pre-order instead.
                                binding.tvBuyOther.throttleClicks { getHedePreOrder(payUrl) }
                            }
                        }
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun setContentImageResource() {
        // "2" selects the img_ drawable, and every other value, including the default "1", selects
        // the iv_ drawable.
        if (openBgbPlanType == "2") {
            binding.ivContent.setImageResource(R.drawable.img_insurance_baige_plan)
        } else {
            binding.ivContent.setImageResource(R.drawable.iv_insurance_baige_plan)
        }
    }

    /**
     * 根据不同的方案，调整页面
     */
    private fun loadBaiGePlan(data: JSONObject) {
        // 百鸽方案展示
        binding.tvInsuranceScheme.throttleClicks {
            startActivity(Intent(this, InsuranceSchemeActivity::class.java).putExtra("type", "2"))
        }
        binding.tvInsuranceQuestion.visibility = View.VISIBLE

        // The courier value wins unless it is null or "0". In that case open_bgb_plan_type is
        // used, or "1" when it is absent. For example, courier "0" with no open value gives "1",
        // which selects the iv_ plan image.
        var planType = GlobalVariables.user.courier_bgb_plan_type
        if (planType == null) {
            planType = "0"
        }
        if (planType == "0") {
            planType = GlobalVariables.user.open_bgb_plan_type ?: "1"
        }
        openBgbPlanType = planType
        setContentImageResource()
        // The plan tab re-reads openBgbPlanType instead of fixing an image. Only the flow tab
        // shows vClaimMaterial. The other loaders never touch it, so after a switch it keeps
        // whatever visibility was last set here.
        binding.vInsurancePlan.throttleClicks {
            setContentImageResource()
            binding.vClaimMaterial.visibility = View.GONE
        }
        binding.vInsuranceMatter.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_baige_matter)
            binding.vClaimMaterial.visibility = View.GONE
        }
        binding.vInsuranceFlow.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_baige_flow)
            binding.vClaimMaterial.visibility = View.VISIBLE
        }
        //报案
        binding.llInsureSelect.throttleClicks {
            startActivity(Intent(this, InsuranceClaimsGuideActivity::class.java))
        }

        //电话报案
        binding.llInsureInformant.throttleClicks {
            // Passes the display text and the digits to dial as separate arguments. The dial
            // happens only after the user confirms.
            showCallPop("您是否拨打白鸽宝客服热线\n4009-024-365报案", "4009024365")
        }

        // This plan always uses the standard bottom-button mapping.
        bottomBtnStatus(data)
    }

    /**
     * 根据不同的方案，调整页面
     */
    private fun loadHedePlan(data: JSONObject) {
        //赫德方案展示
        binding.tvInsuranceScheme.throttleClicks {
            startActivity(Intent(this, InsuranceSchemeActivity::class.java).putExtra("type", "4"))
        }
        // The plan image is shown straight away, and the tab handlers below swap between the plan,
        // matter and flow images.
        binding.ivContent.setImageResource(R.mipmap.iv_insurance_hede_plan)
        binding.vInsurancePlan.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_hede_plan)
        }
        binding.vInsuranceMatter.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_hede_matter)
        }
        binding.vInsuranceFlow.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_hede_flow)
        }
        //报案
        binding.llInsureSelect.throttleClicks {
            startActivity(Intent(this, InsuranceHedeClaimsGuiActivity::class.java))
        }
        //电话报案
        binding.llInsureInformant.throttleClicks {
            // Two numbers give a three-row menu, with a header and one row per number.
            showHedeCallPop("4000048787", "17604612761")
        }
        // Payment type "1", the default, uses the online-purchase mapping and "2" uses the
        // standard one. Any other value leaves the bottom button as a previous call set it.
        val heDePayType = data.getString("hede_payment_type") ?: "1" // 1:线上付费
        if (heDePayType == "1") {
            heDeOnlineBottomBtnStatus(data)
        } else if (heDePayType == "2") {
            bottomBtnStatus(data)
        }
    }

    /**
     * 根据不同的方案，调整页面
     */
    private fun loadAnMPlan(data: JSONObject) {
        // 安盟方案展示
        binding.tvInsuranceScheme.throttleClicks {
            startActivity(Intent(this, InsuranceSchemeActivity::class.java).putExtra("type", "8"))
        }
        binding.ivContent.setImageResource(R.mipmap.iv_insurance_anm_plan)
        binding.vInsurancePlan.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_anm_plan)
        }
        binding.vInsuranceMatter.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_anm_matter)
        }
        binding.vInsuranceFlow.throttleClicks {
            binding.ivContent.setImageResource(R.mipmap.iv_insurance_anm_flow)
        }
        //报案
        binding.llInsureSelect.throttleClicks {
            startActivity(Intent(this, InsuranceAnmClaimsGuiActivity::class.java))
        }

        //电话报案
        binding.llInsureInformant.throttleClicks {
            // One number gives a two-row menu, with a header and that number.
            showHedeCallPop("956001")
        }
        bottomBtnStatus(data)
    }


    /**
     * 根底部按钮显示状态
     */
    private fun bottomBtnStatus(data: JSONObject) {
        // Unlike the value defaulted in getInsureInfo, insure_status is read again here with no
        // default, so a missing status matches none of the keys and falls to the last branch.
        if (data["insure_status"] == InsureEnum.INSURED.key) {// 已参保
            changeBottomStatus("", View.GONE)
        } else if (data.getString("insure_status") == InsureEnum.STAY_INSURE.key) {
            changeBottomStatus("", View.GONE)
        } else if (data.getString("insure_status") == InsureEnum.UN_INSURE.key) {// 未实名认证
            // Tapping opens the audit dialog. The other statuses with buttons open the team phone
            // pop with contact_tel, which is read when the user taps.
            changeBottomStatus("实名认证", View.VISIBLE, R.color.color_0f8fff) { DialogUtils.showInsuranceAuditDialog(this) }
        } else if (data.getString("insure_status") == InsureEnum.UN_JOIN.key) {// 不满足条件
            changeBottomStatus("暂无参保资格", View.VISIBLE, R.color.color_b3b3b3)
        } else if (data.getString("insure_status") == InsureEnum.FAIL_INSURE.key) {// 投保失败
            // The red status colour is never reset, so it stays after a later refresh that reports
            // another status.
            binding.tvStatus.setTextColor(colorResources(R.color.color_ff5454))
            changeBottomStatus("联系团队", View.VISIBLE, R.color.color_0f8fff) { DialogUtils.telBottomPop(this, data.getString("contact_tel")) }
        } else {

            changeBottomStatus("联系团队", View.VISIBLE, R.color.color_0f8fff) { DialogUtils.telBottomPop(this, data.getString("contact_tel")) }
        }
    }

    /**
     * 赫德线上付费 底部按钮显示状态
     */
    private fun heDeOnlineBottomBtnStatus(data: JSONObject) {
        val payUrl = data.getString("pay_url") ?: ""
        // Status is read raw here as well, so a missing value falls to the last branch, which
        // offers contact with the team.
        val insureStatus = data.getString("insure_status")
        if (insureStatus == InsureEnum.INSURED.key) {// 已参保
            changeBottomStatus("已参保", View.VISIBLE, R.color.color_b3b3b3)
        } else if (insureStatus == InsureEnum.UN_INSURE.key) {
            // Passes this response's pay_url, so an empty URL makes getHedePreOrder request a
            // pre-order.
            changeBottomStatus("立即购买", View.VISIBLE, R.color.color_338fff) { getHedePreOrder(payUrl) }
        } else if (insureStatus == InsureEnum.UN_JOIN.key) {// 不满足条件
            // A missing age becomes 0, which is outside 61..65 and so shows no eligibility. Age
            // "63" offers contact with the team, and "66" shows no eligibility.
            val age = Integer.parseInt(data.getString("age") ?: "0")
            // 61岁至65岁可联系团队
            if (age in 61..65) {
                changeBottomStatus("联系团队", View.VISIBLE, R.color.color_338fff) { DialogUtils.telBottomPop(this, data.getString("contact_tel")) }
            } else {
                changeBottomStatus("暂无参保资格", View.VISIBLE, R.color.color_b3b3b3)
            }
        } else if (insureStatus == InsureEnum.FAIL_INSURE.key) {// 投保失败
            changeBottomStatus("联系团队", View.VISIBLE, R.color.color_338fff) { DialogUtils.telBottomPop(this, data.getString("contact_tel")) }
        } else {
            changeBottomStatus("联系团队", View.VISIBLE, R.color.color_338fff) { DialogUtils.telBottomPop(this, data.getString("contact_tel")) }
        }
    }

    /**
     * 底部按钮显示状态
     * @param buttonString 按钮文字
     * @param visibleStatus 显示状态
     */
    private fun changeBottomStatus(buttonString: String, visibleStatus: Int, buttonColor: Int? = null, click: (() -> Unit)? = null) {
        // The content image's bottom margin is 80dp while the button is visible, so the image
        // clears the button, and 15dp when the button is hidden.
        val params = binding.ivContent.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = dp2px(if (visibleStatus == View.VISIBLE) 80 else 15)
        binding.ivContent.layoutParams = params
        // The background is replaced only when a colour is passed, so the two callers that hide
        // the button keep the previous background.
        if (buttonColor != null) {
            val gd = GradientDrawable()
            // All eight radii (an x and a y value for each of the four corners) are 30dp, giving a
            // pill-shaped button.
            val f = dp2px(30).toFloat() //圆角半径
            gd.cornerRadii = floatArrayOf(f, f, f, f, f, f, f, f)
            gd.setColor(colorResources(buttonColor))
            binding.tvBottom.background = gd
        }
        binding.tvBottom.text = buttonString
        binding.tvBottom.visibility = visibleStatus
        // The click is registered again on each call. A null click makes taps do nothing, as with
        // the greyed-out statuses.
        binding.tvBottom.throttleClicks { click?.invoke() }
    }

    fun getHedePreOrder(payUrl: String) {
        // A known pay URL skips the request and is opened directly in WebViewActivity.
        if (payUrl.isNotEmpty()) {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", payUrl))
            return
        }
        OkHttpUtils.get()
            .url(UrlConstants.GET_PRE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(InsuranceNew2Activity::class.java)
            .build()
            .execute(object : JSONCallBack() {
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
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        // A missing order_url becomes an empty string, and WebViewActivity is
                        // still started with it.
                        val orderUrl = response.getJSONObject("data").getString("order_url") ?: ""
                        startActivity(Intent(this@InsuranceNew2Activity, WebViewActivity::class.java).putExtra("url", orderUrl))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }
}
