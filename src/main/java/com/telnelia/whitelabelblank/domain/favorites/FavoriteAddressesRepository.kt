/*
 * Wraps the favorite-addresses cache and the web orders API, running network work on the io
 * scheduler and delivering results on the Android main thread. Reads pass the cached list through
 * a mapping step that fills in each item's type, adds HOME and WORK placeholders when they are
 * absent, and sorts the list. Each write subscribes its request at once and reports the outcome as
 * a single Boolean through a BehaviorSubject fed by one of the nested observers.
 */
package com.telnelia.whitelabelblank.domain.favorites

import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.AddressItem
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Response
import java.util.ArrayList

class FavoriteAddressesRepository(private val api: WebOrdersAPI, private val apiStore: UserDataRepository) :
    FavoriteAddressesSource {

    override fun getFavoriteAddresses(forceRefresh: Boolean, returnNewSubject: Boolean): Observable<List<AddressItem>> {
        // Both flags go straight to the cache. The map below runs on the main thread because
        // observeOn comes before it.
        return apiStore.favoriteAddressesCache.fetch(forceRefresh, returnNewSubject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { webList ->
                val list = ArrayList<AddressItem>()
                for (item in webList) {
                    // Mutates each received item in place, deriving addressType from its raw type
                    // value.
                    item.addressType = AddressItem.AddressType.fromValue(item.type)
                    list.add(item)
                }
                // Ensures at least one HOME and one WORK entry. For example, a list holding only
                // HOME gets an empty WORK item appended.
                addAddressIfMissing(list, AddressItem.AddressType.HOME)
                addAddressIfMissing(list, AddressItem.AddressType.WORK)
                // Uses AddressItem's natural ordering, so the placeholders land wherever its
                // compareTo places them.
                list.sort()
                return@map list
            }
    }

    override fun saveFavoriteAddress(item: AddressItem): Observable<Boolean> {
        // BehaviorSubject keeps its last value, so a caller subscribing after the request has
        // finished still receives the result.
        val result = BehaviorSubject.create<Boolean>()
        api.saveFavoriteAddress(item)
            .subscribeOn(Schedulers.io())
            .subscribe(SaveFavoriteObserver(result))
        return result.
            observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateFavoriteAddress(item: AddressItem): Observable<Boolean> {
        val result = BehaviorSubject.create<Boolean>()
        api.updateFavoriteAddress(item)
            .subscribeOn(Schedulers.io())
            .subscribe(UpdateFavoriteObserver(result))
        return result.
            observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteFavoriteAddress(favoriteAddressGuid: String): Observable<Boolean> {
        val result = BehaviorSubject.create<Boolean>()
        api.deleteFavoriteAddress(favoriteAddressGuid)
            .subscribeOn(Schedulers.io())
            .subscribe(DeleteFavoriteObserver(result))
        return result.
            observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Appends an item built from the type alone only when no entry already has that type. Existing
     * duplicates are left as they are.
     */
    private fun addAddressIfMissing(list: MutableList<AddressItem>, type: AddressItem.AddressType) {
        var alreadyExist = false
        for (item in list) {
            if (item.addressType == type) {
                alreadyExist = true
                break
            }
        }
        if (!alreadyExist)
            list.add(AddressItem(type))
    }

    class SaveFavoriteObserver(private val subject: BehaviorSubject<Boolean>) : SingleObserver<String> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: String) {
            // A non-blank response string counts as saved. An empty or whitespace-only body
            // reports false.
            val isSuccessful = t.isNotBlank()
            subject.onNext(isSuccessful)
        }

        override fun onError(e: Throwable) {
            // Failures are reported as false rather than as an error, so subscribers of the
            // subject never see onError.
            subject.onNext(false)
            e.printStackTrace()
        }
    }


    class UpdateFavoriteObserver(private val subject: BehaviorSubject<Boolean>) : SingleObserver<Response<Void>> {

        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: Response<Void>) {
            // Retrofit delivers non-2xx replies as successes, so the status code decides. A 204
            // gives true and a 404 gives false.
            val isSuccessful = t.code() in 200..299
            subject.onNext(isSuccessful)
        }

        override fun onError(e: Throwable) {
            subject.onNext(false)
            e.printStackTrace()
        }
    }

    class DeleteFavoriteObserver(private val subject: BehaviorSubject<Boolean>) : SingleObserver<Response<Void>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: Response<Void>) {
            // Applies the same 2xx rule as the update observer.
            val isSuccessful = t.code() in 200..299
            subject.onNext(isSuccessful)
        }

        override fun onError(e: Throwable) {
            subject.onNext(false)
            e.printStackTrace()
        }
    }
}
