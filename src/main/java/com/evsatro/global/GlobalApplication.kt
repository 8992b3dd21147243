/*
 * Holds one instance, made when the companion loads, that hands the front-screen question on to
 * RunFastApplication.getCurrentActivity; Java code reaches it through the @JvmStatic getInstance.
 */
package com.evsatro.global

import androidx.appcompat.app.AppCompatActivity
import com.evsatro.application.RunFastApplication

/**
 * The application as the order-detail views ask for it: which screen is in front.
 */
class GlobalApplication private constructor() {

    fun getRunningActivity(): AppCompatActivity? = RunFastApplication.getCurrentActivity()

    companion object {
        private val instance = GlobalApplication()

        @JvmStatic
        fun getInstance() = instance
    }
}
