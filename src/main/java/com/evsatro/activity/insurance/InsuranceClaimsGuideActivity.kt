/*
 * Shows a fixed text in the layout shared by the insurance help screens. initView sets that
 * layout, then initVariables binds the included head bar and fills the content. The text lives in
 * code, so fetchData loads nothing.
 */
package com.evsatro.activity.insurance

import android.widget.TextView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.LayoutHeadBarBinding
import com.evsatro.base.BaseActivity
import com.evsatro.util.throttleClicks

/**
 * The BaiGe plan's claims guide: how to report an accident, the materials a claim needs and what follows.
 */
class InsuranceClaimsGuideActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_insurance_guide)
    }

    override fun initVariables() {
        // Binding the head bar needs the content view that initView set, which is why BaseActivity
        // runs initView first.
        val headBar = LayoutHeadBarBinding.bind(findViewById(R.id.head_bar))
        headBar.tvTitle.text = "理赔指引"
        headBar.btnBack.throttleClicks { finish() }
        findViewById<TextView>(R.id.tv_content).text =
            "出险后请及时拨打白鸽宝客服热线 4009-024-365 报案，并告知所在配送团队。\n" +
            "\n" +
            "理赔材料：\n" +
            "1. 被保险人身份证正反面照片\n" +
            "2. 医院诊断证明、病历及医疗费用发票\n" +
            "3. 事故经过说明（由配送团队确认）\n" +
            "4. 被保险人本人银行卡信息\n" +
            "\n" +
            "材料备齐后按客服指引提交，保险公司审核通过后将赔款支付至被保险人账户。"
    }

    override fun fetchData() {}
}
