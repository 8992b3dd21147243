/*
 * Binds each insurance record into an item_insurance_record row. It fills the title, applicant,
 * insured person and period texts, and picks which number to show from the record's type. It then
 * attaches two tappable spans, a copy action and a policy viewer, both given the owning activity.
 */
package com.evsatro.activity.insurance

import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemInsuranceRecordBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.createSpannerString

class InsuranceRecord2Adapter(
    private val activity: InsuranceRecord2Activity,
    list: ArrayList<ItemInsuranceRecord2>
) : BaseCommonAdapter<ItemInsuranceRecord2>(R.layout.item_insurance_record, list) {
    override fun convert(
        holder: BaseCommonViewHolder,
        item: ItemInsuranceRecord2
    ) {
        super.convert(holder, item)
        (holder.binding as ItemInsuranceRecordBinding).apply {
            tvTitle.text = item.type_desc
            tvApplicant.text = "投保人：" + item.company_name
            tvApplicantReal.text = "被保人：" + item.real_name
            // Type "2" shows insure_no, while "4" and "8" show order_no; any other type gets an
            // empty number. The copy action receives the same value, so for type "4" it copies
            // order_no.
            val orderNo = when (item.type) {
                "2" -> item.insure_no
                "4" -> item.order_no
                "8" -> item.order_no
                else -> ""
            }
            // The label, the "复制" word and a CopyOrderNoAction built from the orderNo chosen above
            // are passed together.
            tvInsuranceNo.createSpannerString("保险单号：${orderNo} 复制", "复制", false, R.color.color_3ca1ff, CopyOrderNoAction(orderNo,activity))
            tvTimeStart.text = "保险起期：" + item.create_time
            tvTimeEnd.text = "保险止期：" + item.expire_time
            tvInsuranceDetail.createSpannerString(
                "保单合同：查看", "查看", true, R.color.color_3ca1ff, OpenPolicyAction(item, activity)
            )
        }
    }
}
