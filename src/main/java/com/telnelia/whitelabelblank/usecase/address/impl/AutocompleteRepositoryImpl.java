/*
 * Turns an autocomplete term into candidate addresses by querying WebOrdersAPI.getObjectsByName on
 * the RxJava io scheduler. The GeoData reply is flattened into one list: all streets first, then
 * all named objects.
 */
package com.telnelia.whitelabelblank.usecase.address.impl;

import com.telnelia.whitelabelblank.model.GeoData;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public final class AutocompleteRepositoryImpl implements AutocompleteRepository {
    private WebOrdersAPI api;

    public AutocompleteRepositoryImpl(WebOrdersAPI webOrdersAPI) {
        this.api = webOrdersAPI;
    }

    @Override
    public Single<List<Address>> getAutocomplete(String term) {
        // The request is subscribed on the io scheduler, so the network call runs off the caller's
        // thread; the map then runs on the thread that delivers the reply.
        return this.api.getObjectsByName(term, 0, 300, true, true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<GeoData, List<Address>>() {
            @Override
            public List<Address> apply(GeoData geoData) {
                List<Address> addresses = new ArrayList<>();
                // Street entries carry only a name, with no coordinates.
                for (GeoData.GeoStreets.GeoStreet street : geoData.getGeoStreets().getStreets()) {
                    addresses.add(new Address(street.getName()));
                }
                // Objects carry coordinates, and Double.valueOf parses them; a value that is not a
                // number throws NumberFormatException and makes the Single fail.
                for (GeoData.GeoObjects.GeoObject geoObject : geoData.getGeoObjects().getObjects()) {
                    addresses.add(new Address(geoObject.getName(), Double.valueOf(geoObject.getLat()), Double.valueOf(geoObject.getLng())));
                }
                return addresses;
            }
        });
    }
}
