package com.telnelia.whitelabelblank.model.order.directions

import com.google.gson.annotations.SerializedName

/**
 * Представляет элемент маршрута
 * lng - Долгота точки
 * lat - Широта точки
 */
data class PointsItem(
		@SerializedName("lng")
		val lng: Double? = null,
		@SerializedName("lat")
		val lat: Double? = null
)
