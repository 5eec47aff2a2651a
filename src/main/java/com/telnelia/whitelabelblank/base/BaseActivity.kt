/*
 * Base screen that owns one CompositeDisposable for its whole life. onResume asks subclasses to
 * bind subscriptions, onPause clears them, and onDestroy disposes the container for good.
 * Subclasses supply layoutId and may override initViews and bindDisposables.
 */
package com.telnelia.whitelabelblank.base

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity : AppCompatActivity(), DisposableContainer {

    private val disposables = CompositeDisposable()

    protected abstract val layoutId: Int

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMessage("_OnCreate")
        // The content view is set before initViews so that subclasses can find their views there.
        setContentView(layoutId)
        initViews()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
        logMessage("_onDestroy")
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // onResume can bind again.
        disposables.clear()
        logMessage("_onPause")
    }

    override fun onResume() {
        super.onResume()
        bindDisposables(disposables)
        logMessage("_onResume")
    }

    protected open fun initViews() {}

    open fun bindDisposables(cd: CompositeDisposable) {}

    protected fun logMessage(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }
}
