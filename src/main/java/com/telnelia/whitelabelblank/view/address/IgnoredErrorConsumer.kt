/*
 * Drops every RxJava error it receives, without logging or rethrowing it.
 */
package com.telnelia.whitelabelblank.view.address

import io.reactivex.functions.Consumer

internal object IgnoredErrorConsumer: Consumer<Throwable> {
    override fun accept (throwable: Throwable) {
    }
}
