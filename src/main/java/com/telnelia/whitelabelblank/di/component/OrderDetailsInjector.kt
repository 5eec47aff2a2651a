/*
 * Injection entry points for the order details list view and the autocomplete address text field.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.view.address.AutocompleteAddressText
import com.telnelia.whitelabelblank.view.order.OrderDetailsList

interface OrderDetailsInjector {

    fun inject(view: OrderDetailsList)

    fun inject(view: AutocompleteAddressText)
}
