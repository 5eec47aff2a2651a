/*
 * A Provider that builds an SmsCodeRepository through ProfileModule.provideSmsCodeRepository. It
 * passes the Stetho OkHttp interceptor, the city-change url store, the city-change session info
 * and the app config. Instances come only from create(). Every get() rereads all four providers
 * and calls the module anew, so nothing is cached. A null result makes get() throw a
 * NullPointerException.
 */
package com.telnelia.whitelabelblank.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.factory.ProfileModule;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideSmsCodeRepositoryFactory implements Provider<SmsCodeRepository> {
    private final ProfileModule module;
    /**
     * This variant gets network access from an interceptor and the city's url store, whereas the
     * WebProfileModule variant is handed a WebOrdersAPI.
     */
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<CityChangeUrlStore> urlStoreProvider;
    private final Provider<CityChangeSessionInfoModel> sessionInfoProvider;
    private final Provider<AppConfig> configProvider;

    private ProfileModule_ProvideSmsCodeRepositoryFactory(ProfileModule module, Provider<StethoInterceptor> interceptorProvider,
            Provider<CityChangeUrlStore> urlStoreProvider, Provider<CityChangeSessionInfoModel> sessionInfoProvider,
            Provider<AppConfig> configProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.urlStoreProvider = urlStoreProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.configProvider = configProvider;
    }

    public static ProfileModule_ProvideSmsCodeRepositoryFactory create(ProfileModule module, Provider<StethoInterceptor> interceptorProvider,
            Provider<CityChangeUrlStore> urlStoreProvider, Provider<CityChangeSessionInfoModel> sessionInfoProvider,
            Provider<AppConfig> configProvider) {
        return new ProfileModule_ProvideSmsCodeRepositoryFactory(module, interceptorProvider, urlStoreProvider, sessionInfoProvider, configProvider);
    }

    @Override
    public SmsCodeRepository get() {
        // Arguments go in field order, interceptor first, config last.
        return Preconditions.checkNotNull(
                module.provideSmsCodeRepository(interceptorProvider.get(), urlStoreProvider.get(), sessionInfoProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
