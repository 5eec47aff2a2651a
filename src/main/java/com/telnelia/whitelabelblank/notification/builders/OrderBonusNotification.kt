/*
 * Supplies the texts and channel settings for a notification about an accrued order bonus,
 * overriding members of ExtraIntentNotificationBase.
 */
package com.telnelia.whitelabelblank.notification.builders

import android.content.Context
import ua.com.evos.taxi312.R

class OrderBonusNotification(private val context: Context, private val bonusAmount: Float) : ExtraIntentNotificationBase(context) {

    /**
     * The resource is a format pattern filled with bonusAmount in the default locale; for example,
     * a pattern with %.2f and 12.5 gives 12.50.
     */
    override val text: String
        get() = context.getString(R.string.order_bonus_accrued_formatter).format(bonusAmount)

    override val title: String
        get() = context.getString(R.string.order_bonus_accrued_title)

    override val description: String
        get() = context.getString(R.string.chanel_description_order_bonus)

    override val channelName: String
        get() = context.getString(R.string.chanel_name_order_bonus)

    /**
     * Fixed id, independent of locale.
     */
    override val channelId: String
        get() = "bonus"
}
