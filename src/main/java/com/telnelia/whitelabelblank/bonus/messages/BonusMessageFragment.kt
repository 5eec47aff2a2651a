package com.telnelia.whitelabelblank.bonus.messages

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class BonusMessageFragment : BaseErrorDialog() {

    override val title: String
        get() = getString(R.string.not_enough_bonuses)

    override val message: String
        get() = getString(R.string.price_exceeds_bonuses_available)
}
