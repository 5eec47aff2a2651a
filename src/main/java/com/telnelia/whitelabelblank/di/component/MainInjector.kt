/*
 * Injection entry points for the main activity and everything used to build a new order: address
 * choice, the price and car type selectors, additional parameters, and the name, phone, comment,
 * waypoint, time, info and payment type dialogs. Every method is named inject, so Kotlin picks the
 * overload from the argument's compile-time type. A caller that holds only a Fragment or View
 * reference must cast first, or the call will not compile. Each new target type needs its own
 * overload here.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.address.choose.ChooseAddressFragment
import com.telnelia.whitelabelblank.order.AdditionalParametersFragment
import com.telnelia.whitelabelblank.order.NewOrderFragment
import com.telnelia.whitelabelblank.order.WaypointsDialog
import com.telnelia.whitelabelblank.order.comment.CommentDialog
import com.telnelia.whitelabelblank.order.listeners.InfoDialog
import com.telnelia.whitelabelblank.dialog.name.NameDialog
import com.telnelia.whitelabelblank.dialog.account.PaymentTypePickerFragment
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialog
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialog
import com.telnelia.whitelabelblank.mvp.main.MainActivity
import com.telnelia.whitelabelblank.view.address.AddressSelector
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelector
import com.telnelia.whitelabelblank.view.price.PriceSelector
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomView

interface MainInjector {

    fun inject(activity: MainActivity)

    fun inject(fragment: NewOrderFragment)

    fun inject(fragment: ChooseAddressFragment)

    fun inject(view: AddressSelector)

    fun inject(view: TaximeterPriceCustomView)

    fun inject(view: PriceSelector)

    fun inject(view: CarTypeSelector)

    fun inject(dialog: NameDialog)

    fun inject(dialog: PhonePickerDialog)

    fun inject(fragment: AdditionalParametersFragment)

    fun inject(dialog: InfoDialog)

    fun inject(dialog: CommentDialog)

    fun inject(dialog: WaypointsDialog)

    fun inject(dialog: TimePickerDialog)

    fun inject(fragment: PaymentTypePickerFragment)
}
