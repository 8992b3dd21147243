/*
 * Loads the customer-notice templates, takes the first entry of "data", keeps the first template
 * there with scene_status 1, and shows its content. The send button passes the order id, the
 * customer phone and that template's id to OnClick.sendMessage. If the load has not finished or
 * found no template, tapping send only shows the toast "暂无可用的语音通知". The request is tagged with
 * this class and cancelled in onDestroyView.
 */
package com.evsatro.normalMode.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.CenterDialogBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Offers the team's voice notice (its first template in use) for the customer of the order
 * (argument "order"); sending is left to the host.
 */
class SendMessageNorDialog : BaseDialogViewBindFragment<CenterDialogBinding>() {
    private var onClick: OnClick? = null
    /**
     * Null until the list arrives, and also whenever no template has scene_status 1.
     */
    private var template: TemplateData? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CenterDialogBinding.inflate(inflater, container, false)

    fun setOnClick(onClick: OnClick) {
        this.onClick = onClick
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        val order = requireArguments().getSerializable("order") as Order
        binding.tvPhone.text = "顾客电话：" + order.customer_tel
        binding.llClear.setOnClickListener { dismiss() }
        binding.llSend.setOnClickListener {
            val id = template?.id
            // The template is read at tap time, so a tap before the reply arrives shows the toast
            // instead of sending.
            if (id == null) CommonUtils.toast("暂无可用的语音通知") else onClick?.sendMessage(order.order_id, order.customer_tel, id)
        }
        OkHttpUtils.get().url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST).headers(CommonUtils.getHeader())
            .tag(SendMessageNorDialog::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) = CommonUtils.toast("网络异常")

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null || response.getIntValue("code") != 200) {
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                        return
                    }
                    // Takes data[0].template_data and parses each entry as TemplateData. A missing
                    // array, an empty list or a non-object first entry yields null.
                    template = (response.getJSONArray("data")?.firstOrNull() as? JSONObject)?.getJSONArray("template_data")
                        ?.map { JSON.parseObject(it.toString(), TemplateData::class.java) }
                        ?.firstOrNull { it.scene_status == 1 }
                    // isAdded guards the binding, since the reply may arrive after the dialog is
                    // gone.
                    if (isAdded) binding.tvContent.text = template?.content ?: "暂无可用的语音通知"
                }
            })
    }

    override fun onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(SendMessageNorDialog::class.java)
        super.onDestroyView()
    }

    interface OnClick {
        fun sendMessage(order_id: String, customer_tel: String, template_id: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = SendMessageNorDialog().apply { arguments = args }
    }
}
