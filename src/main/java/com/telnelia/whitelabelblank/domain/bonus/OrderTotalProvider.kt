/*
 * Contract that looks up a numeric order total by string id.
 */
package com.telnelia.whitelabelblank.domain.bonus

interface OrderTotalProvider {
    fun getOrderTotal(id: String): Double
}
