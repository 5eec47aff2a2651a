/*
 * Provider that creates a new CityChangeUrlStore on every get call. It reads the Context and the
 * wrapped UrlStorage from their providers at that moment, not when the factory is built. The
 * factory sits in the same package, which lets it call the package-private constructor.
 */
package com.telnelia.whitelabelblank.network.citystore;

import android.content.Context;

import com.telnelia.whitelabelblank.network.storage.UrlStorage;

public final class CityChangeUrlStoreFactory implements javax.inject.Provider {

    private final javax.inject.Provider<Context> context;

    private final javax.inject.Provider<UrlStorage> urlProvider;

    public CityChangeUrlStoreFactory(javax.inject.Provider<Context> context, javax.inject.Provider<UrlStorage> urlProvider) {
        this.context = context;
        this.urlProvider = urlProvider;
    }

    @Override
    public CityChangeUrlStore get() {
        return new CityChangeUrlStore(context.get(), urlProvider.get());
    }

    public static CityChangeUrlStoreFactory create(javax.inject.Provider<Context> context, javax.inject.Provider<UrlStorage> urlProvider) {
        return new CityChangeUrlStoreFactory(context, urlProvider);
    }
}
