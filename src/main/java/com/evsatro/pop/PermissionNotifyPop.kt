/*
 * Shows a popup near the top of the screen that explains why the app needs camera, storage or
 * location access, unless that access is already recorded or held. show first reads a stored flag
 * keyed by the type's value. If the flag is unset, it checks the permissions themselves, storing
 * the flag and returning when they are all granted. Otherwise it builds a popup whose title, text
 * and icon depend on the type. The object keeps the last popup so that dismiss can close it later.
 */
package com.evsatro.pop

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopPermissionNotifyBinding
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.dp2px
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.yanzhenjie.permission.AndPermission

/**
 * 权限使用说明弹窗
 */

object PermissionNotifyPop {
    /**
     * Holds only the most recent popup; a second show overwrites it without dismissing the earlier
     * one, so dismiss can reach only the latest.
     */
    @SuppressLint("StaticFieldLeak")
    private var xPopView: BasePopupView? = null

    /**
     * Clears the reference only after dismissing a popup that is showing; one that is not showing
     * keeps its reference, and any exception is printed and swallowed.
     */
    fun dismiss() {
        try {
            if (null != xPopView){
                if (xPopView!!.isShow) {
                    xPopView!!.dismiss()
                    xPopView = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is set only when every permission of the type is already held, never when the popup
     * is shown, so the popup appears on each call until access is granted.
     */
    fun show(context: Context, type: PermissionNotifyType) {
        //已记录为授权过的权限不再弹窗
        if (SharedPreferenceUtil.getBoolean(type.value, false)){
            return
        }

        when (type) {
            PermissionNotifyType.CAMERA_STORAGE -> {
                // All three permissions must be held to skip the popup; if any one is missing, the
                // popup is shown.
                if (AndPermission.hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }

            PermissionNotifyType.CAMERA -> {
                if (AndPermission.hasPermissions(context, Manifest.permission.CAMERA)) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }

            PermissionNotifyType.STORAGE -> {
                if (AndPermission.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }

            PermissionNotifyType.LOCATION -> {
                // Both fine and coarse location must be held to skip the popup.
                if (AndPermission.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }
            else -> {}
        }

        try {
            // The popup cannot be closed by touching outside it or by dragging, has no dimmed
            // background, and is destroyed on dismiss, so each call builds a fresh view.
            xPopView = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(object : PositionPopupView(context) {
                    @SuppressLint("SetTextI18n")
                    override fun onCreate() {
                        PopPermissionNotifyBinding.bind(popupImplView).apply {
                            root.apply {
                                (layoutParams as FrameLayout.LayoutParams).apply {
                                    // Width is the screen width less 30dp. For example, if
                                    // 30.dp2px() returns 90 on a 1080px-wide screen, the width is
                                    // 990px, which leaves equal margins when the popup is centred
                                    // horizontally.
                                    width = DisplayUtils.getScreenWidth() - 30.dp2px()
                                }.also {
                                    // Reassigning layoutParams makes the view apply the changed
                                    // width.
                                    layoutParams = it
                                }
                            }

                            // Text and icon are chosen per type, and all four enum values have a
                            // branch; CAMERA_STORAGE shares the storage icon.
                            when (type) {
                                PermissionNotifyType.CAMERA -> {
                                    tvTitle.text = "相机权限使用说明"
                                    tvContent.text =
                                        "访问社会配送app相机主要用于扫码收单、更换配送员头像、回传位置、配送订单、添加订单图片、配送员实名认证"
                                    ivIcon.setImageResource(R.mipmap.icon_permission_camera)
                                }

                                PermissionNotifyType.STORAGE -> {
                                    tvTitle.text = "存储权限使用说明"
                                    tvContent.text = "访问社会配送app存储权限主要用于更换配送员头像、添加订单图片、配送员实名认证"
                                    ivIcon.setImageResource(R.mipmap.icon_permission_storage)
                                }

                                PermissionNotifyType.CAMERA_STORAGE -> {
                                    tvTitle.text = "相机、存储权限使用说明"
                                    tvContent.text = "访问商户相机权限、存储权限主要用于实名认证、更换头像"
                                    ivIcon.setImageResource(R.mipmap.icon_permission_storage)
                                }

                                PermissionNotifyType.LOCATION -> {
                                    tvTitle.text = "位置权限使用说明"
                                    tvContent.text =
                                        "访问社会配送app位置主要用于获取配送员地址、配送订单、获取客户地址、回传位置"
                                    ivIcon.setImageResource(R.mipmap.icon_permission_location)
                                }

                            }
                        }
                    }

                    // popupImplView, which onCreate binds to, is inflated from this layout.
                    override fun getImplLayoutId(): Int {
                        return R.layout.pop_permission_notify
                    }
                })
                .show()

        } catch (e: Exception) {
            // If building or showing the popup throws, the error is only printed, and xPopView
            // keeps its earlier value because the assignment never completes.
            e.printStackTrace()
        }

    }

}
