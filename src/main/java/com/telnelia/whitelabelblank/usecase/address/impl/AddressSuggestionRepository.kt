/*
 * Builds address suggestion lists for the UI from favorite, recent, server autocomplete and
 * related-address data, and wraps each entry as an AddressItemWrapper tagged with its source type.
 * Network lookups subscribe on the io scheduler and deliver results on the Android main thread. A
 * text search first fetches autocomplete results. When one of those results holds only a name, it
 * then fetches that result's related addresses and appends them. Search results and local lists
 * are narrowed by the same matching rule in addMatchingPoints.
 */
package com.telnelia.whitelabelblank.usecase.address.impl

import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import com.telnelia.whitelabelblank.view.address.AddressItemWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class AddressSuggestionRepository(
    private val favoriteUseCase: FavoriteAddressesSource,
    private val recentUseCase: RecentAddressesRepository,
    private val serverUseCase: AutocompleteRepository,
    private val houseUseCase: RelatedAddressesRepository
) : AddressSuggestionSource {

    /**
     * Related addresses for the given street come back as SERVER-typed wrappers, with the request
     * run on io and the mapping on the main thread.
     */
    override fun getServerSuggestions(street: Address): Observable<List<AddressItemWrapper>> {
        return getHouseAutocomplete(street)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { allSuggestions ->
                ArrayList<AddressItemWrapper>().apply {
                    addAll(wrapItems(toAddressItems(allSuggestions, AddressItem.AddressType.SERVER)))
                }
            }
    }

    private fun toAddressItems(
        addresses: List<Address>,
        type: AddressItem.AddressType
    ) : List<AddressItem> {
        val addressItems = ArrayList<AddressItem>()
        addresses.forEach { address -> addressItems.add(AddressItem(type, address)) }
        return addressItems
    }

    override fun getCombinedSuggestions(): Observable<List<AddressItemWrapper>> {
        // combineLatest emits nothing until both favorites and recents have produced a value, then
        // emits a fresh list each time either one emits again; favorites come first, filtered,
        // then recents as RECENT items.
        return Observable.combineLatest(
            getFavorites(),
            getRecents().toObservable(),
            BiFunction<List<AddressItem>, List<Address>, List<AddressItemWrapper>> { favorites, recents ->
                ArrayList<AddressItemWrapper>().apply {
                    addAll(filterValidItems(favorites))
                    addAll(wrapItems(toAddressItems(recents, AddressItem.AddressType.RECENT)))
                }
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun filterPoints(points: List<AddressItemWrapper>, filterText: String): List<AddressItemWrapper> {
        // Short input returns the same list instance unfiltered: 'ab ' trims to two characters.
        return if (filterText.trim().length < getMinFilterLength()) {
            points
        } else {
            ArrayList<AddressItemWrapper>().apply {
                // Dots are dropped, so 'St. Ma' becomes 'st ma' before matching.
                val clean = filterText.toLowerCase(Locale.getDefault()).replace(".", "").trim()
                val longestWord = longestWordLowercase(filterText)
                // The word branch runs only when the text is just dots and spaces: '...' leaves
                // clean empty and longestWord '...'.
                if (clean.isNotEmpty()) addMatchingPoints(points, clean, this)
                else points.forEach { point ->
                    val address = point.item.address.toString().toLowerCase(Locale.getDefault())
                    val alias = point.item.alias?.toLowerCase(Locale.getDefault())
                    if (address.contains(longestWord) || alias?.contains(longestWord) == true) add(point)
                }
            }
        }
    }

    private fun longestWordLowercase(s: String?): String {
        // split always yields at least one element, so the result is non-null for any non-null
        // input.
        return s?.split(" ")?.maxBy { it.length }?.toLowerCase(Locale.getDefault())!!
    }

    private fun addMatchingPoints(
        points: List<AddressItemWrapper>,
        s: String,
        list: MutableList<AddressItemWrapper>
    ) {
        points.forEach { point ->
            if (point.item.address?.number != null) {
                if (point.item.address.toString().toLowerCase(Locale.getDefault()).startsWith(s)) list.add(point)
            } else {
                val streetName = point.item.address.toString().toLowerCase(Locale.getDefault())
                if (streetName.contains(s)) list.add(point)
            }
        }
    }

    override fun getSuggestionsByText(searchText: String, filterText:String): Observable<List<AddressItemWrapper>> {
        // Both stages share this list; every emission of the related-address stream appends to it,
        // and the same instance is returned.
        val allSuggestions = ArrayList<AddressItemWrapper>()
        return getServerAutocomplete(searchText)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap {
                allSuggestions.addAll(filterPointsBySearch(wrapItems(toAddressItems(it, AddressItem.AddressType.SERVER)), filterText))
                val dirtyStreet = it.firstOrNull { adr -> Address.hasOnlyName(adr) }
                // Related addresses are fetched only for the first server result that
                // Address.hasOnlyName accepts, and only when the filter is non-empty; otherwise
                // one empty list is emitted so the map step still runs.
                if (dirtyStreet != null && filterText.isNotEmpty()) getHouseAutocomplete(dirtyStreet)
                else Observable.fromArray(emptyList())
            }
            .map {
                allSuggestions.addAll(filterPointsBySearch(wrapItems(toAddressItems(it, AddressItem.AddressType.SERVER)), filterText))
                allSuggestions
            }
    }

    private fun filterPointsBySearch(points: List<AddressItemWrapper>, s: String): List<AddressItemWrapper> {
        return ArrayList<AddressItemWrapper>().apply {
            val clean = s.toLowerCase(Locale.getDefault()).replace(".", "").trim()
            // Unlike filterPoints there is no minimum length: any non-empty cleaned text filters,
            // and empty text keeps every point.
            if (clean.isNotEmpty()) addMatchingPoints(points, clean, this)
            else addAll(points)
        }
    }

    private fun getHouseAutocomplete(routePoint: Address) = houseUseCase.getRelated(routePoint).toObservable()

    private fun getServerAutocomplete(text: String) = serverUseCase.getAutocomplete(text).toObservable()

    fun getRecents() = recentUseCase.recent

    fun getFavorites() = favoriteUseCase.getFavoriteAddresses()

    private fun wrapItems(items: List<AddressItem>) = ArrayList<AddressItemWrapper>().apply { items.forEach { add(AddressItemWrapper(it)) } }

    // Keeps only items that have an alias or a named address.
    private fun filterValidItems(items: List<AddressItem>) = ArrayList<AddressItemWrapper>().apply {
        items.forEach {
            if (it.alias != null || it.address?.name != null) add(AddressItemWrapper(it))
        }
    }
}
