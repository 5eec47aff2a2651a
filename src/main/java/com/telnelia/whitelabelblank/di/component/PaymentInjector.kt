/*
 * Injection entry points for the contact us and settings fragments.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.contactus.ContactUsFragment
import com.telnelia.whitelabelblank.contactus.SettingsFragment

interface PaymentInjector {

    fun inject(fragment: ContactUsFragment)

    fun inject(fragment: SettingsFragment)
}
