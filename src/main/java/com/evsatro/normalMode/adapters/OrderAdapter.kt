/*
 * Adapts a mutable list of orders to ItemOrderView cards. The adapter keeps the very list it was
 * given, so the owner changes that list and notifies the adapter. A full bind passes the whole
 * list, the order, the context, the optional view model, the select flag, the fragment, the click
 * listener and the position to renderView. A bind with payloads calls reRenderView instead. The
 * listener is handed over at bind time, so it must be set before the cards are bound.
 */
package com.evsatro.normalMode.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.model.Order
import com.evsatro.normalMode.fragments.OrdersFragmentViewModel
import com.evsatro.views.ItemOrderView

/**
 * The order cards of a list (ItemOrderView). With a view model and showSelect the cards can be
 * picked for route planning; a "TimeChange" payload redraws only the timers.
 */
class OrderAdapter(
    private val orders: MutableList<Order>,
    private val context: Context,
    private val viewModel: OrdersFragmentViewModel? = null,
    private val showSelect: Boolean = false,
    private val fragment: Fragment? = null
) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    private var listener: IOrderViewsClick? = null

    fun setOnOrderViewsClick(listener: IOrderViewsClick) {
        this.listener = listener
    }

    /**
     * Cards are built in code with match-parent width, so each fills its row. Every view type gets
     * the same card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemOrderView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is read at bind time, so a card bound before setOnOrderViewsClick keeps a
        // null listener until it is bound again.
        holder.view.renderView(orders, orders[position], context, viewModel, showSelect, fragment, listener, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Any other list goes to reRenderView, which
        // receives the payloads to decide what to redraw.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else holder.view.reRenderView(orders, context, payloads, position, orders[position], listener)
    }

    override fun getItemCount() = orders.size

    class ViewHolder(val view: ItemOrderView) : RecyclerView.ViewHolder(view)

    /**
     * What a card's buttons ask of the screen that shows the list. The card's own names for the
     * accept, arrive, leave and pay-code buttons lead to the screen's actions of the same meaning.
     */
    interface IOrderViewsClick {
        fun onClickContent(position: Int, order: Order)
        fun onGrabOrder(position: Int, order: Order)
        fun onAcceptOrder(position: Int, order: Order)
        fun onDenyOrder(position: Int, order: Order)
        fun onArriveOrder(position: Int, order: Order)
        fun onLeaveSendOrder(position: Int, order: Order)
        fun onLookAddress(position: Int, order: Order)
        fun onSendMessage(position: Int, order: Order)
        fun onContact(position: Int, order: Order)
        fun onIntoOrderDetails(position: Int, order: Order)
        fun onOverOrder(order: Order)
        fun onNavigateStart(order: Order)
        fun onNavigateEnd(order: Order)
        fun onShowReceiptMoneyQR(order: Order)
        fun onPutMeal(order: Order)
        fun onCancelPutMeal(order: Order)
        fun onImageBrowser()
        /**
         * Has a default that does nothing, so screens without route selection need not implement
         * it. The id may be null.
         */
        fun onOrderSelect(order_id: String?) {}
        /**
         * These defaults send the card's other button names to the core handlers. An implementer
         * need only write the core ones, and overriding a default separates it from its twin.
         */
        fun onReceiveOrder(position: Int, order: Order) = onAcceptOrder(position, order)
        fun onArriveStore(position: Int, order: Order) = onArriveOrder(position, order)
        fun onLeaveStore(position: Int, order: Order) = onLeaveSendOrder(position, order)
        fun onPayCodeCash(order: Order) = onShowReceiptMoneyQR(order)
        fun onPayCodeOnline(order: Order) = onShowReceiptMoneyQR(order)
        fun onArrivePay(order: Order) = onShowReceiptMoneyQR(order)
    }
}
