/*
 * Subscriber callback that accepts any emitted value and ignores it.
 */
package com.telnelia.whitelabelblank.mvp.loading

import io.reactivex.functions.Consumer

object SuccessConsumer : Consumer<Any> {
    override fun accept(value: Any) {

    }
}
