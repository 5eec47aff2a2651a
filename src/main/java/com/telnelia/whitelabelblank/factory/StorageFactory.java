/*
 * Produces a PlayServicesChecker by handing an Android Context to
 * LocationModule.createPlayServicesChecker. get() fetches the Context from its provider on every
 * call and delegates to the static method, which holds the module call and the null check.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.location.PlayServicesChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Provider<PlayServicesChecker> {
    private final LocationModule module;
    private final Provider<Context> contextProvider;

    public StorageFactory(LocationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(LocationModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    public static PlayServicesChecker providePlayServicesChecker(LocationModule module, Context context) {
        // A null checker from the module triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(module.createPlayServicesChecker(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlayServicesChecker get() {
        return providePlayServicesChecker(module, contextProvider.get());
    }
}
