package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesRepository
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.settings.TaxiServiceBasedSettingsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SettingsModule {

    private var cachedSettings: TaxiServiceBasedSettingsManager? = null

    @Provides
    fun createOrderHistoryUseCase(api: WebOrdersAPI, apiStore: UserDataRepository): FavoriteAddressesSource {
        return FavoriteAddressesRepository(api, apiStore)
    }

    @Provides
    @Singleton
    fun provideSettingsManager(context: Context): AppConfig {
        return cachedSettings ?: TaxiServiceBasedSettingsManager(context).also { cachedSettings = it }
    }
}
