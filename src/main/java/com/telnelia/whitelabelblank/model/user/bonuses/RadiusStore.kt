package com.telnelia.whitelabelblank.model.user.bonuses

import io.reactivex.subjects.BehaviorSubject

class RadiusStore : RadiusModel {
	private val radiusSubject = BehaviorSubject.create<Double>()
	override var radius: Double
		get() = radiusSubject.value ?: 0.0
		set(value) = radiusSubject.onNext(value)
}
