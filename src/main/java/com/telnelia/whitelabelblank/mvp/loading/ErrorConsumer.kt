/*
 * An RxJava error consumer that swallows any throwable, logging a fixed debug message.
 */
package com.telnelia.whitelabelblank.mvp.loading

import android.util.Log
import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        Log.d("Exception", "updateFirebaseTokenUseCase.updateFirebaseToken(token)")
    }
}
