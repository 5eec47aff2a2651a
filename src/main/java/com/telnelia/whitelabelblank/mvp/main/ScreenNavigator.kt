/*
 * Tracks which screen fills R.id.main_container and swaps fragments to match. Every change of
 * currentScreen goes through its setter, which calls stateChangeCallback, and each transition
 * first calls transitionStartCallback. Ordinary screens replace the current fragment and may go on
 * the back stack. Root screens clear the back stack and commit at once. The *From variants act
 * only while the caller's expected screen is still current, and onBackPressed sends each screen to
 * its parent root or finishes the activity.
 */
package com.telnelia.whitelabelblank.mvp.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telnelia.whitelabelblank.order.active.LookingForCarFragment
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment
import com.telnelia.whitelabelblank.address.choose.ChooseAddressFragment
import com.telnelia.whitelabelblank.contactus.ContactUsFragment
import com.telnelia.whitelabelblank.contactus.SettingsFragment
import com.telnelia.whitelabelblank.contactus.WebViewFragment
import com.telnelia.whitelabelblank.address.edit.EditAddressFragment
import com.telnelia.whitelabelblank.address.edit.FavoritesAddressesFragment
import com.telnelia.whitelabelblank.order.AdditionalParametersFragment
import com.telnelia.whitelabelblank.order.NewOrderFragment
import com.telnelia.whitelabelblank.dialog.account.PaymentTypePickerFragment
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentFragment
import ua.com.evos.taxi312.R

class ScreenNavigator {

    var stateChangeCallback: Runnable? = null
    var transitionStartCallback: Runnable? = null

    /**
     * Assigning this always runs stateChangeCallback, even when the new value equals the old one.
     */
    var currentScreen: Screen = Screen.None
        set(value) {
            field = value
            stateChangeCallback?.run()
        }

    /**
     * Several screens share one fragment class; for example, three screens use
     * ChooseAddressFragment. They differ only in the screen recorded and the arguments passed.
     * Every enum value except None is mapped, so only None reaches the exception.
     */
    private fun createFragment(screen: Screen): Fragment = when(screen) {
        Screen.MainNewOrder -> NewOrderFragment()
        Screen.MyOrders -> AllOrdersFragment()
        Screen.Profile -> ProfileFragment()
        Screen.Settings -> SettingsFragment()
        Screen.MainRepeatOrderHistory,
        Screen.MainRepeatOrderDetails -> NewOrderFragment()
        Screen.RateTrip -> RateOrderFragment()
        Screen.AdditionalOptionsNewOrder -> AdditionalParametersFragment()
        Screen.PaymentTypeNewOrder -> PaymentTypePickerFragment()
        Screen.LookingForCar -> LookingForCarFragment()
        Screen.OrderDetails -> OrderDetailsFragment()
        Screen.ChooseAddressNewOrder -> ChooseAddressFragment()
        Screen.ContactUs -> ContactUsFragment()
        Screen.Payment -> PaymentFragment()
        Screen.TaxiInfo -> WebViewFragment()
        Screen.FavoritesAddresses -> FavoritesAddressesFragment()
        Screen.ChoiceAddressesFromOrder -> ChooseAddressFragment()
        Screen.ChoiceAddressesFromFavorite -> ChooseAddressFragment()
        Screen.EditAddress,
        Screen.AddFavoriteFromOrder -> EditAddressFragment()
        else -> throw RuntimeException("Unknown state: $screen")
    }

    private fun replaceFragment(fragmentManager: FragmentManager,
                                screen: Screen,
                                bundle: Bundle?,
                                addToBackStack: Boolean) {

        transitionStartCallback?.run()
        // The finally block sets currentScreen even if fragment creation or the transaction
        // throws. The state and its callback therefore follow the requested screen before the
        // exception propagates.
        try {
            val fragment = createFragment(screen)
            val transaction = fragmentManager.beginTransaction()
            fragment.arguments = bundle
            transaction.replace(R.id.main_container, fragment, null)
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }
            // commit() is asynchronous, so the fragment may not be attached yet when currentScreen
            // changes.
            transaction.commit()
        } finally {
            currentScreen = screen
        }
    }

    private fun replaceRootFragment(activity: FragmentActivity,
                                    fragment: Fragment,
                                    screen: Screen,
                                    bundle: Bundle?) {
        // The caller has already created the fragment, and it is simply dropped when this screen
        // is already shown.
        if (currentScreen == screen) return

        transitionStartCallback?.run()
        try {
            val fragmentManager = activity.supportFragmentManager
            // Pops the back stack up to and including its first entry, so the new root is not
            // stacked over earlier screens.
            if (fragmentManager.backStackEntryCount > 0) {
                val firstBackStackEntry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStackImmediate(firstBackStackEntry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            val transaction = fragmentManager.beginTransaction()

            fragment.arguments = bundle
            transaction.replace(R.id.main_container, fragment, null)
            // commitNow applies the replace synchronously, and this transaction is never put on
            // the back stack.
            transaction.commitNow()
        } finally {
            currentScreen = screen
        }
    }

    /**
     * Returns true when the press is handled here and false to leave it to the caller. New-order
     * sub-screens return to MainNewOrder, order screens to MyOrders and ContactUs to Settings. The
     * four top-level screens finish the activity.
     */
    fun onBackPressed(activity: FragmentActivity): Boolean {

        when(currentScreen) {
            Screen.MainNewOrder,
            Screen.MyOrders,
            Screen.Profile,
            Screen.Settings -> activity.finish()
            Screen.AdditionalOptionsNewOrder,
            Screen.ChooseAddressNewOrder,
            Screen.PaymentTypeNewOrder -> setRootScreen(activity, Screen.MainNewOrder)
            Screen.LookingForCar,
            Screen.OrderDetails,
            Screen.MainRepeatOrderHistory -> setRootScreen(activity, Screen.MyOrders)
            Screen.MainRepeatOrderDetails -> {
                // only the state changes; the back press is not consumed
                currentScreen = Screen.OrderDetails
                return false
            }
            Screen.ContactUs -> setRootScreen(activity, Screen.Settings)
            else -> return false
        }
        return true
    }

    enum class Screen {
        /**
         * None means no screen has been shown yet. As a from argument, it acts as a wildcard.
         */
        None,
        MainNewOrder,
        MainRepeatOrderHistory, MainRepeatOrderDetails,
        ChooseAddressNewOrder,
        AdditionalOptionsNewOrder,
        PaymentTypeNewOrder,
        LookingForCar,
        OrderDetails,
        RateTrip,
        MyOrders,
        Profile,
        Settings,
        ContactUs,
        Payment,
        TaxiInfo,
        FavoritesAddresses, ChoiceAddressesFromOrder, ChoiceAddressesFromFavorite,
        EditAddress, AddFavoriteFromOrder,
    }

    fun showScreenWithArgs(activity: FragmentActivity, state: Screen, bundle: Bundle?, addToBackStack: Boolean)
    {
        replaceFragment(activity.supportFragmentManager, state, bundle, addToBackStack)
    }

    /**
     * Example: a request made from OrderDetails is ignored if currentScreen has since become
     * MyOrders. Passing None always proceeds.
     */
    fun showScreenFrom(activity: FragmentActivity, state: Screen, bundle: Bundle?, addToBackStack: Boolean, from: ScreenNavigator.Screen) {
        if (from == currentScreen || from == ScreenNavigator.Screen.None) {
            replaceFragment(activity.supportFragmentManager, state, bundle, addToBackStack)
        }
    }

    /**
     * Does nothing if state is already current, and it never adds to the back stack.
     */
    fun showScreen(activity: FragmentActivity, state: Screen)
    {
        if (currentScreen != state) {
            replaceFragment(activity.supportFragmentManager, state, null, false)
        }
    }

    /**
     * The fragment is created before replaceRootFragment checks whether the screen is already
     * current.
     */
    fun setRootScreen(activity: FragmentActivity, state: Screen, bundle: Bundle? = null) {
        val fragment = createFragment(state)
        replaceRootFragment(activity, fragment, state, bundle)
    }

    fun setRootScreenFrom(activity: FragmentActivity, state: Screen, from: ScreenNavigator.Screen) {
        if (from == currentScreen || from == ScreenNavigator.Screen.None) {
            val fragment = createFragment(state)
            replaceRootFragment(activity, fragment, state, null)
        }
    }

}
