/*
 * Supplies BaseNotification with a fixed channel id and with the name, description, title and
 * message resources for the order-rating notification.
 */
package com.telnelia.whitelabelblank.notifications.channel

import android.content.Context
import ua.com.evos.taxi312.R

class RatingOrderChannel(context: Context) : BaseNotification(context) {

    override fun getChannelId(): String
        = "executed_rating"

    override fun getChannelNameRes(): Int
        = R.string.channel_name_rating_order

    override fun getChannelDescriptionRes(): Int
        = R.string.channel_description_rating_order

    override fun getTitleRes(): Int
        = R.string.channel_title_rating_order

    override fun getMessage(): String
        = context.getString(R.string.channel_text_rating_order)
}
