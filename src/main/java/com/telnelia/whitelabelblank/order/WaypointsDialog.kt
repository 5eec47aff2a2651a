/*
 * Shows the draft order's route as a list in a dialog and turns taps on it into address-choice
 * navigation. WaypointsPresenter sends each route list to showRoute, which builds a new
 * WaypointAdapter. Taps on an address, on the add button or on a delete button call back into the
 * presenter. Add and select come back through onAddressSelected, which publishes the item to
 * AddressStore, opens the address-choice screen and closes the dialog. The presenter is injected
 * in onAttach, attached in onStart and cleared in onDestroy.
 */
package com.telnelia.whitelabelblank.order

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.address.choose.AddressStore

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_new_order_waypoints.*

import ua.com.evos.taxi312.R

class WaypointsDialog : AppCompatDialogFragment(), WaypointsPresenter.WaypointsView {
    @Inject
    @JvmField
    var presenter: WaypointsPresenter? = null
    private var navigationListener: MainNavigationListener? = null

    private fun setupViews() {
        rvRouteList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        rvRouteList.layoutManager = layoutManager
        // Adding goes through the presenter, which builds an empty item and calls
        // onAddressSelected, so this click also closes the dialog.
        btnAddPoint.setOnClickListener { presenter!!.addNewPoint() }
        btnOk.setOnClickListener { dismiss() }
    }

    /**
     * Sets the item type to OTHER and publishes the item through AddressStore before navigating.
     * If the host does not implement MainNavigationListener, the values are still published but no
     * screen opens.
     */
    fun selectAddress(address: AddressItem) {
        AddressStore.itemTypeSource.onNext(AddressItem.AddressType.OTHER)
        AddressStore.mapAddressSource.onNext(address)
        navigationListener?.openAddressChoiceFromOrder()
    }

    override fun onAddressSelected(address: AddressItem) {
        selectAddress(address)
        dismiss()
    }

    override fun showRoute(route: List<Address>) {
        rvRouteList!!.adapter = WaypointAdapter(route)
    }

    private inner class WaypointAdapter(list: List<Address>?) :
            RecyclerView.Adapter<WaypointViewHolder>() {
        /**
         * Copies the given list, so later changes to the caller's list do not affect the rows; a
         * null list throws here.
         */
        private val points: List<Address> = ArrayList(list!!)

        // The first route point (the pickup) cannot be removed
        private fun bindDeleteButton(holder: WaypointViewHolder, position: Int) {
            if (position != 0) {
                holder.deleteButton.visibility = View.VISIBLE
                // The position is captured at bind time and passed to the presenter, which asks
                // the order store to remove that waypoint.
                holder.deleteButton.setOnClickListener { presenter!!.deletePoint(position) }
            } else {
                // INVISIBLE keeps the button's space, so the pickup row's text lines up with the
                // other rows.
                holder.deleteButton.visibility = View.INVISIBLE
            }
        }

        private fun getItemText(position: Int): String {
            return points[position].toString()
        }

        override fun onBindViewHolder(holder: WaypointViewHolder, position: Int) {
            holder.addressText.text = getItemText(position)
            holder.addressText.setOnClickListener { presenter!!.selectPoint(position) }

            when {
                // The single-point case is checked first because position 0 is then also the last
                // position. With three points, positions 0, 1 and 2 get the start, center and end
                // icons.
                points.size == 1 -> holder.leftIcon.setImageResource(R.drawable.dot_route_icon)
                position == points.size - 1 -> holder.leftIcon.setImageResource(R.drawable.dot_route_end_icon)
                position == 0 -> holder.leftIcon.setImageResource(R.drawable.dot_route_start_icon)
                else -> holder.leftIcon.setImageResource(R.drawable.dot_route_center_icon)
            }
            bindDeleteButton(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointViewHolder {
            return WaypointViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_dialog_whole_route, parent, false))
        }

        override fun getItemCount(): Int = points.size

    }

    private class WaypointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion fails when the holder is created if the item layout lacks this
         * id.
         */
        val addressText: TextView = itemView.findViewById(R.id.item_dialog_whole_route_pointAddressText)!!
        val deleteButton: ImageButton = itemView.findViewById(R.id.item_dialog_whole_route_deleteButton)!!
        val leftIcon: ImageView = itemView.findViewById(R.id.item_dialog_whole_route_leftSideIcon)!!
    }

    /**
     * The presenter is injected from newOrderComponent before anything else runs, so onStart and
     * the click handlers find it set.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as MainApplication)
                .newOrderComponent.inject(this)
        super.onAttach(context)
        if (context is MainNavigationListener)
            navigationListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_new_order_waypoints, container, false)
    }

    override fun onDestroy() {
        // Clearing disposes the route subscription that onStart created.
        presenter!!.clear()
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        // This runs on every start; the presenter disposes its earlier subscription first. Because
        // the route source is a BehaviorSubject, the latest route is shown at once.
        presenter!!.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background stops the default dialog frame from showing behind the
        // layout.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
