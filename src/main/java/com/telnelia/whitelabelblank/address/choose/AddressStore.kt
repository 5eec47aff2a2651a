/*
 * Shares three process-wide BehaviorSubjects that replay their latest value to each new
 * subscriber. Writers push through the Observer-typed properties, and readers use the get
 * functions, which subscribe on the computation scheduler.
 */
package com.telnelia.whitelabelblank.address.choose

import com.telnelia.whitelabelblank.network.responses.AddressItem
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observer

object AddressStore {
    // Placeholder value held by addressItem until a real address is pushed
    val EMPTY = Any()

    /**
     * Starts with EMPTY, so a subscriber that arrives before any push gets EMPTY, which
     * getAddressItem then filters out.
     */
    private val addressItem = BehaviorSubject.createDefault(EMPTY)
    val addressItemSource: Observer<Any>
        get() = addressItem

    /**
     * Any pushed value other than EMPTY that is not an AddressItem makes the cast emit an error to
     * subscribers.
     */
    fun getAddressItem(): Observable<AddressItem> = addressItem
        .filter(EmptyAddressFilter)
        .cast(AddressItem::class.java)
        .subscribeOn(Schedulers.computation())

    private val mapAddress = BehaviorSubject.create<AddressItem>()
    val mapAddressSource: Observer<AddressItem>
        get() = mapAddress

    fun getMapAddress(): Observable<AddressItem> = mapAddress
        .subscribeOn(Schedulers.computation())


    private val itemType = BehaviorSubject.create<AddressItem.AddressType>()
    val itemTypeSource: Observer<AddressItem.AddressType>
        get() = itemType

    fun getItemType(): Observable<AddressItem.AddressType> = itemType
        .subscribeOn(Schedulers.computation())

    private object EmptyAddressFilter : Predicate<Any> {
        override fun test(item: Any): Boolean = item != EMPTY
    }
}
