/*
 * Builds the map service's Retrofit API and the route use case on top of it, both as component
 * singletons. The MapServiceAPI from createMapService feeds createMapRepository. Its OkHttp client
 * shares the singleton StethoInterceptor and adds a disk cache for responses.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.location.GetOrderRouteUseCase
import com.telnelia.whitelabelblank.nearby.impl.MapRepositoryImpl
import com.telnelia.whitelabelblank.network.MapServiceAPI
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class MapModule {
    @Provides
    @Singleton
    fun createMapService(context: Context, stethoInterceptor: StethoInterceptor): MapServiceAPI {
        // Lenient Gson accepts JSON that strict parsing would reject.
        val gson = GsonBuilder()
                .setLenient()
                .create()
        // 10 * 1024 * 1024 = 10485760 bytes, the largest size the on-disk HTTP cache in
        // cacheDir/responses may reach.
        val cacheSize = 10 * 1024 * 1024
        val cache = Cache(File(context.cacheDir, "responses"), cacheSize.toLong())

        val client = OkHttpClient().newBuilder()
                .addNetworkInterceptor(stethoInterceptor)
                .cache(cache)
                .build()

        return Retrofit.Builder()
                .baseUrl(System.getProperty("map.server.url", "https://map.taxi-service.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(MapServiceAPI::class.java)
    }
    @Provides
    @Singleton
    fun createMapRepository(api: MapServiceAPI): GetOrderRouteUseCase {
        return MapRepositoryImpl(api)
    }
}
