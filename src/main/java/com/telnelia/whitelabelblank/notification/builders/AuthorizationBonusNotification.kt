/*
 * Supplies the text and channel settings for the notification shown when an authorization bonus is
 * credited, and leaves building and posting to NotificationBase.
 */
package com.telnelia.whitelabelblank.notification.builders

import android.content.Context
import ua.com.evos.taxi312.R

class AuthorizationBonusNotification(
    private val context: Context,
    private val bonusAmount: Float
) : NotificationBase(context) {

    /**
     * The resource string is used as a String.format pattern, and bonusAmount fills its
     * placeholder using the device's default locale.
     */
    override val text: String
        get() = context.getString(R.string.authorization_bonus_accrued_formatter).format(bonusAmount)

    override val title: String
        get() = context.getString(R.string.authorization_bonus_accrued_title)

    override val description: String
        get() = context.getString(R.string.chanel_description_authorization_bonus)

    override val channelName: String
        get() = context.getString(R.string.chanel_name_authorization_bonus)

    override val channelId: String
        get() = "authorization_bonus"
}
