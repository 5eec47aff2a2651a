/*
 * Builds a new ChangePhonePresenter on each call. It passes the session model, the SMS code
 * repository and the scheduler provider straight to the constructor.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class ChangePhonePresenterFactory {
    public static ChangePhonePresenter create(SessionInfoModel userModel, SmsCodeRepository phoneService, SchedulerProvider schedulers) {
        return new ChangePhonePresenter(userModel, phoneService, schedulers);
    }
}
