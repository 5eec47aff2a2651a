/*
 * Finds the houses of one street: it searches objects by the address's name, then picks the first
 * returned street whose name equals that name exactly. Each house on that street becomes an
 * Address with the requested name, the house number and the parsed coordinates. The request runs
 * on the io scheduler.
 */
package com.telnelia.whitelabelblank.usecase.address.impl;

import com.telnelia.whitelabelblank.model.GeoData;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RelatedAddressesRepositoryImpl implements RelatedAddressesRepository {
    private WebOrdersAPI api;

    public RelatedAddressesRepositoryImpl(WebOrdersAPI webOrdersAPI) {
        this.api = webOrdersAPI;
    }

    @Override
    public Single<List<Address>> getRelated(final Address address) {
        return this.api.getObjectsByName(address.getName(), 0, 300, true, true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<GeoData, List<Address>>() {
            @Override
            public List<Address> apply(GeoData geoData) {
                List<Address> addresses = new ArrayList<>();
                // The iterator is walked by hand so that running out of streets can leave street
                // as null, which the check below uses.
                Iterator<GeoData.GeoStreets.GeoStreet> it = geoData.getGeoStreets().getStreets().iterator();
                GeoData.GeoStreets.GeoStreet street;
                // Find the street whose name matches the requested address
                do {
                    // hasNext is checked before next, so an empty street list ends the search at
                    // once with null.
                    if (!it.hasNext()) {
                        street = null;
                        break;
                    }
                    street = it.next();
                } while (!street.getName().equals(address.getName()));
                // With no exact, case-sensitive match, for example a request for "Main St" against
                // streets "Main Street" and "main st", the result is an empty list.
                if (street == null) return addresses;
                // The requested name is reused for every house, so street "Oak" with houses 1 and
                // 3 gives two Addresses named "Oak" with numbers 1 and 3.
                for (GeoData.GeoStreets.GeoStreet.GeoHouse geoHouse : street.getHouses()) {
                    addresses.add(new Address(address.getName(), geoHouse.getHouseNumber(), Double.valueOf(geoHouse.getLat()), Double.valueOf(geoHouse.getLng())));
                }
                return addresses;
            }
        });
    }
}
