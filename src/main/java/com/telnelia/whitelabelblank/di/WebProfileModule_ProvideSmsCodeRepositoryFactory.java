/*
 * A Provider that builds an SmsCodeRepository through WebProfileModule.provideSmsCodeRepository
 * from a WebOrdersAPI, the plain SessionInfoModel and the app config. Unlike the ProfileModule
 * variant, it passes an API object instead of an interceptor and city url store. Its session info
 * is also not the city-change model. Only create() makes one, and each get() rereads the three
 * providers and calls the module again. A null result throws a NullPointerException.
 */
package com.telnelia.whitelabelblank.di;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.factory.WebProfileModule;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebProfileModule_ProvideSmsCodeRepositoryFactory implements Provider<SmsCodeRepository> {
    private final WebProfileModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<SessionInfoModel> sessionInfoProvider;
    private final Provider<AppConfig> configProvider;

    private WebProfileModule_ProvideSmsCodeRepositoryFactory(WebProfileModule module, Provider<WebOrdersAPI> apiProvider,
            Provider<SessionInfoModel> sessionInfoProvider, Provider<AppConfig> configProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.configProvider = configProvider;
    }

    public static WebProfileModule_ProvideSmsCodeRepositoryFactory create(WebProfileModule module, Provider<WebOrdersAPI> apiProvider,
            Provider<SessionInfoModel> sessionInfoProvider, Provider<AppConfig> configProvider) {
        return new WebProfileModule_ProvideSmsCodeRepositoryFactory(module, apiProvider, sessionInfoProvider, configProvider);
    }

    @Override
    public SmsCodeRepository get() {
        return Preconditions.checkNotNull(
                module.provideSmsCodeRepository(apiProvider.get(), sessionInfoProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
