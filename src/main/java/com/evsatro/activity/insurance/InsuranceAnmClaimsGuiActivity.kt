/*
 * Shows the claims-materials guide screen; the inflated layout supplies the content, and this
 * activity only sets the shared title bar text and makes its back button close the screen.
 */
package com.evsatro.activity.insurance

import android.view.LayoutInflater

import com.example.runfastpeisong.databinding.ActivityInsuranceAnmClaimsGuideBinding
import com.evsatro.base.BaseViewBindActivity

class InsuranceAnmClaimsGuiActivity : BaseViewBindActivity<ActivityInsuranceAnmClaimsGuideBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityInsuranceAnmClaimsGuideBinding = ActivityInsuranceAnmClaimsGuideBinding.inflate(inflater)

    override fun initView() {
        binding.include.tvTitle.text = "理赔材料"
        binding.include.btnBack.setOnClickListener {
            finish()
        }
    }
}
