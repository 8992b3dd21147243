/*
 * Shows a centered XPopup whose text, image and buttons depend on bean.type, which is one of the
 * three companion constants. The popup's onCreate binds the layout and hands it to renderView4Type
 * for the per-type setup. onDismiss then fires the buy bean's dismissListener for the two buy
 * types. The fail type reads the user's insurance fields from GlobalVariables to choose the
 * content text and whether to offer a purchase button.
 */
package com.evsatro.pop

import android.view.View
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopInsureTypeBinding
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * bean.type decides which cast is made: the two buy types require a BuyInsureTypeBean and
 * TYPE_INSURE_FAIL an InsureFailTypeBean, and any other bean class throws ClassCastException.
 */
class InsureTypePop(val bean: InsureTypeShowBean) {
    fun show() {
        XPopup.Builder(bean.context).asCustom(object : CenterPopupView(bean.context) {

            override fun onCreate() {
                // Binds to the view already inflated from getImplLayoutId rather than inflating a
                // new one.
                val binding = PopInsureTypeBinding.bind(popupImplView)
                renderView4Type(binding, this)
                binding.ivClose.throttleClicks { dismiss() }
            }

            override fun getPopupWidth(): Int {
                return DisplayUtils.getScreenWidth() - 80.dp2px()
            }

            override fun getImplLayoutId(): Int {
                return R.layout.pop_insure_type
            }

            override fun onDismiss() {

                // This runs for every way the popup closes, whether through the close icon, cancel
                // or confirm, so dismissListener fires once per dismissal whatever the choice; the
                // fail type has no such hook.
                if (bean.type == TYPE_BUY_INSURE || bean.type == TYPE_UN_INSURE) {
                    (bean as BuyInsureTypeBean).dismissListener.invoke()
                }

                super.onDismiss()
            }
        }).show()
    }

    private fun renderView4Type(binding: PopInsureTypeBinding, popupView: CenterPopupView) {
        when (bean.type) {

            // On confirm, toBuy runs first; dismiss() then reaches onDismiss, so dismissListener
            // always follows toBuy.
            TYPE_BUY_INSURE -> {
                val buyBean = bean as BuyInsureTypeBean
                binding.tvCancel.text = "不需要"
                binding.tvConfirm.text = "去购买"
                binding.tvTitle.text = "购买保障"
                binding.tvContent.text = "建议上线前为自己购买一份保障\n保障人身财产安全"
                binding.ivTopImg.setImageResource(
                    R.mipmap.iv_buy_insure
                )
                binding.tvCancel.throttleClicks { popupView.dismiss() }
                binding.tvConfirm.throttleClicks {
                    buyBean.toBuy.invoke()
                    popupView.dismiss()
                }
            }
            // Cancel still gets a listener but is then hidden, so only confirm or the close icon
            // can end this popup.
            TYPE_UN_INSURE -> {
                val buyBean = bean as BuyInsureTypeBean
                binding.tvCancel.text = "不需要"
                binding.tvConfirm.text = "去购买"
                binding.tvTitle.text = "购买保障"
                binding.tvContent.text = GlobalVariables.user.insure_message
                binding.ivTopImg.setImageResource(R.mipmap.iv_buy_insure)
                binding.tvCancel.throttleClicks { popupView.dismiss() }
                binding.tvCancel.visibility = View.GONE
                binding.tvConfirm.throttleClicks {
                    buyBean.toBuy.invoke()
                    popupView.dismiss()
                }
            }
            TYPE_INSURE_FAIL -> {
                val failBean = bean as InsureFailTypeBean
                binding.tvCancel.text = "联系团队"
                binding.tvConfirm.text = "购买其他服务"
                binding.tvTitle.text = "投保失败"
                // A null status counts as "0". When the status matches none of the four keys,
                // content, description and confirm keep their layout defaults and confirm has no
                // listener.
                val insureStatus = GlobalVariables.user.insure_status ?: "0"
                if (insureStatus == InsureEnum.BALANCE_INSURE.key ||
                    insureStatus == InsureEnum.REGION_INSURE.key ||
                    insureStatus == InsureEnum.FAIL_INSURE.key ||
                    insureStatus == InsureEnum.UN_JOIN.key
                ) {
                    val insureMessage = GlobalVariables.user.insure_message
                    // With exactly one newline, for example "A\nB", tvDesc gets "A" and tvContent
                    // gets "B". With no newline or several newlines, the whole message goes to
                    // tvContent.
                    val list = insureMessage.split("\n")

                    if (list.size == 2) {
                        binding.tvContent.text = list[1]
                        binding.tvDesc.text = list[0]
                        binding.tvDesc.visibility = View.VISIBLE
                    } else {
                        binding.tvContent.text = GlobalVariables.user.insure_message
                    }
                    val isOpenInsure = GlobalVariables.user.is_open_insure
                    val forceType = GlobalVariables.user?.insure_force_type ?: "0"
                    // A null force type counts as "0", and a null payment type counts as "1".
                    val hedePaymentType = GlobalVariables.user?.hede_payment_type ?: "1"

                    // 仅部分保障类型提供购买入口；强制类型为4时再看支付类型
                    if (isOpenInsure.toString() == "6" || isOpenInsure.toString() == "12" || isOpenInsure.toString() == "14") {
                        // When forceType is "4", confirm is shown only if hedePaymentType is not
                        // "1", so a null payment type hides it. Any other forceType shows it.
                        if (forceType == "4") {

                            if (hedePaymentType == "1") {
                                binding.tvConfirm.visibility = View.GONE
                            } else {
                                binding.tvConfirm.visibility = View.VISIBLE
                                binding.tvConfirm.throttleClicks {
                                    failBean.toBuy.invoke()
                                    popupView.dismiss()
                                }
                            }
                        } else {
                            binding.tvConfirm.visibility = View.VISIBLE
                            binding.tvConfirm.throttleClicks {
                                failBean.toBuy.invoke()
                                popupView.dismiss()
                            }

                        }
                    } else {
                        binding.tvConfirm.visibility = View.GONE
                    }

                }

                binding.ivTopImg.setImageResource(R.mipmap.iv_insure_fail)
                // When there is no confirm button, cancel is restyled with the filled background
                // and white text so it stands as the single action.
                if (binding.tvConfirm.visibility == View.GONE) {
                    binding.tvCancel.setBackgroundResource(R.drawable.bg_20_radius_3ca1ff)
                    binding.tvCancel.setTextColor(
                        colorResources(
                            R.color.white,
                            null
                        )
                    )
                }
                // Passes the team contact tel to DialogUtils.telBottomPop and then closes this
                // popup.
                binding.tvCancel.throttleClicks {
                    DialogUtils.telBottomPop(
                        bean.context,
                        GlobalVariables.user.team.team_contact_tel
                    )
                    popupView.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * These values are compared against bean.type in both renderView4Type and onDismiss; a
         * type matching none of them leaves the layout as inflated.
         */
        const val TYPE_BUY_INSURE = "type_buy_insure"
        const val TYPE_INSURE_FAIL = "type_insure_fail"

        //暂未购买保险
        const val TYPE_UN_INSURE = "type_un_insure"
    }

}
