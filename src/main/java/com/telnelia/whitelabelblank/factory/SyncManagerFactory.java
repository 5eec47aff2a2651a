/*
 * Builds a GetLastKnownLocationUseCase via LocationModule.createLastKnownLocationUseCase from four
 * inputs: an Android Context, a LocationAvailabilityUseCase, the AppConfig and the
 * SessionInfoModel. Each input comes from its own provider, kept since construction. get()
 * resolves all four on every call, in argument order, and hands them to the static method. That
 * method makes the module call and turns a null result into a NullPointerException.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncManagerFactory implements Provider<GetLastKnownLocationUseCase> {
    private final LocationModule module;
    private final Provider<Context> contextProvider;
    /**
     * The availability use case arrives as its own injected dependency; LocalStorageFactory is one
     * factory that produces this type from a Context.
     */
    private final Provider<LocationAvailabilityUseCase> locationAvailabilityUseCaseProvider;
    private final Provider<AppConfig> configProvider;
    private final Provider<SessionInfoModel> userProvider;

    public SyncManagerFactory(LocationModule module, Provider<Context> contextProvider, Provider<LocationAvailabilityUseCase> locationAvailabilityUseCaseProvider, Provider<AppConfig> configProvider, Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.locationAvailabilityUseCaseProvider = locationAvailabilityUseCaseProvider;
        this.configProvider = configProvider;
        this.userProvider = userProvider;
    }

    public static SyncManagerFactory create(LocationModule module, Provider<Context> contextProvider, Provider<LocationAvailabilityUseCase> locationAvailabilityUseCaseProvider, Provider<AppConfig> configProvider, Provider<SessionInfoModel> userProvider) {
        return new SyncManagerFactory(module, contextProvider, locationAvailabilityUseCaseProvider, configProvider, userProvider);
    }

    public static GetLastKnownLocationUseCase provideLastKnownLocationUseCase(LocationModule module, Context context, LocationAvailabilityUseCase locationAvailabilityUseCase, AppConfig appConfig, SessionInfoModel sessionInfoModel) {
        // The four resolved values are passed to the module unchanged and in parameter order.
        return Preconditions.checkNotNull(module.createLastKnownLocationUseCase(context, locationAvailabilityUseCase, appConfig, sessionInfoModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetLastKnownLocationUseCase get() {
        // The Context is resolved first and the session last, because Java evaluates arguments
        // left to right.
        return provideLastKnownLocationUseCase(module, contextProvider.get(), locationAvailabilityUseCaseProvider.get(), configProvider.get(), userProvider.get());
    }
}
