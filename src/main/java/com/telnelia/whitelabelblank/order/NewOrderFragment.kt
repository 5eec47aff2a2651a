/*
 * Shows the new-order screen and acts as the view for the injected OrderPresenter: the user picks
 * an address route or a taximeter order, payment and extra options, and submits with the done
 * button. The presenter pushes state back through the OrderView methods, which switch price views,
 * set the order-type radio and show one dialog per error case. Chosen addresses arrive through two
 * AddressStore streams subscribed in bindDisposables and are routed by dispatchAddress. The order
 * of calls matters: onAttach injects the presenter, onResume attaches the view and installs the
 * radio listener, and onDestroy clears the presenter.
 */
package com.telnelia.whitelabelblank.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.dialogs.ConfirmDialog
import com.telnelia.whitelabelblank.dialog.location.DialogLauncher
import com.telnelia.whitelabelblank.lifecycle.Lifecycle
import com.telnelia.whitelabelblank.permission.PermissionHelper
import com.telnelia.whitelabelblank.model.order.Payment
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentPresenter
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog
import com.telnelia.whitelabelblank.address.choose.AddressStore
import com.telnelia.whitelabelblank.order.dialogs.BonusesNotAllowedByServerDialog
import com.telnelia.whitelabelblank.order.dialogs.BonusesWithTaximeterDialog
import com.telnelia.whitelabelblank.order.dialogs.CantCalculatePriceDialog
import com.telnelia.whitelabelblank.order.dialogs.CityCashErrorDialog
import com.telnelia.whitelabelblank.order.dialogs.ForbiddenErrorDialog
import com.telnelia.whitelabelblank.order.dialogs.NotEnoughBonusesDialog
import com.telnelia.whitelabelblank.order.dialogs.OrderAlreadyExistsDialog
import com.telnelia.whitelabelblank.order.dialogs.WrongRouteDialog
import com.telnelia.whitelabelblank.order.dialogs.WrongTimeDialog
import com.telnelia.whitelabelblank.dialog.name.NameDialog
import com.telnelia.whitelabelblank.utils.ButtonStyleHelper
import com.telnelia.whitelabelblank.view.button.ProgressButton
import com.telnelia.whitelabelblank.view.price.PriceSelector
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomView
import com.telnelia.whitelabelblank.view.selectabletext.SelectablePaymentAdditionalRow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ua.com.evos.taxi312.R

class NewOrderFragment : BaseFragment(), OrderPresenter.OrderView, SelectablePaymentAdditionalRow.Listener, NotEnoughBonusesDialog.Listener,
    Lifecycle {

    /**
     * Set by newOrderComponent.inject in onAttach; every handler below assumes it is already
     * assigned.
     */
    lateinit var presenter: OrderPresenter

    /**
     * Stays null when the hosting activity does not implement MainNavigationListener, and the
     * later mainScreen!! calls would then throw.
     */
    private var mainScreen: MainNavigationListener? = null
    /**
     * Kept in a field so showOrderType can detach and then reattach the same listener around a
     * programmatic check.
     */
    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener? = null

    /**
     * Holds the last value from AddressStore.getItemType; the default OTHER sends incoming
     * addresses to confirmAddress.
     */
    private var addressType: AddressItem.AddressType = AddressItem.AddressType.OTHER

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter exists before any base-class
        // setup.
        val mainApplication = context.applicationContext as MainApplication
        mainApplication.newOrderComponent.inject(this)
        super.onAttach(context)
        if (activity is MainNavigationListener) {
            mainScreen = activity as MainNavigationListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_new_order, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view is attached again and the radio listener is rebuilt
        // each time the screen returns.
        presenter.attachView(this)
        setupOrderTypeListener()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        val orderTypeGroup: RadioGroup = view.findViewById(R.id.groupOrderType)!!
        ButtonStyleHelper.resetRadioGroupStyle(orderTypeGroup)
        // Done asks the presenter to create the order; clear asks it to restore its saved state.
        view.findViewById<ProgressButton>(R.id.btnDone)!!.setOnClickListener { presenter.createOrder() }
        view.findViewById<ImageButton>(R.id.btnClear)!!.setOnClickListener { presenter.restoreState() }
        view.findViewById<SelectablePaymentAdditionalRow>(R.id.rowPaymentAdditional)!!.setListener(this)
        // Taximeter is allowed only with cash payment; otherwise the group is forced back to the
        // address option and the city-cash error dialog is shown.
        view.findViewById<RadioButton>(R.id.radioTypeCity)!!.setOnClickListener {
            if (presenter.isCashPayment) return@setOnClickListener
            view.findViewById<RadioGroup>(R.id.groupOrderType)!!.check(R.id.radioTypeAddress)
            showCityCashError()
        }
    }

    /**
     * Both subscriptions observe on the main thread, where dispatchAddress and its view lookups
     * run, and they end when the composite is disposed.
     */
    override fun bindDisposables(cd: CompositeDisposable) {
        cd.addAll(AddressStore.getAddressItem()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dispatchAddress(it)
            }, AddressStore.getItemType()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                addressType = it
            })
    }

    private fun confirmAddress(item: AddressItem) {
        // The item's position field tells the presenter which route slot to fill; the store's
        // current item is then replaced with AddressStore.EMPTY.
        presenter.setAddress(item.position, item)
        AddressStore.addressItemSource.onNext(AddressStore.EMPTY)
    }

    private fun sendToMainScreen(item: AddressItem) {
        mainScreen!!.addFavoriteFromOrder(item)
    }

    private fun dispatchAddress(item: AddressItem) {
        // The item's own type decides only when it is VIA_CITY; otherwise the last type from the
        // store decides. For example, an item typed HOME with a stored type of OTHER goes to
        // confirmAddress, and with a stored type of WORK it goes to the main screen as a favorite.
        when (if (item.addressType == AddressItem.AddressType.VIA_CITY) item.addressType else addressType) {
            AddressItem.AddressType.HOME, AddressItem.AddressType.WORK -> sendToMainScreen(item)
            AddressItem.AddressType.VIA_CITY -> {
                AddressStore.addressItemSource.onNext(AddressStore.EMPTY)
                // performClick runs the city radio's click handler from initViews, so the
                // cash-payment check applies here too.
                view!!.findViewById<RadioButton>(R.id.radioTypeCity)!!.performClick()
            }
            else -> confirmAddress(item)
        }
    }

    override fun enablePaymentChoice() {
        view!!.findViewById<SelectablePaymentAdditionalRow>(R.id.rowPaymentAdditional)!!.enablePayment()
    }

    override fun showExtraCharges(count: Int) {
        view!!.findViewById<SelectablePaymentAdditionalRow>(R.id.rowPaymentAdditional)!!.setAddOptionsNumber(count)
    }

    override fun hideExtraCharges() {
        view!!.findViewById<SelectablePaymentAdditionalRow>(R.id.rowPaymentAdditional)!!.hideOptions()
    }

    override fun showPayType(payTypeData: Payment) {
        view!!.findViewById<SelectablePaymentAdditionalRow>(R.id.rowPaymentAdditional)!!.setPaymentTypeData(payTypeData)
    }

    override fun showOrderType(type: OrderPresenter.OrderType) {
        val group: RadioGroup = view!!.findViewById(R.id.groupOrderType)!!
        // The listener is removed while checking, so a change the presenter itself requested is
        // not reported back through setOrderType; any other type leaves the group as it is.
        group.setOnCheckedChangeListener(null)
        when (type) {
            OrderPresenter.OrderType.ADDRESS -> view!!.findViewById<RadioGroup>(R.id.groupOrderType)!!.check(R.id.radioTypeAddress)
            OrderPresenter.OrderType.TAXIMETER -> view!!.findViewById<RadioGroup>(R.id.groupOrderType)!!.check(R.id.radioTypeCity)
            else -> {
            }
        }
        group.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun showCalculating() {
        // Both price views enter progress whether or not they are visible, so the state is right
        // after a mode switch.
        view!!.findViewById<PriceSelector>(R.id.priceSelector)!!.showProgress()
        view!!.findViewById<TaximeterPriceCustomView>(R.id.taximeterPriceView)!!.showProgress()
    }

    override fun showBonusesNotAllowed() {
        BonusesNotAllowedByServerDialog().show(fragmentManager!!, null)
    }

    override fun showOrderAlreadyExists() {
        OrderAlreadyExistsDialog().show(fragmentManager!!, null)
    }

    override fun showBadRequest() {
        CantCalculatePriceDialog().show(fragmentManager!!, null)
    }

    override fun showLocationError() {
        DialogLauncher().show(fragmentManager!!)
    }

    override fun showEmptyOrder() {
        WrongRouteDialog().show(fragmentManager!!, null)
    }

    override fun showEmptyName() {
        // Unlike the other dialog methods, this one skips the dialog when fragmentManager is null
        // instead of throwing.
        fragmentManager?.let { NameDialog().show(it, null) }
    }

    override fun showWrongTime() {
        WrongTimeDialog().show(fragmentManager!!, null)
    }

    override fun showBonusesWithTaximeter() {
        BonusesWithTaximeterDialog().show(fragmentManager!!, null)
    }

    override fun showLocationUnavailable() {
        val permissionHelper = PermissionHelper()
        // activity!! throws if the fragment is detached when the presenter reports this.
        permissionHelper.requestLocationPermission(activity!!)
    }

    override fun showTaximeterMode() {
        view!!.findViewById<PriceSelector>(R.id.priceSelector)!!.visibility = View.GONE
        view!!.findViewById<TaximeterPriceCustomView>(R.id.taximeterPriceView)!!.visibility = View.VISIBLE
    }

    override fun showOrderError() {
        ForbiddenErrorDialog().show(fragmentManager!!, null)
    }

    override fun showAddressMode() {
        view!!.findViewById<PriceSelector>(R.id.priceSelector)!!.visibility = View.VISIBLE
        view!!.findViewById<TaximeterPriceCustomView>(R.id.taximeterPriceView)!!.visibility = View.GONE
    }

    override fun hideOrderTypeSwitch() {
        view!!.findViewById<RadioGroup>(R.id.groupOrderType)!!.visibility = View.GONE
    }

    override fun showOrderCreated(orderId: String) {
        // Navigation to the car search screen is posted to the UI thread through runOnUiThread.
        activity!!.runOnUiThread {
            mainScreen!!.openLookingForCar(orderId)
        }
    }

    override fun showNetworkError() {
        NetworkErrorDialog().show(fragmentManager!!, null)
    }

    override fun showNotEnoughBonuses() {
        // Registers this fragment as the dialog's listener, so its callbacks reach
        // onOrderConfirmed, which retries createOrder, or onBonusesDisabled, which switches to
        // cash payment.
        NotEnoughBonusesDialog().also { it.setListener(this) }.show(fragmentManager!!, null)
    }

    override fun onOrderConfirmed() {
        presenter.createOrder()
    }

    override fun onBonusesDisabled() {
        presenter.setCashPayment()
    }

    override fun onPaymentClicked() {
        // When the presenter rejects card payment, the city-cash error dialog opens instead of the
        // payment-type screen.
        if (!presenter.canPayByCard()) {
            showCityCashError()
            return
        }
        mainScreen!!.openPaymentType()
    }

    override fun onOptionsClicked() {
        mainScreen!!.openAdditionalOptions()
    }

    override fun showProgress() {
        view!!.findViewById<ProgressButton>(R.id.btnDone)!!.showProgress()
    }

    override fun hideProgress() {
        view!!.findViewById<ProgressButton>(R.id.btnDone)!!.showButton()
    }

    override fun showDebt(debtSum: String?) {
        val title: String = getString(R.string.error)
        // debtSum is formatted into the confirmation text as given, so a null value goes into the
        // string as it is.
        val txtSum: String = getString(R.string.debt_pay_off_confirm_text, debtSum)
        val txtOk: String? = getString(R.string.debt_pay_off_ok)
        val dialog: ConfirmDialog = ConfirmDialog.create(title, txtSum, txtOk)

        // OK starts the repayment screen with this fragment as the caller, so its result comes
        // back through onActivityResult.
        dialog.setOkListener(Runnable {
            DebtRepaymentPresenter(presenter.apiStore!!)
                .openRepaymentScreen(this)
        })
        // The dialog is shown only while a fragment manager exists; otherwise it is dropped
        // silently.
        if (fragmentManager !== null) {
            dialog.show(fragmentManager!!, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result passes data on to requestRepayment; cancelled or other request
        // codes end after the super call.
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) // Debt repayment
            DebtRepaymentPresenter(presenter.apiStore!!)
                .requestRepayment(this, data)
    }

    /**
     * Loading callbacks reuse the done button's progress state, so background loading and order
     * creation share a single spinner.
     */
    override fun onLoadingStarted() {
        showProgress()
    }

    override fun onLoadingFinished() {
        hideProgress()
    }

    fun showCityCashError() {
        CityCashErrorDialog().show(fragmentManager!!, null)
    }

    private fun setupOrderTypeListener() {
        // Only the two order-type ids map to presenter order types; any other checked id is
        // ignored.
        checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.radioTypeAddress -> presenter.setOrderType(OrderPresenter.OrderType.ADDRESS)
                R.id.radioTypeCity -> presenter.setOrderType(OrderPresenter.OrderType.TAXIMETER)
            }
        }
        view!!.findViewById<RadioGroup>(R.id.groupOrderType)!!.setOnCheckedChangeListener(checkedChangeListener)
    }
}
