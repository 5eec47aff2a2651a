/*
 * Supplies the title, text, description and channel settings for a notification that recommends
 * adding cost, by overriding members of NotificationBase and reading localized string resources.
 */
package com.telnelia.whitelabelblank.notification.builders

import android.content.Context
import ua.com.evos.taxi312.R

class AddCostRecommendationNotification(private val context: Context) : NotificationBase(context) {

    /**
     * Each getter calls getString on every access, so the text follows the context's current
     * locale.
     */
    override val text: String
        get() = context.getString(R.string.finding_car_add_cost_recommendation)

    override val title: String
        get() = context.getString(R.string.finding_car_add_cost_recommendation_title)

    override val description: String
        get() = context.getString(R.string.chanel_description_add_cost_recommendation)

    override val channelName: String
        get() = context.getString(R.string.chanel_name_add_cost_recommendation)

    /**
     * Constant id, unlike the other values, so it does not change with the language.
     */
    override val channelId: String
        get() = "add_recommended_cost"

}
