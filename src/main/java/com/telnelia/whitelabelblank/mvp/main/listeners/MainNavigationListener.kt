/*
 * Declares the navigation and dialog requests that screens send to their host. ProfileFragment
 * takes its activity as this listener in onAttach and calls it from row clicks, so the implementer
 * decides how each request is shown.
 */
package com.telnelia.whitelabelblank.mvp.main.listeners

import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.network.responses.AddressItem

interface MainNavigationListener {
    fun addFavoriteFromOrder(address: AddressItem)
    /**
     * Order-related requests pass only the order's uid string, not the order data.
     */
    fun openRateTrip(orderUid: String)

    fun repeatOrderFromDetails(orderUid: String)
    fun openLookingForCar(orderUid: String)
    fun showNetworkError()

    fun openNewOrder(from: ScreenNavigator.Screen)
    fun openOrderDetails(orderUid: String, from: ScreenNavigator.Screen)

    fun editName()
    fun editPhone()
    fun chooseCity()
    fun logout()
    fun orderReturnTrip(orderUid: String)
    fun openWebPage(url: String, title: String)
    fun openPayment()
    fun openMyOrders()
    fun openFavoriteAddresses()

    fun openSettings()
    fun openContactUs()
    fun openRepeatOrderFromHistory()

    fun openAddressChoiceFromFavorite()
    fun openEditAddress()
    fun openRepeatOrderFromDetails()
    fun openAddressChoiceFromOrder()

    fun openAdditionalOptions()
    fun showEntranceDialog()
    fun openPaymentType()
    fun repeatOrder(orderUid: String)
    fun showPayError(cancellationReason: String)

}
