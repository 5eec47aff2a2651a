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

    private final Provider<HeaderProvider> sessionProvider;

    private final Provider<StethoInterceptor> interceptorProvider;

    private final Provider<ErrorSink> headerProvider;

    public WebOrdersApiFactory(NetworkModule module,
                               Provider<UrlStorage> urlProvider,
                               Provider<SessionInfoModel> userProvider,
                               Provider<HeaderProvider> sessionProvider,
                               Provider<StethoInterceptor> interceptorProvider,
                               Provider<ErrorSink> headerProvider) {
        this.module = module;
        this.urlProvider = urlProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.interceptorProvider = interceptorProvider;
        this.headerProvider = headerProvider;
    }

    public static WebOrdersApiFactory create(NetworkModule module,
                                             Provider<UrlStorage> urlProvider,
                                             Provider<SessionInfoModel> userProvider,
                                             Provider<HeaderProvider> sessionProvider,
                                             Provider<StethoInterceptor> interceptorProvider,
                                             Provider<ErrorSink> headerProvider) {
        return new WebOrdersApiFactory(module, urlProvider, userProvider, sessionProvider, interceptorProvider, headerProvider);
    }

    public static WebOrdersAPI provide(NetworkModule module,
                                       UrlStorage url,
                                       SessionInfoModel user,
                                       HeaderProvider header,
                                       StethoInterceptor interceptor,
                                       ErrorSink errorSink) {
        return Preconditions.checkNotNull(
                module.provideWebOrdersAPI(url, user, header, interceptor, errorSink),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebOrdersAPI get() {
        return provide(module,
                urlProvider.get(),
                userProvider.get(),
                sessionProvider.get(),
                interceptorProvider.get(),
                headerProvider.get());
    }
}
