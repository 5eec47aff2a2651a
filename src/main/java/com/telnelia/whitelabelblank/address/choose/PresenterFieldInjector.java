/*
 * Sets dependencies on a ChooseAddressFragment from outside it by assigning its fields directly,
 * with one static method per field. The direct assignments work because this class shares the
 * fragment's package and those fields are not private. Each call overwrites whatever the field
 * held before and does no null check, so the last value injected wins. Nothing here requires the
 * calls in any particular order.
 */
package com.telnelia.whitelabelblank.address.choose;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase;
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase;
import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class PresenterFieldInjector {
  public static void injectAddressByCoordsUseCase(ChooseAddressFragment chooseAddressFragment,
                                                  AddressByCoordsUseCase addressByCoordsUseCase) {
    chooseAddressFragment.addressByCoordsUseCase = addressByCoordsUseCase;
  }

  /**
   * The parameter is named driversUseCase but its type is NearbyCarsSource; it is stored in the
   * fragment field of the same name.
   */
  public static void injectDriversUseCase(ChooseAddressFragment chooseAddressFragment,
                                          NearbyCarsSource driversUseCase) {
    chooseAddressFragment.driversUseCase = driversUseCase;
  }

  public static void injectLastKnownLocationUseCase(ChooseAddressFragment chooseAddressFragment,
                                                    GetLastKnownLocationUseCase lastKnownLocationUseCase) {
    chooseAddressFragment.lastKnownLocationUseCase = lastKnownLocationUseCase;
  }

  public static void injectSessionInfoModel(ChooseAddressFragment chooseAddressFragment,
                                            SessionInfoModel sessionInfoModel) {
    chooseAddressFragment.sessionInfoModel = sessionInfoModel;
  }

  public static void injectSettingsManager(ChooseAddressFragment chooseAddressFragment,
                                           AppConfig settingsManager) {
    chooseAddressFragment.settingsManager = settingsManager;
  }
}
