/*
 * Base fragment with the same subscription cycle as BaseActivity. Subscriptions bound in onResume
 * through bindDisposables, or added through addDisposable, are cleared on pause, and the container
 * is disposed in onDestroy. View setup and teardown follow the view lifecycle through initViews
 * and releaseViews.
 */
package com.telnelia.whitelabelblank.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), DisposableContainer {

    private val disposables = CompositeDisposable()

    open fun releaseViews() {}

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logMessage("_onAttach")
    }

    override fun onDestroy() {
        // After dispose(), anything added through addDisposable is disposed at once instead of
        // being kept.
        disposables.dispose()
        super.onDestroy()
        logMessage("_onDestroy")
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
        logMessage("_onPause")
    }

    protected fun clearBackStack() {
        // Pops only the top back-stack entry, and throws if the fragment is not attached to an
        // activity.
        getActivity()!!.getSupportFragmentManager().popBackStack()
    }

    protected fun logMessage(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }

    override fun onResume() {
        super.onResume()
        bindDisposables(disposables)
        logMessage("_onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    protected open fun initViews(view: View) {}

    open fun bindDisposables(cd: CompositeDisposable) {}
}
