/*
 * Builds an AddressPresenter from the given order store and favorite-address source; each call
 * returns a new presenter.
 */
package com.telnelia.whitelabelblank.view.address;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

public final class AddressPresenterFactory {
    public static AddressPresenter create(OrderStore orderStore, FavoriteAddressesSource addressRepository) {
        return new AddressPresenter(orderStore, addressRepository);
    }

}
