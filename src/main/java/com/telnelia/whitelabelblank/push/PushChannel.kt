/*
 * Contract for broadcasting string maps to observers through push.
 */
package com.telnelia.whitelabelblank.push

import io.reactivex.Observable

interface PushChannel {
    fun observe(): Observable<Map<String, String>>

    fun push(data: Map<String, String>)
}
