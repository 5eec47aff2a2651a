package com.telnelia.whitelabelblank.profile.impl;

import android.content.Context;

public final class LazyUserProfileSourceFactory implements f.a.a_2<LazyUserProfileSource> {

    private final f.a.a_2<Context> contextProvider;

    public LazyUserProfileSourceFactory(f.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LazyUserProfileSourceFactory create(f.a.a_2<Context> contextProvider) {
        return new LazyUserProfileSourceFactory(contextProvider);
    }

    @Override
    public LazyUserProfileSource get() {
        return new LazyUserProfileSource(contextProvider.get());
    }

}
