/*
 * Assembles the city-change use case from startup info, the login SMS code repository, the
 * city-change session model, app config and the city-change URL store.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase
import com.telnelia.whitelabelblank.domain.citychange.impl.SmsCodeUseCaseImpl
import com.telnelia.whitelabelblank.sms.impl.LoginSmsCodeRepository
import com.telnelia.whitelabelblank.startup.StartupInfoSource
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore
import com.telnelia.whitelabelblank.config.AppConfig
import dagger.Module
import dagger.Provides

@Module
class SmsCodeModule {
    @Provides
    fun createSmsCodeUseCase(
            wlsRequestUseCase: StartupInfoSource,
            loginSmsCodeRepository: LoginSmsCodeRepository,
            sessionInfoModel: CityChangeSessionInfoModel,
            settingsManager: AppConfig,
            urlProvider: CityChangeUrlStore
    ): ChangeCityUseCase {
        // Unscoped, so each injection gets a new SmsCodeUseCaseImpl, though the AppConfig it holds
        // is the SettingsModule singleton.
        return SmsCodeUseCaseImpl(wlsRequestUseCase, loginSmsCodeRepository, sessionInfoModel, settingsManager, urlProvider)
    }
}
