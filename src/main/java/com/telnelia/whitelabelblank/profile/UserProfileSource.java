/*
 * Contract for fetching the current session's profile as a single asynchronous result.
 */
package com.telnelia.whitelabelblank.profile;

import io.reactivex.Single;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public interface UserProfileSource {
    Single<SessionInfoModel> getProfile();
}
