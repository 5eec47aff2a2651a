package com.telnelia.whitelabelblank.domain.order

import android.content.Context
import e.a.u

interface OrderRatingSource {
    /**
     * Оставляет отзыв
     *
     * @param rating - оценка
     * @param ratingComment - комментарий
     */
    fun rateOrder(context: Context, orderId: String, rating: Int, ratingComment: String): u<Any>
}
