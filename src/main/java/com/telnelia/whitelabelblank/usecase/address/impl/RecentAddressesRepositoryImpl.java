/*
 * Loads recent addresses from WebOrdersAPI and converts each response item into an Address with
 * its name, house number and parsed coordinates. The work is subscribed on a new thread.
 */
package com.telnelia.whitelabelblank.usecase.address.impl;

import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.responses.RecentAddressesResponseItem;
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public final class RecentAddressesRepositoryImpl implements RecentAddressesRepository {
    private WebOrdersAPI api;

    public RecentAddressesRepositoryImpl(WebOrdersAPI webOrdersAPI) {
        this.api = webOrdersAPI;
    }

    @Override
    public Single<List<Address>> getRecent() {
        // The mapping keeps the server's order, and an empty response gives an empty list.
        return this.api.getRecentAddresses().map(new Function<List<RecentAddressesResponseItem>, List<Address>>() {
            @Override
            public List<Address> apply(List<RecentAddressesResponseItem> list) {
                List<Address> addresses = new ArrayList<>();
                for (RecentAddressesResponseItem item : list) {
                    // Latitude and longitude go through Double.valueOf, so a value that is not a
                    // number makes the whole Single fail with NumberFormatException.
                    addresses.add(new Address(item.getName(), item.getNumber(), Double.valueOf(item.getLat()), Double.valueOf(item.getLng())));
                }
                return addresses;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
    }
}
