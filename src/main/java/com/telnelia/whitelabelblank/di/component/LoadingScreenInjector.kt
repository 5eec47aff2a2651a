/*
 * Declares the injection entry point for the loading screen activity.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenActivity

interface LoadingScreenInjector {

    fun inject(activity: LoadingScreenActivity)
}
