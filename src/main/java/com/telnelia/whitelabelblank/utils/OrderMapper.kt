/*
 * Turns an OrderInfoResponse from the network into the app's Order through Order.OrderBuilder.
 * mapOrder copies most fields straight across, swaps null text for an empty string, and converts
 * route points to Address objects. The server timestamps are trimmed and parsed as
 * minute-precision Joda DateTime values. The car search start is derived from the device clock.
 * Several steps assert or index without guards, so bad input throws instead of producing a partial
 * Order.
 */
package com.telnelia.whitelabelblank.utils

import com.telnelia.whitelabelblank.model.CarOption
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object OrderMapper {

    /**
     * The pattern has no seconds, so parseDateTime must cut them off first.
     */
    private val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm")

    private fun createCarOption(premium: Boolean, universal: Boolean, minibus: Boolean): CarOption? {
        return CarOption.fromFlags(premium, universal, minibus)
    }

    private fun estimateCarSearchStart(webOrder: OrderInfoResponse): DateTime {
        val now = DateTime.now()
        // findCarDelay is treated as seconds and added in milliseconds to the current device time,
        // so a delay of 30 gives now plus 30000 ms.
        return now.plus((1000 * webOrder.findCarDelay).toLong())
    }

    private fun mapRoute(routeDetails: List<OrderInfoResponse.RoutePoint>): List<Address> {
        val route = ArrayList<Address>()
        for (point in routeDetails) {
            route.add(
                    Address(
                            point.name,
                            point.number,
                            point.lat,
                            point.lng
                    )
            )
        }
        return route
    }

    /**
     * Returns null for null or empty input. Otherwise it drops everything from the last colon, so
     * "yyyy-MM-ddTHH:mm:ss" loses ":ss". If there is no colon, substring(0, -1) throws.
     */
    private fun parseDateTime(date: String?): DateTime? {
        return if (!date.isNullOrEmpty()) {
            val lastColon = date!!.lastIndexOf(':')
            val withoutSeconds = date.substring(0, lastColon)
            formatter.parseDateTime(withoutSeconds)
        } else null
    }

    fun mapOrder(webOrder: OrderInfoResponse): Order {

        val builder = Order.OrderBuilder()

        builder.setOrderUid(webOrder.dispatchingOrderUid)
        builder.setOrderCost(webOrder.orderCost)
        builder.setAddCost(webOrder.addCost)
        builder.setExecutionStatus(webOrder.executionStatus)
        builder.setDriverExecutionStatus(webOrder.driverExecutionStatus)
        builder.setRoute(mapRoute(webOrder.route))
        builder.setPremium(webOrder.isRouteUndefined)
        builder.setRouteAddressEntranceFrom(if (webOrder.routeAddressEntranceFrom != null) webOrder.routeAddressEntranceFrom else "")
        builder.setCarDescription(if (webOrder.orderCarInfo != null) webOrder.orderCarInfo else "")
        builder.setDriverPhone(webOrder.driverPhone)
        builder.setExtraChargeCodes(webOrder.extraChargeCodes)
        builder.setFindCarTimeout(webOrder.findCarTimeout.toLong())
        builder.setCarSearchStartTime(estimateCarSearchStart(webOrder))
        builder.setRequiredTime(parseDateTime(webOrder.requiredTime))

        builder.setReservation(webOrder.isReservation)
        builder.setCancelReason(
                Order.CancelReason.values()[webOrder.closeReason + 1]
        )
        val creationTime = webOrder.createDateTime
        // the last five characters are cut off before parsing
        val creationTimestamp = creationTime.substring(0, creationTime.length - 5)
        // parseDateTime returns null only for an empty string, which happens here when
        // createDateTime is exactly five characters long. In that case the assertion throws.
        builder.setCreationTime(parseDateTime(creationTimestamp)!!)
        builder.setCarOption(
                createCarOption(
                        webOrder.isPremium,
                        webOrder.isWagon,
                        webOrder.isMinibus
                )!!
        )
        builder.setUserFullName(webOrder.userFullName)
        builder.setUserPhone(webOrder.userPhone)
        // The predicate strips spaces and all control characters up to U+0020 from both ends of
        // the comment.
        builder.setComment(webOrder.comment.trim { it <= ' ' })
        builder.setPayBonuses(webOrder.payBonuses)
        builder.setPaymentType(webOrder.paymentType)
        builder.setDriverRating(webOrder.crewAverageRating)
        builder.setClientRating(webOrder.rating)
        builder.setRatingComment(if (webOrder.ratingComment != null) webOrder.ratingComment else "")
        return builder.build()
    }
}
