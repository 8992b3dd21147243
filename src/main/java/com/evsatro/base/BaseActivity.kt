/*
 * Gives screens a fixed build order, a loading dialog made on first use and a request helper built
 * on OkHttpUtils. Each request carries CommonUtils' headers and a tag. Success and failure both
 * end in onHttpRequest with the caller's flag, so one screen can tell several requests apart. On
 * destroy the dialog is closed and tagged requests are cancelled.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils
import com.evsatro.views.LoadingDialog
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * A screen built in three steps from onCreate: initView (sets the content view), initVariables,
 * then fetchData. Requests made with doHttp answer in onHttpRequest, by flag, with the reply or
 * null when the request failed or the reply wasn't JSON.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var loadingDialog: ProgressDialog? = null

    protected abstract fun initView()

    protected abstract fun initVariables()

    protected abstract fun fetchData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initVariables()
        fetchData()
    }

    open fun showProgressDialog() {
        // No dialog is put up over a screen that is already closing.
        if (isFinishing) return
        // The dialog is made once and reused, and touches outside it don't close it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.loading_dialog)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        loadingDialog!!.show()
    }

    fun dismissProgressDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Sends a request with the sign-in headers, tagged so onDestroy can cancel it.
     */
    fun doHttp(flag: Int, httpMethod: HttpMethod?, url: String?, params: Map<String, String>?, tag: Class<*>?) {
        // A null httpMethod sends nothing and never reaches onHttpRequest.
        val request = when (httpMethod) {
            HttpMethod.POST -> OkHttpUtils.post().url(url).headers(CommonUtils.getHeader()).params(params).tag(tag).build()
            HttpMethod.GET -> OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).params(params).tag(tag).build()
            else -> return
        }
        request.execute(object : JSONCallBack() {
            override fun onError(call: Call, e: Exception, id: Int) {
                onHttpRequest(flag, null)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                onHttpRequest(flag, response)
            }
        })
    }

    protected open fun onHttpRequest(flag: Int, res: JSONObject?) {}

    override fun onDestroy() {
        // The dialog is closed first so its window isn't left on a destroyed screen.
        dismissProgressDialog()
        super.onDestroy()
        // Only requests tagged with this screen's own class are cancelled, which is why callers
        // pass javaClass or the same class as tag.
        OkHttpUtils.getInstance().cancelTag(javaClass)
    }
}
