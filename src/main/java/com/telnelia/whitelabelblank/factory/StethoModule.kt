/*
 * Supplies one StethoInterceptor per component, which both the map client and the white-label
 * OkHttp client attach as a network interceptor.
 */
package com.telnelia.whitelabelblank.factory

import com.facebook.stetho.okhttp3.StethoInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StethoModule {
    @Provides
    @Singleton
    fun createStethoInterceptor(): StethoInterceptor {
        return StethoInterceptor()
    }
}
