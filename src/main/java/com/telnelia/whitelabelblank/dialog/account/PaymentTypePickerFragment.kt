/*
 * Shows the payment choices for the draft order as a radio list of cash, bonuses and saved cards,
 * stores the one the user picks in the order store and returns to the new-order screen. onAttach
 * injects dependencies and builds the card-binding helper, and initViews wires the listeners.
 * bindDisposables first renders from whatever settings, cards and profile are already cached, then
 * renders again whenever the fetched data changes. Each render rebuilds the whole group and checks
 * the button that matches the stored payment. Adding a card goes through an activity result with
 * request code 55.
 */
package com.telnelia.whitelabelblank.dialog.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.model.order.Payment
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.mvp.profile.cards.PayButtons
import com.telnelia.whitelabelblank.mvp.profile.cards.PayInfo
import com.telnelia.whitelabelblank.mvp.profile.payment.addcards.FondyUseCase
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import com.telnelia.whitelabelblank.presentation.loading.LoadingView
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.order.OrderPresenter
import com.telnelia.whitelabelblank.order.draft.OrderStore
import com.telnelia.whitelabelblank.utils.CardUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_payment_type_picker.*

import ua.com.evos.taxi312.R

class PaymentTypePickerFragment : BaseFragment(), LoadingView {

    @Inject
    lateinit var sessionInfoModel: SessionInfoModel
    @Inject
    lateinit var draftOrderModel: OrderStore
    @Inject
    lateinit var settingsManager: AppConfig
    @Inject
    lateinit var apiStore: UserDataRepository

    /**
     * Stays null when the host activity is not a MainNavigationListener, and every navigation call
     * uses ?. so nothing happens in that case.
     */
    private var mainRouter: MainNavigationListener? = null
    private lateinit var fondyUseCase: FondyUseCase
    /**
     * Assigned in initViews. renderPaymentTypes reads it in its finally block, so initViews must
     * run before any render, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var onPayTypesCheckedChange: RadioGroup.OnCheckedChangeListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_payment_type_picker, container, false)

    override fun bindDisposables(cd: CompositeDisposable) {
        // The immediate render needs all three cached values. If any one is missing, a placeholder
        // with card payment off, no cards and 0.0 bonuses is rendered, so only cash and the bonus
        // button can appear until the fetches arrive.
        if (apiStore.settingsCache.subject.hasValue() && apiStore.cardsCache.subject.hasValue() && apiStore.userProfileCache.subject.hasValue()) {
            val settings = apiStore.settingsCache.subject.value!!
            val cards = apiStore.cardsCache.subject.value!!
            val profile = apiStore.userProfileCache.subject.value!!
            renderPaymentTypes(PayInfo(settings.cardPaymentPermitted, cards, profile.bonusesAmount))
        } else {
            renderPaymentTypes(PayInfo(false, ArrayList(), 0.0))
        }

        // combineLatest emits only after each of the three fetches has emitted once, then again on
        // every later emission from any of them. Each emission rebuilds the list on the main
        // thread. The subscription is added to cd, so its lifetime follows that composite.
        cd.add(Observable.combineLatest(apiStore.settingsCache.fetch(),
                apiStore.cardsCache.fetch(),
                apiStore.userProfileCache.fetch(), PaymentInfoCombiner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderPaymentTypes(it) })
    }

    override fun showLoading() {
        pbPaymentType.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pbPaymentType.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the card binding screen
        if (requestCode == 55) {
            // fragmentManager!! throws if the fragment is no longer attached when the result
            // arrives.
            fondyUseCase.handleCardAction(resultCode, this, fragmentManager!!)
        }
    }

    /**
     * Injection runs before super.onAttach. fondyUseCase is built afterwards because it needs the
     * injected apiStore.
     */
    override fun onAttach(context: Context) {

        if (activity is MainNavigationListener) {
            mainRouter = activity as MainNavigationListener
        }

        (context.applicationContext as MainApplication).newOrderComponent.inject(this)

        super.onAttach(context)
        fondyUseCase = FondyUseCase(apiStore)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        abPaymentType.setOnBackButtonClickListener { mainRouter?.openNewOrder(ScreenNavigator.Screen.None) }
        // Any change in the checked button saves that payment to the draft order and leaves the
        // screen at once. This is why renders must detach the listener.
        onPayTypesCheckedChange = RadioGroup.OnCheckedChangeListener { _, _ ->
            val selectedItem = PayButtons.getCheckedPayType(rgPayTypes)
            draftOrderModel.setPayment(selectedItem)
            mainRouter?.openNewOrder(ScreenNavigator.Screen.None)
        }
        rgPayTypes.setOnCheckedChangeListener(onPayTypesCheckedChange)
        tvAddCard.setOnClickListener {
            fondyUseCase.bindNewCard(context!!, this) { intent, code -> startActivityForResult(intent, code) }
        }
    }

    private fun renderPaymentTypes(info: PayInfo) {
        // the listener is detached while the buttons are rebuilt so that restoring the checked state does not fire it
        rgPayTypes.setOnCheckedChangeListener(null)
        try {
            rgPayTypes.removeAllViews()
            // The draft order must already hold a payment, or this throws.
            val payment = draftOrderModel.payment.value!!
            val cashBtn = PayButtons.createPayButton(context!!, getString(R.string.cash),
                    R.drawable.ic_money,
                    Payment.createCash(),
                    R.drawable.radio_simple_check)
            rgPayTypes.addView(cashBtn)
            if (payment.payType == Payment.PayType.CASH) {
                cashBtn.isChecked = true
            }
            // In taximeter mode only the cash button is built. The visibility of tvAddCard is left
            // as it was.
            if (draftOrderModel.mode.value!! !== OrderPresenter.OrderType.TAXIMETER) {
                if (settingsManager.isBonusesEnabled(sessionInfoModel.city!!)) {
                    // The balance is floored before formatting, so 12.7 bonuses is shown as 12.0
                    // through the format string.
                    val bonuses = String.format(getString(R.string.bonuses_formatter), Math.floor(info.bonusesSum).toFloat())
                    val bonusBtn = PayButtons.createPayButton(context!!, bonuses,
                            R.drawable.ic_bonus,
                            Payment.createBonus(),
                            R.drawable.radio_simple_check)
                    rgPayTypes.addView(bonusBtn)
                    if (payment.payType == Payment.PayType.BONUS) {
                        bonusBtn.isChecked = true
                    }
                }

                if (info.cardPayment) {
                    for (responseItem in info.cards) {
                        val btn = PayButtons.createPayButton(context!!, CardUtils.maskCardNumber(responseItem.cardMask),
                                CardUtils.getCardIconRes(responseItem.cardMask),
                                Payment.createCard(responseItem.cardGuid, responseItem.cardMask),
                                R.drawable.radio_simple_check)
                        rgPayTypes.addView(btn)
                        // A card button is checked only when both the type and the card GUID
                        // match. If the stored card is no longer in the list, nothing is checked.
                        if (payment.payType == Payment.PayType.CARD && payment.cardUid == responseItem.cardGuid) {
                            btn.isChecked = true
                        }
                    }
                    tvAddCard.visibility = View.VISIBLE
                } else {
                    tvAddCard.visibility = View.GONE
                }
            }
        } finally {
            // Runs even if one of the !! calls above throws, so the group never stays without its
            // listener.
            rgPayTypes.setOnCheckedChangeListener(onPayTypesCheckedChange)
        }
    }

    /**
     * Builds the same PayInfo from the three latest values as the cached path in bindDisposables
     * does, taking card permission from settings and the bonus balance from the profile.
     */
    private class PaymentInfoCombiner : Function3<SettingsResponse, List<CardResponseItem>, UserProfileResponse, PayInfo> {

        override fun apply(s: SettingsResponse, cards: List<CardResponseItem>, profile: UserProfileResponse): PayInfo {
            return PayInfo(s.cardPaymentPermitted, cards, profile.bonusesAmount)
        }
    }
}
