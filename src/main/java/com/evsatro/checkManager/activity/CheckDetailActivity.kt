/*
 * Shows the detail of one check record, loaded by the view model for the applyId passed in the
 * Intent. Observers registered in fetchData render each non-null detail through initData, and
 * onResume asks the view model for the detail again, so the screen refreshes whenever it comes
 * back to the foreground. initData fills the status, time and rule fields, the appeal block, and
 * the two photo lists. onClick opens those lists in an image browser or starts the appeal screen
 * with the record's punish log id.
 */
package com.evsatro.checkManager.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.viewModels

import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityCheckDetailBinding
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.base.BaseActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.checkManager.viewModel.CheckDetailViewModel
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.RewardPunishLog
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddhhmmssFormat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

import java.sql.Date

class CheckDetailActivity : BaseActivity(), View.OnClickListener {


    /**
     * Inflated lazily on first access; initView must set it as the content view before any field
     * is written.
     */
    private val binding: ActivityCheckDetailBinding by lazy {
        ActivityCheckDetailBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity, so the view model and its loaded detail outlive configuration
     * changes.
     */
    private val viewModel: CheckDetailViewModel by viewModels()
    private var checkImgList = arrayListOf<String>()
    private var appealImgList = arrayListOf<String>()
    /**
     * Only picks the title text in initView: "1" punishment, "2" appeal, anything else or missing
     * gives the check title.
     */
    private var pageType = "0"   //0检测 1惩罚 2申诉


    override fun initVariables() {

    }

    override fun initView() {
        setContentView(binding.root)
        // Falls back to an empty id when the extra is absent, so the view model never receives
        // null.
        viewModel.applyId = intent.getStringExtra("applyId")?:""
        pageType = intent.getStringExtra("type")?:"0"
        binding.head.tvTitle.text = when(pageType){
            "1"-> "惩罚详情"
            "2"-> "申诉详情"
            else-> "检测详情"
        }
        binding.head.btnBack.throttleClicks(){
            finish()
        }

    }

    override fun fetchData() {
        obsever()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from the appeal screen reloads
        // the detail and re-renders the buttons.
        viewModel.getApplyDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun initData(data: CheckLog) {
        // name and color are reused further down for the appeal status label.
        var name = "待审核"
        var color = R.color.color_ff9000
        when{
            data.status == "-1"->{
                name = "检测失败"
                color = R.color.color_fe2c1d
            }
            data.status == "1"->{
                name = "检测成功"
                color = R.color.color_45BC90
            }
            else->{
                name = "待审核"
                color = R.color.color_ff9000
            }
        }
        binding.tvCheckStatus.text = name
        binding.tvCheckStatus.setTextColor(colorResources(color))
        // createTime is in seconds and must be a numeric string; "60" becomes 60000 ms before
        // formatting.
        var date = Date(data.createTime.toLong()*1000)
        binding.tvCheckTime.text = yyyymmddhhmmssFormat(date)
        binding.tvApplyReason.text = data.applyReason.ifEmpty { "--" }
        binding.tvCheckPhase.text = when(data.courierStateCheckStage){
            "0"-> "下线休息"
            "1"-> "上线接单"
            "2"-> "在线配送"
            else-> ""
        }

        // The apply info block is shown only for failed checks.
        binding.llApplyInfo.visibility = if (data.status == "-1") View.VISIBLE else View.GONE

        // An empty updateTime skips the write, leaving whatever text the view already had.
        if(data.updateTime.length>0){
            date = Date(data.updateTime.toLong()*1000)
            binding.tvCheckApplyTime.text = yyyymmddhhmmssFormat(date)
        }
        val rules = mutableListOf<String>()
        if(data.isForceReset == "1"){
            rules.add("强行下线")
        }
        // money is compared as a string; "5" adds "-5元", while "0" adds nothing.
        if(data.money != "0") {
            rules.add("-${data.money}元")
        }
        // With a forced offline and money "5" this reads "强行下线、-5元"; with neither rule it is
        // empty.
        binding.tvRule.text = rules.joinToString("、")
        binding.tvCheckFailReason.text = data.rejectReason
        // The appeal info block needs both a failed check and appealStatus "1".
        binding.llAppealInfo.visibility = if(data.status == "-1" && data.appealStatus == "1") View.VISIBLE else View.GONE
        //申诉信息
        data.punish.let { info->
            val state = info.state ?: ""
            // An empty or "0" state leaves every appeal view untouched. "1" shows approved, "2"
            // pending, and any other value shows rejected.
            if (state.isNotEmpty() && state !="0"){
                when {
                    state == "1"-> {
                        name = "审核通过"
                        color = R.color.color_45BC90
                    }
                    state == "2"-> {
                        name = "待审核"
                        color = R.color.color_ff9000
                    }
                    else-> {
                        name = "审核驳回"
                        color = R.color.color_fe2c1d
                    }
                }
                binding.tvAppealStatus.text =name
                binding.tvAppealStatus.setTextColor(colorResources(color))
                if (!info.appealTime.isNullOrEmpty()) {
                    date = Date(info.appealTime.toLong() * 1000)
                    binding.tvAppealTime.text = yyyymmddhhmmssFormat(date)
                }
                // An audit time of "0" counts as absent, so the row and its divider are hidden.
                if (!info.auditTime.isNullOrEmpty() && info.auditTime!= "0") {
                    binding.llAppealCheckTime.visibility = View.VISIBLE
                    binding.vAppealCheckTime.visibility = View.VISIBLE
                    date = Date(info.auditTime.toLong() * 1000)
                    binding.tvAppealCheckTime.text = yyyymmddhhmmssFormat(date)
                } else {
                    binding.llAppealCheckTime.visibility = View.GONE
                    binding.vAppealCheckTime.visibility = View.GONE

                }
                binding.tvAppealReason.text = info.backup
                // The divider and row follow whether refuseReason has text, but the text is still
                // assigned in both cases.
                if(info.refuseReason.isNullOrEmpty()){
                    binding.llOverReason.visibility = View.GONE
                    binding.vOverReason.visibility = View.GONE
                }else{
                    binding.llOverReason.visibility = View.VISIBLE
                    binding.vOverReason.visibility = View.VISIBLE
                }
                binding.tvOverReason.text = info.refuseReason
            }
        }

        //照片
        checkImgList = ArrayList(if(data.photoList.isNotEmpty()){
            // photoList holds a JSON array of image URL strings; copying it into an ArrayList
            // matches what lookImg takes.
            JSON.parseArray(data.photoList,String::class.java)
        }else{
            emptyList()
        })

        // The underline spans the whole "点击查看" text, and one instance serves both link views.
        val spannable = SpannableString("点击查看").apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        // Empty lists show "--". The click listener is still attached, but lookImg returns early
        // on an empty list.
        binding.tvCheckLookImg.text = if(checkImgList.isEmpty()) "--" else spannable
        binding.tvCheckLookImg.setOnClickListener(this)
        // A null backupImg becomes an empty list, so the appeal link then shows "--".
        appealImgList = data.punish.backupImg?: arrayListOf()
        binding.tvAppealLook.text = if(appealImgList.isEmpty()) "--" else spannable
        binding.tvAppealLook.setOnClickListener(this)

        // The appeal button needs a failed check, appealStatus "0" and a money value other than
        // "0".
        binding.tvAppealBtn.visibility = if(data.status == "-1" && data.appealStatus == "0" && data.money != "0") View.VISIBLE else View.GONE
        binding.tvAppealBtn.setOnClickListener(this)
    }

    private fun obsever() {
        viewModel.isRequest.observe(this) { isRequest ->
            if (isRequest) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        // Null values are skipped, so the screen keeps its last rendered detail.
        viewModel.detailInfo.observe(this) { it ->
            it?.let {
                initData(it)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAppealBtn-> goAppeal()
            R.id.tvCheckLookImg-> lookImg(checkImgList,binding.tvCheckLookImg)
            R.id.tvAppealLook-> lookImg(appealImgList,binding.tvAppealLook)
        }
    }

    /**
     * Always opens at the first image in portrait, loaded through Glide, with the tapped view as
     * the anchor.
     */
    private fun lookImg(list:ArrayList<String>,view:View) {
        if(list.isEmpty()) return
        MNImageBrowser.with(this)
            // 当前位置
            .setCurrentPosition(0)
            // 加载引擎
            .setImageEngine(GlideImageEngine())
            // 屏幕方向
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
            // 图片地址集合
            .setImageList(list)
            // 激活
            .show(view)

    }

    private fun goAppeal() {
        val intent = Intent(this, AppealPunishActivity::class.java)
        val log = RewardPunishLog()
        log.desc = "人脸/着装检测违规"
        // The log id comes from the detail currently held by the view model and is null if nothing
        // has loaded yet.
        log.log_id = viewModel.detailInfo.value?.punish?.logId
        intent.putExtra("log",log)
        startActivity(intent)
    }
}
