/*
 * A Dagger provider that builds a StartupInfoSource on each get() call. It first resolves a
 * WLServerAPI and a UrlStorage from their own providers, then passes both to the module's
 * createWlServerRepository. Nothing is cached here, so every get() runs the module method again.
 * Instances come only from create, because the constructor is private.
 */
package com.telnelia.whitelabelblank.di;

import com.telnelia.whitelabelblank.factory.WlServerModule;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;
import com.telnelia.whitelabelblank.startup.StartupInfoSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WlServerModule_ProvideStartupInfoSourceFactory implements Provider<StartupInfoSource> {
    private final WlServerModule module;
    private final Provider<WLServerAPI> apiProvider;
    private final Provider<UrlStorage> urlStorageProvider;

    private WlServerModule_ProvideStartupInfoSourceFactory(WlServerModule module, Provider<WLServerAPI> apiProvider,
            Provider<UrlStorage> urlStorageProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.urlStorageProvider = urlStorageProvider;
    }

    public static WlServerModule_ProvideStartupInfoSourceFactory create(WlServerModule module, Provider<WLServerAPI> apiProvider,
            Provider<UrlStorage> urlStorageProvider) {
        return new WlServerModule_ProvideStartupInfoSourceFactory(module, apiProvider, urlStorageProvider);
    }

    @Override
    public StartupInfoSource get() {
        // Both providers are asked afresh on each call, apiProvider first. A null result from the
        // module makes Preconditions throw NullPointerException with the message below.
        return Preconditions.checkNotNull(module.createWlServerRepository(apiProvider.get(), urlStorageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
