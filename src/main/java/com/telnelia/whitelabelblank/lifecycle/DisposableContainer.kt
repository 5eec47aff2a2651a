package com.telnelia.whitelabelblank.lifecycle

import e.a.y.b_2

interface DisposableContainer {

    fun addDisposable(disposable: b_2)
}
