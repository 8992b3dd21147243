/*
 * Shows a level explanation screen whose code only sets the header title and wires the back button
 * to finish the activity; everything else on the screen comes from its layout.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityLevelExplanationBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.throttleClicks

class LevelExplanationActivity : BaseViewBindActivity<ActivityLevelExplanationBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityLevelExplanationBinding {
        return ActivityLevelExplanationBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "等级说明"
        binding.head.btnBack.throttleClicks{
            finish()
        }
    }
}
