/*
 * Checks and requests location permissions and the GPS provider, and records location snapshots
 * into a Room database. requestLocationGPSPermission chains steps: foreground permission, then
 * background permission on Android 11 and later, then the GPS check, and only then the caller's
 * callback. If the provider is off, the system location settings open and the callback is not
 * called. insert, uploadLocationLog and clearOnlyDay each launch a GlobalScope coroutine, so they
 * return at once. getOnlyDayTime supplies a rolling 24-hour window of timestamps formatted the
 * same way as the stored create_time.
 */
package com.evsatro.room

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.amap.api.location.AMapLocation
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.room.database.LocationLogDataBase
import com.evsatro.room.entity.LocationLogEntity
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.NetWorkUtil
import com.evsatro.util.yyyymmddhhmmssFormat
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call

class LocationLogManager {
    companion object {
        /**
         * 检测权限和GPS是否开启
         */
        fun checkOpenGPSAndLocationPermission(context: Context): Boolean {
            // Both checks must pass: the Android 12 permission set is granted, and a location
            // provider is enabled. Because of &&, the provider is not queried when permissions are
            // missing.
            val hasAllLocationPermission = AndPermission.hasPermissions(
                context,
                Global.checkAndroid12LocalPermissions
            )
                    && CommonUtils.isLocationProviderEnabled()
            return hasAllLocationPermission
        }

        /**
         * 申请权限
         * @param context 上下文
         * @param hasAllLocationPermission 有所有定位权限的回调
         */
        fun requestLocationGPSPermission(
            context: Context,
            hasAllLocationPermission: () -> Unit
        ) {
            val hasPermission = AndPermission.hasPermissions(
                context,
                Global.checkAndroid12LocalPermissions
            )
            // With the full set already granted, no prompt is shown and control goes straight to
            // the GPS check.
            if (hasPermission) {
                //有权限的情况下检查是否开启GPS
                checkGPSPermission(context, hasAllLocationPermission)
            } else {
                //申请定位权限，然后检查是否开启GPS
                val hasLocationPermission: () -> Unit = { checkGPSPermission(context, hasAllLocationPermission) }
                // On denial, the friendly tips pop is shown so the user can grant the permission
                // from app settings.
                val hasLocationDefine: () -> Unit = { showCommonTipsPop(context) }
                requestLocationPermission(context, hasLocationPermission, hasLocationDefine)
            }
        }


        private fun checkGPSPermission(
            context: Context,
            hasGpsPermission: () -> Unit
        ) {
            // With no provider enabled, the user is sent to the location settings screen and the
            // callback is dropped. The flow must be started again after the user returns.
            if (!CommonUtils.isLocationProviderEnabled()) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivity(intent)
            } else {
                hasGpsPermission()
            }
        }

        private fun requestLocationPermission(
            context: Context,
            onGranted: () -> Unit,
            onDefine: () -> Unit
        ) {
            val localPermissionGrant: () -> Unit = { onGranted() }
            val localPermissionDenied: () -> Unit = { onDefine() }
            val hasPermission =
                AndPermission.hasPermissions(context, Global.localPermissions)
            // If the basic Global.localPermissions are already held, the runtime request is
            // skipped and only the background permission is checked.
            if (hasPermission) {
                PermissionNotifyPop.show(context, PermissionNotifyType.LOCATION)
                //定位权限已经有了的话需要检测下始终允许的权限
                requestBackGroundLocationPermission(
                    context,
                    { onGranted() },
                    { onDefine() }
                )
            } else {
                PermissionNotifyPop.show(context, PermissionNotifyType.LOCATION)
                // Both the granted and the denied result dismiss the notify pop before going on.
                AndPermission.with(context)
                    .runtime()
                    .permission(Global.localPermissions)
                    .onGranted(Action<List<String>> {
                        PermissionNotifyPop.dismiss()
                        requestBackGroundLocationPermission(
                            context,
                            localPermissionGrant,
                            localPermissionDenied
                        )
                    })
                    .onDenied(Action<List<String>> {
                        PermissionNotifyPop.dismiss()
                        // After a denial, the GPS check runs first. The denial callback, and so
                        // the tips pop, fires only when a provider is enabled; otherwise the
                        // location settings screen opens instead.
                        checkGPSPermission(context) {
                            localPermissionDenied()
                        }
                    }).start()
            }
        }

        private fun requestBackGroundLocationPermission(
            context: Context,
            onGranted: () -> Unit,
            onDefine: () -> Unit
        ) {
            // ACCESS_BACKGROUND_LOCATION is requested only on API 30 (R) and above; on older
            // versions the request is skipped and onGranted runs at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val backgroundLocalPermissionGrant: () -> Unit = { onGranted() }
                val backgroundLocalPermissionDenied: () -> Unit = { onDefine() }
                val hasBackgroundPermission = AndPermission.hasPermissions(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                // If the background permission is already held, grant proceeds without a prompt.
                if (hasBackgroundPermission) {
                    backgroundLocalPermissionGrant.invoke()
                } else {
                    AndPermission.with(context)
                        .runtime()
                        .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        .onGranted(Action<List<String>> {
                            backgroundLocalPermissionGrant()
                        })
                        .onDenied(Action<List<String>> {
                            backgroundLocalPermissionDenied()
                        }).start()
                }
            } else {
                onGranted()
            }
        }


        /**
         * 显示一个友好提示弹框
         * @param context 上下文
         */
        private fun showCommonTipsPop(context: Context) {
            // The first button opens this app's details page in system settings, addressed by a
            // package: URI built from context.packageName. The second button does nothing beyond
            // closing the pop.
            val commonTipsPop = CommonTipsPop(
                context,
                "温馨提示",
                "建议始终允许APP获取后台定位权限，避免因APP在后台运行造成位置及路径规划偏差",
                "去开启",
                "知道了",
                {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }, { }
            )
            commonTipsPop.show()
        }

        /**
         * 存入本地数据库
         * @param aMapLocation 定位信息
         */
        fun insert(aMapLocation: AMapLocation) {
            // All fields are gathered and the DAO insert runs inside a GlobalScope coroutine, not
            // on the caller's thread.
            GlobalScope.launch {
                val insertLocation = LocationLogEntity()
                aMapLocation.run {
                    insertLocation.create_time = Date().yyyymmddhhmmssFormat()   //创建时间
                    // An errorCode of 0 counts as success; any other code is stored as a failure.
                    insertLocation.is_location_success = errorCode == 0   //定位是否成功
                    // The order is longitude first, then latitude, for example "116.4,39.9".
                    val locationStr = "$longitude,$latitude"
                    insertLocation.location = locationStr  //定位经纬度
                    var locationString = ""
                    // On success, the address is stored, or a placeholder when it is null. On
                    // failure, the error code and errorInfo are stored.
                    locationString = if (errorCode == 0) {
                        address ?: "暂无位置信息"
                    } else {
                        "错误码：$errorCode ====>原因：$errorInfo"
                    }
                    insertLocation.locationString = locationString        //地址信息
                    insertLocation.network_status = NetWorkUtil.getNetworkState(RunFastApplication.getAppInstance())
                        .desc    //网络状态
                    // True only if both fine and coarse location are granted.
                    insertLocation.has_permission =
                        AndPermission.hasPermissions(
                            RunFastApplication.getAppInstance(),
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )   //权限是否开启
                    insertLocation.has_background_permission = AndPermission.hasPermissions(
                        RunFastApplication.getAppInstance(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) //是否开启后台定位权限
                    insertLocation.is_open_gps = CommonUtils.isLocationProviderEnabled()           //是否开启gps
                    insertLocation.phone_mode = Build.BRAND + Build.MODEL //手机型号
                    insertLocation.android_version = Build.VERSION.RELEASE // Android 系统版本号
                    insertLocation.app_version = "8.2.2"       //app版本
                    insertLocation.user_status =
                        if (GlobalVariables.user?.state ?: "-1" == "-1") "休息中" else "接单中" //用户状态
                    insertLocation.app_status =
                        if (RunFastApplication.mActivityCount == 0) "后台" else "前台" //app状态
                    insertLocation.device_id =
                        CommonUtils.getIMEIDeviceId(RunFastApplication.getAppInstance())       //手机IMEI
                }
                // The DAO insert runs on the coroutine's thread, after every field has been set.
                LocationLogDataBase.getInstance().locationLogDao().insert(insertLocation)
                Log.e("保存成功", "====================>success")
            }
        }

        /**
         * 上传数据
         */
        fun uploadLocationLog() {
            // UploadLocationLogTask is constructed inside the coroutine, so the call returns
            // before that work runs.
            GlobalScope.launch {
                //获取上传文件
                UploadLocationLogTask()
            }
        }

        /**
         * 上传文件
         * @param file 日志文件对象
         */
        internal fun uploadFile(file: File) {
            // A multipart POST sends the file under the form field "file", using its own name. The
            // request is tagged with NormalModeActivity's class, and both callbacks are empty, so
            // the result is not reported to any caller.
            OkHttpUtils.post().url(UrlConstants.UPLOAD_LOG_FILE).headers(CommonUtils.getHeader())
                .addFile("file", file.name, file)
                .addHeader("Content-Type", " multipart/form-data")
                .tag(NormalModeActivity::class.java).build().execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                    }

                    override fun onResponse(response: String, id: Int) {
                    }
                })
        }

        /**
         * 清理定位日志
         */
        fun clearOnlyDay() {
            // ClearOnlyDayTask is constructed inside a GlobalScope coroutine, and clearOnlyDay
            // returns right away.
            GlobalScope.launch {
                ClearOnlyDayTask()
            }
        }

        /**
         * 获取前一天的时间范围
         * @return Pair(startTime, endTime)
         */
        internal fun getOnlyDayTime(): Pair<String, String> {
            // 24*60*60*1000 is 86,400,000 ms, which fits in an Int. The start is exactly one day
            // before now, not the start of the previous calendar day. For example, a call at 10:30
            // gives a window from 10:30 yesterday to 10:30 today.
            val startTime = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000).yyyymmddhhmmssFormat()
            val endTime = Date().yyyymmddhhmmssFormat()
            return Pair(startTime,endTime)
        }
    }
}
