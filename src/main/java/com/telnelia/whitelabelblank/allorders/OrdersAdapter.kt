/*
 * Turns each order into a list row showing its formatted cost, opens the order's details when the
 * row is tapped, and gives each row a popup menu whose choices go to the navigation listener
 * (return trip, repeat) or to the MenuCallback (delete). BaseOrdersAdapter holds the data and
 * calls bindItem, which relies on onCreateViewHolder having built this class's own holder. Only
 * the most recently shown popup is kept, and that is the one dismissPopupMenu closes.
 */
package com.telnelia.whitelabelblank.allorders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator.Screen
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import ua.com.evos.taxi312.R

class OrdersAdapter(
    data: List<Order>,
    private val listener: MainNavigationListener,
    private val menuCallback: MenuCallback
) : BaseOrdersAdapter(data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrdersAdapter.OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fragment_all_orders_history, parent, false)
        return OrderViewHolder(view)
    }

    override fun bindItem(holder: BaseOrdersAdapter.OrderViewHolder, order: Order) {
        (holder as OrderViewHolder).apply {
            val formatter = priceText.context.getString(R.string.general_cash_name_formatter)
            // The order cost is the single argument to the string resource used as the format
            // pattern.
            priceText.text = String.format(formatter, order.orderCost)
            // Both listeners are set again on every bind, so a recycled row always acts on the
            // order it now shows.
            itemView.setOnClickListener {
                listener.openOrderDetails(order.orderUID, Screen.MyOrders)
            }
            menuButton.setOnClickListener {
                showPopupMenu(it, order.orderUID)
            }
        }
    }

    private var popupMenu: PopupMenu? = null

    fun dismissPopupMenu() {
        popupMenu?.dismiss()
    }

    private fun showPopupMenu(anchor: View, orderUid: String) {
        // Each call replaces the stored reference, so dismissPopupMenu can reach only the popup
        // opened last.
        popupMenu = PopupMenu(anchor.context, anchor)
        val inflater = popupMenu!!.menuInflater
        inflater.inflate(R.menu.history_order_menu, popupMenu!!.menu)
        // The order UID is captured per popup, so each menu acts on the row whose button opened
        // it.
        popupMenu!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.back_order -> {
                    listener.orderReturnTrip(orderUid)
                }
                R.id.repeat_order -> {
                    listener.repeatOrder(orderUid)
                }
                R.id.delete_order -> {
                    menuCallback.onDeleteOrder(orderUid)
                }
            }
            // Returning false tells PopupMenu the click was not consumed, whichever item was
            // chosen.
            false
        }
        popupMenu!!.show()
    }

    inner class OrderViewHolder(itemView: View) : BaseOrdersAdapter.OrderViewHolder(itemView) {
        /**
         * The non-null assertions fail at creation if the row layout lacks either view.
         */
        val priceText: TextView = itemView.findViewById(R.id.item_fragment_all_orders_price_text)!!
        val menuButton: ImageButton = itemView.findViewById(R.id.ibMenu)!!
    }

    /**
     * As a fun interface it can be passed as a lambda that receives the order UID.
     */
    fun interface MenuCallback {
        fun onDeleteOrder(orderUid: String)
    }
}
