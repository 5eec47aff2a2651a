/*
 * Declares a single asynchronous fetch of startup info for a given uid.
 */
package com.telnelia.whitelabelblank.startup;

import com.telnelia.whitelabelblank.model.StartupInfo;

import io.reactivex.Single;

public interface StartupInfoSource {

    Single<StartupInfo> fetchStartupInfo(String uid);
}
