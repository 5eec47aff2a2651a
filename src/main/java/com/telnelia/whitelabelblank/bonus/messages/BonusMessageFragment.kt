/*
 * Subclasses BaseErrorDialog and supplies its title and message by reading two string resources
 * through getString.
 */
package com.telnelia.whitelabelblank.bonus.messages

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class BonusMessageFragment : BaseErrorDialog() {

    override fun getTitle(): String =
        getString(R.string.not_enough_bonuses)

    override fun getMessage(): String =
        getString(R.string.price_exceeds_bonuses_available)
}
