/*
 * Shows short custom-view toasts, centered or at the bottom, through one shared ToastCompat and
 * one inflated layout that later calls reuse with new text. init must set the context before the
 * first toast; otherwise the lateinit access throws inside the try, and the call only prints a
 * stack trace. Before each show, reflection replaces the toast's inner handler with a wrapper that
 * logs exceptions raised while dispatching its messages instead of letting them escape. If the
 * reflective lookup fails when the object loads, the fields stay null, the hook silently does
 * nothing, and toasts still show.
 */
package com.evsatro.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.example.runfastpeisong.R
import java.lang.reflect.Field
import me.drakeet.support.toast.ToastCompat

object ToastCenterUtils {

    /**
     * Created on the first toast call and reused, so gravity is set only then: whichever of toast
     * or toastBottom runs first fixes the position for both.
     */
    var toastCompat: ToastCompat? = null

    private lateinit var mContext: Context

    /**
     * Reflective handle to Toast's private mTN field; the one below is mHandler inside that
     * object's type.
     */
    private var sField_TN: Field? = null
    private var sField_TN_Handler: Field? = null

    private lateinit var textView:TextView
    private var view : View? = null

    fun init(context: Context){
        mContext = context
    }


    /**
     * Runs once when the object is first accessed; any failure leaves both fields null.
     */
    init {
        try {
            sField_TN = Toast::class.java.getDeclaredField("mTN")
            sField_TN!!.isAccessible = true
            sField_TN_Handler = sField_TN!!.type.getDeclaredField("mHandler")
            sField_TN_Handler!!.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ShowToast")
    fun toast(text: String) {
        if (text == "") {
            return
        }
        try {
            if (view == null) {
                // Inflated once, with no parent, and shared by both show methods.
                view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null)
                textView = view!!.findViewById(R.id.text_view)
            }
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(mContext, text, Toast.LENGTH_SHORT)
                toastCompat?.apply {
                    setDuration(Toast.LENGTH_SHORT)
                    setGravity(Gravity.CENTER,0,0)
                    setView(this@ToastCenterUtils.view)
                }
            }
            textView.text = text

            // Hooking runs before every show on the same base toast; a handler that is already
            // wrapped is left as it is, so only one layer is ever added.
            hook(toastCompat!!.baseToast)

            toastCompat?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ShowToast")
    fun toastBottom(text: String) {
        if (text == "") {
            return
        }
        try {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null)
                textView = view!!.findViewById(R.id.text_view)
            }
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(mContext, text, Toast.LENGTH_SHORT)
                toastCompat?.apply {
                    setDuration(Toast.LENGTH_SHORT)
                    setGravity(Gravity.BOTTOM,0,0)
                    setView(this@ToastCenterUtils.view)
                }
            }
            textView.text = text
            // Same hook as in toast, so a bottom toast gets the same guarded handler.
            hook(toastCompat!!.baseToast)
            toastCompat?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hook(toast: Toast) {
        try {
            // A null field or a handler of another type throws here and is swallowed by the empty
            // catch.
            val tn = sField_TN!!.get(toast)
            val preHandler = sField_TN_Handler!!.get(tn) as Handler
            if (preHandler !is SafelyHandlerWarpper) {
                sField_TN_Handler!!.set(tn, SafelyHandlerWarpper(preHandler))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that first
     * shows a toast.
     */
    private class SafelyHandlerWarpper(private val impl: Handler) : Handler() {

        override fun dispatchMessage(msg: Message) {
            try {
                // super.dispatchMessage runs a posted callback or calls handleMessage below, so
                // both paths are guarded.
                super.dispatchMessage(msg)
            } catch (e: Exception) {
                Log.e("Toast展示错误", e.message!!)
            }

        }

        override fun handleMessage(msg: Message) {
            // Hands each message to the original handler.
            impl.handleMessage(msg)
        }
    }
}
