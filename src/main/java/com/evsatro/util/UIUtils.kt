/*
 * Shows a notification state as a word and a color on a TextView, from a string code of "0", "1"
 * or "-1". isSending changes only the "1" case, to a sending label in blue. Any other code leaves
 * the view's text and color unchanged.
 */
package com.evsatro.util

import android.annotation.SuppressLint
import android.widget.TextView
import com.example.runfastpeisong.R

/**
 * 通知状态显示：
 * 0：未通知
 * 1：成功（isSending 为 true 时显示发送中）
 * -1：失败
 */
object UIUtils {


    @SuppressLint("SetTextI18n")
    fun setNotifyViewState(state:String,view:TextView,isSending:Boolean = false) {
        when(state) {
            "0"->{
                view.text = "未通知"
                view.setTextColor(colorResources(R.color.gray))
            }
            "1"-> {
                if (isSending){
                    view.text = "发送中"
                    view.setTextColor(colorResources(R.color.blue))
                }else {
                    view.text = "成功"
                    view.setTextColor(colorResources(R.color.text_green))

                }
            }
            "-1"->{
                view.text = "失败"
                view.setTextColor(colorResources(R.color.text_red))
            }
        }
    }
}
