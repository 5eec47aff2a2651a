package com.telnelia.whitelabelblank.base

abstract class ValueHolder<V> {

    open var value: V? = null

    fun hasValue(): Boolean = value != null

    open fun clear() {
        value = null
    }
}
