/*
 * Shows a dialog that cannot be cancelled and lets the courier switch between working and resting
 * after taking a camera photo as proof. A successful upload closes the dialog and calls
 * changeState. When need_attendance is 1, changeState first fetches a location tag, then
 * updateState posts the toggled state to the server. The response code picks what happens next:
 * 214 asks for confirmation and resends with force_check "1", 200 saves or reports, 204 toasts,
 * and anything else opens a popup that offers to call the team.
 */
package com.evsatro.normalMode.views

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class AutoChangeStateDiaLog : BaseDialogFragment() {

    private lateinit var tvChangeState: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: ImageView
    /**
     * The default -999 is not 1, so unless setNeedAttendance sets it, changeState skips the
     * location lookup and sends an empty tag.
     */
    var need_attendance = -999
    /**
     * Uploaded photo URLs build up here and are joined with commas into the photo_list parameter.
     */
    val selectPicList = ArrayList<String>()
    private val imageUploader = ImageUploader()

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel and outside-touch disabled, the dialog closes only through ivCancel or a
        // successful upload.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        view = inflater.inflate(R.layout.auto_change_state_dialog, container, false)
        tvChangeState = view.findViewById(R.id.tvChangeState)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvCancel = view.findViewById(R.id.ivCancel)
        // The title follows the current user state: "-1" gives the online-check title, and any
        // other value gives the offline-check title.
        tvTitle.text = if (GlobalVariables.user.state == "-1") "上线检测" else "下线检测"

        //拍照上传凭证后切换状态
        tvChangeState.throttleClicks {
            // onStart and onFinish wrap the upload with the progress dialog, so the spinner is
            // hidden on both success and failure.
            imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                override fun onStart() {
                    showProgressDialog()
                }

                override fun onSuccess(url: String) {
                    selectPicList.add(url)
                    if ("1" == (GlobalVariables.user?.need_auth_photo ?: "") && selectPicList.isEmpty()) {
                        "请上传照片凭证".shortToast()
                        return
                    }
                    dismiss()
                    // allow_courier_state is passed as 0, so a 200 response only toasts that the
                    // application was sent and does not store the state or post events.
                    changeState(0, need_attendance, "", selectPicList.joinToString(","))
                }

                override fun onFail(error: String) {
                    CommonUtils.toast(error)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

            })
        }
        tvCancel.setOnClickListener { dismiss() }
    }


    fun changeState(
        allow_courier_state: Int,
        need_attendance: Int,
        reason: String,
        imageString: String
    ) {
        if (need_attendance == 1) {
            // The last two callbacks both forward their value as the tag to updateState, so the
            // request is sent whether or not a tag was obtained.
            AMapTagUtil.getInstance().getTag(requireActivity()
                , { showProgressDialog() }
                , { dismissProgressDialog() }
                , { updateState(allow_courier_state, it, "0", reason, imageString) }
                , { updateState(allow_courier_state, it, "0", reason, imageString) }
            )
        } else {
            // When no attendance check is needed, the request carries an empty tag.
            updateState(allow_courier_state, "", "0", reason, imageString)
        }
    }

    /**
     * 切换接单状态
     *
     * @param allowCourierState 为 1 时直接切换接单状态，否则只发送申请
     * @param tag               定位标签
     * @param forceCheck        是否强制更新
     * @param reason            审核原因
     * @param imageString       照片凭证
     */
    private fun updateState(
        allowCourierState: Int,
        tag: String,
        forceCheck: String,
        reason: String,
        imageString: String
    ) {
        showProgressDialog()
        // Toggles the user's state: "0" is sent as "-1", and any other value, such as "-1", is
        // sent as "0".
        val state = if (GlobalVariables.user.state == "0") "-1" else "0"
        OkHttpUtils
            .post()
            .url(UrlConstants.UPDATE_STATE)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("state", state)
            .addParams("reason", reason)
            .addParams("tag", tag)
            .addParams("photo_list", imageString)
            .addParams("force_check", forceCheck)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Code 214 means the action was not done at the required location. Confirming
                    // calls updateState again with the same arguments but forceCheck "1", and
                    // cancelling drops the change.
                    if (response.getIntValue("code") == 214) {
                        AlertDialog.Builder(mActivity)
                            .setTitle("切换状态异常")
                            .setMessage(("\n" + "    您未在规定地点进行操作" + "\n" + "    " + (if (GlobalVariables.user.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态") + "\n    ").trimIndent())
                            .setPositiveButton("确认") { dialog, _ ->
                                updateState(allowCourierState, tag, "1", reason, imageString)
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .show()
                        return
                    }
                    // Only when allowCourierState is 1 is the new state saved to preferences,
                    // after which ChangeState and getUserInfo events are posted so subscribers
                    // refresh.
                    if (response.getIntValue("code") == 200) {
                        if (allowCourierState == 1) {
                            SharedPreferenceUtil.putString("state", state)
                            EventBus.getDefault().post(MessageEvent("ChangeState"))
                            EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        } else {
                            CommonUtils.toast("已发送申请")
                        }
                    } else if (response.getIntValue("code") == 204) {
                        // Code 204 just shows the server's message.
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // Any other code opens a tip popup with the server message, or a fixed
                        // fallback when the message is null. Its confirm button opens a phone
                        // popup for the team's contact number, or an empty string when there is
                        // none.
                        CommonTipsPop(
                            mActivity,
                            "提示",
                            response.getString("message") ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                            "联系团队",
                            "取消",
                            {
                                it?.dismiss()
                                DialogUtils.telBottomPop(
                                    mActivity,
                                    GlobalVariables.user?.team?.team_contact_tel ?: ""
                                )

                            },
                            {
                                it?.dismiss()
                            }

                        ).show()

                    }

                }
            })
    }


    override fun initVariables() {}
    override fun fetchData() {

    }


    override fun onResume() {
        super.onResume()
        try {
            val window = dialog!!.window
            // Sets the width to the screen width minus 40dp, with wrapped height. It runs in
            // onResume so the size applies once the window exists, and any exception is only
            // printed.
            window!!.setLayout(DisplayUtils.getScreenWidth() - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns this so callers can chain it before showing the dialog.
     */
    fun setNeedAttendance(need_attendance: Int): AutoChangeStateDiaLog {
        this.need_attendance = need_attendance
        return this
    }
}
