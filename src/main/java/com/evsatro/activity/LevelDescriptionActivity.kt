/*
 * Shows the rider's level tiers, either as reward benefits or as qualifying targets, depending on
 * the "type" extra. A single GET request fills levelDescs and copies the entries flagged as the
 * current level into currentLevelDescs. Four ListView adapters keep references to these two lists,
 * so the response handler only appends data and calls notifyDataSetChanged on each one. Each pair
 * of adapters renders the same row layout: the full-list variant highlights the current level and
 * the current-level variant does not. Reward rows can open a dialog with calculation notes unless
 * the user flag hides that link.
 */
package com.evsatro.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityLevelDescriptionBinding
import com.example.runfastpeisong.databinding.ItemLevelAwardBinding
import com.example.runfastpeisong.databinding.ItemLevelStandardBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.LevelDesc
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.views.LevelCalcDialog
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 等级说明界面
 */
class LevelDescriptionActivity : BaseViewBindActivity<ActivityLevelDescriptionBinding>() {

    // 达标要求适配器
    private var standardAdapter: StandardAdapter? = null
    // 当前等级的达标要求适配器
    private var currentStandardAdapter: StandardAdapter? = null

    // 等级说明
    private val levelDescs = mutableListOf<LevelDesc>()
    // 当前等级的等级说明
    private var currentLevelDescs = mutableListOf<LevelDesc>()
    // 权益适配器
    private var awardAdapter: AwardAdapter? = null
    // 当前等级的权益适配器
    private var currentAwardAdapter: AwardAdapter? = null

    /**
     * Icons are picked by the level's position in the full list, so that list is expected to hold at most five entries
     * in order; a sixth row would index past this array.
     */
    private val levelIcons = intArrayOf(R.drawable.new_level1, R.drawable.new_level2, R.drawable.new_level3, R.drawable.new_level4, R.drawable.new_level5)

    override fun getViewBinding(inflater: LayoutInflater): ActivityLevelDescriptionBinding {
        return ActivityLevelDescriptionBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing extra defaults to "1", so the benefits panel is the default; any other value,
        // not only "2", selects the targets panel.
        val type = intent.getStringExtra("type") ?: "1"
        if (type == "1") {
            binding.llAward.visibility = View.VISIBLE
            binding.llStandard.visibility = View.GONE
            binding.head.tvTitle.text = "权益说明"
        } else {
            binding.llAward.visibility = View.GONE
            binding.llStandard.visibility = View.VISIBLE
            binding.head.tvTitle.text = "达标要求"
        }
        // The same user flag is checked again for every reward row in AwardAdapter, so the header
        // link and the per-row links are hidden or shown together.
        if (GlobalVariables.user.is_hide_level_calc_desc == "1") {
            binding.tvLookDesc.visibility = View.GONE
        }else {
            binding.tvLookDesc.visibility = View.VISIBLE
        }
        binding.head.btnBack.setOnClickListener { finish() }
        initVariables()
    }

    /**
     * The adapters must be attached before getLevelDesc starts, because the response callback
     * dereferences all four with !! and only notifies them rather than creating them.
     */
    private fun initVariables() {
        standardAdapter = StandardAdapter(levelDescs,false)
        binding.lvLevelStandard.adapter = standardAdapter
        currentStandardAdapter = StandardAdapter(currentLevelDescs,true)
        binding.lvCurrentLevelStandard.adapter = currentStandardAdapter
        awardAdapter = AwardAdapter(levelDescs,false)
        binding.lvLevelReward.adapter = awardAdapter
        currentAwardAdapter = AwardAdapter(currentLevelDescs,true)
        binding.lvCurrentLevelReward.adapter = currentAwardAdapter
        getLevelDesc()
    }

    private fun getLevelDesc() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_LEVEL_DESC)
            .headers(CommonUtils.getHeader())
            .tag(LevelDescriptionActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Any other code, such as 500, toasts the server's message and leaves both
                    // lists empty, so all four lists show no rows.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }

                    // 解析数据
                    levelDescs.addAll(
                        JSON.parseArray(response.getString("data"), LevelDesc::class.java)
                    )
                    // Entries are appended, not replaced, and only initVariables calls
                    // getLevelDesc here, so both lists start empty. The filter keeps every entry
                    // whose is_now_level is "1"; if none is flagged, the current-level lists stay
                    // empty.
                    currentLevelDescs.addAll(levelDescs.filter { it.is_now_level == "1" })
                    standardAdapter!!.notifyDataSetChanged()
                    awardAdapter!!.notifyDataSetChanged()
                    currentStandardAdapter!!.notifyDataSetChanged()
                    currentAwardAdapter!!.notifyDataSetChanged()
                }
            })
    }

    /**
     * 查看计算说明
     */
    private fun lookCalcDesc(levelDesc: LevelDesc) {
        val bundle = Bundle()
        bundle.putSerializable("merchantCalcDesc", levelDesc.merchant_calc_desc)
        bundle.putSerializable("runCalcDesc", levelDesc.run_calc_desc)
        val levelCalcDialog = LevelCalcDialog.newsInstance(bundle)
        levelCalcDialog.show(supportFragmentManager, "LevelCalcDialog")
    }

    /**
     * Renders target rows showing order count, on-time rate and user grade. isCurrent is true for
     * the current-level list, where the highlight is skipped because every row there is already
     * the current level.
     */
    private inner class StandardAdapter(list:List<LevelDesc>,val isCurrent:Boolean) : BaseAdapter() {
        /**
         * This holds the caller's list object itself, so rows appended later to levelDescs or
         * currentLevelDescs appear here once notifyDataSetChanged is called.
         */
        private var levelList: List<LevelDesc> = list

        override fun getCount(): Int {
            return levelList.size
        }

        override fun getItem(position: Int): Any {
            return levelList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows are recycled: a new row is inflated only when convertView is null, and its binding
         * is stored in the tag so later reuse skips inflation and the view lookups.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                val binding = ItemLevelStandardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                holder = ViewHolder(binding)
                convertView = holder.binding.root
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val levelDesc = levelList[position]
            // The icon follows the level's position in the full list, so the current-level list's
            // single row gets its own level icon.
            holder.binding.ivLevel.setImageResource(levelIcons[levelDescs.indexOf(levelDesc)])
            holder.binding.tvLevelName.text = levelDesc.level_name
            holder.binding.tvTargetOrderCount.text = levelDesc.target_order_count
            holder.binding.tvTargetOntimeScale.text = levelDesc.target_ontime_scale
            holder.binding.tvTargetUserGrade.text = levelDesc.target_user_grade
            // 现在等级显示蓝色背景
            if(levelDesc.is_now_level == "1" && !isCurrent){
                holder.binding.root.setBackgroundColor(colorResources(R.color.color_CFE8FF))
            }else{
                // Color 0 is fully transparent. Resetting it is required because a recycled row
                // may still carry the highlight from the row it showed before.
                holder.binding.root.setBackgroundColor(0)
            }
            return convertView!!
        }

        inner class ViewHolder(val binding: ItemLevelStandardBinding)
    }

    /**
     * Uses the same row recycling and highlight rules as StandardAdapter, but shows hand order
     * count and award money, plus an optional link to the calculation dialog.
     */
    private inner class AwardAdapter(list:List<LevelDesc>,val isCurrent:Boolean) : BaseAdapter() {
        private var levelList: List<LevelDesc> = list

        override fun getCount(): Int {
            return levelList.size
        }

        override fun getItem(position: Int): Any {
            return levelList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                val binding = ItemLevelAwardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                holder = ViewHolder(binding)
                convertView = holder.binding.root
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val levelDesc = levelList[position]
            // Picks the icon by the level's position in the full levelDescs list, as
            // StandardAdapter does, so the same five-entry limit applies.
            holder.binding.ivLevel.setImageResource(levelIcons[levelDescs.indexOf(levelDesc)])
            holder.binding.tvLevelName.text = levelDesc.level_name
            holder.binding.tvHandOrderCount.text = levelDesc.hand_order_count
            holder.binding.tvAwardMoney.text = levelDesc.award_money

            // 现在等级显示蓝色背景
            if(levelDesc.is_now_level == "1" && !isCurrent){
                holder.binding.root.setBackgroundColor(colorResources(R.color.color_CFE8FF))
            }else{
                holder.binding.root.setBackgroundColor(0)
            }

            // Visibility is set in both branches, so a recycled row never keeps the state it had
            // for another level.
            if (GlobalVariables.user.is_hide_level_calc_desc == "1") {
                holder.binding.tvLook.visibility = View.GONE
            }else {
                holder.binding.tvLook.visibility = View.VISIBLE
                // The listener is set again on every bind, so a recycled row opens the dialog for
                // the levelDesc it shows now, not the one it was first built for.
                holder.binding.tvLook.setOnClickListener {
                    lookCalcDesc(levelDesc)
                }
            }
            return convertView!!
        }

        inner class ViewHolder(val binding: ItemLevelAwardBinding)
    }
}
