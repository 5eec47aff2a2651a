/*
 * A compound view for the order form that shows the pickup, intermediate-stop and destination
 * fields, plus add-stop, home and work buttons. Each click is passed to an injected
 * AddressPresenter, and the presenter updates the view through the AddressView callbacks. The view
 * is handed to the presenter when attached to a window and the presenter is cleared when detached.
 * Navigation goes through the host context only when that context implements
 * MainNavigationListener. When a stop is edited, the stop is published to AddressStore subjects
 * before the address-choice screen opens.
 */
package com.telnelia.whitelabelblank.view.address

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnelia.whitelabelblank.MainApplication
import ua.com.evos.taxi312.R.id.ibAddAddress
import ua.com.evos.taxi312.R.id.ibHomeAddress
import ua.com.evos.taxi312.R.id.ibWorkAddress
import ua.com.evos.taxi312.R.id.llFavButtons
import ua.com.evos.taxi312.R.id.pbAddressFrom
import ua.com.evos.taxi312.R.id.rlInterItem
import ua.com.evos.taxi312.R.id.tvAddressFrom
import ua.com.evos.taxi312.R.id.tvAddressTo
import ua.com.evos.taxi312.R.id.tvEntrance
import ua.com.evos.taxi312.R.id.tvInter
import com.telnelia.whitelabelblank.address.choose.AddressStore
import com.telnelia.whitelabelblank.order.WaypointsDialog
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.mvp.main.MainActivity
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.network.responses.AddressItem
import javax.inject.Inject
import ua.com.evos.taxi312.R

class AddressSelector(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet,
        ),
        AddressPresenter.AddressView {

    @Inject
    lateinit var presenter: AddressPresenter

    private var navigationListener: MainNavigationListener? = null

    /**
     * The layout must be inflated before any findViewById call. In editor preview, injection is
     * skipped and sample text is shown instead. The click lambdas read presenter only when tapped,
     * so the preview never touches the uninitialised lateinit.
     */
    init {
        inflate(context, R.layout.view_address_selector, this)
        if (!isInEditMode) {
            (context.applicationContext as MainApplication).newOrderComponent.inject(this)
        } else {
            findViewById<TextView>(tvAddressFrom)!!.text = "Test text from"
            findViewById<TextView>(tvInter)!!.text = "5 medium test points"
            findViewById<TextView>(tvAddressTo)!!.text = "Test text to"
        }

        findViewById<TextView>(tvAddressFrom)!!.setOnClickListener { presenter.onFirstStopClicked() }
        findViewById<TextView>(tvInter)!!.setOnClickListener { presenter.showWaypoints() }
        findViewById<TextView>(tvAddressTo)!!.setOnClickListener { presenter.onLastStopClicked() }
        findViewById<ImageButton>(ibAddAddress)!!.setOnClickListener { presenter.onAddStopClicked() }
        findViewById<TextView>(tvEntrance)!!.setOnClickListener { presenter.onEntranceClicked() }
        findViewById<ImageButton>(ibHomeAddress)!!.setOnClickListener { presenter.onHomeClicked() }
        findViewById<ImageButton>(ibWorkAddress)!!.setOnClickListener { presenter.onWorkClicked() }
    }

    override fun hideEntranceField() {
        findViewById<TextView>(tvEntrance)!!.visibility = GONE
    }

    /**
     * The OTHER item type is published before the AddressItem built for this position, so
     * subscribers see the type before the point. If the host is not a MainNavigationListener, the
     * address-choice screen is not opened.
     */
    override fun setStop(position: Int, address: Address?) {
        AddressStore.itemTypeSource.onNext(AddressItem.AddressType.OTHER)
        val mapPoint = AddressItem(address, position)
        AddressStore.mapAddressSource.onNext(mapPoint)
        navigationListener?.openAddressChoiceFromOrder()
    }

    override fun addSavedAddress(mapPoint: AddressItem?) {
        // A null mapPoint throws here instead of being published.
        AddressStore.addressItemSource.onNext(mapPoint!!)
    }

    override fun showAddStop() {
        findViewById<ImageButton>(ibAddAddress)!!.visibility = VISIBLE
    }

    override fun showEntranceField() {
        findViewById<TextView>(tvEntrance)!!.apply {
            visibility = VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's space in the layout, so the row does not
     * shift.
     */
    override fun hideFromAutodetect() {
        findViewById<TextView>(tvAddressFrom)!!.apply {
            text = ""
        }

        findViewById<ProgressBar>(pbAddressFrom)!!.visibility = View.INVISIBLE
    }

    override fun clearEntrance() {
        findViewById<TextView>(tvEntrance)!!.text = context.getString(R.string.entrance_name)
    }

    override fun showEntranceDialog() {
        navigationListener?.showEntranceDialog()
    }

    override fun hideRouteFields() {
        findViewById<RelativeLayout>(rlInterItem)!!.visibility = GONE
    }

    override fun hideStopButtons() {
        findViewById<ImageButton>(ibAddAddress)!!.visibility = GONE
    }

    /**
     * This hides the home/work row and shows the add-stop button. setHomeWorkButtons does the
     * reverse, so the two calls switch between these modes.
     */
    override fun showStopButtons() {
        findViewById<LinearLayout>(llFavButtons)!!.visibility = GONE
        findViewById<ImageButton>(ibAddAddress)!!.visibility = VISIBLE
    }

    override fun showSavedAddressPicker() {
        navigationListener?.openAddressChoiceFromOrder()
    }

    /**
     * Each flag picks between the default and disabled drawable for its button. For example,
     * (true, false) gives an enabled home button and a disabled work button.
     */
    override fun setHomeWorkButtons(isHomeDefault: Boolean, isWorkDefault: Boolean) {
        findViewById<ImageButton>(ibAddAddress)!!.visibility = GONE
        findViewById<LinearLayout>(llFavButtons)!!.visibility = VISIBLE

        if (isHomeDefault) {
            findViewById<ImageButton>(ibHomeAddress)!!.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.home_button_default))
        } else {
            findViewById<ImageButton>(ibHomeAddress)!!.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.home_button_disabled))
        }

        if (isWorkDefault) {
            findViewById<ImageButton>(ibWorkAddress)!!.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.work_button_default))
        } else {
            findViewById<ImageButton>(ibWorkAddress)!!.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.work_button_disabled))
        }
    }

    /**
     * The route argument is not passed on; the dialog is opened without it.
     */
    override fun showWaypoints(route: List<Address>) {
        showAddressDialog()
    }

    override fun showEmptyHint() {
        findViewById<TextView>(tvAddressTo)!!.setText(R.string.view_address_selector_taxometer)
    }

    /**
     * The listener is resolved before the view is given to the presenter. Any callback made in
     * response to that assignment can therefore already navigate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (context is MainNavigationListener) {
            navigationListener = context as MainNavigationListener
        }

        if (!isInEditMode) {
            presenter.value = this
        }
    }

    /**
     * The listener and the presenter's hold on this view are both dropped before super runs, so no
     * callbacks reach a detached view.
     */
    override fun onDetachedFromWindow() {
        if (navigationListener != null) {
            navigationListener = null
        }

        if (!isInEditMode) {
            presenter.clear()
        }

        super.onDetachedFromWindow()
    }

    override fun showFromAutodetect() {
        findViewById<TextView>(tvAddressFrom)!!.setText(R.string.view_address_selector_fromAutodetect)
        findViewById<ProgressBar>(pbAddressFrom)!!.visibility = View.VISIBLE
    }

    /**
     * The autodetect state is cleared first, so the spinner stops once a real pickup address
     * arrives.
     */
    override fun setAddressFrom(address: String) {
        hideFromAutodetect()
        findViewById<TextView>(tvAddressFrom)!!.text = address
    }

    override fun setAddressTo(address: String) {
        findViewById<TextView>(tvAddressTo)!!.text = address
    }

    override fun setEntrance(text: String) {
        findViewById<TextView>(tvEntrance)!!.apply {
            // The entrance text is inserted into the entrance_value_formatter string resource.
            this.text = String.format(context.getString(R.string.entrance_value_formatter), text)
        }
    }

    override fun setInterText(number: Int) {
        // The intermediate-stop row is made visible again here, undoing hideRouteFields.
        findViewById<RelativeLayout>(rlInterItem)!!.visibility = View.VISIBLE
        findViewById<TextView>(tvInter)!!.apply {
            text = String.format(context.getString(R.string.address_selector_number_of_interpoints), number)
        }
    }

    /**
     * The host context must be a MainActivity; any other host fails the cast.
     */
    private fun showAddressDialog() {
        val fragment = WaypointsDialog()
        fragment.show((context as MainActivity).supportFragmentManager, null)
    }
}
