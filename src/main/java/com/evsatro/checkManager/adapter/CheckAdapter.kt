/*
 * Shows a paged list of check records in a RecyclerView, using one of two row layouts per record.
 * getItemViewType sends records with a nonzero time to AutoDetectingViewHolder and all others to
 * CheckViewHolder. onCreateViewHolder inflates the matching binding, and onBindViewHolder passes
 * the record to that holder's bind. Plain rows show stage, result, review state and photos, and
 * open the appeal or detail screens. Timed rows run a per-second countdown that writes the
 * remaining seconds back into the record and reloads the paged data when it ends.
 */
package com.evsatro.checkManager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.AutoDetectingItemBinding
import com.example.runfastpeisong.databinding.CheckItemBinding
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.RewardPunishLog
import com.evsatro.normalMode.views.DetectingManageDiaLog
import com.evsatro.util.CountDownTimer
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddhhmmssFormat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

/**
 * The context passed in starts the appeal screen, the detail screen and the image browser from row
 * clicks.
 */
class CheckAdapter(private val context: Context) :
    PagingDataAdapter<CheckLog, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

    // 正常检测列表
    inner class CheckViewHolder(val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is set on both branches of each condition, because holders are reused and
         * state from the previous record must not carry over.
         */
        fun bind(item: CheckLog) {
            // Stage codes "0" to "2" get labels; any other code, including an empty one, blanks
            // the label.
            binding.tvCheckPhase.text = when( item.courierStateCheckStage) {
                "0" ->"下线休息"
                "1" ->"上线接单"
                "2" ->"在线配送"
                else -> ""
            }
            // -1-检测失败 1-检测成功
            binding.tvStatus.let {
                // Only "-1" and "1" have their own text and colour; any other status, empty
                // included, shows as pending in orange.
                val result:Pair<String,Int> = when(item.status) {
                    "-1" -> "检测失败" to R.color.color_fe2c1d
                    "1" -> "检测成功" to R.color.color_45BC90
                    else -> "待审核" to R.color.color_ff9000
                }
                binding.tvStatus.text = result.first
                binding.tvStatus.setTextColor(colorResources(result.second))
                // The background is chosen by the same status keys, so the chip fill matches the
                // text colour set above.
                when(item.status){
                    "-1" -> R.drawable.bg_corner_2dp_fae4e2
                    "1"-> R.drawable.bg_corner_2dp_d7fadc
                    else ->R.drawable.bg_corner_2dp_ffecd0
                }.apply {
                    binding.tvStatus.setBackgroundResource(this)
                }
            }

            // 创建yyyy.mm.dd HH:MM:SS格式化对象
            val date = java.sql.Date(item.createTime.toLong() * 1000)
            // createTime is a count of seconds stored as a string and is turned into milliseconds;
            // for example "90" becomes 90000 ms. A non-numeric value makes toLong throw.
            binding.tvTime.text = date.yyyymmddhhmmssFormat()
            // 检测失败，且不是申诉中，申诉为0可以申诉，显示申诉按钮，平台不处罚不可申诉，并隐藏该按钮
            val appealStatus = item.appealStatus
            val punishState = item.punishState
            // The appeal button needs all three conditions; for example status "-1", appealStatus
            // "0" and money "5" show it, while money "0" hides it.
            if (item.status == "-1" && appealStatus == "0" &&item.money!="0"){
                binding.tvBtn.visibility = View.VISIBLE
            } else {
                binding.tvBtn.visibility = View.GONE
            }

            //             2-待审核 3-审核驳回
            if (punishState.isNotEmpty() && punishState != "0") {
                // An empty or "0" punishState hides the review label; "2" and "3" have their own
                // text, and any other nonzero value shows as approved.
                binding.tvReviewStatus.visibility = View.VISIBLE
                val result = when (punishState) {
                    "2" -> "待审核" to R.color.color_ff9000
                    "3" -> "审核驳回" to R.color.color_fe2c1d
                    else -> "审核通过" to R.color.color_45BC90
                }
                binding.tvReviewStatus.text = result.first
                binding.tvReviewStatus.setTextColor(colorResources(result.second))
            } else {
                binding.tvReviewStatus.visibility = View.GONE
            }

            // photoList holds a JSON array of image URLs; an empty string skips parsing and gives
            // an empty list.
            val list = if (item.photoList.isEmpty()) {
                listOf<String>()
            } else {
                JSON.parseArray(item.photoList, String::class.java)
            }
            // 点击查看的图片链接
            val imgList: ArrayList<String> = ArrayList(list)
            // The underlined link text is used only when there are photos, otherwise "--" is
            // shown; the click handler below is attached in both cases.
            val spannableString = SpannableString("点击查看")
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            if (imgList.isEmpty()) {
                binding.tvLookImgBtn.text = "--"
            } else {
                binding.tvLookImgBtn.text = spannableString
            }
            // 查看图片
            binding.tvLookImgBtn.throttleClicks {
                // Opens the browser at the first image with a Glide-backed loader in portrait;
                // tapping an image closes it.
                MNImageBrowser.with(context)
                    .setCurrentPosition(0)
                    .setImageEngine(GlideImageEngine())//加载功能实现类
                    .setImageList(imgList)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setOnClickListener { _, _, _, _ ->

                        MNImageBrowser.finishImageBrowser()
                    }
                    .show(binding.tvLookImgBtn)
            }
            // 申诉
            binding.tvBtn.throttleClicks {
                // The appeal screen receives, under key "log", a RewardPunishLog with a fixed
                // description and the record's punishId as log_id.
                context.startActivity(Intent(context, AppealPunishActivity::class.java).apply {
                    putExtra("log", RewardPunishLog().apply {
                        desc = "人脸/着装检测违规"
                        log_id = item.punishId
                    })
                })
            }
            // 点击跳转至详情
            binding.root.throttleClicks {
                // A tap on the row opens the detail screen for this record's applyId.
                context.startActivity(Intent(context, CheckDetailActivity::class.java).apply {
                    putExtra("applyId", item.applyId)
                })
            }
        }
    }

    // 自动检测检测列表
    inner class AutoDetectingViewHolder(val binding: AutoDetectingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // 声明一个 CountDownTimer 类型的成员变量
        private var countDownTimer: CountDownTimer? = null

        /**
         * Binds a timed row; a holder owns at most one timer, which is replaced whenever a record
         * with time above zero is bound.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun bind(item: CheckLog) {
            binding.tvCheckPhase.text = when( item.courierStateCheckStage) {
                "0" ->"下线休息"
                "1" ->"上线接单"
                "2" ->"在线配送"
                else -> ""
            }
            // -1-检测失败 1-检测成功
            binding.tvStatus.let {
                val result:Pair<String,Int> = when(item.status) {
                    "-1" -> "检测失败" to R.color.color_fe2c1d
                    "1" -> "检测成功" to R.color.color_45BC90
                    else -> "待审核" to R.color.color_ff9000
                }
                binding.tvStatus.text = result.first
                binding.tvStatus.setTextColor(colorResources(result.second))
                when(item.status){
                    "-1" -> R.drawable.bg_corner_2dp_fae4e2
                    "1"-> R.drawable.bg_corner_2dp_d7fadc
                    else ->R.drawable.bg_corner_2dp_ffecd0
                }.apply {
                    binding.tvStatus.setBackgroundResource(this)
                }
            }

            // 每秒减少 item.time
            if (item.time > 0) {
                // 如果已经存在一个 CountDownTimer，取消它
                countDownTimer?.cancel()

                // Runs for item.time seconds in milliseconds, ticking each second; for example a
                // time of 90 gives 90000 ms.
                countDownTimer = object : CountDownTimer(item.time * 1000, 1000) {// 秒转毫秒，每 1000 毫秒回调一次
                    // Writes the remaining whole seconds back into the record, so a later rebind
                    // or the dialog starts from what is left; for example 89500 ms left stores 89.
                    override fun onTick(millisUntilFinished: Long) {
                        // 在每秒钟倒计时时调用，将剩余的秒数赋值给 item.time
                        item.time = millisUntilFinished / 1000
                        binding.tvTimeDesc.text = formatTime(item.time)
                    }

                    override fun onFinish() {
                        // 在倒计时结束时调用，重置显示并刷新列表
                        binding.tvTimeDesc.text = "检测时间限时:00:00"
                        // refresh() on the paging adapter reloads the data from its source, so the
                        // expired row is replaced by fresh server state.
                        refresh()
                    }
                }.start()
            }

            // 去检测
            binding.tvBtn.throttleClicks {
                // The dialog gets the applyId, the remaining time in milliseconds and the check
                // type. It is shown on the current activity's fragment manager, and its callback
                // reloads the list.
                val detectingManageDiaLog = DetectingManageDiaLog()
                detectingManageDiaLog.setCallBack {
                    refresh()
                }.setId(item.applyId)
                    .setTime(item.time * 1000)
                    .setShowType(item.workStateCheckType)
                    .show(RunFastApplication
                        .getCurrentActivity()
                        .supportFragmentManager, "detectingManageDiaLog")
            }
        }
    }

    // 格式化秒转为 00:00 的格式
    fun formatTime(seconds:Long): String {
        // Splits seconds into minutes and seconds; for example 125 gives "02:05", and minutes
        // above 99 simply widen the field.
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "检测时间限时:${String.format("%02d:%02d", minutes, remainingSeconds)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType 1 comes from getItemViewType for records with a nonzero time.
        return if (viewType == 1) {
            val binding = AutoDetectingItemBinding.inflate(inflater, parent, false)
            AutoDetectingViewHolder(binding)
        } else {
            val binding = CheckItemBinding.inflate(inflater, parent, false)
            CheckViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is null for placeholder positions, and then the holder is left unchanged.
        getItem(position)?.let { item ->
            when (holder) {
                is CheckViewHolder -> holder.bind(item)
                is AutoDetectingViewHolder -> holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // item 不为空且 time 不等于 0 时显示1是时间检测页
        val item = getItem(position)
        // A null item or a time of 0 gives the plain layout; any other value gives 1, including a
        // negative one, for which bind starts no timer.
        return if(item?.time != null && item.time != 0L){
            1
        }else{
            0
        }

    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CheckLog>() {
            override fun areItemsTheSame(oldItem: CheckLog, newItem: CheckLog): Boolean {
                // Row identity combines applyId and type, so two records with the same applyId but
                // different types are separate rows.
                return oldItem.applyId == newItem.applyId && oldItem.type == newItem.type
            }
            override fun areContentsTheSame(oldItem: CheckLog, newItem: CheckLog): Boolean {
                // Content equality relies on CheckLog's equals, which decides whether the paging
                // diff rebinds a row.
                return oldItem == newItem
            }
        }
    }
}
