/*
 * A Dagger provider that builds a WLServerAPI on each get() call. It fetches a StethoInterceptor
 * from its provider and hands it to the module's createWlServerApi. Nothing is cached here, so
 * each call runs the module method again. A null result makes Preconditions throw
 * NullPointerException, and create is the only way to get an instance.
 */
package com.telnelia.whitelabelblank.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telnelia.whitelabelblank.factory.WlServerModule;
import com.telnelia.whitelabelblank.network.WLServerAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WlServerModule_ProvideWlServerApiFactory implements Provider<WLServerAPI> {
    private final WlServerModule module;
    private final Provider<StethoInterceptor> interceptorProvider;

    private WlServerModule_ProvideWlServerApiFactory(WlServerModule module, Provider<StethoInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    public static WlServerModule_ProvideWlServerApiFactory create(WlServerModule module, Provider<StethoInterceptor> interceptorProvider) {
        return new WlServerModule_ProvideWlServerApiFactory(module, interceptorProvider);
    }

    @Override
    public WLServerAPI get() {
        return Preconditions.checkNotNull(module.createWlServerApi(interceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
