/*
 * Shows a countdown dialog for a pending work-state check and lets the user submit photo proof
 * with the current location. Callers set the apply id, show type and remaining time before the
 * dialog is shown. setTime starts a main-thread tick that updates the label and DetectionUtils'
 * stage log, and when time runs out it releases the id and asks DetectionUtils to rebuild the
 * dialog. initViews picks either a manual layout (photo grid, reason, submit and cancel) or a
 * camera-only layout. Both submit paths dismiss the dialog, stop the tick, take one location fix,
 * then post the photos, reason and "longitude,latitude" to the server.
 */
package com.evsatro.normalMode.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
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
import com.evsatro.util.DetectionUtils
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
 * Setters return this so they can be chained; showType must be set before initViews runs, because
 * the layout is chosen there and not afterwards.
 */
class DetectionDiaLog : BaseDialogFragment() {


    /**
     * Sent as the request id, and removed from DetectionUtils.applyIds whenever the check ends by
     * timeout, failed fix, response or network error.
     */
    private var applyId = ""
    /**
     * 0 forces the manual layout; any other value gives the camera layout only when the user's
     * work_state_check_type is also non-zero.
     */
    private var showType = 0
    /**
     * Remaining time in milliseconds, lowered by 1000 on each tick.
     */
    private var time : Long = 0L
    /**
     * Bound to the main looper so the runnable may update the countdown TextView directly.
     */
    var handler = Handler(Looper.getMainLooper())
    var runnable: Runnable = object : Runnable{

        override fun run() {
            // The decrement comes before formatting, so setTime(90000) first shows 1 minute 29
            // seconds.
            time -= 1000

            // Hours are folded into minutes: 3,725,000 ms gives hours 1, minutes 2, seconds 5, and
            // the label shows 62 minutes 5 seconds.
            val hours = (time / (1000 * 60 * 60)).toInt()
            val minutes = (time % (1000 * 60 * 60)).toInt() / (1000 * 60)
            val seconds = ((time % (1000 * 60)).toInt()) / 1000
            // countdown stays null until initViews binds it, so ticks before that only update time
            // and the log.
            countdown?.let {
                if (hours > 0){
                    var min = minutes + 60 * hours
                    it.text = "剩余时间:${min}分${seconds}秒"
                }else if (minutes > 0){
                    it.text = "剩余时间:${minutes}分${seconds}秒"
                }else{
                    it.text = "剩余时间:${seconds}秒"
                }
            }

            // Mirrors the remaining whole seconds into the current stage check's log.
            DetectionUtils.instance.onlineStageChecks?.log?.time = (time/1000).toInt()

            // Reposts while time is positive; at zero or below the check is released and
            // initDiaLog(true) rebuilds the flow, so a start value of 1000 or less ends on the
            // first tick.
            if (time > 0){
                handler.postDelayed(this, 1000)
            }else{

                DetectionUtils.instance.applyIds.remove(applyId)
                DetectionUtils.instance.initDiaLog(true)
                handler.removeCallbacks(this)
            }

        }
    }

    fun setTime(time: Long): DetectionDiaLog {
        // Removing the pending tick first keeps two tick chains from running at once when setTime
        // is called again; delay 0 makes the first tick immediate.
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable,0)
        return this
    }

    fun setId(id: String): DetectionDiaLog {
        applyId = id
        return this
    }

    fun setShowType(showType: Int): DetectionDiaLog {
        this.showType = showType
        return this
    }

    private lateinit var picAdapter: PicAdapter
    /**
     * Uploaded image URLs, shared by the adapter, the submit check and the request, and cleared
     * after every outcome of a submission.
     */
    internal val selectPicList = ArrayList<String>()

    /**
     * A new client and option are built on each submission.
     */
    private lateinit var mLocationClient: AMapLocationClient
    private lateinit var mLocationOption: AMapLocationClientOption

    override fun initVariables() {}

    private lateinit var tvUpdate:TextView
    private lateinit var gvPic:MyGridView
    private lateinit var tvCancel:TextView
    /**
     * Nullable because the camera layout has no countdown or reason binding guarantees; with no
     * reason field the request sends an empty reason.
     */
    private var countdown:TextView? = null
    private var etReason:EditText? = null
    /**拍照*/
    private lateinit var tvTakePhoto:TextView
    private lateinit var ivCancel:ImageView
    private val imageUploader = ImageUploader()

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Transparent background and no cancel by back press or outside touch, so only the
        // dialog's own buttons close it.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        val isInlineCheck = showType ==0 || GlobalVariables.user.work_state_check_type==0
        if (isInlineCheck) {
            view = inflater.inflate(R.layout.inline_detection_dialog, container, false)
            gvPic = view!!.findViewById(R.id.gv_pic)
            countdown = view!!.findViewById(R.id.countdown)
            tvUpdate = view!!.findViewById(R.id.tv_update)
            tvCancel = view!!.findViewById(R.id.tv_cancel)
            etReason = view!!.findViewById(R.id.et_reason)


            // The adapter's callbacks browse, delete by position, or take a new photo that is
            // uploaded and appended to selectPicList.
            picAdapter = PicAdapter(requireContext(), selectPicList, object : OnPicSelectListener {
                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(mActivity, selectPicList, gvPic, position)
                }

                override fun deletePic(position: Int) {
                    selectPicList.removeAt(position)
                    picAdapter.notifyDataSetChanged()
                }

                override fun selectPics() {
                    // Set before the camera opens; the cancel buttons set it back to false.
                    DetectionUtils.instance.isCheckPhoto = true
                    imageUploader.uploadImageFromCamera(requireContext(), object : IImageUploader {
                        override fun onStart() {
                            showProgressDialog()
                        }

                        override fun onSuccess(url: String) {
                            selectPicList.add(url)
                            picAdapter.notifyDataSetChanged()
                        }

                        override fun onFail(error: String) {
                            ToastCenterUtils.toast(error)
                        }

                        override fun onFinish() {
                            dismissProgressDialog()
                        }
                    })
                }
            })

            picAdapter.setUploadImgRes(R.drawable.upload_pic_white)
            gvPic.adapter = picAdapter

            tvUpdate.setOnClickListener(View.OnClickListener {
                // A photo is required only when need_auth_photo is "1"; otherwise submitting with
                // an empty list is allowed.
                val ncp = GlobalVariables.user?.need_auth_photo ?: ""
                if ("1" == ncp) {
                    if (selectPicList.isEmpty()) {
                        "请上传照片凭证".shortToast()
                        return@OnClickListener
                    }
                }
                // Dismissing and stopping the tick before locating keeps a timeout from releasing
                // the id while the submission is in flight.
                dismiss()
                handler.removeCallbacks(runnable)

                try {
                    mLocationClient = AMapLocationClient(requireContext())
                    mLocationOption = AMapLocationClientOption()
                    // No mock locations, a single fix with the latest result, and no address
                    // lookup.
                    mLocationOption.isMockEnable = false

                    mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

                    mLocationOption.isOnceLocation = true
                    mLocationOption.isOnceLocationLatest = true
                    mLocationOption.isNeedAddress = false
                    mLocationClient.apply {
                        setLocationOption(mLocationOption)
                        setLocationListener(object : AMapLocationListener{
                            override fun onLocationChanged(aMapLocation: AMapLocation) {
                                if (locationFailed(aMapLocation)) return
                                // The tag sent to the server is longitude first, then latitude.
                                updateOnlineStageState(aMapLocation.longitude.toString() + "," + aMapLocation.latitude.toString())
                            }
                        })
                        startLocation()
                        // The progress dialog shown here is dismissed by locationFailed or by
                        // either request callback.
                        showProgressDialog()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            })
            // Cancel hands control back to DetectionUtils.showDiaLog and clears every pending
            // callback on the handler, not only the tick.
            tvCancel.setOnClickListener(View.OnClickListener {
                dismiss()

                DetectionUtils.instance.isCheckPhoto =false
                DetectionUtils.instance.showDiaLog()
                handler.removeCallbacksAndMessages(null) })
        } else {
            view = inflater.inflate(R.layout.auto_detection_dialog, container, false)
            countdown = view!!.findViewById(R.id.countdown)
            tvTakePhoto = view!!.findViewById(R.id.tvTakePhoto)
            ivCancel = view!!.findViewById(R.id.ivCancel)

            // Throttled so repeated taps do not open the camera several times.
            tvTakePhoto.throttleClicks {
                DetectionUtils.instance.isCheckPhoto = true
                imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onSuccess(url: String) {
                        // 处理上传成功后的结果
                        selectPicList.clear()
                        selectPicList.add(url)
                        // 继续后续流程
                        val ncp = GlobalVariables.user?.need_auth_photo ?:""
                        if ("1" == ncp) {
                            if (selectPicList.isEmpty()) {
                                "请上传照片凭证".shortToast()
                                return
                            }
                        }
                        // Same dismiss, stop and locate sequence as the manual submit path.
                        dismiss()
                        handler.removeCallbacks(runnable)

                        try{
                            mLocationClient = AMapLocationClient(requireContext())
                            mLocationOption = AMapLocationClientOption()
                            mLocationOption.isMockEnable = false

                            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

                            mLocationOption.isOnceLocation = true
                            mLocationOption.isOnceLocationLatest = true
                            mLocationOption.isNeedAddress = false
                            mLocationClient.apply {
                                setLocationOption(mLocationOption)
                                setLocationListener(object : AMapLocationListener{
                                    override fun onLocationChanged(aMapLocation: AMapLocation) {
                                        if (locationFailed(aMapLocation)) return
                                        updateOnlineStageState(aMapLocation.longitude.toString() + "," + aMapLocation.latitude.toString())
                                    }
                                })
                                startLocation()
                                showProgressDialog()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(error: String) {
                        ToastCenterUtils.toast(error)
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                })
            }
            // Same cancel behaviour as the manual layout's cancel button.
            ivCancel.setOnClickListener(View.OnClickListener {
                    dismiss()
                DetectionUtils.instance.isCheckPhoto =false
                DetectionUtils.instance.showDiaLog()
                handler.removeCallbacksAndMessages(null)
            })
        }


    }

    override fun fetchData() {}
    /** A failed fix ends the submission as a failed request does: photos cleared, id released, the flow restarted. */
    private fun locationFailed(aMapLocation: AMapLocation): Boolean {
        // An errorCode of 0 means the fix succeeded and the caller goes on to submit.
        if (aMapLocation.errorCode == 0) return false
        selectPicList.clear()
        dismissProgressDialog()
        ToastCenterUtils.toast("定位失败")
        DetectionUtils.instance.applyIds.remove(applyId)
        DetectionUtils.instance.initDiaLog(true)
        return true
    }

    /**
     * Posts the check as form parameters; tag carries the "longitude,latitude" text built from the
     * fix.
     */
    internal fun updateOnlineStageState(tag: String) {
        OkHttpUtils.post().url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(","))
            .addParams("work_state_check_type", GlobalVariables.user.work_state_check_type.toString() + "")
            .addParams("reason", if (etReason != null) etReason!!.text.toString().trim() else "")
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // Cleanup runs before the code is checked, so any response, good or bad, ends
                    // this check and restarts the flow.
                    selectPicList.clear()
                    dismissProgressDialog()
                    DetectionUtils.instance.applyIds.remove(applyId)
                    DetectionUtils.instance.initDiaLog(true)
                    // "200" shows a success toast; "204" shows the server message or a fallback;
                    // any other code, or a null response, opens a tips pop that can dial the team
                    // contact.
                    if (response?.getString("code")=="200"){
                        ToastCenterUtils.toast("提交成功")
                    }else if (response?.getString("code")=="204"){
                        val message = response.getString("message")?:"自动检测失败"
                        ToastCenterUtils.toast(message)
                    } else {
                        val message = response?.getString("message")?:"因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核"
                        CommonTipsPop(mActivity, "提示", message,"联系团队","取消", {
                            it?.dismiss()
                            // An empty number is passed when the user has no team contact.
                            DialogUtils.telBottomPop(mActivity,GlobalVariables.user?.team?.team_contact_tel ?: "")
                        },{
                            it?.dismiss()
                        }).show()
                    }
                }

                // A transport failure ends the check with the same cleanup as a response.
                override fun onError(call: Call, e: Exception, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    ToastCenterUtils.toast("网络异常")
                    DetectionUtils.instance.applyIds.remove(applyId)
                    DetectionUtils.instance.initDiaLog(true)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        try {
            // Width is the screen width less 40 dp with wrapped height; any failure, such as a
            // missing window, is only printed.
            dialog!!.window!!.setLayout(
                DisplayUtils.getScreenWidth() - dp2px(40),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
