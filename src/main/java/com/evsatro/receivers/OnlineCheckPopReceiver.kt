/*
 * Reacts to a broadcast by showing a short toast and logging that it arrived. It then asks the
 * application instance to show a titled dialog, with that call posted through
 * ThreadUtils.runOnUiThread. The private helper builds a two-button AlertDialog in which both
 * buttons only dismiss it.
 */
package com.evsatro.receivers

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.evsatro.application.RunFastApplication
import com.evsatro.util.ThreadUtils

class OnlineCheckPopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, "无法显示对话框，请检查是否在 Activity 上下文中", Toast.LENGTH_SHORT)
            .show()
        Log.d("OnlineCheckPopReceiver", "onReceive接收到消息")
        // The dialog is shown by the application object rather than the receiver's context, and
        // the call is handed to the UI thread.
        ThreadUtils.runOnUiThread {
            RunFastApplication.getAppInstance()
                .showDialog("在线检测", "在线检测内容内在线检测内容内在线检测内容内在线检测内容内在线检测内容内")
        }
    }

    private fun openPop(context: Context?) {
        // 使用应用上下文构建弹窗
        val builder: AlertDialog.Builder = AlertDialog.Builder(context?.applicationContext)
        builder.setTitle("提示") //设置弹窗标题
        builder.setMessage("消息消息消息消息消息消息内容") //设置弹窗主体内容
        // Each button handler just dismisses the dialog; neither one starts any other action.
        builder.setPositiveButton(
            "确定"
        ) { dialogin: DialogInterface, which: Int ->
            dialogin.dismiss()
        } //设置确定按钮
        builder.setNegativeButton(
            "取消"
        ) { dialogin: DialogInterface, which: Int ->
            dialogin.dismiss()
        } //设置取消按钮
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
