package com.telnelia.whitelabelblank.base

abstract class ValueHolder<V> {

    private var held: V? = null

    // clear() empties the holder without calling a subclass's setter, which may subscribe the view again
    open var value: V?
        get() = held
        set(view) {
            held = view
        }

    fun hasValue(): Boolean = value != null

    open fun attachView(view: V) {
        value = view
    }

    open fun clear() {
        held = null
    }
}
