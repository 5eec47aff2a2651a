/*
 * Binds current orders into list rows, adding a status indicator, car description, price and a
 * countdown to the car search on top of the shared route, time and payment fields.
 * BaseOrdersAdapter sorts the orders and calls bindItem for each row before binding its own common
 * fields. onCreateViewHolder supplies the ActiveOrderViewHolder that bindItem casts to. Tapping a
 * row passes the order UID to MainNavigationListener, and the order's execution status picks the
 * screen.
 */
package com.telnelia.whitelabelblank.allorders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.order.Order.ExecutionStatus
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import ua.com.evos.taxi312.R

class ActiveOrdersAdapter(data: List<Order>, private val listener: MainNavigationListener) : BaseOrdersAdapter(data) {

    // Minutes between the car search start and the arrival time
    private fun getWaitingMinutes(order: Order): Long {
        return (order.requiredTime!!.millis - order.carSearchStartTime.millis) / 60_000
    }

    class ActiveOrderViewHolder(itemView: View) : OrderViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.item_fragment_all_orders_progressBar)!!
        val futureOrderIcon: ImageView = itemView.findViewById(R.id.item_fragment_all_orders_futureOrderIcon)!!
        val carInfoIcon: ImageView = itemView.findViewById(R.id.item_fragment_all_orders_carInfoIcon)!!
        val carInfoText: TextView = itemView.findViewById(R.id.item_fragment_all_orders_carInfoText)!!
        val textPrice: TextView = itemView.findViewById(R.id.item_fragment_all_orders_price_text)!!
        val textTimeToStart: TextView = itemView.findViewById(R.id.item_fragment_all_orders_timeToStartCarSearchText)!!
    }

    /**
     * SearchesForCar, Running and CarFound count as active. Every other status, WaitingCarSearch
     * included, is shown as a future order.
     */
    private fun isActiveOrder(order: Order): Boolean {
        return (order.executionStatus == ExecutionStatus.SearchesForCar ||
                order.executionStatus == ExecutionStatus.Running ||
                order.executionStatus == ExecutionStatus.CarFound)
    }

    private fun bindCarInfo(holder: ActiveOrderViewHolder, order: Order) {
        // An empty or null description hides the icon and the text together, and the text is set
        // only when it is shown.
        if (TextUtils.isEmpty(order.carDescription)) {
            holder.carInfoIcon.visibility = View.GONE
            holder.carInfoText.visibility = View.GONE
        } else {
            holder.carInfoIcon.visibility = View.VISIBLE
            holder.carInfoText.visibility = View.VISIBLE
            holder.carInfoText.text = order.carDescription
        }
    }

    /**
     * Each branch sets both views because holders are recycled between rows. INVISIBLE rather than
     * GONE keeps the views' space, so the row layout does not shift.
     */
    private fun bindStatusViews(holder: ActiveOrderViewHolder, order: Order) {
        if (isActiveOrder(order)) {
            holder.progressBar.visibility = View.VISIBLE
            holder.futureOrderIcon.visibility = View.INVISIBLE
        } else {
            holder.progressBar.visibility = View.INVISIBLE
            holder.futureOrderIcon.visibility = View.VISIBLE
        }
    }

    private fun bindTimeToStart(holder: ActiveOrderViewHolder, order: Order) {
        if (order.executionStatus == ExecutionStatus.WaitingCarSearch) {
            holder.textTimeToStart.text = String.format(holder.textTimeToStart.context.getString(R.string.fragment_all_orders_timToStart), getWaitingMinutes(order))
            holder.textTimeToStart.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden so that a recycled holder does not carry
            // another order's countdown.
            holder.textTimeToStart.text = ""
            holder.textTimeToStart.visibility = View.GONE
        }
    }

    override fun bindItem(holder: OrderViewHolder, order: Order) {
        // Holders come from this adapter's onCreateViewHolder, so the cast holds.
        val localHolder = holder as ActiveOrderViewHolder
        bindStatusViews(localHolder, order)
        bindCarInfo(localHolder, order)
        bindTimeToStart(localHolder, order)
        localHolder.textPrice.text = String.format(localHolder.textPrice.context
                .getString(R.string.general_cash_name_formatter), order.orderCost)

        // The new listener replaces the one from the row's previous binding and captures this
        // order. Running and CarFound open order details for the MyOrders screen, and every other
        // status opens the car-search screen.
        holder.itemView.setOnClickListener {
            when (order.executionStatus) {
                ExecutionStatus.Running, ExecutionStatus.CarFound -> {
                    listener.openOrderDetails(order.orderUID, ScreenNavigator.Screen.MyOrders)
                }
                else -> listener.openLookingForCar(order.orderUID)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_all_orders_active, parent, false)
        return ActiveOrderViewHolder(view)
    }
}
