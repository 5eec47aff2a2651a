/*
 * Drives the loading screen once its animation finishes: it checks for Play Services, then sends
 * an unauthorized user to login or fetches startup info for the session's city. A successful fetch
 * saves the returned URL and then either sends the Firebase token and opens the main screen, or
 * offers a retry when work is not allowed. The view comes from the inherited nullable value, so
 * every callback reaches it through a safe call. Only one startup request is tracked, and clear()
 * disposes it.
 */
package com.telnelia.whitelabelblank.mvp.loading

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.location.PlayServicesChecker
import com.telnelia.whitelabelblank.startup.StartupInfoSource
import com.telnelia.whitelabelblank.model.StartupInfo
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.telnelia.whitelabelblank.network.storage.UrlStorage
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class LoadingPresenter @Inject constructor(
        private val sessionInfoModel: SessionInfoModel,
        private val settingsManager: AppConfig,
        private val getGoogleServicesAvailableUseCase: PlayServicesChecker,
        private val wlsRequestUseCase: StartupInfoSource,
        private val connectionDataProvider: UrlStorage,
        private val schedulersProvider: SchedulerProvider,
        private val firebaseTokenModel: FirebaseTokenSource
) : ValueHolder<LoadingPresenter.LoadingView>() {

    /**
     * Observer of the in-flight startup request, kept so a later request or clear() can dispose
     * it; null when none is pending.
     */
    private var startupObserver: DisposableSingleObserver<StartupInfo>? = null

    private fun logoutToLogin() {
        sessionInfoModel.clear()
        value?.openLoginScreen()
    }

    private fun loadStartupInfo() {
        // Disposing the earlier request first keeps two observers from both delivering results to
        // the view.
        disposeStartupObserver()

        startupObserver = object : DisposableSingleObserver<StartupInfo>() {
            override fun onSuccess(startupInfo: StartupInfo) {
                // The URL is saved before the canWork check, so it is stored even when the retry
                // dialog follows.
                connectionDataProvider.saveUrl(startupInfo.getUrl())
                if (startupInfo.getCanWork()) {
                    sendFirebaseToken()
                    value?.openMainScreen()
                } else {
                    value?.showRetryDialog()
                }
            }

            override fun onError(e: Throwable) {
                Timber.e("WLS Error $e")
                // HTTP errors lead to a retry dialog; every other failure shows the generic error
                // dialog.
                if (e is HttpException) {
                    value?.showRetryDialog()
                } else {
                    value?.showErrorDialog()
                }
            }
        }

        // Throws NullPointerException if the session holds no city; the only caller runs this
        // after the authorization check.
        val cityUrl = settingsManager.getCityDomain(sessionInfoModel.city!!)
        // Results are observed on the main-thread scheduler so the observer can touch the view.
        wlsRequestUseCase.fetchStartupInfo(cityUrl)
                .observeOn(schedulersProvider.mainThreadScheduler())
                .subscribe(startupObserver!!)
    }

    private fun disposeStartupObserver() {
        startupObserver?.dispose()
        startupObserver = null
    }

    //региструем токин на сервере
    private fun sendFirebaseToken() {
        // The view does the actual sending; with no view attached, the token is read but goes
        // nowhere.
        firebaseTokenModel.token
                .let { token ->
                    value?.sendFirebaseToken(token)
                }
    }

    /**
     * Disposes the pending request before delegating to the parent's clear.
     */
    override fun clear() {
        disposeStartupObserver()
        super.clear()
    }

    fun onAnimationFinished() {
        // Without Play Services, neither login nor the startup fetch is reached.
        if (!getGoogleServicesAvailableUseCase.isAvailable()) {
            value?.showGoogleServicesDialog()
        } else {
            val isAuthorized = sessionInfoModel.isAuthorized
            if (isAuthorized) {
                loadStartupInfo()
            } else {
                logoutToLogin()
            }
        }
    }

    fun onExitRequested() {
        value?.close()
    }

    fun onRetryDismissed() {
        // For example, 2 configured cities lead back to login, while 1 or 0 clears the session and
        // closes.
        if (settingsManager.cityNames.size > 1) {
            logoutToLogin()
        } else {
            sessionInfoModel.clear()
            value?.close()
        }
    }

    interface LoadingView {
        fun showErrorDialog()
        fun openMainScreen()
        fun close()
        fun showRetryDialog()
        fun showGoogleServicesDialog()
        fun sendFirebaseToken(token: String)
        fun openLoginScreen()
    }

}
