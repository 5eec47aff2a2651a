/*
 * Declares the single injection entry point for the city selection activity.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity

interface ChooseCityInjector {

    fun inject(activity: ChooseCityActivity)
}
