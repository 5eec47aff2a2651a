/*
 * Provides a shared RecyclerView adapter for order lists that sorts the given orders once with
 * OrderComparator and binds the route, time and payment fields every row has. onBindViewHolder
 * calls the subclass's bindItem first and then these common binders. Subclasses supply the view
 * holder in onCreateViewHolder.
 */
package com.telnelia.whitelabelblank.allorders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.order.Payment
import com.telnelia.whitelabelblank.util.DateFormats
import org.joda.time.DateTime
import ua.com.evos.taxi312.R
import java.util.Collections

abstract class BaseOrdersAdapter(private val orders: List<Order>) : RecyclerView.Adapter<BaseOrdersAdapter.OrderViewHolder>() {

    /**
     * Sorts the caller's list in place, so row positions follow OrderComparator and the caller's
     * list is reordered too.
     */
    init {
        Collections.sort(orders, OrderComparator())
    }

    /**
     * These are views that every row layout must contain; !! throws at construction if one is
     * missing.
     */
    open class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val routeFromText: TextView = itemView.findViewById(R.id.item_fragment_all_orders_routeFromText)!!
        val routeToText: TextView  = itemView.findViewById(R.id.item_fragment_all_orders_routeToText)!!
        val orderTimeText: TextView  = itemView.findViewById(R.id.item_fragment_all_orders_orderTimeText)!!
        val paymentTypeIcon: ImageView  = itemView.findViewById(R.id.item_fragment_all_orders_paymentTypeIcon)!!
    }

    protected abstract fun bindItem(holder: OrderViewHolder, order: Order)

    /**
     * A time whose day of year and year both match now shows the time only. The same calendar day
     * last year shows date and time. A null time shows the general_timeNow string.
     */
    private fun bindDateTime(holder: OrderViewHolder, order: Order) {
        val dateTime = order.requiredTime
        if (dateTime != null) {
            holder.orderTimeText.text = if (dateTime.dayOfYear == DateTime.now().dayOfYear && dateTime.year == DateTime.now().year)
                DateFormats.timeFormatter.print(dateTime)
            else
                DateFormats.dateTimeFormatter.print(dateTime)
        } else {
            holder.orderTimeText.setText(R.string.general_timeNow)
        }
    }

    /**
     * BONUS and CARD each get their own icon, and any other pay type hides the icon.
     */
    private fun bindPaymentIcon(holder: OrderViewHolder, order: Order) {
        val payType = order.payData.payType
        if (payType == Payment.PayType.BONUS) {
            holder.paymentTypeIcon.setImageResource(R.drawable.ic_bonus)
            holder.paymentTypeIcon.visibility = View.VISIBLE
        } else if (payType == Payment.PayType.CARD) {
            holder.paymentTypeIcon.setImageResource(R.drawable.payment_icon_ac)
            holder.paymentTypeIcon.visibility = View.VISIBLE
        } else {
            holder.paymentTypeIcon.visibility = View.GONE
        }
    }

    /**
     * route must hold at least one point. Premium orders show only the first point. Other orders
     * show the first and last points, so a three-point route shows points 0 and 2, and a one-point
     * route shows the same point twice.
     */
    private fun bindRoute(holder: OrderViewHolder, order: Order) {
        if (order.isPremium) {
            holder.routeFromText.text = order.route[0].toString()
            holder.routeToText.visibility = View.GONE
        } else {
            holder.routeFromText.text = order.route[0].toString()
            holder.routeToText.text = order.route[order.route.size - 1].toString()
            holder.routeToText.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        bindItem(holder, orders[position])

        val order = orders[position]
        bindRoute(holder, order)
        bindDateTime(holder, order)
        bindPaymentIcon(holder, order)

    }
}
