package com.telnelia.whitelabelblank.mvp.main.listeners

import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.network.responses.AddressItem

interface MainNavigationListener {
    fun selectAddress(address: AddressItem)
    fun deleteAddress(id: String)

    fun showError(message: String)
    fun showToast(message: String)
    fun goBack()

    fun loadAddresses(screen: ScreenNavigator.Screen)
    fun addAddress(id: String, screen: ScreenNavigator.Screen)

    fun editName()
    fun editPhone()
    fun chooseCity()
    fun logout()
    fun selectCity(cityNamesItem: String)
    fun saveProfile(firstName: String, phone: String)
    fun openBonusPayment()
    fun openBilling()
    fun openFavoriteAddresses()

    fun openBonuses()
    fun openRideHistory()
    fun openPromo()

    fun openNotifications()
    fun openSettings()
    fun openSupport()
    fun openHistory()

    fun openHelp()
    fun openAbout()
    fun openTerms()
    fun openLink(url: String)
    fun openUrl(url: String)

}
