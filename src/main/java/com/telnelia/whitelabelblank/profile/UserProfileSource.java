package com.telnelia.whitelabelblank.profile;

import e.a.u;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public interface UserProfileSource {
    u<SessionInfoModel> getProfile();
}
