/*
 * Provides one SharedPrefsUrlStorage per component as the UrlStorage binding, built from the
 * graph's Context; WlServerModule passes it into StartupInfoRepository.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage
import com.telnelia.whitelabelblank.network.storage.UrlStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConnectionModule {

    @Provides
    @Singleton
    fun createConnectionDataProvider(context: Context): UrlStorage {
        return SharedPrefsUrlStorage(context)
    }

}
