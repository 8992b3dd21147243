/*
 * Shows the delivery progress log for one order, identified by the order_id and trade_no intent
 * extras. initView reads the extras and sets up the header, then fetchData sends a GET to
 * GET_ORDER_LOG. On a 200 code it parses the data field into OrderTimeinfo items and binds them to
 * the recycler view through a new DeliveryRouteAdapter. The request is tagged with the activity
 * class so onDestroy can cancel it.
 */
package com.evsatro.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.example.runfastpeisong.databinding.ActivityDistributionDetailBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.UrlConstants
import com.evsatro.model.OrderTimeinfo
import com.evsatro.normalMode.adapters.DeliveryRouteAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 配送进程
 */
class DistributionDetailActivity : BaseViewBindActivity<ActivityDistributionDetailBinding>() {

    private var orderId: String? = null
    private var tradeNo: String? = null
    override fun getViewBinding(inflater: LayoutInflater): ActivityDistributionDetailBinding
    = ActivityDistributionDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        orderId = intent.getStringExtra("order_id")
        tradeNo = intent.getStringExtra("trade_no")

        binding.viewTop.tvTitle.text = "配送进程"

        binding.viewTop.btnBack.throttleClicks {
            finish()
        }

        fetchData()
    }

    /**
     * Sends both ids when both are present, otherwise whichever one is non-empty; with neither,
     * the request goes out with no id parameters.
     */
    private fun fetchData() {
        val map = HashMap<String, String?>()
        if (!orderId.isNullOrEmpty() && !tradeNo.isNullOrEmpty()) {
            map["order_id"] = orderId
            map["trade_no"] = tradeNo
        } else if (!orderId.isNullOrEmpty()) {
            map["order_id"] = orderId
        } else if (!tradeNo.isNullOrEmpty()) {
            map["trade_no"] = tradeNo
        }
        OkHttpUtils.get().url(UrlConstants.GET_ORDER_LOG).headers(CommonUtils.getHeader()).params(map)
            .tag(DistributionDetailActivity::class.java).build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // Any code other than 200 is ignored without a message, leaving the list empty;
                // only JSON parse failures produce the network-error toast.
                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            val array = JSON.parseArray(
                                jsonObject.getString("data"), OrderTimeinfo::class.java
                            )

                            // The layout manager and adapter are set here rather than in initView,
                            // so the list has no adapter until the first successful response.
                            binding.recyclerView.layoutManager = LinearLayoutManager(this@DistributionDetailActivity)
                            val adapter = DeliveryRouteAdapter(this@DistributionDetailActivity)
                            adapter.setDatas(array)
                            binding.recyclerView.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Cancels requests made under the class tag set in fetchData.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(DistributionDetailActivity::class.java)
    }
}
