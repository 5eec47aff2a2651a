/*
 * Builds the white-label server API client and the StartupInfoRepository that combines it with
 * UrlStorage. Neither provider is scoped, so Dagger runs both on every injection. Each request for
 * StartupInfoSource therefore builds a fresh StartupInfoRepository and, through it, a new Retrofit
 * instance and OkHttpClient.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.startup.StartupInfoRepository
import com.telnelia.whitelabelblank.startup.StartupInfoSource
import com.telnelia.whitelabelblank.network.WLServerAPI
import com.telnelia.whitelabelblank.network.storage.UrlStorage
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class WlServerModule {
    @Provides
    fun createWlServerApi(stethoInterceptor: StethoInterceptor): WLServerAPI {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Unlike the map client, this OkHttpClient has no response cache and adds only the shared
        // Stetho interceptor.
        val client = OkHttpClient().newBuilder()
                .addNetworkInterceptor(stethoInterceptor)
                .build()

        return Retrofit.Builder()
                .baseUrl(System.getProperty("wl.server.url", "https://whitelabel.taxi-service.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(WLServerAPI::class.java)
    }

    @Provides
    fun createWlServerRepository(api: WLServerAPI, connectionDataProvider: UrlStorage): StartupInfoSource {
        return StartupInfoRepository(api, connectionDataProvider)
    }


}
