/*
 * Implements NotificationSender by building a new notification object for each request from the
 * stored context and calling show on it right away. Bonus amounts are passed through unchanged.
 */
package com.telnelia.whitelabelblank.notification.impl

import android.content.Context
import com.telnelia.whitelabelblank.notification.NotificationSender
import com.telnelia.whitelabelblank.notification.builders.AddCostRecommendationNotification
import com.telnelia.whitelabelblank.notification.builders.AuthorizationBonusNotification
import com.telnelia.whitelabelblank.notification.builders.OrderBonusNotification

class NotificationSenderImpl(private val context: Context) : NotificationSender {

    override fun showAuthorizationBonus(bonusAmount: Float) {
        // A fresh builder on each call, so no notification state is kept between requests.
        AuthorizationBonusNotification(this.context, bonusAmount).show()
    }

    override fun showOrderBonus(bonusAmount: Float) {
        OrderBonusNotification(this.context, bonusAmount).show()
    }

    override fun showAddCostRecommendation() {
        AddCostRecommendationNotification(this.context).show()
    }

}
