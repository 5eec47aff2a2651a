/*
 * Provider that builds LazyUserProfileSource instances from a context provider, for use in
 * dependency injection.
 */
package com.telnelia.whitelabelblank.profile.impl;

import android.content.Context;

public final class LazyUserProfileSourceFactory implements javax.inject.Provider<LazyUserProfileSource> {

    private final javax.inject.Provider<Context> contextProvider;

    public LazyUserProfileSourceFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LazyUserProfileSourceFactory create(javax.inject.Provider<Context> contextProvider) {
        return new LazyUserProfileSourceFactory(contextProvider);
    }

    @Override
    public LazyUserProfileSource get() {
        // Each call creates a new instance with a fresh context lookup. Each instance therefore
        // resolves and caches its own delegate.
        return new LazyUserProfileSource(contextProvider.get());
    }

}
