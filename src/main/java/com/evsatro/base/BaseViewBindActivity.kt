/*
 * Base activity that inflates a subclass-supplied ViewBinding, sets it as the content view and
 * then calls the subclass's initView. It keeps one reusable loading dialog that subclasses show
 * and hide around their work. Network calls go through doHttp, which sends a GET or POST with the
 * common headers and passes every outcome to onHttpRequest along with the caller's flag, so one
 * override can tell requests apart. On destroy, pending requests tagged with the activity's class
 * are cancelled.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.http.HttpMethod
import com.evsatro.util.CommonUtils
import com.evsatro.views.LoadingDialog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.util.HashMap
import okhttp3.Call

abstract class BaseViewBindActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Inflated on first access through getViewBinding; onCreate triggers this before
     * setContentView, so initView can already use it.
     */
    val binding: T by lazy { getViewBinding(layoutInflater) }

    /**
     * 初始化控件基本方法
     */
    abstract fun initView()

    /**
     * 创建ViewBinding实例
     * @param inflater LayoutInflater对象
     * @return T 类型的ViewBinding实例
     */
    abstract fun getViewBinding(inflater: LayoutInflater): T

    protected var loadingDialog: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("BaseActivity", "onCreate: " + this.javaClass.name)
        super.onCreate(savedInstanceState)
        val root: View = binding.getRoot()
        setContentView(root)
        // Runs after setContentView, so the subclass works with views already attached to the
        // window.
        initView() // 调用子类实现的初始化方法

    }


    /*显示提示动画*/
    fun showProgressDialog() {
        try {

            // Built once and kept, so later calls show the same dialog again; the back key can
            // cancel it but outside touches cannot.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(
                    this, R.style.loading_dialog
                )
                loadingDialog!!.setCanceledOnTouchOutside(false)
                loadingDialog!!.setCancelable(true)
            }
            loadingDialog!!.show()
        } catch (ex: Exception) {

        }
    }

    /*消失提示动画*/
    fun dismissProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (ex: Exception) {

        }
    }


    /*网络请求开始*/
    fun doHttp(
        flag: Int,
        httpMethod: HttpMethod?,
        url: String?,
        params: HashMap<String, String>?,
        tag: Class<*>?
    ) {
        // Any other method, including null, sends nothing and never calls onHttpRequest.
        when (httpMethod) {
            HttpMethod.POST -> {
                OkHttpUtils.post().url(url).headers(CommonUtils.getHeader()).params(params)
                    .tag(tag).build().execute(object : StringCallback() {
                        // Transport failures reach the subclass as a null result with the same
                        // flag.
                        override fun onError(call: Call, e: Exception, id: Int) {
                            onHttpRequest(flag, null)
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                // A body that is not valid JSON throws here, and the catch below
                                // reports null instead.
                                val res: JSONObject? = JSON.parseObject(response)
                                onHttpRequest(flag, res)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }
                    })
            }

            HttpMethod.GET -> {
                OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).params(params)
                    .tag(tag).build().execute(object : StringCallback() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            onHttpRequest(flag, null)
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                val res: JSONObject? = JSON.parseObject(response)
                                onHttpRequest(flag, res)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }
                    })
            }

            else -> {}
        }
    }

    /**
     * Ignores results by default; subclasses override it and switch on flag, so requests sent with
     * flags 1 and 2 both arrive here and are told apart by that value.
     */
    open protected fun onHttpRequest(flag: Int, res: JSONObject?) {}

    /*网络请求结束*/
    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests whose tag is this activity's class; doHttp callers pass that class as
        // tag to have them dropped here.
        OkHttpUtils.getInstance().cancelTag(this.javaClass)
    }
}
