/*
 * Declares the favorites operations: a list read plus save, update and delete calls, each answered
 * with an Observable.
 */
package com.telnelia.whitelabelblank.domain.favorites

import com.telnelia.whitelabelblank.network.responses.AddressItem
import io.reactivex.Observable

interface FavoriteAddressesSource {
    /**
     * Both flags default to false, so a plain call reads without forcing a refresh.
     */
    fun getFavoriteAddresses(forceRefresh: Boolean = false, returnNewSubject: Boolean = false):
            Observable<List<AddressItem>>

    fun saveFavoriteAddress(item: AddressItem): Observable<Boolean>

    fun updateFavoriteAddress(item: AddressItem): Observable<Boolean>

    fun deleteFavoriteAddress(favoriteAddressGuid: String): Observable<Boolean>
}
