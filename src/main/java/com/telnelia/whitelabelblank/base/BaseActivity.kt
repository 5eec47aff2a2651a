package com.telnelia.whitelabelblank.base

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import e.a.y.a_2
import e.a.y.b_2

abstract class BaseActivity : AppCompatActivity(), DisposableContainer {

    private val disposables = a_2()

    protected abstract val layoutId: Int

    override fun addDisposable(disposable: b_2) {
        disposables.c(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMessage("_OnCreate")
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
        disposables.e()
        logMessage("_onPause")
    }

    override fun onResume() {
        super.onResume()
        bindDisposables(disposables)
        logMessage("_onResume")
    }

    protected open fun initViews() {}

    open fun bindDisposables(cd: a_2) {}

    protected fun logMessage(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }
}
