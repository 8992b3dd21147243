/*
 * Shows a full-screen dialog that lists the given orders in a RecyclerView and lets the user pick
 * one. The inner Adapter fills each row and wires its button to the getOrder callback. Callers
 * register that callback through getOrder(func), which should happen before the user can tap a
 * row. Tapping viewEmpty closes the dialog.
 */
package com.evsatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.InputCodeOrderItemBinding
import com.example.runfastpeisong.databinding.InputOrderListDialogBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.base.BaseViewHolder
import com.evsatro.model.Order

class InputOrderListDialog constructor(var orders: ArrayList<Order> = ArrayList()) :
    BaseDialogViewBindFragment<InputOrderListDialogBinding>() {

    /**
     * Stays null until getOrder(func) is called; the null-safe invoke makes taps before then do
     * nothing.
     */
    private var getOrder: ((order: Order) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全屏显示的时候可以加上
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): InputOrderListDialogBinding {
        return InputOrderListDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
    }


    fun initVariables() {
        // The adapter keeps a reference to the list as it is at this point; binding is only usable
        // once the view exists, which is why this runs from onViewCreated.
        binding.recyclerView.adapter = Adapter(orders)

        binding.viewEmpty.setOnClickListener { dismiss() }
    }


    inner class Adapter(private val orders: List<Order>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(binding: InputCodeOrderItemBinding) :
            BaseViewHolder<InputCodeOrderItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                InputCodeOrderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding as InputCodeOrderItemBinding

            val order = orders[position]
            // The phone row is hidden for both a null and an empty user_tel.
            if (order.user_tel.isNullOrEmpty()) {
                binding.phoneNum.visibility = View.GONE
            } else {
                binding.phoneNum.visibility = View.VISIBLE
                binding.phoneNum.setText(order.user_tel)
            }

            binding.tvMerchantName.text = order.get_name
            binding.tvOrderFrom.text = order.order_from
            // For example, an order_mark of 12 is shown as "#12".
            binding.tvOrderMark.text = "#"+order.order_mark
            binding.tvCustomerNameTel.text = order.customer_name + " " + order.customer_tel
            // Each bind sets a new listener that captures this position's order, so a recycled
            // holder reports the order it currently shows.
            binding.btnGetOrder.setOnClickListener {
                getOrder?.invoke(order)
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }
    }

    /**
     * Replaces any previously registered callback; only the latest one is invoked.
     */
    fun getOrder(func: (order: Order) -> Unit): Unit {
        getOrder = func
    }

    companion object {


        /**
         * The orders go to the constructor, and args become the fragment arguments.
         */
        fun newInstance(args: Bundle?, orders: ArrayList<Order>): InputOrderListDialog {
            val fragment = InputOrderListDialog(orders)
            fragment.arguments = args
            return fragment
        }
    }
}
