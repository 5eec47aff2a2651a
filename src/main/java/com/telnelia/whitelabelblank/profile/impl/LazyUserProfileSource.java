/*
 * Wraps the application's real profile source and resolves it only when a profile is first
 * requested. Once resolved, the delegate is cached and every call forwards to it.
 */
package com.telnelia.whitelabelblank.profile.impl;

import android.content.Context;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.profile.UserProfileSource;

import io.reactivex.Single;

public final class LazyUserProfileSource implements UserProfileSource {

    private UserProfileSource profileSource;
    private Context context;

    /**
     * Package-private, so instances are built through LazyUserProfileSourceFactory.
     */
    LazyUserProfileSource(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public Single<SessionInfoModel> getProfile() {
        // The lookup is done here rather than in the constructor, so the profile component is
        // reached only on first use. Later calls reuse the cached delegate.
        if (profileSource == null) {
            profileSource = ((MainApplication) context.getApplicationContext()).getProfileComponent().getUserProfileSource();
        }
        return profileSource.getProfile();
    }

}
