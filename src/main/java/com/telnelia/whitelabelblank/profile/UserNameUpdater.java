package com.telnelia.whitelabelblank.profile;

public interface UserNameUpdater {
    e.a.b_2 updateName(String name);
}
