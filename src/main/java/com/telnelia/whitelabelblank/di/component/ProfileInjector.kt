/*
 * Injection entry points for the profile screens: name and phone change, phone code entry,
 * balance, bonuses, payment cards and payment, favourite and edited addresses, and debt repayment.
 * Besides the inject overloads, it exposes getUserProfileSource so that code which is not injected
 * can get the profile source directly. The overload is resolved by the argument's declared type.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.address.edit.EditAddressFragment
import com.telnelia.whitelabelblank.address.edit.FavoritesAddressesFragment
import com.telnelia.whitelabelblank.profile.UserProfileSource
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameActivity
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneActivity
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment
import com.telnelia.whitelabelblank.mvp.profile.injection.BalanceFragment
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentBonusesFragment
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentCardsFragment
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentFragment
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentActivity

interface ProfileInjector {

    fun inject(activity: ChangeNameActivity)

    fun inject(activity: ChangePhoneActivity)

    fun inject(activity: EnterCodeOnPhoneActivity)

    fun inject(fragment: BalanceFragment)

    fun inject(fragment: PaymentBonusesFragment)

    fun inject(fragment: FavoritesAddressesFragment)

    fun inject(fragment: EditAddressFragment)

    fun inject(fragment: ProfileFragment)

    fun inject(fragment: PaymentCardsFragment)

    fun inject(fragment: PaymentFragment)

    fun inject(activity: DebtRepaymentActivity)

    /**
     * Returns the source itself rather than filling a target's fields.
     */
    fun getUserProfileSource(): UserProfileSource
}
