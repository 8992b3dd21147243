/*
 * Shows fixed questions and answers in the shared insurance help layout. initView sets the layout,
 * then initVariables binds the head bar, wires back and fills the text. The content is set in
 * code, so fetchData loads nothing.
 */
package com.evsatro.activity.insurance

import android.widget.TextView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.LayoutHeadBarBinding
import com.evsatro.base.BaseActivity
import com.evsatro.util.throttleClicks

/**
 * Common questions about the courier's insurance, with their answers.
 */
class InsuranceQuestionActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_insurance_guide)
    }

    override fun initVariables() {
        // The head bar lives in the content view that initView set, which BaseActivity runs before
        // this step.
        val headBar = LayoutHeadBarBinding.bind(findViewById(R.id.head_bar))
        headBar.tvTitle.text = "常见问题"
        headBar.btnBack.throttleClicks { finish() }
        findViewById<TextView>(R.id.tv_content).text =
            "问：保障从什么时候开始生效？\n" +
            "答：以电子保单载明的保险起期为准，可在“投保记录”中查看。\n" +
            "\n" +
            "问：如何查看电子保单？\n" +
            "答：在“投保记录”中点击“保单合同：查看”。\n" +
            "\n" +
            "问：投保失败怎么办？\n" +
            "答：请联系所在配送团队核实原因后重新投保。\n" +
            "\n" +
            "问：出险后如何报案？\n" +
            "答：在保障页点击“电话报案”，按提示拨打客服电话。"
    }

    override fun fetchData() {}
}
