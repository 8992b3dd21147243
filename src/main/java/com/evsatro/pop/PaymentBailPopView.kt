/*
 * Builds the body of PaymentBailPop. onCreate binds pop_payment_bail and fills in the payee, fee
 * name and amount from GlobalVariables.user and pop.payMoney. It wires the confirm and cancel
 * buttons and an agreement row, and confirm passes on to pop.payDepositOrder only when tvAgreement
 * is selected. The agreement text carries two links that open AgreementActivity with a title and a
 * type.
 */
package com.evsatro.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopPaymentBailBinding
import com.evsatro.activity.AgreementActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DisplayUtils
import com.evsatro.util.addSpanString
import com.evsatro.util.createSpannerString
import com.evsatro.util.dp2px
import com.evsatro.util.showMsg
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.CenterPopupView

//协议
@SuppressLint("ViewConstructor")
class PaymentBailPopView(private val pop: PaymentBailPop, context: Context) : CenterPopupView(context) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        val binding = PopPaymentBailBinding.bind(popupImplView)

         // Shows three lines: payee team name, fee name, and amount. For example, a payMoney of
         // "100" shows "支付金额：￥100".
         binding.tvContent.text = "收款方：${GlobalVariables.user.team.team_name}\n费用项：${GlobalVariables.user.deposit_name}\n支付金额：￥${pop.payMoney}"

        // Payment proceeds only once the agreement toggle is selected; otherwise a prompt naming
        // both agreements is shown and nothing is paid.
        binding.tvConfirm.throttleClicks{
            // The selected state is read at tap time, so toggling the row afterwards takes effect
            // on the next tap.
            if (!binding.tvAgreement.isSelected) {
                "请阅读并同意${GlobalVariables.user.deposit_name}协议与《配送员关系说明》".showMsg()
                return@throttleClicks
            }

            pop.payDepositOrder()


        }

        // Tapping the whole agreement row flips the selected state of tvAgreement, which acts as
        // the consent checkbox.
        binding.clAgreement.throttleClicks{
            binding.run {
                tvAgreement.isSelected = !tvAgreement.isSelected
            }
        }

        binding.tvAgreement.run {
            // LinkMovementMethod is required for the clickable spans below to receive taps.
            movementMethod = LinkMovementMethod.getInstance()//添加可点击方法
            highlightColor =
                Color.TRANSPARENT //设置点击后的颜色为透明（取消点击textview时的默认背景色，点击url会有背景高亮显示）
            // The span target must match the text exactly, including the same empty-string
            // fallback for a null deposit_name, or the link is not applied.
            val spString = "请阅读并同意《${GlobalVariables.user.deposit_name ?: ""}协议》与《配送员关系说明》".createSpannerString(
                this@PaymentBailPopView.context,
                "《${GlobalVariables.user.deposit_name ?: ""}协议》", false, R.color.color_20a3ff) {
                this@PaymentBailPopView.context.startActivity(Intent(this@PaymentBailPopView.context, AgreementActivity::class.java).apply {
                    putExtra("title", GlobalVariables.user.deposit_name)
                    putExtra("type", GlobalVariables.user.deposit_type)
                })
            }.addSpanString(
                this@PaymentBailPopView.context,
                "《配送员关系说明》", false, R.color.color_20a3ff) {
                this@PaymentBailPopView.context.startActivity(Intent(this@PaymentBailPopView.context, AgreementActivity::class.java).apply {
                    putExtra("title", "配送员关系说明")
                    // The relationship note always opens with type "1", while the deposit
                    // agreement takes its type from the user.
                    putExtra("type", "1")
                })
            }

            // Setting the text last applies the two spans built above to tvAgreement.
            text = spString
        }

        // Cancel closes the popup through the controller, which dismisses the view it stored in
        // show.
        binding.tvCancel.throttleClicks{
            pop.dismiss()
        }

    }

    override fun getPopupWidth(): Int {
        // The popup is the screen width minus 50dp, leaving 25dp on each side.
        return DisplayUtils.getScreenWidth() - 50.dp2px()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_payment_bail
    }
}
