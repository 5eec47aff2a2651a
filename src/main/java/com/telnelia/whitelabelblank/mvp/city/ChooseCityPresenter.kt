/*
 * Drives a city picker screen through a view held by ValueHolder. On attach it sends the
 * configured city names and the current selection to the view. selectCity does nothing without a
 * view, and closes the view when the city already stored is picked again. A new city is stored
 * locally and the view closed for an unauthorized session. For an authorized session the change
 * goes through ChangeCityUseCase, with a loader shown while it runs, code entry opened for the
 * session phone on success, and a mapped error message on failure.
 */
package com.telnelia.whitelabelblank.mvp.city

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase
import com.telnelia.whitelabelblank.model.user.SessionInfoModel

class ChooseCityPresenter(
	private val settingsManager: AppConfig,
	private val sessionInfoModel: SessionInfoModel,
	private val changeCityUseCase: ChangeCityUseCase,
	private val schedulersProvider: SchedulerProvider
) : ValueHolder<ChooseCityPresenter.ChooseCityView>() {

	interface ChooseCityView {

		fun showCities(cities: Map<String, String>)
		fun showSelectedCity(cityId: String)
		fun showLoader()
		fun hideLoader()
        fun showNoInternetError()
		fun showUnknownError()
		fun showCityNotAvailable()
        fun openEnterCode(phone: String)
		fun close()
	}

	/**
	 * Observes on the main-thread scheduler, so the loader and navigation callbacks run on the UI
	 * thread whatever thread the use case completes on.
	 */
	private fun requestCityChange(cityId: String) {
		value!!.showLoader()
		val observer = object : io.reactivex.observers.DisposableCompletableObserver() {
			override fun onComplete() {
				value!!.hideLoader()
				value!!.openEnterCode(sessionInfoModel.phone!!)
			}

			override fun onError(e: Throwable) {
				// The loader is hidden before any error branch, so every failure path leaves it
				// closed.
				value!!.hideLoader()

				// Only the two use-case error types get specific messages; any other throwable
				// shows the generic error.
				when (e) {
					is ChangeCityUseCase.CityNotFoundError -> value!!.showCityNotAvailable()
					is ChangeCityUseCase.NoInternetError -> value!!.showNoInternetError()
					else -> value!!.showUnknownError()
				}
			}
		}

		changeCityUseCase
				.changeCity(cityId)
				.observeOn(schedulersProvider.mainThreadScheduler())
				.subscribe(observer)
	}

	private fun applyCity(cityId: String) {
		// An authorized user has to confirm the change; otherwise the city is stored locally
		if (sessionInfoModel.isAuthorized) {
			requestCityChange(cityId)
		} else {
			sessionInfoModel.setCity(cityId)
			value!!.close()
		}
	}

	private fun showCurrentCity(view: ChooseCityView) {
		val city = sessionInfoModel.city
		if (city != null) {
			view.showSelectedCity(city)
		} else {
			view.showSelectedCity(settingsManager.contactPhone)
		}
	}

	/**
	 * For example, with "a" stored, selecting "a" just closes, while selecting "b" goes through
	 * applyCity.
	 */
	fun selectCity(cityId: String) {
		if (hasValue()) {
			if (cityId == sessionInfoModel.city) {
				value!!.close()
			} else {
				applyCity(cityId)
			}
		}
	}

	override fun attachView(view: ChooseCityView) {
		super.attachView(view)
		view.showCities(settingsManager.cityNames)
		showCurrentCity(view)
	}
}
