/*
 * Relays pushed maps to current subscribers through one shared subject.
 */
package com.telnelia.whitelabelblank.push

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PushChannelImpl : PushChannel {
    /**
     * No replay: maps pushed before a subscription never reach that subscriber.
     */
    private val subject = PublishSubject.create<Map<String, String>>()

    override fun observe(): Observable<Map<String, String>> {
        return subject
    }

    override fun push(data: Map<String, String>) {
        subject.onNext(data)
    }
}
