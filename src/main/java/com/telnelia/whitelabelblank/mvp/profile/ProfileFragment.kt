/*
 * Shows the user's profile rows and sends each row tap to the host activity's
 * MainNavigationListener. Name, phone and city come from SessionInfoModel on every resume. The
 * payment row's visibility depends on settings and cards from the repository caches.
 * bindDisposables combines three cache streams and rebinds on each emission, while onResume
 * rebinds at once when all three caches already hold a value. A "bonus" argument forces a profile
 * refresh and opens the payment screen once the payment row is visible.
 */
package com.telnelia.whitelabelblank.mvp.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.mvp.profile.cards.PayInfo
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.view.menu.MenuItemCustomView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import ua.com.evos.taxi312.R

class ProfileFragment : BaseFragment() {
    lateinit var logoutUseCase: HeaderProvider
    lateinit var sessionInfoModel: SessionInfoModel
    lateinit var settingsManager: AppConfig
    /**
     * Null unless the hosting activity implements MainNavigationListener; every click handler and
     * openBonusPayment dereference it with !!.
     */
    private var navigationListener: MainNavigationListener? = null

    private lateinit var miName: MenuItemCustomView
    private lateinit var miPhone: MenuItemCustomView
    private lateinit var miCity: MenuItemCustomView
    private lateinit var miPaymentType: MenuItemCustomView
    private lateinit var miFavoriteAddresses: MenuItemCustomView

    lateinit var apiStore: UserDataRepository

    /**
     * The payment row shows if bonuses are enabled for the session city, card payment is
     * permitted, or at least one card exists; with bonuses off, payment not permitted and an empty
     * card list it is GONE. sessionInfoModel.city must be non-null here.
     */
    private fun bindProfile(payInfo: PayInfo) {
        miName.setValue(sessionInfoModel.firstName)
        miPhone.setValue(sessionInfoModel.phone)

        miPaymentType.visibility =
            if (settingsManager.isBonusesEnabled(sessionInfoModel.city!!) || payInfo.cardPayment || payInfo.cards.size > 0) View.VISIBLE else View.GONE

    }

    /**
     * Runs after each combined emission. Removing the "bonus" argument makes the payment screen
     * open only once even though the streams keep emitting. While the row is hidden the argument
     * is kept, so a later emission that shows the row can still open it.
     */
    private fun openBonusPayment() {
        if (miPaymentType.visibility == View.VISIBLE) {
            if (arguments?.getString("bonus") != null) {
                arguments?.remove("bonus")
                navigationListener!!.openPayment()
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so the injected fields are set before any later
     * lifecycle call uses them.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as MainApplication).profileComponent.inject(this)
        super.onAttach(context)

        if (activity is MainNavigationListener) {
            navigationListener = activity as MainNavigationListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val result = inflater.inflate(R.layout.fragment_profile, container, false)
        result.findViewById<TextView>(R.id.fragment_profile_buttonLogout)!!
            .setOnClickListener { logoutUseCase.logout() }

        miName = result.findViewById(R.id.fragment_profile_name)!!
        miPhone = result.findViewById(R.id.fragment_profile_phone)!!
        miCity = result.findViewById(R.id.fragment_profile_city)!!
        miPaymentType = result.findViewById(R.id.fragment_profile_payment_type)!!
        miFavoriteAddresses = result.findViewById(R.id.fragment_profile_favorites)!!

        miName.setOnRowClickListener {
            navigationListener!!.editName()
        }

        miPhone.setOnRowClickListener {
            navigationListener!!.editPhone()
        }

        miCity.setOnRowClickListener {
            navigationListener!!.chooseCity()
        }

        miPaymentType.setOnRowClickListener {
            navigationListener!!.openPayment()
        }

        miFavoriteAddresses.setOnRowClickListener {
            navigationListener!!.openFavoriteAddresses()
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        miName.setValue(sessionInfoModel.firstName)
        miPhone.setValue(sessionInfoModel.phone)
        sessionInfoModel.city?.let {
            miCity.setValue(
                settingsManager.getCityName(it)
            )
        }
        // The city can only be edited when the config has more than one city name.
        miCity.setEditEnabled(settingsManager.cityNames.size > 1)
        // Binds from cache only when all three subjects already hold a value, so the payment row
        // is right as soon as the screen returns; the user profile value is only checked, not
        // read.
        if (apiStore.settingsCache.subject.hasValue()
            && apiStore.cardsCache.subject.hasValue()
            && apiStore.userProfileCache.subject.hasValue()
        ) {
            val settingsResponse = apiStore.settingsCache.subject.value
            val isCardPaymentPermitted = settingsResponse!!.cardPaymentPermitted
            val cardsResponse = apiStore.cardsCache.subject.value!!
            bindProfile(PayInfo(isCardPaymentPermitted, cardsResponse))
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        val settingsStream: Observable<SettingsResponse> =
            apiStore.settingsCache.fetch()
        val cardsStream = apiStore.cardsCache.fetch()
        // The flag passed to fetch is true only when a "bonus" argument is present.
        val userProfileStream =
            apiStore.userProfileCache.fetch(arguments?.getString("bonus") != null)

        // combineLatest emits nothing until every stream has emitted once, then builds a new
        // PayInfo on each later emission; the profile value is ignored and only gates the first
        // result.
        val combined = Observable.combineLatest(
            settingsStream,
            cardsStream,
            userProfileStream,
            Function3<SettingsResponse, List<CardResponseItem>, Any, PayInfo> { s, cards, _ ->
                PayInfo(s.cardPaymentPermitted, cards)
            }
        )
        // Results are observed on the main thread because bindProfile changes views; the
        // subscription goes into the CompositeDisposable passed in.
        cd.add(
            combined.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    bindProfile(it)
                    openBonusPayment()
                })
    }

}
