/*
 * Builds a screen that offers reasons as radio buttons and collects photos in a grid. On start it
 * requests the reasons from the server and turns each returned text into a radio button inside
 * binding.radioGroup. Taking a photo goes through ImageUploader, whose listener shows a progress
 * dialog, appends each uploaded address to selectPicList and refreshes PicAdapter. The activity
 * and the adapter both use that one list, so each addition or removal is followed by
 * notifyDataSetChanged.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityTeamOrderExceptionBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ItemExceptionBean
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class TeamOrderExceptionActivity : BaseViewBindActivity<ActivityTeamOrderExceptionBinding>(),
    OnPicSelectListener {

    private val imageUploader by lazy { ImageUploader() }

    /**
     * Lazy, so it is built on first use in initView, when selectPicList, declared below, is
     * already initialized.
     */
    private val adapter by lazy { PicAdapter(this, selectPicList, this) }

    /**
     * One listener serves every upload and holds this activity to reach its list, adapter and
     * progress dialog.
     */
    private val iImageUploader by lazy { TeamOrderImageUploadListener(this) }

    private val selectPicList = ArrayList<String>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityTeamOrderExceptionBinding =
        ActivityTeamOrderExceptionBinding.inflate(inflater)

    override fun initView() {
        binding.viewTop.tvTitle.text = "标记异常"
        binding.gvPic.adapter = adapter
        binding.viewTop.btnBack.throttleClicks { finish() }
        reqUnionOptions()
    }

    override fun openImageBrowser(position: Int) =
        PicUtils.openImageBrowser(this, selectPicList, binding.gvPic, position)

    /**
     * position must be a valid index into selectPicList, or removeAt throws
     * IndexOutOfBoundsException.
     */
    override fun deletePic(position: Int) {
        selectPicList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Results come back through iImageUploader callbacks, not from this call.
     */
    override fun selectPics() {
        imageUploader.uploadImageFromCamera(this, this.iImageUploader)

    }

    /**
     * 联盟商家异常原因选择
     */
    private fun reqUnionOptions() {
        // An empty list adds no views; the buttons appear only when UnionOptionsCallback receives
        // a code 200 reply.
        addRadios(ArrayList())
        OkHttpUtils.get()
            .url(UrlConstants.GET_UNION_OPTIONS)
            .headers(CommonUtils.getHeader())
            .tag(TeamOrderExceptionActivity::class.java)
            .build()
            .execute(UnionOptionsCallback())
    }

    private fun addRadios(options: ArrayList<ItemExceptionBean>) {
        var index = 0
        options.forEach { option ->
            val radioButton = RadioButton(this)
            // Tags run rb0, rb1, … in the order of the server's list.
            radioButton.tag = "rb$index"
            radioButton.text = option.text
            radioButton.textSize = 15.0f
            radioButton.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.setTextColor(colorResources(R.color.text_black))
            radioButton.setPadding(0, dp2px(15), 0, dp2px(15))
            radioButton.setBackgroundDrawable(null)

            // index runs from 0 to size−1, so this holds on every pass: three options give
            // divider, button, divider, button, divider, button.
            if (index != options.size) {
                val view = View(this)
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    dp2px(1)
                )
                view.setBackgroundResource(R.color.background)
                view.layoutParams = params
                binding.radioGroup.addView(view)
            }
            binding.radioGroup.addView(radioButton)
            index++
        }
    }

    /**
     * The reasons the server offers for alliance orders (data: [{text}]) become the radio buttons.
     */
    private inner class UnionOptionsCallback : JSONCallBack() {
        override fun onError(call: Call, e: Exception, id: Int) {
            CommonUtils.toast("网络异常")
        }

        /**
         * Branches are tested in order, so null is caught before getIntValue; any code other than
         * 200 shows the server's message and adds no buttons.
         */
        override fun onResponse(response: JSONObject?, id: Int) {
            when {
                response == null -> CommonUtils.toast("网络异常")
                response.getIntValue("code") != 200 -> CommonUtils.toast(response.getString("message"))
                else -> addRadios(response.getJSONArray("data").mapTo(ArrayList()) {
                    ItemExceptionBean((it as JSONObject).getString("text"))
                })
            }
        }
    }

    /**
     * Each photo taken joins the grid once uploaded, by its server address.
     */
    private class TeamOrderImageUploadListener(private val activity: TeamOrderExceptionActivity) : IImageUploader {
        override fun onStart() {
            activity.showProgressDialog()
        }

        override fun onSuccess(url: String) {
            // The new address goes last, so the photo appears at the end of the grid.
            activity.selectPicList.add(url)
            activity.adapter.notifyDataSetChanged()
        }

        override fun onFail(msg: String) {
            CommonUtils.toast(msg)
        }

        /**
         * Closes the progress dialog that onStart opened.
         */
        override fun onFinish() {
            activity.dismissProgressDialog()
        }
    }
}
