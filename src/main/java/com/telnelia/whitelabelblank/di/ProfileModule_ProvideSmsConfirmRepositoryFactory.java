/*
 * A Provider that builds an SmsConfirmRepository through
 * ProfileModule.provideSmsConfirmRepository. It draws on seven providers: the city-change url
 * store, the Stetho interceptor, the lazy user profile source, the city-change session info, the
 * DI reset use case, the notification canceller and the Firebase token source. Only create() makes
 * an instance. Each get() reads every provider afresh and calls the module again, so nothing is
 * cached between calls. A null from the module throws a NullPointerException out of get().
 */
package com.telnelia.whitelabelblank.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase;
import com.telnelia.whitelabelblank.factory.ProfileModule;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.telnelia.whitelabelblank.notification.NotificationCanceller;
import com.telnelia.whitelabelblank.profile.impl.LazyUserProfileSource;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideSmsConfirmRepositoryFactory implements Provider<SmsConfirmRepository> {
    private final ProfileModule module;
    /**
     * Read twice in each get(). If this provider hands out a new object per call, the module's two
     * url-store arguments are two separate instances.
     */
    private final Provider<CityChangeUrlStore> urlStoreProvider;
    private final Provider<StethoInterceptor> interceptorProvider;
    private final Provider<LazyUserProfileSource> profileSourceProvider;
    private final Provider<CityChangeSessionInfoModel> sessionInfoProvider;
    private final Provider<DropDiUseCase> dropDiProvider;
    private final Provider<NotificationCanceller> notificationCancellerProvider;
    private final Provider<FirebaseTokenSource> firebaseTokenProvider;

    private ProfileModule_ProvideSmsConfirmRepositoryFactory(ProfileModule module, Provider<CityChangeUrlStore> urlStoreProvider,
            Provider<StethoInterceptor> interceptorProvider, Provider<LazyUserProfileSource> profileSourceProvider,
            Provider<CityChangeSessionInfoModel> sessionInfoProvider, Provider<DropDiUseCase> dropDiProvider,
            Provider<NotificationCanceller> notificationCancellerProvider, Provider<FirebaseTokenSource> firebaseTokenProvider) {
        this.module = module;
        this.urlStoreProvider = urlStoreProvider;
        this.interceptorProvider = interceptorProvider;
        this.profileSourceProvider = profileSourceProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.dropDiProvider = dropDiProvider;
        this.notificationCancellerProvider = notificationCancellerProvider;
        this.firebaseTokenProvider = firebaseTokenProvider;
    }

    public static ProfileModule_ProvideSmsConfirmRepositoryFactory create(ProfileModule module, Provider<CityChangeUrlStore> urlStoreProvider,
            Provider<StethoInterceptor> interceptorProvider, Provider<LazyUserProfileSource> profileSourceProvider,
            Provider<CityChangeSessionInfoModel> sessionInfoProvider, Provider<DropDiUseCase> dropDiProvider,
            Provider<NotificationCanceller> notificationCancellerProvider, Provider<FirebaseTokenSource> firebaseTokenProvider) {
        return new ProfileModule_ProvideSmsConfirmRepositoryFactory(module, urlStoreProvider, interceptorProvider, profileSourceProvider,
                sessionInfoProvider, dropDiProvider, notificationCancellerProvider, firebaseTokenProvider);
    }

    // the module takes the city's url store twice (the connection data and the url provider)
    @Override
    public SmsConfirmRepository get() {
        // Trace of the module's argument order: url store, interceptor, profile source, session
        // info, url store again, reset use case, notification canceller, token source. This
        // differs from the field order, where the url store is read only at its first slot.
        return Preconditions.checkNotNull(
                module.provideSmsConfirmRepository(urlStoreProvider.get(), interceptorProvider.get(), profileSourceProvider.get(),
                        sessionInfoProvider.get(), urlStoreProvider.get(), dropDiProvider.get(),
                        notificationCancellerProvider.get(), firebaseTokenProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
