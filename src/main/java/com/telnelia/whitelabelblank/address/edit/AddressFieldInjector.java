/*
 * Hands a favorite-addresses source to an edit-address fragment by writing it straight into the
 * fragment's field.
 */
package com.telnelia.whitelabelblank.address.edit;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;

public final class AddressFieldInjector {
  public static void injectAddressUseCase(EditAddressFragment editAddressFragment,
                                          FavoriteAddressesSource addressUseCase) {
    editAddressFragment.addressUseCase = addressUseCase;
  }
}
