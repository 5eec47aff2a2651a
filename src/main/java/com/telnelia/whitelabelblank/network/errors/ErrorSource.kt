/*
 * Exposes reported errors as an RxJava stream that consumers subscribe to.
 */
package com.telnelia.whitelabelblank.network.errors

import io.reactivex.Observable

interface ErrorSource {

    fun getErrors(): Observable<Throwable>

}
