/*
 * Static factory that builds a fresh CarTypePresenter on each call from an order store,
 * configuration and session model.
 */
package com.telnelia.whitelabelblank.view.cartype;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class CarTypePresenterFactory {
  /**
   * Arguments pass through unchanged, in constructor order.
   */
  public static CarTypePresenter newInstance(OrderStore store, AppConfig optionProvider, SessionInfoModel userProfile) {  
    return new CarTypePresenter(store, optionProvider, userProfile);
  }
}
