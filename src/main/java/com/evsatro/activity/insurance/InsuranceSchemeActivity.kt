/*
 * Lists the policy-term documents for one insurance plan and opens the tapped one in PdfActivity.
 * initView reads the "type" extra, picks one of three lazily built lists of InsuranceSchemeBean
 * and hands it to InsuranceSchemeAdapter. The adapter is an inner class, so its click listener can
 * call the activity's startActivity directly. Each tap passes the bean's fileUrl as "path" and its
 * fileName as "fileName". The same three type codes choose the displayed number in
 * InsuranceRecord2Adapter.
 */
package com.evsatro.activity.insurance

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.runfastpeisong.databinding.ActivityInsuranceSchemeBinding
import com.example.runfastpeisong.databinding.HolderInsuranceSchemeBinding
import com.evsatro.activity.PdfActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.throttleClicks

import kotlin.LazyThreadSafetyMode

/**
 *Desc 保险方案详情
 */
class InsuranceSchemeActivity : BaseViewBindActivity<ActivityInsuranceSchemeBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityInsuranceSchemeBinding = ActivityInsuranceSchemeBinding.inflate(inflater)

    override fun initView() {
        //标题
        binding.include.tvTitle.text = "保险方案详细介绍"
        //返回
        binding.include.btnBack.throttleClicks { finish() }
        //适配
        binding.rv.layoutManager = LinearLayoutManager(this)
        // A missing extra becomes "" and falls to the else branch, so the screen shows an empty
        // list instead of failing.
        val type = intent.getStringExtra("type") ?: ""
        // Each branch reads only its own lazy property, so only the chosen list is ever built. For
        // example, type "4" builds planSchemeData2 with a single entry.
        binding.rv.adapter = when (type) {
            "2" -> InsuranceSchemeAdapter(planSchemeData1)
            "4" -> InsuranceSchemeAdapter(planSchemeData2)
            "8" -> InsuranceSchemeAdapter(planSchemeData3)
            else -> InsuranceSchemeAdapter(arrayListOf())

        }
    }

    /**
     * Holds what one row needs: title is displayed, while fileName and fileUrl are only forwarded
     * to PdfActivity when the row is tapped.
     */
    class InsuranceSchemeBean(
        val title: String,
        val fileName: String,
        val fileUrl: String,
    )

    /**
     * Declared inner so it can use the activity both as the Intent context and for startActivity.
     * The list is read by position and never modified here.
     */
    inner class InsuranceSchemeAdapter(val list: List<InsuranceSchemeBean>) :
        RecyclerView.Adapter<InsuranceSchemeAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: HolderInsuranceSchemeBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = HolderInsuranceSchemeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ViewHolder(binding)
        }

        /**
         * An empty list from an unknown type gives zero rows, so onBindViewHolder is never called
         * for it.
         */
        override fun getItemCount(): Int = list.size

        /**
         * Only the title is shown; the URL and file name stay in the bean until the row is tapped.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.tvTitle.text = list[position].title
            // A tap anywhere on the row opens the document. The URL goes under "path" and the
            // display name under "fileName", the same keys OpenPolicyAction uses.
            holder.binding.root.setOnClickListener {
                startActivity(
                    Intent(
                        this@InsuranceSchemeActivity, PdfActivity::class.java
                    ).putExtra("path", list[position].fileUrl)
                        .putExtra("fileName", list[position].fileName)
                )
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking; these lists are private and read only from
     * initView. This list holds three documents for type "2".
     */
    private val planSchemeData1 by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            InsuranceSchemeBean(
                title = "《平安产险意外伤害保险（B款）条款》",
                fileName = "平安产险意外伤害保险（B款）条款.pdf",
                fileUrl = "https://docs.insurance-files.example/shared_file/%E5%B9%B3%E5%AE%89%E4%BA%A7%E9%99%A9%E6%84%8F%E5%A4%96%E4%BC%A4%E5%AE%B3%E4%BF%9D%E9%99%A9%EF%BC%88B%E6%AC%BE%EF%BC%89%E6%9D%A1%E6%AC%BE.pdf"
            ),
            InsuranceSchemeBean(
                title = " 《平安非机动车第三者责任保险条款》",
                fileName = "平安非机动车第三者责任保险条款.pdf",
                fileUrl = "https://docs.insurance-files.example/shared_file/%E5%B9%B3%E5%AE%89%E9%9D%9E%E6%9C%BA%E5%8A%A8%E8%BD%A6%E7%AC%AC%E4%B8%89%E8%80%85%E8%B4%A3%E4%BB%BB%E4%BF%9D%E9%99%A9%E6%9D%A1%E6%AC%BE.pdf"
            ),
            InsuranceSchemeBean(
                title = " 《平安产险附加意外伤害住院津贴保险条款》",
                fileName = "平安产险附加意外伤害住院津贴保险条款.pdf",
                fileUrl = "https://docs.insurance-files.example/shared_file/%E5%B9%B3%E5%AE%89%E4%BA%A7%E9%99%A9%E9%99%84%E5%8A%A0%E6%84%8F%E5%A4%96%E4%BC%A4%E5%AE%B3%E4%BD%8F%E9%99%A2%E6%B4%A5%E8%B4%B4%E4%BF%9D%E9%99%A9%E6%9D%A1%E6%AC%BE.pdf"
            )
        )
    }
    /**
     * One document, used for type "2" replaced by "4": a single row on screen.
     */
    private val planSchemeData2 by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            InsuranceSchemeBean(
                title = "《配送员个人意外伤害保险》",
                fileName = "配送员个人意外伤害保险.pdf",
                fileUrl = "https://docs.insurance-files.example/insurefile/%E9%AA%91%E6%89%8BA%E7%94%B5%E5%AD%90%E4%BF%9D%E5%8D%95%E6%A8%A1%E6%9D%BF.pdf"
            )
        )
    }
    /**
     * Four documents for type "8"; the list order is the order in which the rows appear.
     */
    private val planSchemeData3 by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            InsuranceSchemeBean(
                title = "《安盟保险“新市民”雇主责任保险（2024）条款》",
                fileName = "安盟保险“新市民”雇主责任保险（2024）条款.pdf",
                fileUrl = "https://docs.insurance-files.example/insurefile/%E5%AE%89%E7%9B%9F%E4%BF%9D%E9%99%A9%E2%80%9C%E6%96%B0%E5%B8%82%E6%B0%91%E2%80%9D%E9%9B%87%E4%B8%BB%E8%B4%A3%E4%BB%BB%E4%BF%9D%E9%99%A9%EF%BC%882024%EF%BC%89%E6%9D%A1%E6%AC%BE.pdf"
            ),

            InsuranceSchemeBean(
                title = "《安盟保险雇主责任险附加住院津贴责任保险（2024）条款》",
                fileName = "安盟保险雇主责任险附加住院津贴责任保险（2024）条款.pdf",
                fileUrl = "https://docs.insurance-files.example/insurefile/%E5%AE%89%E7%9B%9F%E4%BF%9D%E9%99%A9%E9%9B%87%E4%B8%BB%E8%B4%A3%E4%BB%BB%E9%99%A9%E9%99%84%E5%8A%A0%E4%BD%8F%E9%99%A2%E6%B4%A5%E8%B4%B4%E8%B4%A3%E4%BB%BB%E4%BF%9D%E9%99%A9%EF%BC%882024%EF%BC%89%E6%9D%A1%E6%AC%BE.pdf"
            ),

            InsuranceSchemeBean(
                title = "《安盟保险雇主责任保险附加第三者责任保险（2024）条款》",
                fileName = "安盟保险雇主责任保险附加第三者责任保险（2024）条款.pdf",
                fileUrl = "https://docs.insurance-files.example/insurefile/%E5%AE%89%E7%9B%9F%E4%BF%9D%E9%99%A9%E9%9B%87%E4%B8%BB%E8%B4%A3%E4%BB%BB%E4%BF%9D%E9%99%A9%E9%99%84%E5%8A%A0%E7%AC%AC%E4%B8%89%E8%80%85%E8%B4%A3%E4%BB%BB%E4%BF%9D%E9%99%A9%EF%BC%882024%EF%BC%89%E6%9D%A1%E6%AC%BE.pdf"
            ),

            InsuranceSchemeBean(
                title = "《安盟保险雇主责任险附加伤残赔偿比例调整保险（2024）条款》",
                fileName = "安盟保险雇主责任险附加伤残赔偿比例调整保险（2024）条款.pdf",
                fileUrl = "https://docs.insurance-files.example/insurefile/%E5%AE%89%E7%9B%9F%E4%BF%9D%E9%99%A9%E9%9B%87%E4%B8%BB%E8%B4%A3%E4%BB%BB%E9%99%A9%E9%99%84%E5%8A%A0%E4%BC%A4%E6%AE%8B%E8%B5%94%E5%81%BF%E6%AF%94%E4%BE%8B%E8%B0%83%E6%95%B4%E4%BF%9D%E9%99%A9%EF%BC%882024%EF%BC%89%E6%9D%A1%E6%AC%BE.pdf"
            )
        )
    }
}
