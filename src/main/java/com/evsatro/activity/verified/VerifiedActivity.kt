/*
 * Runs a real-name verification screen. It loads saved identity data, lets the user enter a name
 * and ID number, choose validity dates and upload three ID photos, then sends everything in one
 * form post. Text fields, pickers and server replies write into VerifiedActivityViewModel, and its
 * observers refresh the views and call checkButtonStatus again, so the view model holds what
 * submit sends. updateImage posts image parameters and keeps the returned URL per slot, and for
 * the front and back slots it asks recogniseImg to fill fields from the recognition result. A
 * status of 1 from the server locks the screen read-only and lets the user leave without
 * confirmation.
 */
package com.evsatro.activity.verified

import android.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityVerifiedNewBinding
import com.evsatro.base.BaseActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.CommonUtils.toast
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.show
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.text.SimpleDateFormat
import kotlin.concurrent.thread
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.jaaksi.pickerview.picker.TimePicker

class VerifiedActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access; initView must attach binding.root before any view referenced
     * through it is shown.
     */
    private val binding: ActivityVerifiedNewBinding by lazy { ActivityVerifiedNewBinding.inflate(layoutInflater) }
    /**
     * Holds the form values, uploaded image URLs, status and the clear flags that decide whether
     * the next text change wipes a recognition hint.
     */
    val viewModel: VerifiedActivityViewModel by viewModels()
    /**
     * Shared by both pickers, so picked dates use the same yyyy.MM.dd pattern that recogniseImg
     * parses and submit sends.
     */
    private val df = SimpleDateFormat("yyyy.MM.dd")

    /**
     * Built on first tap only; the selectable range ends at the current time, so a start date can
     * never lie in the future.
     */
    private val startTimePicker by lazy {
        TimePicker.Builder(
            this@VerifiedActivity,
            7,
            TimePicker.OnTimeSelectListener { _, date ->
                viewModel.setStartTime(df.format(date))
                // A manual pick supersedes any earlier recognition or expiry message for the
                // dates.
                binding.tvTimeErrorText.text = ""
            }
        ).setRangDate(System.currentTimeMillis() - 2055456000000L, System.currentTimeMillis())
            .setSelectedDate(System.currentTimeMillis()).create()
    }
    /**
     * Mirror of startTimePicker whose range begins at the current time, so an expiry date in the
     * past cannot be chosen here.
     */
    private val expireTimePicker by lazy {
        TimePicker.Builder(
            this@VerifiedActivity,
            7,
            TimePicker.OnTimeSelectListener { _, date ->
                viewModel.setExpireTime(df.format(date))
                binding.tvTimeErrorText.text = ""
            }
        ).setRangDate(System.currentTimeMillis(), System.currentTimeMillis() + 632448000000L)
            .setSelectedDate(System.currentTimeMillis()).create()
    }

    override fun initView() {
        setContentView(binding.root)
    }

    /**
     * Shared by the title back button and the hardware back key: a verified user leaves at once,
     * anyone else gets a two-button dialog.
     */
    private fun back() {
        if (viewModel.isSuccess) {
            finish()
        } else {
            show(this@VerifiedActivity, "提示", "为避免影响接单，请完成实名认证！", "取消", "确定",
                {
                    // The first callback closes the dialog and leaves the screen; the second only
                    // closes the dialog.
                    it?.dismiss()
                    finish()
                }, {
                    it?.dismiss()
                })
        }
    }

    override fun initVariables() {
        binding.include2.tvTitle.text = "实名认证"
        binding.include2.btnBack.setOnClickListener { back() }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every edit is pushed to the view model, but the name hint is wiped only when
            // clearName is true. recogniseImg sets it to false before filling the field, so that
            // one programmatic setText keeps the success message, and the flag returns to true for
            // the user's next edit.
            override fun afterTextChanged(s: Editable) {
                viewModel.setRealName(s.toString())
                if (viewModel.clearName)
                    binding.tvNameErrorText.text = ""
                else viewModel.clearName = true
            }
        })
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Same one-shot skip as the name field, driven by clearId.
            override fun afterTextChanged(s: Editable) {
                viewModel.setIdCard(s.toString())
                if (viewModel.clearId)
                    binding.tvIdErrorText.text = ""
                else viewModel.clearId = true
            }
        })
        // Sizes the ID image views before any image loads; click handlers are wired only for the
        // front, back and hand-held slots, using slot codes 0, 2 and 3.
        binding.apply {
            reChangeImgSize(ivIdCardBack)
            reChangeImgSize(ivIdCardPositive)
            reChangeImgSize(ivIdCardBackHard)
            reChangeImgSize(ivIdCardPositiveHard)
            ivIdCardPositive.setOnClickListener { uploadPic(0) }
            ivIdCardBack.setOnClickListener { uploadPic(2) }
            ivIdCardPositiveHard.setOnClickListener { uploadPic(3) }
        }
        // The clear icon stays hidden for verified users (status 1), because loadInfo also hides
        // it and fields are read-only there.
        viewModel.realName.observe(this) {
            if (viewModel.status != 1)
                binding.ivClearName.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        viewModel.idCard.observe(this) {
            if (viewModel.status != 1)
                binding.ivClearId.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        viewModel.startTime.observe(this) {
            // A raw "0" from the server means no expiry; it is replaced in the view model by the
            // 长期有效 label so the view and submit see the label.
            if (it == "0")
                viewModel.setStartTime("长期有效")
            binding.tvStartTime.text = it
            if (viewModel.status != 1)
                // One clear icon serves both dates, so it shows only when both are set; this reads
                // the other date's current value, which must already be non-null.
                binding.ivClearTime.visibility =
                    if (it.isNotEmpty() && viewModel.expireTime.value!!.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        viewModel.expireTime.observe(this) {
            if (it == "0")
                viewModel.setExpireTime("长期有效")
            binding.tvExpireTime.text = it
            if (viewModel.status != 1)
                binding.ivClearTime.visibility =
                    if (it.isNotEmpty() && viewModel.startTime.value!!.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        binding.apply {
            ivClearId.setOnClickListener {
                etId.setText("")
                viewModel.setIdCard("")
            }
            ivClearName.setOnClickListener {
                etName.setText("")
                viewModel.setRealName("")
            }
            // Clears both dates together because one icon controls the pair.
            ivClearTime.setOnClickListener {
                tvStartTime.text = ""
                tvExpireTime.text = ""
                viewModel.setStartTime("")
                viewModel.setExpireTime("")
            }
            tvStartTime.setOnClickListener { startTimePicker.show() }
            // Offers a choice between a permanent (长期有效) expiry and a picked date; choosing the
            // label clears the time hint at once, while the picker clears it in its own callback.
            tvExpireTime.setOnClickListener {
                val items = arrayOf("长期有效", "选择日期")
                AlertDialog.Builder(this@VerifiedActivity)
                    .setItems(items) { dialog, which ->
                        when (which) {
                            0 -> {
                                viewModel.setExpireTime("长期有效")
                                binding.tvTimeErrorText.text = ""
                            }
                            1 -> {
                                expireTimePicker.show()
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
            // Error hints start empty; later text comes only from recognition, submit errors or
            // the pickers.
            tvIdErrorText.text = ""
            tvNameErrorText.text = ""
            tvTimeErrorText.text = ""
        }
    }

    override fun fetchData() {
        getAuthInfo()
    }

    /**
     * Tagged with the activity class so onDestroy can cancel it; any non-200 code shows the server
     * message and leaves the form untouched.
     */
    private fun getAuthInfo() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_AUTH_INFO)
            .headers(CommonUtils.getHeader())
            .tag(VerifiedActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        toast(response.getString("message"))
                    } else {
                        val data = response.getJSONObject("data")
                        loadInfo(data)
                    }
                }
            })
    }

    /**
     * Fills the form from the server record. status is stored before the name and ID values are
     * pushed, so the observers they trigger already know whether to hide the clear icons.
     */
    private fun loadInfo(data: JSONObject) {
        if (!TextUtils.isEmpty(data.getString("start_time"))) {
            binding.tvStartTime.text = data.getString("start_time")
            viewModel.setStartTime(data.getString("start_time"))
        }
        // A stored expiry of "0" is shown as the 长期有效 label, while the raw "0" goes to the view
        // model, whose observer converts it.
        if (!TextUtils.isEmpty(data.getString("expire_time"))) {
            binding.tvExpireTime.text =
                if (data.getString("expire_time") == "0") "长期有效" else data.getString("expire_time")
            viewModel.setExpireTime(data.getString("expire_time"))
        }
        viewModel.apply {
            id_card_fornt = data.getString("id_card_fornt")
            id_card_back = data.getString("id_card_back")
            id_card_hard = data.getString("id_card_hand")
            status = data.getIntValue("status")
        }
        // setText fires the TextWatchers, which already push the value; the explicit setters after
        // it also cover the case where the text does not change.
        binding.etId.setText(data.getString("id_card"))
        binding.etName.setText(data.getString("real_name"))
        viewModel.setIdCard(data.getString("id_card"))
        viewModel.setRealName(data.getString("real_name"))
        // Loads the stored URL, or the bundled placeholder when the URL is null or fails to load.
        Glide.with(this@VerifiedActivity).load(viewModel.id_card_fornt).error(R.drawable.id_card_positive)
            .into(binding.ivIdCardPositive)
        Glide.with(this@VerifiedActivity).load(viewModel.id_card_back).error(R.drawable.id_card_back)
            .into(binding.ivIdCardBack)
        Glide.with(this@VerifiedActivity).load(viewModel.id_card_hard).error(R.mipmap.id_card_test)
            .into(binding.ivIdCardPositiveHard)

        // Status 1 means verified. Replacing listeners with empty lambdas and disabling the
        // EditTexts makes every input inert, and isSuccess lets back() finish without the dialog.
        if (data.getIntValue("status") == 1) {
            binding.btnSubmit.visibility = View.GONE
            //已认证杀掉点击事件
            binding.ivIdCardPositive.setOnClickListener {  }
            binding.ivIdCardBack.setOnClickListener{}
            binding.ivIdCardPositiveHard.setOnClickListener {}
            binding.tvStartTime.setOnClickListener{}
            binding.tvExpireTime.setOnClickListener {}
            binding.ivClearId.visibility = View.GONE
            binding.ivClearName.visibility = View.GONE
            binding.ivClearTime.visibility = View.GONE
            binding.tvHint.visibility = View.VISIBLE
            binding.apply {
                textView.text = "已认证"
                textView2.text = "身份证照片"
                tvBottomHint.text = ""
                etName.isEnabled = false
                etId.isEnabled = false
                etName.setTextColor(colorResources(R.color.text_black))
                etId.setTextColor(colorResources(R.color.text_black))
            }
            viewModel.isSuccess = true
        } else {
            // Any other status keeps the form editable and recomputes the submit button from the
            // values just loaded.
            binding.tvHint.visibility = View.GONE
            binding.btnSubmit.visibility = View.VISIBLE
            checkButtonStatus()
        }
        // Posted after either branch, so listeners elsewhere can refresh their audit state
        // whenever the record is read.
        EventBus.getDefault().post(MessageEvent("auditInfo"))
    }

    /**
     * Enables submit only when all four text values are non-empty, for example name and ID filled
     * but an empty expiry keeps the grey background. Photo URLs are not part of this check.
     */
    private fun checkButtonStatus() {
        if (!TextUtils.isEmpty(viewModel.realName.value) &&
            !TextUtils.isEmpty(viewModel.idCard.value) &&
            !TextUtils.isEmpty(viewModel.startTime.value) &&
            !TextUtils.isEmpty(viewModel.expireTime.value)) {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_main)
            binding.btnSubmit.setOnClickListener { submit() }
        } else {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_grey)
            binding.btnSubmit.isClickable = false
        }
    }

    /**
     * Sends the view-model values as form parameters. Expiry is sent as "0" when it is null or
     * contains 长期, such as the 长期有效 label, and a picked yyyy.MM.dd date is sent unchanged.
     */
    private fun submit() {
        val map = HashMap<String, String?>()
        map["real_name"] = viewModel.realName.value
        map["id_card"] = viewModel.idCard.value
        map["start_time"] = viewModel.startTime.value
        map["expire_time"] =
            if (viewModel.expireTime.value != null && !viewModel.expireTime.value!!.contains("长期")) viewModel.expireTime.value else "0"
        map["id_card_fornt"] = viewModel.id_card_fornt
        map["id_card_back"] = viewModel.id_card_back
        map["id_card_hand"] = viewModel.id_card_hard
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.REAL_NAME_AUTH)
            .headers(CommonUtils.getHeader())
            .tag(VerifiedActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        toast("网络异常")
                        return
                    }
                    // On failure a JSON array in data carries no error detail, so only the message
                    // is shown; an object may carry error_type.
                    if (response.getIntValue("code") != 200) {
                        if (response["data"] is JSONArray) {
                            // 不是失败返回值
                            toast(response.getString("message"))
                            return
                        }
                        var type = response.getJSONObject("data")?.getString("error_type")
                        if (type != null) {
                            // Type 1 marks both name and ID as mismatched, type 2 reports an
                            // expired card, and type 3 opens an audit dialog whose callback closes
                            // the screen. Unknown types fall back to the server message.
                            when (type) {
                                "1" -> {
                                    binding.tvIdErrorText.text = "身份证号与姓名不一致，请核实！"
                                    binding.tvNameErrorText.text = "身份证号与姓名不一致，请核实！"
                                    toast("身份证号与姓名不一致，请核实！")
                                }
                                "2" -> {
                                    binding.tvIdErrorText.text = "身份证已过期，请重新上传！"
                                    binding.tvIdErrorText.text = "身份证已过期，请重新上传！"
                                    toast("身份证已过期，请重新上传！")
                                }
                                "3" -> {
                                    DialogUtils.showInsuranceAuditDialog(this@VerifiedActivity, 0) { finish() }
                                }
                                else -> toast(response.getString("message"))
                            }
                        } else toast(response.getString("message"))
                    } else {
                        // On success other screens are told to reload user and audit info before
                        // this one closes.
                        toast("提交成功")
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        EventBus.getDefault().post(MessageEvent("auditInfo"))
                        finish()
                    }
                }
            })
    }

    /**
     * from is the slot code (0 front, 2 back, 3 hand-held) and is passed unchanged through the
     * camera or album flow to the upload task. Each path first shows an explanation pop-up and
     * dismisses it whether permission is granted or denied.
     */
    private fun uploadPic(from: Int) {
        val items = arrayOf("拍照", "从相册选择", "取消")
        AlertDialog.Builder(this)
            .setItems(items) { dialog, which ->
                when (which) {
                    0 -> {
                        PermissionNotifyPop.show(this@VerifiedActivity, PermissionNotifyType.CAMERA_STORAGE)
                        AndPermission.with(this@VerifiedActivity)
                            .runtime()
                            .permission(
                                "android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                            )
                            .onGranted {
                                PermissionNotifyPop.dismiss()
                                takePhoto(from)
                            }
                            .onDenied { PermissionNotifyPop.dismiss() }
                            .start()
                    }
                    1 -> {
                        PermissionNotifyPop.show(this@VerifiedActivity, PermissionNotifyType.STORAGE)
                        AndPermission.with(this@VerifiedActivity)
                            .runtime()
                            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted {
                                PermissionNotifyPop.dismiss()
                                selectFromAlbum(from)
                            }
                            .onDenied { PermissionNotifyPop.dismiss() }
                            .start()
                    }
                    2 -> dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * Fits two images side by side with an ID-card aspect ratio: with a 1080 px screen and
     * dp2px(65) = 195, width = (1080 − 195) / 2 = 442 and height = (442 × 0.645).toInt() = 285.
     */
    private fun reChangeImgSize(imgView: ImageView) {
        val lp = imgView.layoutParams as ConstraintLayout.LayoutParams
        lp.width = (DisplayUtils.getScreenWidth() - dp2px(65)) / 2
        lp.height = (lp.width * 0.645F).toInt()
        imgView.layoutParams = lp
    }

    /**
     * Asks the server to read an uploaded image. Type "0" expects start_date and end_date, and any
     * other type expects real_name and id_card. Unlike getAuthInfo and submit, this request has no
     * tag, so onDestroy does not cancel it.
     */
    private fun recogniseImg(url: String, type: String) {
        OkHttpUtils.post()
            .url(UrlConstants.RECOGNISE_IMG)
            .headers(CommonUtils.getHeader())
            .params(
                mapOf(
                    "image_urls" to url, "type" to type
                )
            )
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        toast("网络异常")
                        // A missing response marks the fields that this type would have filled as
                        // not recognised.
                        if (type == "1") {
                            binding.tvIdErrorText.text = "识别失败，请手动修改或重新上传"
                            binding.tvNameErrorText.text = "识别失败，请手动修改或重新上传"
                        } else {
                            binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                        }
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        toast(response.getString("message"))
                    } else {
                        val data = response.getJSONObject("data")
                        if (type == "0") {
                            val start_date = data.getString("start_date")
                            val end_date = data.getString("end_date")
                            // Both dates must be non-empty before parsing; a parse error is caught
                            // below and reported like any other recognition failure.
                            if (start_date != "" && start_date != null && end_date != "" && end_date != null) {
                                try {
                                    val sdf = SimpleDateFormat("yyyy.MM.dd")
                                    val start = sdf.parse(start_date)
                                    val end = sdf.parse(end_date)
                                    if (null != end) { //说明日期转换正常
                                        // An end date before the start date means the result is
                                        // inconsistent. If the start date did not parse, 0 is
                                        // used, so only the expiry test applies.
                                        if (end.time < start?.time ?: 0) {
                                            binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"

                                        } else if (end.time < System.currentTimeMillis()) {
                                            binding.tvTimeErrorText.text = "身份证已过期，请重新上传！"
                                        } else {
                                            // Only a consistent, unexpired pair reaches the view
                                            // model, where the observers update the date views and
                                            // the clear icon.
                                            viewModel.setStartTime(start_date)
                                            viewModel.setExpireTime(end_date)
                                            viewModel.clearTime = false
                                            binding.tvTimeErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                            toast("识别成功")
                                        }
                                    }
                                } catch (e: Exception) {
                                    binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                                }
                            } else binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"

                        } else {
                            // Name and ID are judged separately, so one can be filled while the
                            // other shows a failure hint. Each clear flag is set false just before
                            // its setText so the success hint survives the TextWatcher.
                            val realName = data.getString("real_name")
                            val idCard = data.getString("id_card")
                            if (realName != "" && realName != null) {
                                binding.tvNameErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                viewModel.clearName = false
                                binding.etName.setText(realName)
                            } else binding.tvNameErrorText.text = "识别失败，请手动修改或重新上传"
                            if (idCard != "" && idCard != null) {
                                toast("识别成功")
                                binding.tvIdErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                viewModel.clearId = false
                                binding.etId.setText(idCard)
                            } else binding.tvIdErrorText.text = "识别失败，请手动修改或重新上传"
                        }

                    }
                }
            })
    }

    /**
     *
     * from :  0-前身份证照片，2-后身份证照片，3-手持身份证照片
     *
     */
    fun updateImage(param: HashMap<String, String>, from: Int) {
        // Posts the image parameters and expects the stored image URL as a plain string in data; a
        // non-200 code restores the slot's previous image.
        toast("正在提交")
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .params(param)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    toast("图片上传失败")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    // The raw body is parsed here because this callback receives a String rather
                    // than a JSONObject.
                    val result = JSON.parseObject(response)
                    if (result.getIntValue("code") == 200) {
                        toast("正在识别,请稍等")
                        // Front images (slot 0) are recognised as type "0" for the validity dates,
                        // and back images (slot 2) as type "1" for name and ID. The hand-held slot
                        // is only stored.
                        when (from) {
                            0 -> {
                                viewModel.id_card_fornt = result.getString("data")
                                recogniseImg(viewModel.id_card_fornt, "0")
                            }
                            2 -> {
                                viewModel.id_card_back = result.getString("data")
                                recogniseImg(viewModel.id_card_back, "1")
                            }
                            3 -> viewModel.id_card_hard = result.getString("data")
                        }
                        checkButtonStatus()
                    } else {
                        toast(result.getString("message"))
                        // Reloads the last URL that was stored successfully, or the placeholder,
                        // replacing the local preview that was shown before upload.
                        when (from) {
                            0 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_fornt).error(R.drawable.id_card_positive)
                                .into(binding.ivIdCardPositive)
                            2 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_back).error(R.drawable.id_card_back)
                                .into(binding.ivIdCardBack)
                            3 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_hard).error(R.mipmap.id_card_test)
                                .into(binding.ivIdCardPositiveHard)
                        }
                    }
                }
            })
    }

    /**
     * Shows the new photo right away as a preview, then moves the upload off the main thread with
     * the slot code; the progress dialog opened here is dismissed by the request callbacks.
     */
    private fun takePhoto(from: Int) {
        try {
            PictureSelectUtils.openCameraCompress(this, true) { path ->
                showProgressDialog()
                when (from) {
                    0 -> {
                        Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardPositive)
                    }
                    2 -> {
                        Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardBack)
                    }
                    3 -> Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardPositiveHard)
                }
                thread {
                    takenPhotoUploadTask(this, path, from)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast("上传失败，请稍后重试…")
        }
    }

    /**
     * An empty selection is treated as a failed upload; otherwise only the first path is used,
     * since the picker is opened with a count of 1.
     */
    private fun selectFromAlbum(from: Int) {
        try {
            PictureSelectUtils.selectFromAlbum(this, 1, false) { selectPath ->
                if (selectPath.isEmpty()) {
                    toast("上传失败，请稍后重试…")
                    return@selectFromAlbum
                }
                showProgressDialog()
                val path = selectPath[0]
                when (from) {
                    0 -> {
                        Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardPositive)
                    }
                    2 -> {
                        Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardBack)
                    }
                    3 -> Glide.with(this@VerifiedActivity).load(path).into(binding.ivIdCardPositiveHard)
                }
                thread {
                    albumPhotoUploadTask(this, path, from)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast("上传失败，请稍后重试…")
        }
    }

    /**
     * Handles clicks by view id. The back id finishes directly without the confirmation in back(),
     * and only the picker choice of the expiry dialog is handled here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> this.finish()
            R.id.tv_start_time -> startTimePicker.show()
            R.id.tv_expire_time -> {
                val items = arrayOf("长期有效", "选择日期")
                AlertDialog.Builder(this@VerifiedActivity)
                    .setItems(items) { dialog, which ->
                        when (which) {
                            1 -> {
                                expireTimePicker.show()
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Cancels the requests tagged with this class, which are getAuthInfo and submit, before the
     * activity is torn down.
     */
    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(VerifiedActivity::class.java)
        super.onDestroy()
    }

    /**
     * Consumes the back key so that leaving always goes through back() and its confirmation rule.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
