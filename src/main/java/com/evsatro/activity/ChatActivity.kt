// Stand-in for the in-app messaging with customers: that messaging service can't be had here, so
// this screen only names the conversation it was opened for (extra "order_id", none from the main
// screen) and says that messages are not available.
package com.evsatro.activity

import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity

class ChatActivity : BaseActivity() {
    override fun initView() {
        // Only the title and back button are set here; the message area is filled in
        // initVariables.
        setContentView(R.layout.activity_chat)
        findViewById<TextView>(R.id.tv_title).text = "消息"
        findViewById<android.view.View>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun initVariables() {
        val orderId = intent.getStringExtra("order_id")
        // Order id "42" gives "订单 42" above the notice; a null or empty id shows only the notice.
        findViewById<TextView>(R.id.tv_chat).text =
            (if (orderId.isNullOrEmpty()) "" else "订单 $orderId\n") + "消息服务暂不可用"
    }

    override fun fetchData() {}
}
