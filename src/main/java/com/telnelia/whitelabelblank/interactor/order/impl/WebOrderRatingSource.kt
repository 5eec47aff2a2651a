/*
 * Sends an order's rating and comment to the web orders API and logs a rating analytics event
 * whenever a request is built.
 */
package com.telnelia.whitelabelblank.interactor.order.impl

import android.content.Context
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource
import com.telnelia.whitelabelblank.model.RateOrderRequest
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.utils.AnalyticsLogger
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Поставщик данных по работе с отзывами о заказах через веб сервис
 */
class WebOrderRatingSource(private val api: WebOrdersAPI) : OrderRatingSource {

    override fun rateOrder(context: Context, orderId: String, rating: Int, ratingComment: String): Single<Any> {
        // The event is logged as soon as rateOrder is called, before anything subscribes to the
        // request, so it is recorded even if the request fails or never runs.
        AnalyticsLogger.logEvent(context, AnalyticsLogger.AnalyticsEvent.RateOrder, "rate", rating.toString())
        return api.rateOrder(orderId, RateOrderRequest(rating, ratingComment)).subscribeOn(Schedulers.computation())
    }
}
