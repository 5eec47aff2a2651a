/*
 * Static setters that fill in a PaymentTypePickerFragment's four collaborator fields from outside
 * the class: the user data repository, the order store, the session info model and the app config.
 * Each method assigns one field and does nothing else, which works because those fields are
 * visible within the package.
 */
package com.telnelia.whitelabelblank.dialog.account;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

public final class AccountDialogInjector {

    public static void injectApiClient(PaymentTypePickerFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }

    public static void injectRepository(PaymentTypePickerFragment instance, OrderStore draftOrderModel) {
        instance.draftOrderModel = draftOrderModel;
    }

    public static void injectUserStore(PaymentTypePickerFragment instance, SessionInfoModel sessionInfoModel) {
        instance.sessionInfoModel = sessionInfoModel;
    }

    public static void injectPreferences(PaymentTypePickerFragment instance, AppConfig settingsManager) {
        instance.settingsManager = settingsManager;
    }
}
