/*
 * Injection entry points for the login activity and the login code entry activity.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity
import com.telnelia.whitelabelblank.mvp.login.LoginActivity

interface LoginInjector {

    fun inject(activity: LoginActivity)

    fun inject(activity: EnterCodeOnLoginActivity)
}
