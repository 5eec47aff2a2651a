package com.telnelia.whitelabelblank.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import e.a.y.a_2
import e.a.y.b_2

abstract class BaseFragment : Fragment(), DisposableContainer {

    private val disposables = a_2()

    abstract fun releaseViews()

    override fun addDisposable(disposable: b_2) {
        disposables.c(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logMessage("_onAttach")
    }

    override fun e2() {
        disposables.dispose()
        super.e2()
        logMessage("_onDestroy")
    }

    override fun p2() {
        super.p2()
        disposables.e()
        logMessage("_onPause")
    }

    protected fun clearBackStack() {
        a1()!!.w0().i()
    }

    protected fun logMessage(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }

    override fun u2() {
        super.u2()
        bindDisposables(disposables)
        logMessage("_onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun g2() {
        super.g2()
        releaseViews()
    }

    protected open fun initViews(view: View) {}

    open fun bindDisposables(cd: a_2) {}
}
