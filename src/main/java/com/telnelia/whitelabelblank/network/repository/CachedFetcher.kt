/*
 * Caches the result of a Single-returning request for maxAgeSeconds. fetch decides from the time
 * of the last started request whether to request again on the io scheduler; each success runs
 * onReceive, then feeds the shared BehaviorSubject, which replays the latest value to subscribers.
 */
package com.telnelia.whitelabelblank.network.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CachedFetcher<T>(private val maxAgeSeconds: Int, private val getData: () -> Single<T>, private val onReceive: (T) -> Unit) {

    val subject: BehaviorSubject<T> = BehaviorSubject.create()

    @Volatile
    private var lastFetch: Date = Date(0)

    fun fetch(forceRefresh: Boolean = false, returnNewSubject: Boolean = false): Observable<T> {
        val msDiff = synchronized(lastFetch) {
            abs(Date().time - lastFetch.time)
        }
        val currentAge = TimeUnit.MILLISECONDS.toSeconds(msDiff)
        // Age 31 with maxAgeSeconds 30 refetches, but age 30 does not; lastFetch starting at
        // Date(0) makes the first call fetch. With no value yet, a new request starts only after a
        // whole second, so quick repeat calls don't stack requests while one is pending.
        val needFetch = forceRefresh || !subject.hasValue() && currentAge != 0L || currentAge > maxAgeSeconds
        if (needFetch) {
            synchronized(lastFetch) {
                lastFetch = Date()
            }
            val result: BehaviorSubject<T> = BehaviorSubject.create()
            getData().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : SingleObserver<T> {
                // The shared subject keeps its last value; a caller of this fetch alone learns of the failure
                override fun onError(e: Throwable) {
                    result.onError(e)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: T) {
                    try {
                        // A throwing onReceive is only logged, and subscribers still receive the
                        // value.
                        onReceive(t)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    subject.onNext(t)
                    result.onNext(t)
                }
            })
            if (returnNewSubject) {
                return result
            }
        }
        return subject
    }
}
