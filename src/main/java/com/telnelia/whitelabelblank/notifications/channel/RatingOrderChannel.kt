package com.telnelia.whitelabelblank.notifications.channel

import android.content.Context
import ua.com.evos.taxi312.R

class RatingOrderChannel(context: Context) : BaseNotification(context) {

    override val channelId: String
        get() = "executed_rating"

    override val channelNameRes: Int
        get() = R.string.channel_name_rating_order

    override val channelDescriptionRes: Int
        get() = R.string.channel_description_rating_order

    override val titleRes: Int
        get() = R.string.channel_title_rating_order

    override val message: String
        get() = context.getString(R.string.channel_text_rating_order)
}
