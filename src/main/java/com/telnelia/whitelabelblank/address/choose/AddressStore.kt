package com.telnelia.whitelabelblank.address.choose

import com.telnelia.whitelabelblank.network.responses.AddressItem
import e.a.Observable
import e.a.a0.Predicate
import e.a.f0.Schedulers
import e.a.g0.BehaviorSubject
import e.a.s

object AddressStore {
    // Placeholder value held by addressItem until a real address is pushed
    val EMPTY = Any()

    private val addressItem = BehaviorSubject.createDefault(EMPTY)
    val addressItemSource: s<Any>
        get() = addressItem

    fun getAddressItem(): Observable<AddressItem> = addressItem
        .filter(EmptyAddressFilter)
        .cast(AddressItem::class.java)
        .subscribeOn(Schedulers.computation())

    private val mapAddress = BehaviorSubject.create<AddressItem>()
    val mapAddressSource: s<AddressItem>
        get() = mapAddress

    fun getMapAddress(): Observable<AddressItem> = mapAddress
        .subscribeOn(Schedulers.computation())


    private val itemType = BehaviorSubject.create<AddressItem.AddressType>()
    val itemTypeSource: s<AddressItem.AddressType>
        get() = itemType

    fun getItemType(): Observable<AddressItem.AddressType> = itemType
        .subscribeOn(Schedulers.computation())

    private object EmptyAddressFilter : Predicate<Any> {
        override fun test(v: Any): Boolean = v != EMPTY
    }
}
