/*
 * Checks the two fields, then posts phone and password to LOGIN through doHttp while a progress
 * dialog shows. On a 200 answer it stores the token, the raw user JSON and the courier's state,
 * and parses the user into GlobalVariables. Then it starts the main screen by class name and
 * finishes, so back does not return to sign-in.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.User
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks

/**
 * Sign-in with phone and password (LOGIN). The token and the courier (User) are kept where
 * CommonUtils' headers and GlobalVariables read them ("token", "user", "state"), then the main
 * screen opens.
 */
class LoginActivity : BaseActivity() {
    private val LOGIN = 1

    private lateinit var etPhone: EditText
    private lateinit var etPassword: EditText

    override fun initView() {
        setContentView(R.layout.activity_login)
        etPhone = findViewById(R.id.et_phone)
        etPassword = findViewById(R.id.et_password)
        findViewById<View>(R.id.btn_login).throttleClicks { login() }
    }

    override fun initVariables() {}

    override fun fetchData() {}

    private fun login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included. The
        // phone is checked before the password, so only one toast shows per tap.
        val phone = etPhone.text.toString().trim()
        val password = etPassword.text.toString()
        if (phone.isEmpty()) {
            CommonUtils.toast("请输入手机号")
            return
        }
        if (password.isEmpty()) {
            CommonUtils.toast("请输入密码")
            return
        }
        showProgressDialog()
        doHttp(LOGIN, HttpMethod.POST, UrlConstants.LOGIN, mapOf("phone" to phone, "password" to password), LoginActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Runs first, so every exit below, including the error toasts, closes the dialog that
        // login opened.
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        val data = res.getJSONObject("data")
        // The user is kept as its raw JSON string, so the same text is saved and then parsed.
        val user = data.getString("user")
        SharedPreferenceUtil.putString("token", data.getString("token"))
        SharedPreferenceUtil.putString("user", user)
        // Must come before the next two lines, which read tel and state from the parsed user.
        GlobalVariables.user = JSON.parseObject(user, User::class.java)
        GlobalVariables.userTel = GlobalVariables.user.tel
        SharedPreferenceUtil.putString("state", GlobalVariables.user.state)
        startActivity(Intent().setClassName(this, MAIN_SCREEN))
        finish()
    }

    companion object {
        // The main screen is named, not linked: the screens it reaches reach the Application,
        // which names the sign-in screens.
        const val MAIN_SCREEN = "com.evsatro.normalMode.activities.NormalModeActivity"
    }
}
