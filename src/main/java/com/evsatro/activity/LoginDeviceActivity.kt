/*
 * Shows this phone as the current device in a header block, with the other recently logged-in
 * devices in a list loaded from the server. initView sets up the back button, the title and an
 * adapter that shares dataSource. It then fills the header with a placeholder from the phone's
 * brand, model and today's date, and starts the request. On a 200 response the list is replaced,
 * the entry whose device_id matches the local id moves from the list into the header, and the
 * adapter is refreshed.
 */
package com.evsatro.activity

import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLoginDeviceBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.UrlConstants
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import com.zy.devicelibrary.utils.OtherUtils
import java.util.Date
import okhttp3.Call

/**
 * Description:最近登录设备
 */
class LoginDeviceActivity : BaseViewBindActivity<ActivityLoginDeviceBinding>() {

    /**
     * Backing list handed to LoginDeviceAdapter; it is changed in place, so the adapter keeps the
     * same reference and only needs notifyDataSetChanged.
     */
    private val dataSource = arrayListOf<LoginDeviceBean>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityLoginDeviceBinding =
        ActivityLoginDeviceBinding.inflate(inflater)

    override fun initView() {
        binding.headBar.btnBack.throttleClicks {
            finish()
        }
        binding.headBar.tvTitle.text = "最近登录设备"
        binding.rvLoginDevice.run {
            layoutManager = LinearLayoutManager(this@LoginDeviceActivity)
            adapter = LoginDeviceAdapter(this@LoginDeviceActivity, dataSource).apply {
                emptyView = TextView(this@LoginDeviceActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    text = "暂无登录设备"
                    setPadding(15.dp2px(), 0, 0, 0)
                    textSize = 13f
                }
            }
        }
        // Placeholder so the header shows something before the request returns, and stays filled
        // if the request fails.
        binding.inLoginDevice.loginDeviceBean =
            LoginDeviceBean("", Build.BRAND, Build.MODEL, Date().yyyymmddFormat())
        getLoginDeviceList()
    }

    /**
     * 获取登录设备列表
     */
    private fun getLoginDeviceList() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_DEVICE_LIST)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : StringCallback() {

                override fun onResponse(response: String, id: Int) {
                    // Any code other than 200 leaves both the list and the header as they were.
                    val code =
                        JSONObject.parseObject(response).getIntValue("code")
                    if (code == 200) {
                        val list = JSONObject.parseObject(response)
                            .getJSONArray("data")
                            .toJavaList(LoginDeviceBean::class.java)
                        dataSource.clear()
                        dataSource.addAll(list)
                        // The local id is generated only once and then cached, so later runs match
                        // against the same value.
                        var deviceId = SharedPreferenceUtil.getString("device_id", "")
                        if (deviceId.isNullOrEmpty()) {
                            deviceId = OtherUtils.getDeviceid()
                            SharedPreferenceUtil.putString("device_id", deviceId)
                        }
                        // Example: if the server returns three devices and one matches the local
                        // id, that one goes to the header and the list shows two; if none match,
                        // the header is rebuilt from Build and the list shows all three.
                        val currentDevice = dataSource.firstOrNull {
                            it.device_id == deviceId
                        }
                        currentDevice?.let {
                            dataSource.remove(it)
                        }
                        binding.inLoginDevice.loginDeviceBean = currentDevice ?: LoginDeviceBean(
                            "",
                            Build.BRAND,
                            Build.MODEL,
                            Date().yyyymmddFormat()
                        )
                        binding.rvLoginDevice.adapter?.notifyDataSetChanged()
                    }
                }

                // Failures are ignored, so the screen keeps the placeholder header and the earlier
                // list.
                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }
}
