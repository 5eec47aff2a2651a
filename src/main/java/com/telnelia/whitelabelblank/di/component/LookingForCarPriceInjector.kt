/*
 * Injection entry points for the car search fragment, its price dialog and the price selector view
 * used while a car is sought.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.order.active.LookingForCarFragment
import com.telnelia.whitelabelblank.order.active.LookingForCarPriceDialog
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelector

interface LookingForCarPriceInjector {

    fun inject(view: LookingForCarPriceSelector)

    fun inject(fragment: LookingForCarFragment)

    fun inject(fragment: LookingForCarPriceDialog)
}
