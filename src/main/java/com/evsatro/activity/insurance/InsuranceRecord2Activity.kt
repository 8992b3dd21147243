/*
 * Loads the policy list once when the screen opens, shows it in a RecyclerView and shows an
 * empty-state text when the list has no policies. A progress dialog covers the request and is
 * closed on every reply, failed or not.
 */
package com.evsatro.activity.insurance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.LayoutHeadBarBinding
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks

/**
 * 投保记录: the courier's policies, newest first, each with its number to copy and its policy file to open.
 */
class InsuranceRecord2Activity : BaseActivity() {

    private val records = ArrayList<ItemInsuranceRecord2>()
    private lateinit var rv: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun initView() {
        setContentView(R.layout.activity_insurance_record2)
        rv = findViewById(R.id.rv)
        tvEmpty = findViewById(R.id.tv_empty)
    }

    override fun initVariables() {
        val headBar = LayoutHeadBarBinding.bind(findViewById(R.id.head_bar))
        headBar.tvTitle.text = "投保记录"
        headBar.btnBack.throttleClicks { finish() }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = InsuranceRecord2Adapter(this, records)
    }

    override fun fetchData() {
        showProgressDialog()
        // The single request uses flag 0 and no parameters, and onHttpRequest doesn't check the
        // flag.
        doHttp(0, HttpMethod.GET, UrlConstants.GET_INSURE_RECORD, null, javaClass)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // records is the list handed to the adapter in initVariables, so it is refilled in place
        // rather than replaced, and the adapter is then told to redraw.
        records.clear()
        records.addAll(res.getJSONArray("data").toJavaList(ItemInsuranceRecord2::class.java))
        rv.adapter?.notifyDataSetChanged()
        // The empty text is updated only after a successful reply; on failure it keeps whatever
        // state it had.
        tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }
}
