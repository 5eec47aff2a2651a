/*
 * Turns an Android Context into a LocationAvailabilityUseCase through
 * LocationModule.createLocationAvailabilityUseCase. The module and the Context provider are fixed
 * at construction. Each get() call takes a Context from the provider and passes it, with the
 * module, to the static provide method.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStorageFactory implements Provider<LocationAvailabilityUseCase> {
    private final LocationModule module;
    private final Provider<Context> contextProvider;

    public LocalStorageFactory(LocationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LocalStorageFactory create(LocationModule module, Provider<Context> contextProvider) {
        return new LocalStorageFactory(module, contextProvider);
    }

    public static LocationAvailabilityUseCase provideLocationAvailabilityUseCase(LocationModule module, Context context) {
        // checkNotNull makes a null use case fail at once with a NullPointerException rather than
        // handing null to the caller.
        return Preconditions.checkNotNull(module.createLocationAvailabilityUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationAvailabilityUseCase get() {
        return provideLocationAvailabilityUseCase(module, contextProvider.get());
    }
}
