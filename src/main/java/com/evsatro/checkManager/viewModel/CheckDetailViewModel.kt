/*
 * Loads the detail of one approval request over HTTP and publishes it through LiveData. A caller
 * sets applyId and then calls getApplyDetail, which sends applyId as the apply_id query parameter.
 * The JSON callback turns the response's data field into a CheckLog with Gson and posts it to
 * detailInfo when the code is 200. Any other outcome only shows a toast.
 */
package com.evsatro.checkManager.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

/*
 * Title:        CheckDetailViewModel.kt
 * Package:      com.evsatro.checkManager.viewModel
 */
class CheckDetailViewModel :  ViewModel(){

    //申请id
    var applyId = ""

    /**
     * Gets a value only on a code-200 response; postValue queues the value for the main thread, so
     * the callback can set it from any thread.
     */
    private val _detailInfo: MutableLiveData<CheckLog> = MutableLiveData()
    val detailInfo get() = _detailInfo

    private val _isRequest: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRequest get() = _isRequest

    /**
     * 获取审批详情
     */
    fun getApplyDetail(){
        // The tag groups this request under the activity class, so OkHttpUtils can cancel it by
        // that tag.
        OkHttpUtils.get()
            .url(UrlConstants.GET_APPLY_DETAIL)
            .headers(CommonUtils.getHeader())
            .tag(CheckDetailActivity::class.java)
            .addParams("apply_id", applyId)
            .build()
            .execute(object : JSONCallBack(){
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null body gets the same toast as a network failure and leaves detailInfo
                    // unchanged.
                    if(response == null){
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    when(code){
                        200 -> {
                            // Gson returns null for a missing data field, so the observers would
                            // then receive null.
                            val data = response.getString("data")
                            val detail = Gson().fromJson(data, CheckLog::class.java)
                            detailInfo.postValue(detail)
                        }
                        else -> {
                            // Every non-200 code shows the server's own message.
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }

            })
    }
}
