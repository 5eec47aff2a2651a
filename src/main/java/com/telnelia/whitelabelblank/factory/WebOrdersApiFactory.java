/*
 * Builds the WebOrdersAPI client by calling NetworkModule.provideWebOrdersAPI with five inputs: a
 * UrlStorage, the SessionInfoModel, a HeaderProvider, a Stetho OkHttp interceptor and an
 * ErrorSink. The constructor and create only store the module and the five providers. get()
 * resolves them all and passes the values to the static provide, which throws rather than return
 * null. NetworkBridgeFactory, OrderServiceFactory and LocationRepositoryFactory all take this API
 * type as an input, so a failure here stops each of them from being built.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.errors.ErrorSink;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebOrdersApiFactory implements Provider<WebOrdersAPI> {
    private final NetworkModule module;

    private final Provider<UrlStorage> urlProvider;

    private final Provider<SessionInfoModel> userProvider;

    private final Provider<HeaderProvider> logoutUseCaseProvider;

    private final Provider<StethoInterceptor> interceptorProvider;

    /**
     * Same ErrorSink type that NetworkConfigFactory provides.
     */
    private final Provider<ErrorSink> errorSinkProvider;

    public WebOrdersApiFactory(NetworkModule module,
                               Provider<UrlStorage> urlProvider,
                               Provider<SessionInfoModel> userProvider,
                               Provider<HeaderProvider> logoutUseCaseProvider,
                               Provider<StethoInterceptor> interceptorProvider,
                               Provider<ErrorSink> errorSinkProvider) {
        this.module = module;
        this.urlProvider = urlProvider;
        this.userProvider = userProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.interceptorProvider = interceptorProvider;
        this.errorSinkProvider = errorSinkProvider;
    }

    public static WebOrdersApiFactory create(NetworkModule module,
                                             Provider<UrlStorage> urlProvider,
                                             Provider<SessionInfoModel> userProvider,
                                             Provider<HeaderProvider> logoutUseCaseProvider,
                                             Provider<StethoInterceptor> interceptorProvider,
                                             Provider<ErrorSink> errorSinkProvider) {
        return new WebOrdersApiFactory(module, urlProvider, userProvider, logoutUseCaseProvider, interceptorProvider, errorSinkProvider);
    }

    /**
     * Static, so callers holding ready values can build the client directly; a null client becomes
     * a NullPointerException with the message below.
     */
    public static WebOrdersAPI provide(NetworkModule module,
                                       UrlStorage urlStorage,
                                       SessionInfoModel user,
                                       HeaderProvider logoutUseCase,
                                       StethoInterceptor interceptor,
                                       ErrorSink errorSink) {
        return Preconditions.checkNotNull(
                module.provideWebOrdersAPI(urlStorage, user, logoutUseCase, interceptor, errorSink),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebOrdersAPI get() {
        // Resolves url storage, session, header provider, interceptor and error sink in that order
        // on every call, with no caching here; an exception from any provider stops the call
        // before the module runs.
        return provide(module,
                urlProvider.get(),
                userProvider.get(),
                logoutUseCaseProvider.get(),
                interceptorProvider.get(),
                errorSinkProvider.get());
    }
}
