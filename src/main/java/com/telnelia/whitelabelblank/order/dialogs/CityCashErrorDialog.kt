/*
 * Fills in BaseErrorDialog with a fixed title and message, both read from string resources through
 * getString.
 */
package com.telnelia.whitelabelblank.order.dialogs

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class CityCashErrorDialog : BaseErrorDialog(){
    override fun getTitle(): String = getString(R.string.error)
    override fun getMessage(): String = getString(R.string.error_city_only_cash)
}
