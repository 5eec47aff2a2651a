package com.telnelia.whitelabelblank.base

abstract class ValueHolder<V> {

    open var value: V? = null

    fun hasValue(): Boolean = value != null

    open fun attachView(view: V) {
        value = view
    }

    open fun clear() {
        value = null
    }
}
