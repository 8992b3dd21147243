/*
 * Gets one location fix from the AMap SDK after asking for runtime location permission, and hands
 * it back as a "longitude,latitude" string. getTag shows a permission notice and requests fine and
 * coarse location through AndPermission. On grant it builds a new client, applies the shared
 * option for a single sign-in fix, registers a listener, then calls start and startLocation. The
 * listener calls finish and then either the success or the error callback. On denial it shows a
 * permission guide instead. The tag and option live in the companion, so every call shares them.
 */
package com.evsatro.util

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.yanzhenjie.permission.AndPermission

/**
 * 获取高德地图定位
 */
class AMapTagUtil private constructor(){

    companion object {

        /**
         * Holds the last successful fix as "longitude,latitude"; it is only written on success and
         * is shared by all callers.
         */
        private var tag = ""

        /**
         * A single option object, created on first use and shared by all calls; each grant sets
         * the same fields again before passing it to the new client.
         */
        private val option by lazy {
            AMapLocationClientOption()
        }

        /**
         * Java callers see the getter as instance(); the synchronized lazy builds the one instance
         * on first access.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AMapTagUtil()
        }

        // Kotlin callers write getInstance()
        fun getInstance() = instance
    }

    // 定位client，每次获取权限后重新创建
    private var mLocationClient: AMapLocationClient? = null

    /**
     * The callbacks default to no-ops. start runs just before locating begins, and finish runs
     * when the listener gets a result, ahead of success or error.
     */
    fun getTag(
        context: Context,
        start: () -> Unit = {}, //开始定位
        finish: () -> Unit = {}, //结束定位
        successCallback: (String) -> Unit = {},
        errorCallback: (String) -> Unit = {}
    ) {
        // The notice stays up during the system prompt; both the grant and denial branches dismiss
        // it.
        PermissionNotifyPop.show(context, PermissionNotifyType.LOCATION)
        AndPermission
            .with(context)
            .runtime()
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            .onGranted { _ ->
                PermissionNotifyPop.dismiss()
                try {
                    // Each grant replaces the field with a fresh client bound to this context.
                    mLocationClient = AMapLocationClient(context)
                    option.apply {
                        locationPurpose =
                            AMapLocationClientOption.AMapLocationPurpose.SignIn
                        // 防止模拟位置
                        this.isMockEnable = false
                        // 单次定位时可立刻返回并自动停止定位
                        this.isOnceLocationLatest = true
                        // 不需要地址信息
                        this.isNeedAddress = false
                        // 单次定位,调用startLocation后只会回调一次
                        this.isOnceLocation = true
                    }
                    mLocationClient?.setLocationOption(option)
                    mLocationClient?.setLocationListener { aMapLocation: AMapLocation ->
                        finish()
                        // Zero means the fix succeeded. For example, longitude 116.397 and
                        // latitude 39.908 produce "116.397,39.908".
                        if (aMapLocation.errorCode == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            tag = "${aMapLocation.longitude},${aMapLocation.latitude}"
                            successCallback(tag)
                        } else {
                            // The code and text are joined by a tab and only shown in the toast;
                            // errorCallback receives an empty string.
                            val errText = "${aMapLocation.errorCode}\t${aMapLocation.errorInfo}"
                            errorCallback("")
                            CommonUtils.toast("定位失败\n$errText")
                        }
                    }
                    start()
                    mLocationClient?.startLocation()
                } catch (t: Throwable) {
                    // If building or starting the client throws, the error callback gets an empty
                    // string and finish is not called.
                    PermissionNotifyPop.dismiss()
                    errorCallback("")
                }
            }
            .onDenied { _ ->
                PermissionNotifyPop.dismiss()
                // When permission is denied, context must be a FragmentActivity, because this cast
                // throws otherwise.
                val activity = context as FragmentActivity // 需要在界面使用fragment
                PermissionDetailGuide.showGuide("定位", activity)
            }
            .start()
    }


}
