/*
 * Static setters that fill four package-private fields of ProfileFragment: the user data
 * repository, the HeaderProvider held as logoutUseCase, the session model and the AppConfig held
 * as settingsManager. Each setter writes one field and returns. A caller has to run every setter
 * before the fragment reads those fields.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

public final class ProfileDependencyInjector {
    public static void injectApiStore(ProfileFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }

    public static void injectLogoutUseCase(ProfileFragment instance, HeaderProvider logoutUseCase) {
        instance.logoutUseCase = logoutUseCase;
    }

    public static void injectSessionInfoModel(ProfileFragment instance, SessionInfoModel sessionInfoModel) {
        instance.sessionInfoModel = sessionInfoModel;
    }

    public static void injectSettingsManager(ProfileFragment instance, AppConfig settingsManager) {
        instance.settingsManager = settingsManager;
    }
}
