/*
 * Builds the Retrofit client for the web orders API with lenient Gson parsing, RxJava2 call
 * adapters, 30-second timeouts and an interceptor that stamps an app id header on each request.
 * Subclasses call createWebOrdersApi with a base URL and a Stetho interceptor.
 */
package com.telnelia.whitelabelblank.usecase.remote

import com.telnelia.whitelabelblank.factory.NetworkModule
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class RetrofitApiFactory {

    protected fun createWebOrdersApi(url: String, stethoInterceptor: StethoInterceptor): WebOrdersAPI {
        val gson = GsonBuilder().apply { setLenient() }.create()

        val clientBuilder = OkHttpClient().newBuilder().apply {
            addInterceptor(AppIdInterceptor())
            // As a network interceptor, Stetho sees the request after AppIdInterceptor has added
            // its header.
            addNetworkInterceptor(stethoInterceptor)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }

        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(NetworkModule.ResponseConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
            .create(WebOrdersAPI::class.java)
    }

    // Adds the app id header to every outgoing request.
    private class AppIdInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            val request = original.newBuilder().apply {
                // header replaces any existing value with this name rather than adding a second
                // one.
                header("X-WO-API-APP-ID", "Android WL")
            }.build()

            return chain.proceed(request)
        }
    }
}
