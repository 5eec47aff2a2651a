/*
 * Declares the supplier of address suggestion lists as RxJava streams, from stored, text-searched
 * or server sources, and the filtering of a list on the device.
 */
package com.telnelia.whitelabelblank.usecase.address

import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.view.address.AddressItemWrapper
import io.reactivex.Observable

interface AddressSuggestionSource {
    fun getCombinedSuggestions(): Observable<List<AddressItemWrapper>>
    fun getSuggestionsByText(searchText: String, filterText: String): Observable<List<AddressItemWrapper>>
    fun getServerSuggestions(address: Address): Observable<List<AddressItemWrapper>>
    fun filterPoints(points: List<AddressItemWrapper>, text: String): List<AddressItemWrapper>
    /**
     * Trimmed filter texts shorter than this leave the list unfiltered.
     */
    fun getMinFilterLength() = 3
}
