/*
 * Static setters that copy dependencies into package-visible fields of an
 * AdditionalParametersFragment, one setter per field. Each setter writes its field and nothing
 * else, so the four calls can run in any order and none checks its argument.
 */
package com.telnelia.whitelabelblank.order;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

public final class InjectorHelper {

  /**
   * Each call overwrites the field, so a later call replaces an earlier value and passing null
   * clears it.
   */
  public static void injectApiStore(AdditionalParametersFragment fragment, UserDataRepository apiStore) {
    fragment.apiStore = apiStore;
  }

  public static void injectDraftOrderModel(AdditionalParametersFragment fragment, OrderStore draftOrderModel) {
    fragment.draftOrderModel = draftOrderModel;
  }

  public static void injectSessionInfoModel(AdditionalParametersFragment fragment, SessionInfoModel sessionInfoModel) {
    fragment.sessionInfoModel = sessionInfoModel;
  }

  public static void injectSettingsManager(AdditionalParametersFragment fragment, AppConfig settingsManager) {
    fragment.settingsManager = settingsManager;
  }
}
