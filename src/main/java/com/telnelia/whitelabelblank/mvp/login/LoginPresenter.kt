/*
 * Drives the login screen: attachView decides whether the user may pick a city, and login checks
 * the phone and the selected city, then asks ChangeCityUseCase to switch to that city and reports
 * the result to the LoginView. The phone is stored in SessionInfoModel before the request and
 * cleared again on failure. Only one request is kept at a time, because clear() and each new login
 * dispose any earlier one.
 */
package com.telnelia.whitelabelblank.mvp.login

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider
import com.telnelia.whitelabelblank.util.phoneMatches
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.observers.DisposableCompletableObserver

class LoginPresenter(private val userInfoModel: SessionInfoModel,
                     private val settingsManager: AppConfig,
                     private val changeCityUseCase: ChangeCityUseCase,
                     private val schedulersProvider: SchedulerProvider) : ValueHolder<LoginPresenter.LoginView>() {

    /**
     * Observer of the running city-change request; it is null when no request is active.
     */
    private var disposable: DisposableCompletableObserver? = null
    private var citiesDisposable: DisposableSingleObserver<Any>? = null

    private fun storeCity(cityId: String?) {
        userInfoModel.setCity(cityId)
    }

    private fun showCity(cityId: String?) {
        if (cityId != null) {
            val cityName = settingsManager.getCityName(cityId)
            value!!.setCityName(cityName)
        } else {
            value!!.showChooseCity()
        }
    }

    /**
     * Called by attachView when at most one city name is configured, so the user is never asked to
     * choose.
     */
    private fun fillDefaultCity() {
        val defaultCity = settingsManager.contactPhone
        storeCity(defaultCity)
        val cityName = settingsManager.getCityName(defaultCity)
        value!!.setCityName(cityName)
    }

    private fun disposeSubscriptions() {
        disposable?.dispose()
        disposable = null
        citiesDisposable?.dispose()
        citiesDisposable = null
    }

    override fun clear() {
        disposeSubscriptions()
        super.clear()
    }

    /**
     * The phone is checked with phoneMatches against the chosen country index. A failing phone or
     * a missing city returns before any loading state or request.
     */
    fun login(phone: String, countryIndex: Int) {
        if (!phone.phoneMatches(countryIndex)) {
            value!!.showInvalidPhone()
            return
        }
        if (userInfoModel.city == null) {
            value!!.showCityNotSelected()
            return
        }
        value!!.showLoading()
        // Drops any earlier request, so a second tap cannot leave two observers reporting to the
        // view.
        disposeSubscriptions()

        userInfoModel.setPhone(phone)
        // The callbacks run on the main-thread scheduler set below, so they may call the view
        // directly; value!! throws if no view is held at that moment.
        disposable = object: DisposableCompletableObserver() {
            override fun onComplete() {
                value!!.navigateToMain(phone)
            }
            override fun onError(e: Throwable) {
                // Undoes the phone stored above, so a failed login does not leave it in the
                // session.
                userInfoModel.setPhone(null)
                e.printStackTrace()
                when (e) {
                    is ChangeCityUseCase.CityNotFoundError -> value!!.showCityNotFound()
                    is ChangeCityUseCase.NoInternetError -> value!!.showNetworkError()
                    else -> value!!.showUnknownError()
                }
            }

        }
        changeCityUseCase.changeCity(userInfoModel.city)
                .observeOn(schedulersProvider.mainThreadScheduler())
                .subscribe(disposable!!)
    }

    interface LoginView {
        fun showInvalidPhone()
        fun setChangeCityVisible(isVisible: Boolean)
        fun showLoading()
        fun showCityNotSelected()
        fun navigateToMain(phone: String)
        fun showNetworkError()
        fun showCityNotFound()
        fun showUnknownError()
        fun setCityName(cityName: String?)
        fun showChooseCity()
    }

    /**
     * Example: with three configured city names, the saved city is shown (or a prompt if there is
     * none) and changing city is allowed. With one or zero names, the default is filled in and the
     * change control is hidden.
     */
    override fun attachView(view: LoginView) {
        super.attachView(view)
        val cityId = userInfoModel.city
        val citiesCount = settingsManager.cityNames.size
        if (citiesCount > 1) {
            showCity(cityId)
        } else {
            fillDefaultCity()
        }
        view.setChangeCityVisible(citiesCount > 1)
    }
}
