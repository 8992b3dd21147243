/*
 * Renders a paged list of warning notices in a RecyclerView and picks one of two card layouts from
 * each item's type: types 0 and 1 use the first layout, and types 2 and 3 use the second. Each
 * holder fills its card from the item's notice data and passes button, card and checkbox taps to
 * the lambdas given to the constructor. While the view model's showChooseBtn is true, a holder
 * shows a checkbox and watches one of four selected-id lists, chosen by item type, to draw its
 * checked state. It removes the observers from its previous item before adding new ones. The
 * adapter also offers helpers the screen calls directly: a time-label formatter, a filter toggle
 * that reports a summed type to the view model, and two dialogs that call view-model actions.
 */
package com.evsatro.center.activity.early_warning

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.BottomPhoneDialogBinding
import com.example.runfastpeisong.databinding.CenterDialogBinding
import com.example.runfastpeisong.databinding.WarningItemOneBinding
import com.example.runfastpeisong.databinding.WarningItemTwoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import kotlin.math.abs

/**
 * The Fragment is used as the lifecycle owner for every LiveData observer the holders add and as
 * the host for dialogs; resources defaults to the fragment's resources and is used for screen
 * width in the voice dialog.
 */
class WarningDataAdapter(
    private val viewModel: WarningNewViewModel,
    private val context: Fragment,
    private val resources: Resources = context.resources,
    private val onItemClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealLeftClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealCenterClick: (NoticeBeanWithType) -> Unit = {},
    private val btnItemDealRightClick: (NoticeBeanWithType) -> Unit = {},
    private val checkBoxClick: (String) -> Unit = {}
) : PagingDataAdapter<NoticeBeanWithType, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Item types carried by NoticeBeanWithType.type; 0 and 1 share the first card layout and 2
         * and 3 share the second.
         */
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_ZERO = 0
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder; they are
         * separate from the item types above even where the numbers match.
         */
        private const val ITEM_TYPE_ONE = 1
        private const val ITEM_TYPE_TWO = 2
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NoticeBeanWithType>() {
            override fun areItemsTheSame(oldItem: NoticeBeanWithType, newItem: NoticeBeanWithType): Boolean {
                // Identity is the notice id, so a refreshed page that carries the same id is
                // treated as an update of the same row, not as a remove plus insert.
                return oldItem.noticeBean.id == newItem.noticeBean.id
            }

            override fun areContentsTheSame(
                oldItem: NoticeBeanWithType, newItem: NoticeBeanWithType
            ): Boolean {
                // Relies on NoticeBeanWithType's equals; any field difference causes a rebind of
                // that row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two view types produced by getItemViewType can arrive here, so the else branch
        // is reached only if those two methods stop agreeing.
        return when (viewType) {
            ITEM_TYPE_ONE -> {
                val binding = WarningItemOneBinding.inflate(inflater, parent, false)
                FailAndSuccessViewHolder(binding)
            }
            ITEM_TYPE_TWO -> {
                val binding = WarningItemTwoBinding.inflate(inflater, parent, false)
                RepealAndReminderViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a not-yet-loaded position; in that case the holder is not
        // rebound and keeps whatever it showed before.
        val item = getItem(position)
        when (holder) {
            is FailAndSuccessViewHolder -> item?.let { holder.binding(it) }
            is RepealAndReminderViewHolder -> item?.let { holder.binding(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item has a null type and, like any type outside 0 to 3, falls into the throwing
        // branch, so every position asked about must already hold a loaded item.
        return when (getItem(position)?.type) {
            TYPE_ZERO, TYPE_ONE -> ITEM_TYPE_ONE
            TYPE_TWO, TYPE_THREE -> ITEM_TYPE_TWO
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    inner class FailAndSuccessViewHolder(
        private val binding: WarningItemOneBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both observers are kept so that the next bind of this recycled holder can detach them;
         * otherwise an old item's observer would keep redrawing this card.
         */
        private var chooseObserver: Observer<Boolean>? = null
        private var selectObserver: Observer<MutableList<String>>? = null

        /**
         * The holder may have observed either list depending on its previous item's type, so the
         * observer is removed from both; LiveData ignores removal of an observer it does not hold.
         */
        private fun removeSelectObserver() = selectObserver?.let {
            viewModel.selectFailId.removeObserver(it)
            viewModel.selectSuccessId.removeObserver(it)
        }

        fun binding(item: NoticeBeanWithType) {
            //通知失败的类别显示的按钮
            binding.btnItemDealCenter.visibility = if (item.type == TYPE_ZERO) View.VISIBLE else View.GONE
            // The right button depends on the template for failed items and is always shown for
            // other items.
            if (item.type == TYPE_ZERO) {
                // For failed items the first template must exist and have scene_status 1 for the
                // button to show. Orders whose orderFromType is "128" also need noDisturb "1".
                // Example: scene_status 1, orderFromType "128", noDisturb "0" hides the button.
                binding.btnItemDealRight.visibility = if (item.noticeBean.templateData[0].scene_status != 1) {
                    View.GONE
                } else if (item.noticeBean.orderFromType == "128") {
                    if (item.noticeBean.noDisturb == "1") View.VISIBLE else View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                binding.btnItemDealRight.visibility = View.VISIBLE
            }
            //成功的设置送达时间
            binding.tvServedTime.visibility = if (item.type == TYPE_ONE) View.VISIBLE else View.GONE
            // The text is always set but shown only for type 1, so hidden failed items still carry
            // a value.
            binding.tvServedTime.text = "送达时间:${item.noticeBean.overTime}"
            binding.tvSource.text = item.noticeBean.orderFrom.ifEmpty {
                "手动录单"
            }
            binding.tvSerialNumber.text = "#${item.noticeBean.orderMark}"

            // Each channel status maps "1" to success, or to a blue sending label when the
            // matching sending flag is "1". It maps "0" to a grey not-notified label and "-1" to
            // red with the channel's failure message, or a default when that message is empty. Any
            // other code gives empty text.
            binding.tvIm.text = when (item.noticeBean.imStatus) {
                "1" -> {
                    binding.tvIm.setTextColor(colorResources(if (item.noticeBean.isImSending == "1") R.color.blue else R.color.green_text))
                    if (item.noticeBean.isImSending == "1") "发送中" else "通知成功"
                }

                "0" -> {
                    binding.tvIm.setTextColor(colorResources(R.color.grey21))
                    "未通知"
                }

                "-1" -> {
                    binding.tvIm.setTextColor(colorResources(R.color.text_red))
                    item.noticeBean.imFailMsg.ifEmpty {
                        "通知失败"
                    }
                }

                else -> ""
            }
            binding.tvSms.text = when (item.noticeBean.msgStatus) {
                "1" -> {
                    binding.tvSms.setTextColor(colorResources(if (item.noticeBean.isMsgSending == "1") R.color.blue else R.color.green_text))
                    if (item.noticeBean.isMsgSending == "1") "发送中" else "通知成功"
                }

                "0" -> {
                    binding.tvSms.setTextColor(colorResources(R.color.grey21))
                    "未通知"
                }

                "-1" -> {
                    binding.tvSms.setTextColor(colorResources(R.color.text_red))
                    item.noticeBean.msgFailMsg.ifEmpty {
                        "通知失败"
                    }

                }

                else -> ""
            }
            // The same right button reads as confirm-handling for type 1 and as resend-voice for
            // type 0; its click still goes to the single btnItemDealRightClick callback.
            binding.btnItemDealRight.text = if (item.type == TYPE_ONE) "确认处理" else "补发语音"

            // Unlike the other channels, the manual call status has no sending state, so "1" is
            // always shown as success.
            binding.tvPhoneReason.text = when (item.noticeBean.manualStatus) {
                "1" -> {
                    binding.tvPhoneReason.setTextColor(colorResources(R.color.green_text))
                    "通知成功"
                }

                "0" -> {
                    binding.tvPhoneReason.setTextColor(colorResources(R.color.grey21))
                    "未通知"
                }

                "-1" -> {
                    binding.tvPhoneReason.setTextColor(colorResources(R.color.text_red))
                    item.noticeBean.manualFailMsg.ifEmpty {
                        "通知失败"
                    }
                }

                else -> ""
            }
            binding.tvVoice.text = when (item.noticeBean.voiceStatus) {
                "-1" -> {
                    binding.tvVoice.setTextColor(colorResources(R.color.text_red))
                    item.noticeBean.voiceFailMsg.ifEmpty {
                        "通知失败"
                    }
                }

                "1" -> {
                    binding.tvVoice.setTextColor(colorResources(if (item.noticeBean.isVoiceSending == "1") R.color.blue else R.color.green_text))
                    if (item.noticeBean.isVoiceSending == "1") "发送中" else "通知成功"
                }

                "0" -> {
                    binding.tvVoice.setTextColor(colorResources(R.color.grey21))
                    "未通知"
                }

                else -> ""
            }

            binding.tvPlaceEnd.text = item.noticeBean.customerAddress

            // These observers are tied to the fragment's lifecycle; the holder removes the ones it
            // added for its last item, so a recycled holder acts on its current item alone.
            chooseObserver?.let { viewModel.showChooseBtn.removeObserver(it) }
            removeSelectObserver()
            // LiveData delivers the current value right away to an active owner, so the checkbox
            // state is set during bind as well as on later changes.
            viewModel.showChooseBtn.observe(context, Observer<Boolean> {
                if (it) {
                    binding.checkbox.visibility = View.VISIBLE
                    val selectIcon = drawableResources(R.drawable.selected_on)
                    val selectNo = drawableResources(R.drawable.select_off)
                    // showChooseBtn can emit true repeatedly; removing first stops selection
                    // observers from stacking up across emissions.
                    removeSelectObserver()
                    // Failed items are selected by orderId in selectFailId, and success items by
                    // notice id in selectSuccessId; the checkbox click below passes the same key,
                    // so the drawn state and the reported id match.
                    if (item.type == TYPE_ZERO) {
                        viewModel.selectFailId.observe(context, Observer<MutableList<String>> {
                            binding.checkbox.setImageDrawable(if (it.contains(item.noticeBean.orderId)) selectIcon else selectNo)
                        }.also { selectObserver = it })
                    } else {
                        viewModel.selectSuccessId.observe(context, Observer<MutableList<String>> {
                            binding.checkbox.setImageDrawable(if (it.contains(item.noticeBean.id)) selectIcon else selectNo)
                        }.also { selectObserver = it })
                    }
                    binding.checkbox.setOnClickListener {
                        val id = if (item.type == TYPE_ZERO) {
                            item.noticeBean.orderId
                        } else {
                            item.noticeBean.id
                        }
                        checkBoxClick(id)
                    }
                } else {
                    binding.checkbox.visibility = View.GONE
                }
            }.also { chooseObserver = it })

            // This holder only receives types 0 and 1, so both checks together pass every click on
            // to the callback.
            binding.btnItemDealLeft.setOnClickListener {
                if (item.type == TYPE_ZERO) {
                    btnItemDealLeftClick.invoke(item)
                }
                if (item.type == TYPE_ONE) {
                    btnItemDealLeftClick.invoke(item)
                }
            }
            binding.btnItemDealCenter.setOnClickListener { btnItemDealCenterClick.invoke(item) }
            binding.btnItemDealRight.setOnClickListener {
                if (item.type == TYPE_ZERO) {
                    btnItemDealRightClick.invoke(item)
                }
                if (item.type == TYPE_ONE) {
                    btnItemDealRightClick.invoke(item)
                }
            }

            // A tap anywhere on the card reports the whole item, so the callback can decide by its
            // type.
            binding.cardConstraintLayout.setOnClickListener { onItemClick.invoke(item) }
        }


    }

    inner class RepealAndReminderViewHolder(
        private val binding: WarningItemTwoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var chooseObserver: Observer<Boolean>? = null
        private var selectObserver: Observer<MutableList<String>>? = null

        private fun removeSelectObserver() = selectObserver?.let {
            viewModel.selectRepealId.removeObserver(it)
            viewModel.selectReminderId.removeObserver(it)
        }

        fun binding(item: NoticeBeanWithType) {
            // An empty orderFrom is replaced with the fixed manual-entry label, as in the first
            // holder.
            binding.tvSource.text = item.noticeBean.orderFrom.ifEmpty { "手动录单" }
            binding.tvSerialNumber.text = "#${item.noticeBean.orderMark}"
            binding.tvArrivedTime.text = item.noticeBean.sendTimeDesc
            binding.tvPlaceStart.text = item.noticeBean.getAddress
            binding.tvPlaceEnd.text = item.noticeBean.customerAddress

            // These views are shown for type 3 only and hidden for other items.
            if (item.type == TYPE_THREE) {
                binding.tvState.visibility = View.VISIBLE
                binding.tvTimeOutType.visibility = View.VISIBLE
                setWarningTime(
                    binding.tvTimeOutType,
                    item.noticeBean.outTimeType.toInt(),
                    item.noticeBean.outTimes.toInt(),
                    resources
                )
            } else {
                binding.tvState.visibility = View.GONE
                binding.tvTimeOutType.visibility = View.GONE
            }

            // This runs after setWarningTime and replaces its colour for types "1", "2" and "3";
            // for "0" the grey from setWarningTime stays. It also runs for type 2 items, where the
            // view is hidden.
            when (item.noticeBean.outTimeType) {
                "3" -> {
                    binding.tvTimeOutType.setTextColor(colorResources(R.color.text_red))
                }

                "2" -> {
                    binding.tvTimeOutType.setTextColor(colorResources(R.color.text_orange))
                }

                "1" -> {
                    binding.tvTimeOutType.setTextColor(colorResources(R.color.green_text))
                }
            }

            // preTimes "0" picks the current-order label background; every other value, including
            // empty, picks the pre-order one.
            if (item.noticeBean.preTimes == "0") {
                binding.tvTimeStatus.background = drawableResources(R.drawable.current_label)
            } else {
                binding.tvTimeStatus.background = drawableResources(R.drawable.pre_label)
            }

            // Order status codes map to fixed labels, and any code not listed shows the
            // unknown-status label.
            binding.tvState.text = when (item.noticeBean.status) {
                "1" -> "待发单"
                "2" -> "待抢单"
                "3" -> "待接单"
                "4" -> "取单中"
                "5" -> "配送中"
                "6" -> "已送达"
                "7" -> "已撤销"
                "10" -> "校园模式"
                else -> "未知状态"
            }
            // The observers are kept and removed as in the first holder; repeal and reminder items
            // are both selected by orderId.
            chooseObserver?.let { viewModel.showChooseBtn.removeObserver(it) }
            removeSelectObserver()
            viewModel.showChooseBtn.observe(context, Observer<Boolean> {
                if (it) {
                    binding.checkbox.visibility = View.VISIBLE
                    val selectIcon = drawableResources(R.drawable.selected_on)
                    val selectNo = drawableResources(R.drawable.select_off)
                    removeSelectObserver()
                    // Type 2 items use selectRepealId and every other item here uses
                    // selectReminderId; both are keyed by orderId, so the click below needs no
                    // branch.
                    if (item.type == TYPE_TWO) {
                        viewModel.selectRepealId.observe(context, Observer<MutableList<String>> {
                            binding.checkbox.setImageDrawable(if (it.contains(item.noticeBean.orderId)) selectIcon else selectNo)
                        }.also { selectObserver = it })
                    } else {
                        viewModel.selectReminderId.observe(context, Observer<MutableList<String>> {
                            binding.checkbox.setImageDrawable(if (it.contains(item.noticeBean.orderId)) selectIcon else selectNo)
                        }.also { selectObserver = it })
                    }
                    binding.checkbox.setOnClickListener {
                        checkBoxClick(item.noticeBean.orderId)
                    }

                } else {
                    binding.checkbox.visibility = View.GONE
                }
            }.also { chooseObserver = it })
            // Only the right button and the card are wired in this layout; there are no left or
            // centre callbacks for types 2 and 3.
            binding.btnItemDealRight.setOnClickListener {
                btnItemDealRightClick.invoke(item)
            }
            binding.cardConstraintLayout.setOnClickListener { onItemClick.invoke(item) }
        }
    }

    /**
     * 根据时间差值获取订单异常时间
     * @param time Int
     * @return String
     */
    private fun getOrderTime(time: Int): String {
        // The sign is dropped, and the caller decides whether the value means elapsed, overdue or
        // remaining time. Example: -3725 gives 1 hour, 2 minutes, 5 seconds, which becomes
        // "1时2分5秒".
        val absSecond = abs(time)
        val hour = absSecond / 3600
        val minutes = (absSecond % 3600) / 60
        val second = (absSecond % 3600) % 60
        return StringBuilder().also {
            // Zero hours and zero minutes are left out, but seconds are always written: 59 gives
            // "59秒" and 3600 gives "1时0秒".
            if (hour > 0) {
                it.append("$hour").append("时")
            }
        }.also {
            if (minutes > 0) {
                it.append("$minutes").append("分")
            }
        }.run {
            append("$second").append("秒").toString()
        }
    }

    /**
     * 设置预警颜色和时间
     * @param tvTime TextView
     * @param outTimeType Int
     * @param outTimes Int
     * @param resources Resources
     */
    fun setWarningTime(tvTime: TextView, outTimeType: Int, outTimes: Int, resources: Resources) {
        // Types 0 and 1 show grey elapsed time, with anything over 86400 seconds replaced by a
        // fixed over-a-day text. For other types a negative value means overdue and is shown in
        // red, below -86400 as a fixed text. Zero or positive values are shown in green as time
        // left. Example: type 2 with -90 shows "(超时:1分30秒)" in red.
        if (outTimeType == 1 || outTimeType == 0) {
            tvTime.setTextColor(colorResources(R.color.grey21))
            if (outTimes > 86400) {
                tvTime.text = "耗时:超过一天"
            } else {
                tvTime.text = "(耗时:${getOrderTime(outTimes)})"
            }
        } else if (outTimes < 0) {
            tvTime.setTextColor(colorResources(R.color.text_red))
            if (outTimes < -86400) {
                tvTime.text = "超过一天"
            } else {
                tvTime.text = "(超时:${getOrderTime(outTimes)})"
            }
        } else {
            tvTime.setTextColor(colorResources(R.color.green_text))
            tvTime.text = "(剩余:${getOrderTime(outTimes)})"
        }
    }

    // btnSelect holds the selected types as strings and is changed in place. Tapping a selected
    // type removes it unless it is the last one, which shows a toast and returns without touching
    // the view model. Tapping an unselected type adds it. Only types 1 and 2 restyle a button.
    fun filterListData(
        leftButton: TextView,
        rightButton: TextView,
        btnSelect: MutableList<String>,
        type: Int,
        updateData: () -> Unit = {}
    ) {
        val value = (type).toString()
        if (btnSelect.contains(value)) {
            if (btnSelect.size == 1) {
                ToastCenterUtils.toast("必须选择一个类型")
                return
            } else {
                // remove takes out one occurrence, and add only happens when the value is absent,
                // so each type appears at most once.
                btnSelect.remove(value)
                when (type) {
                    1 -> {
                        leftButton.setBackgroundResource(R.drawable.btn_bg_white_radius_5)
                        leftButton.setTextColor(colorResources(R.color.color_333333))
                    }

                    2 -> {
                        rightButton.setBackgroundResource(R.drawable.btn_bg_white_radius_5)
                        rightButton.setTextColor(colorResources(R.color.color_333333))
                    }
                }
            }
        } else {
            btnSelect.add(value)
            when (type) {
                1 -> {
                    leftButton.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                    leftButton.setTextColor(colorResources(R.color.white))
                }

                2 -> {
                    rightButton.setBackgroundResource(R.drawable.btn_bg_main_radius_5)
                    rightButton.setTextColor(colorResources(R.color.white))
                }
            }
        }
        // The remaining types are summed into one code for the view model: {"1"} gives 1, {"2"}
        // gives 2, and {"1","2"} gives 3.
        var sumType = 0

        btnSelect.forEach { sumType += it.toInt() }
        viewModel.setDataType(sumType)
        updateData()
    }

    fun showCallDiaLog(bean: NoticeBean, onSuccess: () -> Unit) {
        // Both the dialog and the call need the fragment's activity; if it is null, the dialog is
        // null and nothing is shown.
        val dialog = context.activity?.let { BottomSheetDialog(it, R.style.BottomSheetDialog) }
        val dialogBinding = BottomPhoneDialogBinding.inflate(LayoutInflater.from(context.activity))
        dialog?.setContentView(dialogBinding.root)
        // The phone call starts and the sheet closes before the result is reported. Tab 1 reports
        // to the success endpoint and every other tab to the fail endpoint, and onSuccess runs
        // only through the view model's callback.
        dialogBinding.btnTakePhone.setOnClickListener {
            CommonUtils.call(context.activity, bean.customerTel)
            dialog?.dismiss()
            if (viewModel.currentTab.value == 1) {
                viewModel.postWarningSuccessArtificial(bean.id) { onSuccess.invoke() }
            } else {
                viewModel.postWarningFailArtificial(bean.id) { onSuccess.invoke() }

            }
        }
        dialogBinding.tvPhoneNumber.text = bean.customerTel
        dialogBinding.btnClear.setOnClickListener {
            dialog?.dismiss() }
        dialog?.show()
    }

     fun showSendVoiceNoticeDialog( bean: NoticeBean, onSuccess: () -> Unit) {
        val dialogBinding = CenterDialogBinding.inflate(LayoutInflater.from(context.activity))
        // The dialog is created only when the fragment still has an activity; every later dialog
        // call is null-safe for that case.
        val dialog = context.activity?.let { AlertDialog.Builder(it).setView(dialogBinding.root).create() }
        dialog?.show()
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Width is 70% of the screen, truncated to whole pixels: a 1080 px screen gives 756 px. It
        // is applied after show().
        val dialogWidth = (screenWidth * 0.7).toInt()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_corner_10dp_white)
        dialogBinding.tvPhone.text = "顾客电话：${bean.customerTel}"
        // Both the preview text and the template id sent below come from the first template, so
        // templateData must hold at least one entry.
        dialogBinding.tvContent.text = bean.templateData[0].content

        dialogBinding.llClear.setOnClickListener { dialog?.dismiss() }
        dialogBinding.llSend.setOnClickListener {
            // The dialog closes only from the send callback, after onSuccess; if that callback is
            // not invoked, the dialog stays open and can be dismissed with the clear button.
            viewModel.sendMessage(bean.orderId, bean.customerTel, bean.templateData[0].id) {
                onSuccess.invoke()
                dialog?.dismiss()
            }
        }

    }

}
