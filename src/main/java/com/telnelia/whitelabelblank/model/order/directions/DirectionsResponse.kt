package com.telnelia.whitelabelblank.model.order.directions

import com.google.gson.annotations.SerializedName

/**
 * Представляет ответ от провайдера отображения маршрута
 * points - лист точек, которыми отрисовывается маршрут
 */
data class DirectionsResponse(
		@SerializedName("points")
		val points: List<PointsItem>? = null
)
