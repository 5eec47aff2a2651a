package com.telnelia.whitelabelblank.startup;

import com.telnelia.whitelabelblank.model.StartupInfo;

import e.a.u;

public interface StartupInfoSource {

    u<StartupInfo> fetchStartupInfo(String uid);
}
