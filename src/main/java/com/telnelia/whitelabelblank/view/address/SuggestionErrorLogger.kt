/*
 * Logs each RxJava error's message through Timber at error level, without rethrowing it.
 */
package com.telnelia.whitelabelblank.view.address

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object SuggestionErrorLogger: Consumer<Throwable> {
    override fun accept (throwable: Throwable) {
        // A null message is concatenated as the text null.
        Timber.e("loadServerSuggestions " + throwable.message)
    }
}
