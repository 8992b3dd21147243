/*
 * Shows a dialog that cannot be cancelled, counts down from the time given to setTime, closes
 * itself at zero, and until then lets the user submit a check request. The chained setters store
 * the request id, the show type and a callback, and initViews reads showType and the user's
 * work_state_check_type to pick one of two layouts. Both layouts collect camera-uploaded photo
 * URLs into selectPicList, close the dialog, request one AMap location fix and pass its longitude
 * and latitude to updateOnlineStageState. That method posts the fix with the photos and reason,
 * and clears the list and the progress dialog when a response, an error or a failed fix arrives.
 */
package com.evsatro.normalMode.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.example.runfastpeisong.R
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.views.MyGridView
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * setShowType must be called before the view is created, because initViews reads showType only
 * once, while setTime starts ticking as soon as it is called, even before the dialog is shown.
 */
class DetectingManageDiaLog : BaseDialogFragment() {
    /**
     * Sent as the request's "id" parameter, and stays empty if setId is never called.
     */
    private var applyId: String = ""
    /**
     * The value 0 always selects the manual layout, whatever the user's check type is.
     */
    private var showType: Int = 0
    /**
     * Runs after every parsed server response, whatever its code, but never after a network error.
     */
    private var callBack: () -> Unit = {}
    private lateinit var gvPic: MyGridView
    /**
     * Nullable so that a tick posted by setTime before initViews has run simply skips the text
     * update.
     */
    private var countdown: TextView? = null
    private lateinit var tvUpdate: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTakePhoto: TextView
    private lateinit var ivCancel: ImageView
    /**
     * Remaining milliseconds, which each tick lowers by 1000.
     */
    private var time: Long = 0
    /**
     * Only the manual layout sets this, so the auto layout sends an empty reason.
     */
    private var etReason: EditText? = null
    internal var mLocationClient: AMapLocationClient? = null
    internal var mLocationOption: AMapLocationClientOption? = null
    /**
     * Bound to the main looper, so each tick runs on the UI thread and may update the countdown
     * view.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var runnable: Runnable = object : Runnable {
        override   fun run() {
            time -= 1000
            // For 3725000 ms this gives hours 1, minutes 2 and seconds 5, and the first branch
            // shows 62分5秒 because the hours are folded into the minutes.
            val hours = (time / (1000 * 60 * 60)).toInt()
            val minutes = ((time % (1000 * 60 * 60)).toInt()) / (1000 * 60)
            val seconds = ((time % (1000 * 60)).toInt()) / 1000

            countdown?.let {
                when {
                    hours > 0 -> it.text = "剩余时间:" + (hours * 60 + minutes) + "分" + seconds + "秒"
                    minutes > 0 -> it.text = "剩余时间:" + minutes + "分" + seconds + "秒"
                    else -> it.text = "剩余时间:" + seconds + "秒"
                }
            }
            // The first tick runs at once from setTime and already subtracts one second, so a
            // countdown of 60000 shows 59秒 first and dismisses the dialog after about 59 more
            // seconds, also when the app is in the background.
            if (time <= 0) {
                // The state-loss variant lets the countdown close the dialog even after the
                // activity has saved its state.
                dismissAllowingStateLoss()
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }
    /**
     * Holds the uploaded photo URLs, which the adapter displays and the request sends, and it is
     * emptied after each request outcome or failed fix.
     */
    val selectPicList = ArrayList<String>()

    private val imageUploader = ImageUploader()
    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // These calls leave only the dialog's buttons or the countdown able to close it, since
        // back presses and outside touches are ignored.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        // Manual submission layout unless both the show type and the user's check type ask for auto detection
        var newPage = showType == 0 || GlobalVariables.user.work_state_check_type == 0
        if (newPage) {
            view = inflater.inflate(R.layout.inline_detection_dialog, container, false)
            gvPic = view.findViewById(R.id.gv_pic)
            countdown = view.findViewById(R.id.countdown)
            tvUpdate = view.findViewById(R.id.tv_update)
            tvCancel = view.findViewById(R.id.tv_cancel)
            etReason = view.findViewById(R.id.et_reason)
            val listener = object : OnPicSelectListener {
                override fun selectPics() {
                    // Each successful camera upload appends one URL, so the grid can hold several
                    // photos.
                    imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                        override fun onStart() {
                            showProgressDialog()
                        }

                        override fun onFinish() {
                            dismissProgressDialog()
                        }

                        override fun onSuccess(url: String) {
                            selectPicList.add(url)
                            picAdapter.notifyDataSetChanged()
                        }

                        override fun onFail(error: String) {
                            ToastCenterUtils.toast(error)
                        }

                    })
                }

                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(requireContext(), selectPicList, gvPic, position)
                }

                override fun deletePic(position: Int) {
                    // The position comes from the adapter, so it indexes the same list that the
                    // grid shows.
                    selectPicList.removeAt(position)
                    picAdapter.notifyDataSetChanged()
                }
            }
            // picAdapter is assigned here, before any listener callback can use it.
            picAdapter = PicAdapter(mActivity, selectPicList, listener!!)

            picAdapter.setUploadImgRes(R.drawable.upload_pic_white)
            gvPic.adapter = picAdapter

            tvUpdate.setOnClickListener {
                // Only the value "1" makes a photo mandatory, and a null user or any other value
                // allows an empty photo list.
                val need_auth_photo = GlobalVariables.user?.need_auth_photo ?: ""
                if ("1" == need_auth_photo && selectPicList.isEmpty()) {
                    "请上传照片凭证".shortToast()
                    return@setOnClickListener
                }
                // The dialog closes before locating starts, and the listener and request callbacks
                // then keep using this instance's fields.
                dismiss()
                try {
                    // If creating or starting the client throws, the error is only printed and no
                    // progress dialog appears, because showProgressDialog comes later.
                    mLocationClient = AMapLocationClient(requireContext())
                    mLocationOption = AMapLocationClientOption()
                    // The options ask for one fresh high-accuracy fix without an address, and mock
                    // locations are not accepted.
                    mLocationOption?.setMockEnable(false)
                    mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    mLocationOption?.setOnceLocation(true)
                    mLocationOption?.setOnceLocationLatest(true)
                    mLocationOption?.setNeedAddress(false)
                    mLocationClient?.setLocationOption(mLocationOption)

                    mLocationClient?.setLocationListener {
                        // The listener is called for a failed fix too; that one sends nothing.
                        if (locationFailed(it)) return@setLocationListener
                        // The tag is longitude first, for example "116.4,39.9".
                        updateOnlineStageState("" + it.longitude + "," + it.latitude)
                    }

                    mLocationClient?.startLocation()
                    // The progress dialog is shown only after startLocation returns, and it is
                    // closed by the request callbacks, or by locationFailed when locating fails.
                    showProgressDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvCancel.setOnClickListener {
                dismiss()
                // Clearing every pending message stops the countdown once the dialog has been
                // closed by hand.
                handler.removeCallbacksAndMessages(null)
            }
        } else{
            // This layout has no photo grid and no reason field, so taking a photo is the
            // submission itself.
            view = inflater.inflate(R.layout.auto_detection_dialog, container, false)
            countdown = view.findViewById(R.id.countdown)
            tvTakePhoto = view.findViewById(R.id.tvTakePhoto)
            ivCancel = view.findViewById(R.id.ivCancel)

            tvTakePhoto.throttleClicks {
                imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }

                    override fun onSuccess(url: String) {
                        // Clearing first means the request always carries only the newest photo
                        // URL.
                        selectPicList.clear()
                        selectPicList.add(url)
                        val need_auth_photo = GlobalVariables.user?.need_auth_photo ?: ""
                        if ("1" == need_auth_photo && selectPicList.isEmpty()) {
                            "请上传照片凭证".shortToast()
                            return
                        }
                        dismiss()
                        try {
                            mLocationClient = AMapLocationClient(requireContext())
                            mLocationOption = AMapLocationClientOption()
                            mLocationOption?.setMockEnable(false)
                            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                            mLocationOption?.setOnceLocation(true)
                            mLocationOption?.setOnceLocationLatest(true)
                            mLocationOption?.setNeedAddress(false)
                            mLocationClient?.setLocationOption(mLocationOption)

                            mLocationClient?.setLocationListener {
                                if (locationFailed(it)) return@setLocationListener
                                updateOnlineStageState("" + it.longitude + "," + it.latitude)
                            }

                            mLocationClient?.startLocation()
                            showProgressDialog()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(error: String) {
                        ToastCenterUtils.toast(error)
                    }
                })
            }

            ivCancel.setOnClickListener {
                dismiss()
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    lateinit var picAdapter: PicAdapter

    /**
     * photo_list joins the URLs with commas, so two URLs a and b become "a,b" and an empty list
     * becomes "".
     */
    fun updateOnlineStageState(tag: String) {
        OkHttpUtils.post().url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(","))
            .addParams("work_state_check_type", GlobalVariables.user.work_state_check_type.toString())
            .addParams("reason", etReason?.text?.toString()?.trim() ?: "")
            .addParams("tag", tag)
            .build().execute(object : JSONCallBack() {
                // Clearing the photos means the next attempt starts with none.
                override fun onError(call: Call, e: Exception, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    ToastCenterUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    // The code is compared as a string, and a null response falls through to the
                    // popup with its default message.
                    if (response?.getString("code") == "200") {
                        ToastCenterUtils.toast("提交成功")
                    } else if (response?.getString("code") == "204") {
                        // For code 204 the server's message is shown, or the fallback text when
                        // the message is missing.
                        ToastCenterUtils.toast(response.getString("message") ?: "自动检测失败")
                    } else {
                        CommonTipsPop(
                            mActivity,
                            "提示",
                            response?.getString("message")
                                ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                            "联系团队",
                            "取消",
                            {
                                it?.dismiss()
                                // The dial popup gets an empty number when the user has no team.
                                DialogUtils.telBottomPop(
                                    mActivity,
                                    GlobalVariables.user?.team?.team_contact_tel ?: ""
                                )
                            },
                            {
                                it?.dismiss()
                            }).show()
                    }
                    callBack()
                }
            })
    }

    /**
     * An errorCode of 0 is a good fix, and any other code clears the photos, hides the progress
     * dialog, shows a toast and returns true so that nothing is sent.
     */
    private fun locationFailed(aMapLocation: AMapLocation): Boolean {
        if (aMapLocation.errorCode == 0) return false
        selectPicList.clear()
        dismissProgressDialog()
        ToastCenterUtils.toast("定位失败")
        return true
    }

    override fun initVariables() {}

    override fun fetchData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment that the system destroys without a dismiss, as when its screen is recreated,
        // stops its countdown, which would otherwise dismiss it with no manager.
        handler.removeCallbacks(runnable)
    }

    override fun onResume() {
        super.onResume()
        try {
            // The width is the screen width minus 40 dp and the height wraps the content, and this
            // is reapplied on every resume, with any failure only printed.
            dialog!!.window!!.setLayout(DisplayUtils.getScreenWidth() - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removing the pending tick first keeps repeated calls from running two countdowns, and a time
     * of 0 or less closes the dialog on the first tick.
     */
    fun setTime(time: Long): DetectingManageDiaLog {
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable, 0)

        return this
    }

    fun setId(id: String): DetectingManageDiaLog {
        applyId = id
        return this
    }

    fun setShowType(showType: Int): DetectingManageDiaLog {
        this.showType = showType
        return this
    }

    fun setCallBack(refresh: () -> Unit): DetectingManageDiaLog {
        callBack = refresh
        return this
    }
}
