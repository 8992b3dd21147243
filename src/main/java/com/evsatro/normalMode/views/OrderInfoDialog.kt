/*
 * Shows an order's courier fee breakdown as a full-screen dialog fragment. show(manager, tag, pay)
 * stores the fee detail and the paid amount in the fragment arguments, and onCreate reads them
 * back, so this overload must be used instead of the plain show. The list shows one row per fee
 * entry, followed by a footer holding the paid amount. Tapping outside the panel closes the
 * dialog, and the rule link opens CalcRuleActivity with the fee detail as JSON.
 */
package com.evsatro.normalMode.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.DialogPriceListBinding
import com.example.runfastpeisong.databinding.HolderPriceListBinding
import com.example.runfastpeisong.databinding.HolderPriceListFooterBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.CalcRuleActivity
import com.evsatro.util.drawableResources

class OrderInfoDialog : BaseDialogViewBindFragment<DialogPriceListBinding>() {

    /**
     * Set in onCreate from the arguments; the adapter and the rule link read these fields, which
     * must not be used before onCreate runs.
     */
    private lateinit var courier: Order.CourierFeeDetail
    private lateinit var payFee: String

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogPriceListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        // requireArguments throws if no arguments were set, and a missing "courier" entry fails
        // the cast.
        courier = requireArguments().getSerializable("courier") as Order.CourierFeeDetail
        // Falls back to an empty footer text when no "payFee" was stored.
        payFee = requireArguments().getString("payFee", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMoney.run {
            layoutManager = LinearLayoutManager(this@OrderInfoDialog.context)
            // courier comes from the arguments that show(manager, tag, pay) sets, so a dialog that
            // the system recreates still has it.
            adapter = InfoAdapter(courier)
            addItemDecoration(
                DividerItemDecoration(this@OrderInfoDialog.context, DividerItemDecoration.VERTICAL).apply {
                    // A custom divider is set only when the colour resolves to a drawable;
                    // otherwise the default divider stays.
                    drawableResources(R.color.gray_EE)?.let { setDrawable(it) }
                }
            )
        }
        binding.root.setOnClickListener {
            dismiss()
        }
        // setOnClickListener marks the panel clickable even with a null listener, so taps on it
        // are consumed instead of reaching root's dismiss listener.
        binding.clMoneyList.setOnClickListener(null)
        binding.tvCalcRule.setOnClickListener {
            val intent = Intent(getContext(),CalcRuleActivity::class.java)
            // The activity receives the whole fee detail serialised with fastjson under the "info"
            // key.
            intent.putExtra("info",JSONObject.toJSONString(courier))
            startActivity(intent)
        }
    }

    /**
     * The tag parameter is the fee detail, not a fragment tag; the fragment is always added with
     * the fixed tag "OrderInfoDialog".
     */
    fun show(manager: FragmentManager, tag: Order.CourierFeeDetail, pay: String) {
        arguments = Bundle().apply {
            putSerializable("courier", tag)
            putString("payFee", pay)
        }
        super.show(manager, "OrderInfoDialog")
    }

    inner class InfoAdapter(private val infoList: Order.CourierFeeDetail) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_ITEM = 0
        private val VIEW_TYPE_FOOTER = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE_ITEM) {
                val binding = HolderPriceListBinding.inflate(inflater, parent, false)
                Holder(binding)
            } else {
                val binding = HolderPriceListFooterBinding.inflate(inflater, parent, false)
                FooterViewHolder(binding)
            }
        }

        override fun getItemCount(): Int {
            // One extra slot holds the footer; with three fee entries, positions 0 to 2 are items
            // and position 3 is the footer, and an empty list shows only the footer.
            return infoList.detail.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == infoList.detail.size) {
                VIEW_TYPE_FOOTER
            } else VIEW_TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == VIEW_TYPE_ITEM) {
                val bean = infoList.detail[position]
                val infoHolder = holder as Holder
                infoHolder.binding.tvTitle.text = bean.name
                // Each amount is shown with a fullwidth yuan sign in front of the raw money value.
                infoHolder.binding.tvContent.text = "\uffe5${bean.money}"
            } else {
                val footerHolder = holder as FooterViewHolder
                // The footer shows the paid amount as received, without the currency sign.
                footerHolder.binding.tvContent.text = payFee
            }
        }

        inner class Holder(val binding: HolderPriceListBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class FooterViewHolder(val binding: HolderPriceListFooterBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
