/*
 * Wraps NetworkModule.getErrorSource as a Provider of ErrorSource, holding only the module and
 * asking it again on every get() call.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.network.errors.ErrorSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionFactory implements Provider<ErrorSource> {
    private final NetworkModule module;

    public ConnectionFactory(NetworkModule module) {
        this.module = module;
    }

    public static ConnectionFactory create(NetworkModule module) {
        return new ConnectionFactory(module);
    }

    /**
     * A null from getErrorSource surfaces as a NullPointerException carrying the message below
     * rather than as a returned null.
     */
    public static ErrorSource provide(NetworkModule module) {
        return Preconditions.checkNotNull(
                module.getErrorSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ErrorSource get() {
        return provide(module);
    }
}
