/*
 * Supplies an Android Context for injection from the module's getAppContext, through either get()
 * or the static provide, both of which reject a null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextFactory implements Provider<Context> {
    private final AppContextModule module;

    public AppContextFactory(AppContextModule module) {
        this.module = module;
    }

    public static AppContextFactory create(AppContextModule module) {
        return new AppContextFactory(module);
    }


    /**
     * A null from getAppContext raises NullPointerException with the message below instead of
     * being returned.
     */
    public static Context provide(AppContextModule module) {
        return Preconditions.checkNotNull(
                module.getAppContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
