/*
 * Injection entry points shared across order screens: rating, the order list and details, a call
 * details dialog and a car info view. The overload is chosen by the argument's declared type.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialog
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment
import com.telnelia.whitelabelblank.view.order.info.fields.CarInfoView

interface CommonInjector {

    fun inject(fragment: RateOrderFragment)

    fun inject(fragment: AllOrdersFragment)

    fun inject(dialog: CallDetailsDialog)

    fun inject(fragment: OrderDetailsFragment)

    fun inject(carInfoView: CarInfoView)
}
