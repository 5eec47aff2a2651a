/*
 * Links both error interfaces through one PublishSubject: errors passed to reportError go to every
 * observer subscribed via getErrors at that moment.
 */
package com.telnelia.whitelabelblank.network.errors.impl

import com.telnelia.whitelabelblank.network.errors.ErrorSink
import com.telnelia.whitelabelblank.network.errors.ErrorSource
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ErrorChannel : ErrorSource, ErrorSink {

    /**
     * Nothing is buffered, so observers that subscribe later never see earlier errors.
     */
    private val errorSubject = PublishSubject.create<Throwable>()

    override fun getErrors(): Observable<Throwable> {
        return errorSubject
    }

    override fun reportError(throwable: Throwable) {
        errorSubject.onNext(throwable)
    }

}
