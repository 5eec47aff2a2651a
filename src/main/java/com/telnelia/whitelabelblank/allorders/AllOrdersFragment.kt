/*
 * Shows the user's orders as two lists, current and history, toggled by a radio group and filled
 * by OrdersPresenter through the OrdersView callbacks. onAttach injects the presenter,
 * onCreateView looks up the views, and onViewCreated sets up the lists and the toggle listener.
 * The presenter is attached in onResume and cleared in onPause. Each list update builds a fresh
 * adapter on the UI thread. History rows request deletion through MenuCallback, and the request
 * reaches the presenter only after the user confirms.
 */
package com.telnelia.whitelabelblank.allorders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.decoration.DividerDecoration
import com.telnelia.whitelabelblank.dialogs.ConfirmDialog
import com.telnelia.whitelabelblank.utils.ButtonStyleHelper
import javax.inject.Inject
import timber.log.Timber
import ua.com.evos.taxi312.R

class AllOrdersFragment
    : Fragment(), OrdersPresenter.OrdersView, OrdersAdapter.MenuCallback {

    // Set by the application's allOrdersComponent in onAttach, before any later lifecycle callback
    // here uses it.
    @Inject
    lateinit var presenter: OrdersPresenter

    private lateinit var historyOrdersList: RecyclerView
    private lateinit var activeOrdersList: RecyclerView
    private lateinit var orderTypeRadio: RadioGroup

    private lateinit var progress: ProgressBar

    // Assigned in onAttach only when the host activity implements MainNavigationListener. Both
    // adapters receive it, so the host must implement that interface before any list is shown.
    lateinit var listener: MainNavigationListener
        private set

    // Assumes the history list already holds an OrdersAdapter.
    private fun dismissHistoryPopupMenu() {
        (historyOrdersList.adapter as OrdersAdapter).dismissPopupMenu()
    }

    private fun bindViews(view: View) {
        activeOrdersList = view.findViewById(R.id.activeOrdersList)!!
        historyOrdersList = view.findViewById(R.id.historyOrdersList)!!
        orderTypeRadio = view.findViewById(R.id.orderTypeRadio)!!
        ButtonStyleHelper.resetRadioGroupStyle(orderTypeRadio)
        progress = view.findViewById(R.id.progress)!!
    }

    // runOnUiThread lets the presenter call this from any thread. Any popup from the old adapter
    // is dismissed before a new adapter replaces it, so no menu stays open for rows that are gone.
    override fun showHistoryOrders(historyOrders: List<Order>) {
        activity!!.runOnUiThread {
            if (historyOrdersList.adapter != null) {
                dismissHistoryPopupMenu()
            }
            historyOrdersList.adapter = OrdersAdapter(historyOrders, listener, this)
        }
    }

    override fun showActiveOrders(orders: List<Order>) {
        activity!!.runOnUiThread {
            activeOrdersList.adapter = ActiveOrdersAdapter(orders, listener)
        }
    }

    // Checking the button fires the listener set in onViewCreated, which switches the visible list
    // and calls the presenter's filter.
    override fun onHistoryLoaded() {
        activity!!.runOnUiThread { orderTypeRadio.check(R.id.typeHistory) }
    }

    override fun onActiveLoaded() {
        activity!!.runOnUiThread { orderTypeRadio.check(R.id.typeCurrent) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appContext = activity!!.applicationContext
        (appContext as MainApplication).allOrdersComponent.inject(this)
        if (activity is MainNavigationListener) {
            listener = activity as MainNavigationListener
        }
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.fragment_all_orders, container, false)
        bindViews(result)
        return result
    }

    override fun onDestroy() {
        Timber.w("onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.w("onDestroyView()")
        super.onDestroyView()
    }

    // The popup is dismissed and the presenter cleared before the superclass call. The clear here
    // pairs with attachView in onResume.
    override fun onPause() {
        dismissHistoryPopupMenu()
        presenter.clear()
        Timber.w("onPause()")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        Timber.w("onResume()")
    }

    // Deletion reaches the presenter only from the OK listener, so dismissing the dialog any other
    // way leaves the order untouched.
    override fun onDeleteOrder(orderUid: String) {
        val dialog = ConfirmDialog.create(getString(R.string.removal),
                getString(R.string.are_you_sure_delete_trip),
                getString(R.string.delete))
        dialog.setOkListener { presenter.deleteOrder(orderUid) }
        dialog.show(fragmentManager!!, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists share one screen area. Each choice shows one list, hides the other, and then
        // asks the presenter for that filter's orders. Any other id is ignored.
        orderTypeRadio.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.typeCurrent -> {
                    activeOrdersList.visibility = View.VISIBLE
                    historyOrdersList.visibility = View.GONE
                    presenter.showActiveFilter()
                }
                R.id.typeHistory -> {
                    activeOrdersList.visibility = View.GONE
                    historyOrdersList.visibility = View.VISIBLE
                    presenter.showHistoryFilter()
                }
                else -> {
                }
            }
        }

        // Both lists get the same setup. Their adapters are set later by showActiveOrders and
        // showHistoryOrders.
        activeOrdersList.setHasFixedSize(true)
        activeOrdersList.layoutManager = LinearLayoutManager(context)
        activeOrdersList.addItemDecoration(DividerDecoration(context!!, drawLastDivider = true))

        historyOrdersList.setHasFixedSize(true)
        historyOrdersList.layoutManager = LinearLayoutManager(context)
        historyOrdersList.addItemDecoration(DividerDecoration(context!!, drawLastDivider = true))
    }
}
