/*
 * Lets a courier enter an amount to withdraw, checking each entry against a withdrawal
 * configuration loaded from the server. initView reads the intent extras and wires the buttons and
 * the text watcher, then calls getConfig only when a courier withdraw type was passed. The reply
 * arrives in onHttpRequest and fills the balance, minimum and fee fields that doEditTextRender
 * reads. Until that reply arrives those fields stay zero, so any positive entry counts as over the
 * balance. The confirm button calls doWithdraw, and that reply comes back through the same
 * callback, told apart by its request flag, and closes the screen on success.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityApplyWithdrawNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.util.toBigDecimal
import com.zhy.http.okhttp.OkHttpUtils
import java.math.BigDecimal
import java.util.HashMap

/**
 * 申请提现
 */
class ApplyWithdrawNewActivity : BaseViewBindActivity<ActivityApplyWithdrawNewBinding>() {
    private var withdrawType: String = ""
    /**
     * Empty when the extra is absent. An empty value stops initView before the config request, and
     * a 204 config reply passes this value on to WithdrawSettingActivity.
     */
    private var courierWithdrawType: String = ""
    /**
     * Chooses the fee formula in doEditTextRender: 0 means no fee, 1 a fixed fee and 2 a
     * percentage. Any other value is handled like 0.
     */
    private var enableSwitch = 0 // 提现开关
    private var withdraw = BigDecimal(0) // 可提现金额
    private var withdrawMoney = BigDecimal(0) // 起提金额
    /**
     * Which of the two fees applies depends on the user role: role "1", or a missing role, uses
     * the full fee, and any other role uses the part fee.
     */
    private var fullWithdrawFee = BigDecimal(0) // 全额提现服务费
    private var partWithdrawFee = BigDecimal(0) // 部分提现服务费
    /**
     * Request flags passed to doHttp and handed back to onHttpRequest, so one callback can tell
     * the two replies apart.
     */
    private val GET_CONFIG = 1 // 获取配置信息
    private val WITHDRAW_CASH = 2 // 提现

    override fun getViewBinding(inflater: LayoutInflater): ActivityApplyWithdrawNewBinding {
        return ActivityApplyWithdrawNewBinding.inflate(inflater)
    }

    override fun initView() {
        withdrawType = intent.getStringExtra("withdraw_type") ?: ""
        courierWithdrawType = intent.getStringExtra("courier_withdraw_type") ?: ""

        binding.inHeadBar.tvTitle.text = "申请提现"
        binding.inHeadBar.btnBack.throttleClicks { finish() } // 返回

        // 确认按钮
        binding.btnConfirm.isEnabled = false
        // The button stays disabled until doEditTextRender accepts an amount.
        binding.btnConfirm.throttleClicks { doWithdraw() }

        // 输入框的修改进行监听
        binding.etWithdraw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit passes through here, including the setText calls this class makes
                // itself.
                doEditTextRender(s.toString())
            }
        })

        // 全部
        binding.tvAll.throttleClicks {
            // The setText fires the watcher, so filling in the whole balance runs the same checks
            // and fee display as typing it. The cursor is then moved to the end.
            binding.etWithdraw.setText(CommonUtils.subZeroAndDot(withdraw.toPlainString()))
            binding.etWithdraw.setSelection(binding.etWithdraw.text?.length ?: 0)
        }

        // 提示文案
        binding.tvTips.text = String.format(
            "提示:\n1. 仅支持提现至本人名下正常使用且绑定成功的收款账户\n" +
                "2. 申请提现之后，由配送团队【%s】审核通过后将配送员提现金额打款至提现账户\n" +
                "3. 提现申请后，如长时间未审核或存在资金到账问题，请联系团队【%s】",
            GlobalVariables.user.team.team_name, GlobalVariables.user.team.team_name
        )

        // 清除
        binding.ivClear.throttleClicks { binding.etWithdraw.setText("") }

        // 判断团队是否开启了配送员自主提现
        if (courierWithdrawType == "") {
            // Without a withdraw type the field cannot take focus and the "all" button is
            // disabled. Returning here skips getConfig, so every limit stays zero.
            CommonUtils.toast("团队未开启配送员自主提现")
            binding.etWithdraw.isFocusable = false
            binding.tvAll.isEnabled = false
            return
        }
        getConfig()
    }

    /**
     * 编辑框的渲染
     */
    private fun doEditTextRender(value: String) {
        // An empty field gets its normal small, non-bold look, hides the error and fee rows and
        // disables confirming.
        if (value.isEmpty()) {
            binding.llOverstep.visibility = View.GONE
            binding.clWithdrawDeposit.visibility = View.GONE
            binding.etWithdraw.paint.isFakeBoldText = false
            binding.etWithdraw.textSize = 17f
            binding.ivClear.visibility = View.GONE
            binding.tvAll.visibility = View.VISIBLE
            binding.btnConfirm.isEnabled = false
            return
        }

        binding.etWithdraw.paint.isFakeBoldText = true
        binding.etWithdraw.textSize = 32f
        binding.tvAll.visibility = View.GONE
        binding.ivClear.visibility = View.VISIBLE

        if (value.contains(".")) {
            val split = value.split(".")
            // Keeps at most two decimals, so "12.345" becomes "12.34". Input with more than one
            // dot splits into more than two parts and is left untrimmed. The setText re-enters
            // this method through the watcher with the trimmed text. This outer call then carries
            // on and reads the field again, so it also works on the trimmed value.
            if (split.size == 2 && split[1].length > 2) {
                binding.etWithdraw.setText(split[0] + "." + split[1].substring(0, 2))
                binding.etWithdraw.setSelection(binding.etWithdraw.text?.length ?: 0)
            }
        }
        // This local withdraw is the entered amount, while this.withdraw is the available balance
        // from the config reply.
        val withdraw = binding.etWithdraw.text.toString().toBigDecimal()
        // The minimum is checked first. With a minimum of 10 and a balance of 100, entering 5
        // shows the minimum message, 150 shows the over-balance message, and 50 goes on to the fee
        // handling.
        if (withdraw < withdrawMoney) {
            binding.llOverstep.visibility = View.VISIBLE
            binding.clWithdrawDeposit.visibility = View.GONE
            binding.tvOverstep.text = "提现金额不满足起提金额"
            binding.btnConfirm.isEnabled = false
        } else if (withdraw > this.withdraw) {
            binding.llOverstep.visibility = View.VISIBLE
            binding.clWithdrawDeposit.visibility = View.GONE
            binding.tvOverstep.text = "提现金额超过可提现金额"
            binding.btnConfirm.isEnabled = false
        } else {
            binding.llOverstep.visibility = View.GONE

            // 选择服务费方案
            when (enableSwitch) {
                0 -> {
                    // 到账金额 = 提现额
                    binding.btnConfirm.isEnabled = true
                }

                1 -> {
                    // 到账金额 = 提现额 - 服务费
                    binding.clWithdrawDeposit.visibility = View.VISIBLE
                    val role = GlobalVariables.user.role ?: "1"
                    val rateFee = if (role == "1") fullWithdrawFee else partWithdrawFee
                    binding.tvServiceCharge.text = "￥${rateFee.toPlainString()}"
                    // The amount must be strictly greater than the fee. Withdrawing 10 with a
                    // fixed fee of 2 shows ￥8.00 arriving, while withdrawing 2 with a fee of 2 is
                    // rejected.
                    if (withdraw > rateFee) {
                        binding.tvArrivalAmount.setTextColor(R.color.color_333333.colorResources())
                        binding.tvArrivalAmount.text =
                            "￥${(withdraw - rateFee).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}"
                        binding.btnConfirm.isEnabled = true
                    } else {
                        binding.tvArrivalAmount.setTextColor(R.color.color_fb4c43.colorResources())
                        binding.tvArrivalAmount.text = "提现金额需大于服务费"
                        binding.btnConfirm.isEnabled = false
                    }
                }

                2 -> {
                    // 到账金额 = 提现额 * (1 - 服务费比例)
                    binding.clWithdrawDeposit.visibility = View.VISIBLE
                    val role = GlobalVariables.user.role ?: "1"
                    val rateFee = if (role == "1") fullWithdrawFee else partWithdrawFee
                    // The fee value is read as a percentage. Withdrawing 50 at a rate of 2 gives a
                    // fee of 50 × 0.02 = 1.00 and ￥49.00 arriving, rounded half up to cents.
                    val rateFeeMoney =
                        withdraw.multiply(rateFee.divide(BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP)
                    binding.tvServiceCharge.text = "￥${rateFeeMoney.toPlainString()}"
                    if (withdraw > rateFeeMoney) {
                        binding.tvArrivalAmount.setTextColor(R.color.color_333333.colorResources())
                        binding.tvArrivalAmount.text =
                            "￥${(withdraw- rateFeeMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}"
                        binding.btnConfirm.isEnabled = true
                    } else {
                        binding.tvArrivalAmount.setTextColor(R.color.color_fb4c43.colorResources())
                        binding.tvArrivalAmount.text = "提现金额需大于服务费"
                        binding.btnConfirm.isEnabled = false
                    }
                }

                else -> {
                    // Unknown fee modes accept the amount with no fee row shown.
                    binding.btnConfirm.isEnabled = true
                }
            }
        }
    }


    /**
     * Every reply first dismisses the progress dialog that the request showed. A null result only
     * shows a toast. Any code other than 200 shows the server message and stops, except a 204 on
     * the config request.
     */
    override fun onHttpRequest(flag: Int, result: JSONObject?) {
        dismissProgressDialog()
        if (result == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (result.getIntValue("code") != 200) {
            if (result.getIntValue("code") == 204 && flag == GET_CONFIG) {
                // For a 204 on the config request, each way out of this dialog finishes the
                // screen: going to settings, cancelling, or dismissing it with back.
                AlertDialog.Builder(this@ApplyWithdrawNewActivity)
                    .setMessage(result.getString("message"))
                    .setPositiveButton("前往设置") { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent(this@ApplyWithdrawNewActivity, WithdrawSettingActivity::class.java)
                        intent.putExtra("courier_withdraw_type", courierWithdrawType)
                        startActivity(intent)
                        finish()
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setOnCancelListener {
                        finish()
                    }
                    .show()
            } else {
                CommonUtils.toast(result.getString("message"))
            }
            return
        }
        if (flag == GET_CONFIG) {
            // The data field arrives as a JSON string and is parsed again here. These fields are
            // read only by later edits, so an amount typed before the reply is not checked again
            // until the field changes.
            val datum = JSON.parseObject(result.getString("data"))
            binding.tvAccount.text = datum.getString("account")

            withdraw = datum.getString("withdraw").toBigDecimal()
            binding.tvBalance.text = "可提现金额￥${CommonUtils.subZeroAndDot(withdraw.toPlainString())}"

            withdrawMoney = datum.getString("withdraw_money").toBigDecimal()
            binding.tvStartMoney.text = "起提金额￥${CommonUtils.subZeroAndDot(withdrawMoney.toPlainString())}"

            enableSwitch = datum.getIntValue("enable_switch")
            fullWithdrawFee = datum.getString("full_withdraw_fee").toBigDecimal()
            partWithdrawFee = datum.getString("part_withdraw_fee").toBigDecimal()
        } else if (flag == WITHDRAW_CASH) {
            CommonUtils.toast("提现成功")
            finish()
        }
    }

    /**
     * 提现
     */
    private fun doWithdraw() {
        showProgressDialog()
        // Trims spaces and control characters from both ends. The text is sent as typed, as the
        // "money" string, not as the BigDecimal used for the checks.
        val value = binding.etWithdraw.text.toString().trim { it <= ' ' }
        val params = HashMap<String, String>()
        params["money"] = value
        doHttp(WITHDRAW_CASH, HttpMethod.POST, UrlConstants.WITHDRAW_CASH, params, ApplyWithdrawNewActivity::class.java)
    }

    /**
     * 获取提现配置
     */
    private fun getConfig() {
        // The progress dialog shown here is dismissed in onHttpRequest when the reply arrives.
        showProgressDialog()
        doHttp(GET_CONFIG, HttpMethod.GET, UrlConstants.GET_CONFIG, null, ApplyWithdrawNewActivity::class.java)
    }

    override fun onDestroy() {
        // Cancels OkHttp calls tagged with this class, which is the tag both requests pass to
        // doHttp, before the base class tears down.
        OkHttpUtils.getInstance().cancelTag(ApplyWithdrawNewActivity::class.java)
        super.onDestroy()
    }
}
