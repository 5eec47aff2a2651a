/*
 * Sends a name-only profile patch to the web API and updates the locally held profile at the same
 * time. The network call runs on the io scheduler, and callers see only completion or failure.
 */
package com.telnelia.whitelabelblank.profile.impl;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.UserProfileUpdate;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.profile.UserNameUpdater;

public class UserNameUpdaterImpl implements UserNameUpdater {

    private WebOrdersAPI api;

    private SessionInfoModel userProfile;

    public UserNameUpdaterImpl(WebOrdersAPI api, SessionInfoModel userProfile) {
        this.api = api;
        this.userProfile = userProfile;
    }

    @Override
    public io.reactivex.Completable updateName(String firstName) {
        // An empty name is sent as null. The patch copies the stored middle and last names, so
        // only the first name changes.
        if ("".equals(firstName)) firstName = null;

        UserProfileUpdate update = new UserProfileUpdate(UserProfileUpdate.PatchType.NAME,
                firstName, userProfile.getMiddleName(), userProfile.getLastName(),
                null, null, null, null);

        // The local profile changes as soon as updateName is called, before the request runs. It
        // keeps the new name even if the request later fails.
        userProfile.setFirstName(firstName);
        // Drops the API response and exposes only whether the request completed.
        return api.updateUserProfile(update)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .ignoreElement();
    }

}
