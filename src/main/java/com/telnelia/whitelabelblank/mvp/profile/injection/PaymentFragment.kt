/*
 * Shows a payment screen whose radio group picks one of three child fragments (balance, cards,
 * bonuses) hosted in one container. Dependencies are injected in onAttach and views are wired in
 * initViews. bindDisposables then feeds settings and saved cards into updatePaymentOptions, first
 * from the caches if both already hold a value, then from the combined fetch stream on the main
 * thread. updatePaymentOptions sets which radio buttons are visible and calls showPaymentFragment,
 * which swaps the child and checks the matching button; user taps reach the same method through
 * the group's listener, with selectedPaymentId shared between both paths.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.mvp.profile.cards.PayInfo
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.utils.ButtonStyleHelper
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ua.com.evos.taxi312.R

class PaymentFragment : BaseFragment() {

    @Inject
    lateinit var apiStore: UserDataRepository

    @Inject
    lateinit var sessionInfoModel: SessionInfoModel

    @Inject
    lateinit var settingsManager: AppConfig

    /**
     * 0 means nothing chosen; otherwise it holds the id last accepted by showPaymentFragment, and
     * it is reset to 0 when that option becomes hidden.
     */
    private var selectedPaymentId: Int = 0
    private lateinit var rgPaymentTypes: RadioGroup
    private lateinit var rgOnCheckedChange: RadioGroup.OnCheckedChangeListener
    private lateinit var progress: ProgressBar

    override fun initViews(view: View) {
        (view.findViewById<ActionBarBackTitle>(R.id.payment_action_bar)!!)
                .setOnBackButtonClickListener({ clearBackStack() })
        progress = view.findViewById(R.id.payment_progress)!!
        rgPaymentTypes = view.findViewById<RadioGroup>(R.id.paymentTypeRadio)!!
        ButtonStyleHelper.resetRadioGroupStyle(rgPaymentTypes)
        // Kept in a field so showPaymentFragment can detach and reattach this same listener around
        // a programmatic check; user taps pass checkRadio false because the group already shows
        // the new choice.
        rgOnCheckedChange = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            showPaymentFragment(checkedId, false)
        }
        rgPaymentTypes.setOnCheckedChangeListener(rgOnCheckedChange)
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        // Both caches must hold a value, since PayInfo needs settings and cards together; this
        // shows options before the fetch below emits.
        if (apiStore.settingsCache.subject.hasValue() && apiStore.cardsCache.subject.hasValue()) {
            val settings = apiStore.settingsCache.subject.value!!
            val cards = apiStore.cardsCache.subject.value!!
            updatePaymentOptions(PayInfo(settings.cardPaymentPermitted, cards))
        }
        // combineLatest emits only once both fetches have emitted, then again whenever either
        // does, so options may be rebuilt several times; a repeat does not recreate the child
        // because showPaymentFragment returns early for the same class.
        cd.add(
                Observable.combineLatest(apiStore.settingsCache.fetch(),
                apiStore.cardsCache.fetch(),
                object: BiFunction<SettingsResponse, List<CardResponseItem>, PayInfo> {
                    override fun apply(s: SettingsResponse, cards: List<CardResponseItem>): PayInfo {
                        return PayInfo(s.cardPaymentPermitted, cards)
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updatePaymentOptions(it) })
        )
    }

    private fun updatePaymentOptions(payInfo: PayInfo) {
        hideProgress()

        // The last visible option is shown when nothing valid is selected yet
        var paymentToShow: Int = 0
        // Cards stay offered when card payment is off but saved cards exist, while balance needs
        // cardPayment itself.
        if (setOptionVisible(R.id.paymentCards, payInfo.cardPayment || payInfo.cards.size > 0)) {
            paymentToShow = R.id.paymentCards
        } else {
            if (selectedPaymentId == R.id.paymentCards) {
                selectedPaymentId = 0
            }
        }

        if (setOptionVisible(R.id.paymentBalance, payInfo.cardPayment)) {
            paymentToShow = R.id.paymentBalance
        } else {
            if (selectedPaymentId == R.id.paymentBalance) {
                selectedPaymentId = 0
            }
        }

        // The city must already be set in the session; the !! throws otherwise.
        if (setOptionVisible(R.id.paymentBonuses, settingsManager.isBonusesEnabled(sessionInfoModel.city!!))) {
            paymentToShow = R.id.paymentBonuses
        } else {
            if (selectedPaymentId == R.id.paymentBonuses) {
                selectedPaymentId = 0
            }
        }

        // A choice that is still visible wins over the fallback; when no option is visible, no
        // child is shown.
        if (selectedPaymentId > 0) {
            showPaymentFragment(selectedPaymentId, true)
        } else if (paymentToShow > 0) {
            showPaymentFragment(paymentToShow, true)
        }
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun setOptionVisible(id: Int, visible: Boolean): Boolean {
        // Looks the button up in the fragment's root view, so this needs that view to exist.
        val button = view!!.findViewById<RadioButton>(id)!!
        if (visible) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
        return visible
    }

    private fun showPaymentFragment(id: Int, checkRadio: Boolean) {
        var paymentFragment: BaseFragment? = null
        // Any other id, such as the -1 RadioGroup reports when cleared, returns here without
        // touching selectedPaymentId.
        when (id) {
            R.id.paymentBalance -> paymentFragment = BalanceFragment()
            R.id.paymentCards -> paymentFragment = PaymentCardsFragment()
            R.id.paymentBonuses -> paymentFragment = PaymentBonusesFragment()
            else -> return
        }
        this.selectedPaymentId = id

        val manager = fragmentManager!!
        val current = manager.findFragmentById(R.id.payment_container)
        // Matching by class name keeps the current child instead of replacing it with a fresh one;
        // the radio check below is skipped in that case.
        if (current != null && current::class.java.simpleName == paymentFragment!!::class.java.simpleName) return

        val newFt = manager.beginTransaction()
        newFt.replace(R.id.payment_container, paymentFragment, null)
        newFt.commit()

        if (checkRadio) {
            // Update the checked button without triggering the change listener
            rgPaymentTypes.setOnCheckedChangeListener(null)
            rgPaymentTypes.check(id)
            rgPaymentTypes.setOnCheckedChangeListener(rgOnCheckedChange)
        }
    }

    /**
     * Removes every other fragment held by this manager, including the payment children added
     * above; commitAllowingStateLoss lets this run after state is saved.
     */
    override fun onDestroy() {
        val manager = fragmentManager!!
        val allFragments = manager.getFragments()
        for (f in allFragments) {
            if (f != this) {
                val ft = manager.beginTransaction()
                ft.remove(f)
                ft.commitAllowingStateLoss()
            }
        }
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        // Injection follows super.onAttach and fills the lateinit fields that bindDisposables and
        // updatePaymentOptions read.
        super.onAttach(context)
        (context.applicationContext as MainApplication).profileComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

}
