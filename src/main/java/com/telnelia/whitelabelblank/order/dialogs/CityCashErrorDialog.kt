package com.telnelia.whitelabelblank.order.dialogs

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class CityCashErrorDialog : BaseErrorDialog(){
    override val title: String get() = getString(R.string.error)
    override val message: String get() = getString(R.string.error_city_only_cash)
}
