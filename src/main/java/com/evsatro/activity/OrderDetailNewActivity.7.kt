package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.example.runfastpeisong.databinding.SitesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.activities.main.createSelectViewBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.evsatro.util.shortToast
import com.evsatro.util.show
import com.evsatro.util.throttleClicks

class OrderDetailNewActivity :
        BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    var orderInfo: Order? = null
    private var tag: String? = null

    // 底部弹框：拨打商家、顾客电话或进入聊天
    private fun showBottomDiaLog(llBar_one: String, llBar_two: String, order: Order, showChat: Boolean) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.button_dialog, null)
        val llShopOwnersPhone = inflate.findViewById<LinearLayout>(R.id.llBar_one)// 商家
        val firstLine = inflate.findViewById<View>(R.id.firstLine)
        val getTel = order.get_tel

        llShopOwnersPhone.throttleClicks {
            CommonUtils.call(this, getTel)
            dialog.dismiss()
        }

        // An empty label hides both the merchant row and its divider. The click still dials
        // get_tel, not the label text.
        firstLine.visibility = if (llBar_one.equals("")) View.GONE else View.VISIBLE
        llShopOwnersPhone.visibility = if (llBar_one.equals("")) View.GONE else View.VISIBLE

        val llShoppersPhone = inflate.findViewById<LinearLayout>(R.id.llBar_two) // 顾客
        // The customer row has no divider of its own; the merchant divider is tied to the first
        // row.
        llShoppersPhone.visibility = if (llBar_two.equals("")) View.GONE else View.VISIBLE
        val customerTel = order.customer_tel
        llShoppersPhone.setOnClickListener {
            CommonUtils.call(
                this, customerTel
            )
            dialog.dismiss()
        }

        //显示聊天
        val llChat = inflate.findViewById<LinearLayout>(R.id.llBar_three)
        val twoline = inflate.findViewById<View>(R.id.twoLine)
        // The chat row and its divider are shown or hidden together.
        twoline.visibility=if (showChat) View.VISIBLE else View.GONE
        llChat.visibility=if (showChat) View.VISIBLE else View.GONE
        llChat.throttleClicks {
            val intent = Intent(this@OrderDetailNewActivity,ChatActivity::class.java)
            intent.putExtra("order_id",order.order_id)
            startActivity(intent)
            dialog.dismiss()
        }

        val cancel = inflate.findViewById<LinearLayout>(R.id.btn_clear)
        cancel.throttleClicks { dialog.dismiss() }
        val tvShopOwnersPhone = inflate.findViewById<TextView>(R.id.tvShopOwnersPhone)

        tvShopOwnersPhone.text = llBar_one
        val tvShoppersPhone = inflate.findViewById<TextView>(R.id.tvShoppersPhone)
        tvShoppersPhone.text = llBar_two
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // 写一个方法显示中心的diaog
    private var template: TemplateData? = null
    fun showCenterDialog() {
        var builder = AlertDialog.Builder(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.center_dialog, null)
        val dialog = builder.create()
        // show() runs before the window attributes are set, so the window exists. Width is 70% of
        // the screen, e.g. 1080 px gives 756 px.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_corner_10dp_white)

        val params = dialog.window?.attributes
        val deviceWidth = resources.displayMetrics.widthPixels
        //设置dialog的宽度为屏幕宽度的70%
        params?.width = (deviceWidth * 0.7).toInt()
        //设置dialog的高度为自适应

        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        //将属性设置给窗体
        dialog.window?.attributes = params
        // Content is placed on the window directly rather than through the builder, so the custom
        // background and size apply to this view.
        dialog.window?.setContentView(inflate)
        val tvPhone = inflate.findViewById<TextView>(R.id.tvPhone)
        val tvContent = inflate.findViewById<TextView>(R.id.tv_Content)
        val llDismiss = inflate.findViewById<LinearLayout>(R.id.llClear)
        val llSend = inflate.findViewById<LinearLayout>(R.id.llSend)
        // orderInfo must be set before this dialog opens, or the !! throws.
        tvPhone.text = "顾客电话：" + orderInfo!!.customer_tel
        tvContent.text = template?.content
        llDismiss.throttleClicks { dialog.dismiss() }
        llSend.throttleClicks {
            // A null template sends an empty template id.
            sendMessage(orderInfo!!.order_id, orderInfo!!.customer_tel, template?.id ?: "")
            dialog.dismiss()
        }
    }


    //接力配送选择送达方式
    private fun showRelayModeDiaLog(order: Order, tag: String) {
        val maps = HashMap<String, String>()
        DeliveryModelPop(this@OrderDetailNewActivity,
                "提示",
                "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
                "送达站点",
                R.color.color_333333, Typeface.DEFAULT_BOLD,
                "送达顾客",
                R.color.color_333333, Typeface.DEFAULT_BOLD, {
            it?.dismiss()
            showProgressDialog()
            // The tag is kept in the field because the site list arrives asynchronously and
            // showDeliverySite later reads it to call processSendOrder.
            this.tag = tag
            // The result comes back under request code CAMPUS_GET_ALL_SITES, which is expected to
            // lead to showDeliverySite.
            doHttp(CAMPUS_GET_ALL_SITES, HttpMethod.GET, UrlConstants.CAMPUS_GET_ALL_SITES, maps, OrdersFragment::class.java)
        }, {
            it?.dismiss()
            // Choosing "deliver to customer" sends right away without asking for a site.
            processSendOrder(order, tag, true)
        }).show()
    }

    fun showDeliverySite(siteList: MutableList<Site>) {
        val siteInput = arrayListOf<SelectViewBean>()
        // This is written only by the label selection callback; confirming stays blocked until a
        // site is picked.
        var selectSiteId = ""
        siteList.forEachIndexed { index, site ->
            siteInput.add(
                    createSelectViewBean(
                            site.siteId,
                            site.siteName,
                            "",
                            false
                    )
            )
        }
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sitesDialogBinding = SitesDialogBinding.inflate(bottomSheetDialog.layoutInflater)

        bottomSheetDialog.setContentView(sitesDialogBinding.root)
        sitesDialogBinding.tvBack.throttleClicks { bottomSheetDialog.dismiss() }
        sitesDialogBinding.tvConfirm.setOnClickListener {
            // An empty site list means nothing can be selected, so confirm only shows the toast.
            if (siteInput.isNullOrEmpty() || TextUtils.isEmpty(selectSiteId)) {
                "请选择送达到的站点".shortToast()
                return@setOnClickListener
            }
            // The chosen site id is not passed on; processSendOrder gets the same arguments as the
            // customer path.
            processSendOrder(orderInfo!!, tag ?: "", true)
            bottomSheetDialog.dismiss()
        }
        if (!siteInput.isNullOrEmpty()) {
            sitesDialogBinding.siteLabels.renderView(
                    siteInput,
                    false
            ) { siteId, _ ->
                selectSiteId = siteId
            }
        } else {
            // With no sites the label view is hidden, leaving only back and confirm, and confirm
            // always refuses.
            sitesDialogBinding.siteLabels.visibility = View.GONE
        }
        bottomSheetDialog.show()
        // Back and cancel are disabled but an outside touch still closes the sheet.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * 提示代收款
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        // Three confirmation paths, checked in order. An unpaid cash-on-delivery order (order_type
        // not "3", state "1", pay_status "1", positive price) shows the amount to collect.
        // Otherwise a QR payment dialog is used when the user has arrive_pay_code on and the
        // order's merchant fee is positive. Otherwise a plain delivery prompt is shown.
        if (order.order_type != "3" && order.state == "1" && order.pay_status == "1" &&
                (order.order_price?.toDoubleOrNull() ?: 0.0) > 0
        ) {
            val s =
                    "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}"
            CommonTipsPop(
                    this,
                    "提示",
                    s,
                    "已收取，确认送达",
                    "取消",
                    {
                        it?.dismiss()
                        ok()
                    },
                    { it?.dismiss() }
            ).show()
        } else if (GlobalVariables.user.arrive_pay_code == 1
                && order.order_from_type == 2
                && order.pay_type == 2 && (order.merchant_pay_fee?.toDoubleOrNull() ?: 0.0) > 0
        ) {
            val bundle = Bundle()
            bundle.run {
                putString("order_id", order.order_id)
                putString("order_price", order.merchant_pay_fee)
            }
            val fragment = ReceiptMoneyQRDialog.newInstance(bundle)
            // This path calls sendOrder directly once payment succeeds, not the ok callback, so
            // the caller's follow-up step does not run here.
            fragment.setOnPaySuccess {
                sendOrder(order, tag, true)
            }
            fragment.show(supportFragmentManager, "ReceiptMoneyQRDialog")
        } else {
            val s =
                    if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？"
            CommonTipsPop(
                    this,
                    "提示",
                    s,
                    "确认送达",
                    "取消",
                    {
                        it?.dismiss()
                        ok()
                    },
                    { it?.dismiss() }
            ).show()
        }
    }


    /**
     * 成功拒单
     */
    private fun showDiaLog(msg: String) {
        show(
                this,
                "拒单成功",
                msg,
                null,
                "知道了",
                null,
                block = {
                    it?.dismiss()
                    EventBus.getInstance().post(CloseActivityEvent(this::class.java))
                },
        )
    }

    companion object {
        private const val CAMPUS_GET_ALL_SITES = 11  // 校园获取所有服务点
    }
}
