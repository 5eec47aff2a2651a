/*
 * Switches the session to another city. It fetches the startup info for the city's domain and
 * fails with CityNotFoundError when that info says the server cannot work. Otherwise it stores the
 * server URL and the city, then requests an SMS code for the session phone. An IOException
 * anywhere in the chain becomes NoInternetError, other errors pass unchanged, and ignoreElement
 * drops the SMS result.
 */
package com.telnelia.whitelabelblank.domain.citychange.impl

import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore
import com.telnelia.whitelabelblank.sms.SmsCodeRepository
import com.telnelia.whitelabelblank.startup.StartupInfoSource
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

class SmsCodeUseCaseImpl(
        private val wlsRequestUseCase: StartupInfoSource,
        private val getSmsCodeUsingBurnerApiUseCase: SmsCodeRepository,
        private val sessionInfoModel: CityChangeSessionInfoModel,
        private val settingsManager: AppConfig,
        private val urlProvider: CityChangeUrlStore
) : ChangeCityUseCase {

    override fun changeCity(cityId: String?): Completable {
        // cityId!! is evaluated when changeCity is called, not on subscription, so a null id
        // throws at once instead of failing the Completable.
        return wlsRequestUseCase.fetchStartupInfo(settingsManager.getCityDomain(cityId!!))
                .flatMap { startupInfo ->
                    if (!startupInfo.getCanWork()) {
                        Single.error(ChangeCityUseCase.CityNotFoundError())
                    } else {
                        // the new city's server and the city stay pending until the SMS code is confirmed
                        urlProvider.saveUrl(startupInfo.getUrl())
                        sessionInfoModel.setCity(cityId)
                        getSmsCodeUsingBurnerApiUseCase.requestSmsCode(sessionInfoModel.phone)
                    }
                }
                .onErrorResumeNext { e: Throwable ->
                    Single.error(if (e is IOException) ChangeCityUseCase.NoInternetError() else e)
                }
                .ignoreElement()
    }
}
