package com.telnelia.whitelabelblank.view.address;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.presentation.order.draft.OrderDraftStore;

public final class AddressPresenterFactory implements javax.inject.Provider {
    public static AddressPresenter create(OrderDraftStore orderStore, FavoriteAddressesSource addressRepository) {
        return new AddressPresenter(orderStore, addressRepository);
    }

}
