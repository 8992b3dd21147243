package com.evsatro.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.show
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    private var isLoadedComplete = false
    // 是否弹出送达提示
    private var isShowSendOrderDialog = false
    internal var orderInfo: Order? = null
    private var picCertificateDialog: PicCertificateDialog? = null
    private var tag: String? = null
    internal var imgListString = ""


    //到店取货，获取标记
    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
                .url(UrlConstants.ARRIVE_ORDER).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
                .addParams("order_id", order.order_id)
                .addParams("courier_tag", tag)
                .addParams("picture_proof", imgListString)
                .addParams("is_force_arrive", if (force) "1" else "0")
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject, id: Int) {
                        dismissProgressDialog()
                        // Codes 200, 214 and 221 are handled apart; any other code shows the
                        // server message as a toast. Every branch dismisses the progress dialog
                        // first, so none of them leaves it spinning.
                        if (response.getIntValue("code") == 200) {//表示网络请求成功，后台处理也没有异常
                            val jDataLevel1 = response
                            CommonUtils.toast("成功")
                            ///只取一次图，取图后清空
                            imgListString = ""

                            //刷新
                            EventBus.getInstance().post(MainRefreshEvent())
                            //更新小红点
                            EventBus.getInstance().post(createMainMarkNumEventBean(jDataLevel1.getJSONObject("data")))
                            // Refresh events are posted in this order: main list, red-dot counts
                            // from the response's data object, then this activity.
                            EventBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity.javaClass))

                        } else if (response.getIntValue("code") == 214) {
                            PicSelectTipsPop(
                                this@OrderDetailNewActivity, "提示",
                                "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续", "取消", { _, _ -> arriveOrder(order, tag, true) }, { }
                            ).show(false, Gravity.START)

                        } else if (response.getIntValue("code") == 221) {
                            //弹系统弹框，点击已知道后啥都不干
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, { })
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                })
    }

    private fun processLeave(order: Order, tag: String) {
        // Order of checks: the distance rule runs first when it is enabled, then photo proof, and
        // only then a direct leave request with force off.
        if (GlobalVariables.user.leave_send_func != 0) {
            //判断离店配送功能是否开启
            showDistanceRule(order, tag, "5")
        } else if (GlobalVariables.user.leave_picture_proof != 0){
            showPictureProof(order,tag,false,"5");
        } else {
            leaveSendOrder(order,tag,false)
        }
    }

    /**
     * 弹出作弊规则弹框
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .addParams("site_id", if (order.siteId.isNullOrEmpty()) "" else order.siteId!!)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        //离店，弹离店拍照凭证

                        //送达，弹送达拍照凭证
                        if (option == "5") {
                            if (GlobalVariables.user.leave_picture_proof != 0) {
                                //配置是否显示离店拍照功能(1 显示,0不显示)
                                showPictureProof(order,tag,true,option);
                            } else {
                                leaveSendOrder(order,tag,false)
                            }
                        } else {
                            if (GlobalVariables.user.picture_proof != 0) {
                                showPictureProof(order,tag,true,option);
                            } else {
                                sendOrder(order,tag,false)
                            }
                        }

                    } else if (response.getIntValue("code") == 214) {
                        //不在范围内，弹提示框，点了继续强制操作，点取消什么也不干
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("继续") { dialog, _ ->
                                dialog.dismiss()
                                // This repeats the 200 branch but with force = true, because the
                                // courier has accepted being out of range. The flag is passed on
                                // so a later leave or send request is marked as forced.
                                if (option == "5") {
                                    if (GlobalVariables.user.leave_picture_proof != 0) {
                                        //配置是否显示离店拍照功能(1 显示,0不显示)
                                        showPictureProof(order,tag,true,"5");
                                    } else {
                                        leaveSendOrder(order,tag,true)
                                    }
                                } else {
                                    if (GlobalVariables.user.picture_proof != 0) {
                                        // "6" is passed literally here, while the 200 branch
                                        // passes option on. Both paths end in the send branch of
                                        // showPictureProof.
                                        showPictureProof(order,tag,true,"6");
                                    } else {
                                        sendOrder(order,tag,true)
                                    }
                                }
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()

                    } else if (response.getIntValue("code") == 221) {
                        //弹系统弹框，点击已知道后啥都不干
                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, { })
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 离店或送达拍照凭证
     */
    private fun showPictureProof(order: Order, tag: String, force:Boolean,option: String) {
        // 离店配送拍照
        if (option == "5") {
            // If this order needs no photo, the dialog is skipped and the request goes out with
            // the same force value. An option other than "5" or "6" skips both checks and always
            // opens the dialog.
            if (!order.isMustPicLeave()) {

                leaveSendOrder(order,tag,force)
                return
            }
        } else if (option == "6") {
            // 确认已送达拍照
            if (!order.isMustPicSend()) {

                sendOrder(order,tag,force)
                return
            }
        }

        val message = if (option == "5") "离店配送" else "确认送达"

        // The rule passed to the dialog comes from the user setting that matches the action. Leave
        // uses leave_picture_proof; send uses picture_proof.
        val picShowRule: Int = if (option == "5") {
            GlobalVariables.user.leave_picture_proof
        } else {
            GlobalVariables.user.picture_proof
        }

        var bd = Bundle()
        bd.putString("order_id", order.order_id)
        bd.putString("buttonName", message)
        bd.putString("tag", tag)
        bd.putInt("rule", picShowRule)

        picCertificateDialog = PicCertificateDialog.newInstance(bd)
        // The action request is sent only from the dialog's success callback. If the dialog is
        // closed without success, nothing is sent.
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            override fun onSuccess() {
                if (option == "5") {
                    leaveSendOrder(order, tag, force)
                } else {
                    sendOrder(order, tag, force)
                }
            }
        })
        picCertificateDialog?.show(supportFragmentManager,"PicCertificateDialog")

    }


    private fun leaveSendOrderGetTag() {
        // Both checks run before asking for a location tag. orderInfo is force-unwrapped below, so
        // it must be set by the time isLoadedComplete is true.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }

        AMapTagUtil.getInstance().getTag(this, {
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            //不直接调上传离店配送接口，先走他规则
            processLeave(orderInfo!!,tag)
        }, { it ->
            leaveSendOrder(orderInfo!!,it,false)
        })

    }




    //离店配送，获取标记
    internal fun leaveSendOrder(order: Order, tag: String,force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.LEAVE_SEND_ORDER).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("is_force_leave", if (force) "1" else "0")
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {//表示网络请求成功，后台处理也没有异常
                        val jDataLevel1 = response
                        CommonUtils.toast("成功")

                        ///只取一次图，取图后清空
                        imgListString = ""

                        //刷新
                        EventBus.getInstance().post(MainRefreshEvent())
                        //更新小红点
                        EventBus.getInstance().post(createMainMarkNumEventBean(jDataLevel1.getJSONObject("data")))
                        // Same success sequence as arriveOrder: clear photos, refresh the main
                        // list, update the badge counts from data, then refresh this screen.
                        EventBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity.javaClass))
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrderDetailNewActivity, "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消", { _, _ -> leaveSendOrder(order, tag, true) }, { }
                        ).show(false, Gravity.START)


                    } else if (response.getIntValue("code") == 221) {
                        //弹系统弹框，点击已知道后啥都不干
                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, { })
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun onOverOrder(order: Order) {
        // The flag is set before the loading and location checks, so it stays set even when this
        // call returns early. The next sendOrder call will still show the tip dialog.
        isShowSendOrderDialog = true
        //点击订单后获取标记
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }

        AMapTagUtil.getInstance().getTag(this, {
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            //取标记
            overOrder(order, tag, false)
        }, { it ->
            //取不到标记也让直接完成
            overOrder(order, "", false)
        })
    }

    ///直接送达
    internal fun sendOrder(order: Order, tag: String, force: Boolean) {
        // The tip dialog is shown at most once per completion flow, and only when onOverOrder set
        // the flag. The flag is cleared right after, so a retry or a forced resend goes straight
        // to realSendOrder. Relay mode 1 skips the tip dialog even when the flag is set.
        if (isShowSendOrderDialog) {
            if (order.relay_mode === 1)
                realSendOrder(order, tag, force)
            else {
                showOverOrderTipsDialog(order,tag) {
                    realSendOrder(order, tag, force)
                }
            }
            isShowSendOrderDialog = false
        } else {
            realSendOrder(order, tag, force)
        }
    }


}
