/*
 * Error dialog for a phone number that is too short, giving its title and message by overriding
 * BaseErrorDialog's getters.
 */
package com.telnelia.whitelabelblank.mvp.login.dialog

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class LoginFragment : BaseErrorDialog() {

    override fun getTitle() = getString(R.string.dialog_error_wrongPhoneNumberTitle)
    override fun getMessage() = getString(R.string.phone_number_is_too_short)
}
