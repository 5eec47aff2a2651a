package com.telnelia.whitelabelblank.network.citystore;

import android.content.Context;

import com.telnelia.whitelabelblank.network.storage.UrlStorage;

public final class CityChangeUrlStoreFactory implements f.a.a_2 {

    private final f.a.a_2<Context> context;

    private final f.a.a_2<UrlStorage> urlProvider;

    public CityChangeUrlStoreFactory(f.a.a_2<Context> context, f.a.a_2<UrlStorage> urlProvider) {
        this.context = context;
        this.urlProvider = urlProvider;
    }

    @Override
    public CityChangeUrlStore get() {
        return new CityChangeUrlStore(context.get(), urlProvider.get());
    }

    public static CityChangeUrlStoreFactory create(f.a.a_2<Context> context, f.a.a_2<UrlStorage> urlProvider) {
        return new CityChangeUrlStoreFactory(context, urlProvider);
    }
}
