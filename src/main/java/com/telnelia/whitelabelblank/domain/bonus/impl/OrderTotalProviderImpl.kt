/*
 * Computes an order's total by looking up the order in the order store and adding the bonus amount
 * held by the radius model.
 */
package com.telnelia.whitelabelblank.domain.bonus.impl

import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel

class OrderTotalProviderImpl(
    private val bonusModel: RadiusModel,
    private val ordersModel: OrderStore
) : OrderTotalProvider {
    override fun getOrderTotal(id: String): Double {
        // Throws NullPointerException when the store has no order for this id.
        val order = ordersModel.getOrder(id)!!
        return order.orderCost + bonusModel.bonuses
    }
}
