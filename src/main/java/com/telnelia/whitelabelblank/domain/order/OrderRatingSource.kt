package com.telnelia.whitelabelblank.domain.order

import android.content.Context
import io.reactivex.Single

interface OrderRatingSource {
    /**
     * Оставляет отзыв
     *
     * @param rating - оценка
     * @param ratingComment - комментарий
     */
    fun rateOrder(context: Context, orderId: String, rating: Int, ratingComment: String): Single<Any>
}
