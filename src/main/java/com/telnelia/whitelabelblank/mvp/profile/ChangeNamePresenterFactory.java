/*
 * Builds a new ChangeNamePresenter on each call. It passes the session model, the name updater and
 * the scheduler provider straight to the constructor.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class ChangeNamePresenterFactory {
    public static ChangeNamePresenter create(SessionInfoModel userModel, UserNameUpdater nameService, SchedulerProvider schedulers) {
        return new ChangeNamePresenter(userModel, nameService, schedulers);
    }
}
