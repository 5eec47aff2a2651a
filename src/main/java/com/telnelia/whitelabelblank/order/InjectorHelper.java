package com.telnelia.whitelabelblank.order;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

public final class InjectorHelper {

  public static void injectNetworkClient(AdditionalParametersFragment o, UserDataRepository object) {
    o.apiStore = object;
  }

  public static void injectSettings(AdditionalParametersFragment o, OrderStore object) {
    o.draftOrderModel = object;
  }

  public static void injectUser(AdditionalParametersFragment o, SessionInfoModel object) {
    o.sessionInfoModel = object;
  }

  public static void injectPriceCatalog(AdditionalParametersFragment o, AppConfig object) {
    o.settingsManager = object;
  }
}
