/*
 * Produces a MapServiceAPI by passing an Android Context and a Stetho OkHttp interceptor to the
 * MapModule's createMapService. The two inputs come from separate providers, so a MapServiceAPI
 * can only be built once both the context and interceptor bindings resolve; MapServiceAPI is also
 * the type MapRouteFactory takes through its provider.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import com.telnelia.whitelabelblank.network.MapServiceAPI;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapServiceFactory implements Provider<MapServiceAPI> {
    private final MapModule module;

    private final Provider<Context> contextProvider;

    /**
     * Provider for the OkHttp interceptor from the Stetho debugging library, which is passed
     * unchanged to the module.
     */
    private final Provider<StethoInterceptor> interceptorProvider;

    public MapServiceFactory(MapModule module,
                             Provider<Context> contextProvider,
                             Provider<StethoInterceptor> interceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static MapServiceFactory create(MapModule module,
                                           Provider<Context> contextProvider,
                                           Provider<StethoInterceptor> interceptorProvider) {
        return new MapServiceFactory(module, contextProvider, interceptorProvider);
    }

    public static MapServiceAPI provide(MapModule module,
                                        Context context,
                                        StethoInterceptor interceptor) {
        return Preconditions.checkNotNull(
                module.createMapService(context, interceptor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MapServiceAPI get() {
        // The Context is resolved before the interceptor, and both are requested afresh on each
        // call.
        return provide(module, contextProvider.get(), interceptorProvider.get());
    }
}
