/*
 * Resolves coordinates into an Address by asking WebOrdersAPI for what lies within SEARCH_RADIUS
 * of them. The request is subscribed on the io scheduler. The first house of the first street
 * wins; failing that, the first geo object is used; failing both, an empty Address is returned.
 */
package com.telnelia.whitelabelblank.domain.location.impl

import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AddressByCoordsUseCaseImpl(private val api: WebOrdersAPI) : AddressByCoordsUseCase {

    // The nearest house or object, or an empty address when there is none
    override fun getAddressAt(lat: Double, lng: Double): Single<Address> =
        api.getObjectsByLatLng(lat.toString(), lng.toString(), SEARCH_RADIUS)
            .subscribeOn(Schedulers.io())
            .map { geoData ->
                val street = geoData.getGeoStreets()?.getStreets()?.firstOrNull()
                val house = street?.getHouses()?.firstOrNull()
                val geoObject = geoData.getGeoObjects()?.getObjects()?.firstOrNull()
                // A street with no houses falls through to the geo object. For example, a street
                // "A" with an empty house list plus an object "B" gives B's address.
                when {
                    house != null -> Address(street.getName(), house.getHouseNumber(), house.getLat(), house.getLng())
                    geoObject != null -> Address(geoObject.getName(), geoObject.getLat(), geoObject.getLng())
                    else -> Address()
                }
            }

    private companion object {
        const val SEARCH_RADIUS = "100"
    }
}
