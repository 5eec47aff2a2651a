/*
 * Provides favorite-address access and the app configuration.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesRepository
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.config.AssetAppConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SettingsModule {

    private var cachedSettings: AssetAppConfig? = null

    @Provides
    fun createFavoriteAddressesSource(api: WebOrdersAPI, apiStore: UserDataRepository): FavoriteAddressesSource {
        return FavoriteAddressesRepository(api, apiStore)
    }

    @Provides
    @Singleton
    fun provideSettingsManager(context: Context): AppConfig {
        // The first call builds AssetAppConfig from the context and stores it in cachedSettings.
        // Later calls on the same module instance return that object, on top of Dagger's own
        // @Singleton caching, so AppConfig resolves to one instance wherever it is injected.
        return cachedSettings ?: AssetAppConfig(context).also { cachedSettings = it }
    }
}
