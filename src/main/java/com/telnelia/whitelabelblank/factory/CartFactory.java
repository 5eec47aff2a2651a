/*
 * Exposes UtilityModule.providePushChannel as a Provider of PushChannel; the constructor and
 * create only capture the module, and get() delegates to the static provide.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.push.PushChannel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartFactory implements Provider<PushChannel> {
    private final UtilityModule module;

    public CartFactory(UtilityModule module) {
        this.module = module;
    }

    public static CartFactory create(UtilityModule module) {
        return new CartFactory(module);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null.
     */
    public static PushChannel provide(UtilityModule module) {
        return Preconditions.checkNotNull(
                module.providePushChannel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushChannel get() {
        return provide(module);
    }
}
