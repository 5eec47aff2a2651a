/*
 * Static setters that fill three package-private fields of PaymentFragment: the user data
 * repository, the session model and the AppConfig held as settingsManager. Each setter writes one
 * field, and the setters can run in any order.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

public final class PaymentFragmentInjector {
    public static void injectApiStore(PaymentFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }

    public static void injectSessionInfoModel(PaymentFragment instance, SessionInfoModel sessionInfoModel) {
        instance.sessionInfoModel = sessionInfoModel;
    }

    public static void injectSettingsManager(PaymentFragment instance, AppConfig settingsManager) {
        instance.settingsManager = settingsManager;
    }
}
