/*
 * Wraps NetworkModule.getErrorSink as a Provider of ErrorSink, the same type WebOrdersApiFactory
 * takes as one of its inputs; get() simply forwards to the static provide.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.network.errors.ErrorSink;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkConfigFactory implements Provider<ErrorSink> {
    private final NetworkModule module;

    public NetworkConfigFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkConfigFactory create(NetworkModule module) {
        return new NetworkConfigFactory(module);
    }

    /**
     * A null sink fails fast with NullPointerException and the message below.
     */
    public static ErrorSink provide(NetworkModule module) {
        return Preconditions.checkNotNull(
                module.getErrorSink(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ErrorSink get() {
        return provide(module);
    }
}
