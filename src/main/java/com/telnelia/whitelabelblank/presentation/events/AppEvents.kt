package com.telnelia.whitelabelblank.presentation.events

import io.reactivex.subjects.PublishSubject

// App-wide events; the new order form posts resetEvent when its draft is reset
object AppEvents {
    val resetEvent = Any()
    val events: PublishSubject<Any> = PublishSubject.create()
}
