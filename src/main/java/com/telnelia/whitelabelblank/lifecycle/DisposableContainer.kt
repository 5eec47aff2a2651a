/*
 * Lets callers hand an Rx subscription to an owner that disposes it.
 */
package com.telnelia.whitelabelblank.lifecycle

import io.reactivex.disposables.Disposable

interface DisposableContainer {

    fun addDisposable(disposable: Disposable)
}
