/*
 * Keeps the bonuses amount as the latest value of a BehaviorSubject.
 */
package com.telnelia.whitelabelblank.model.user.bonuses

import io.reactivex.subjects.BehaviorSubject

class RadiusStore : RadiusModel {
	private val bonusesSubject = BehaviorSubject.create<Double>()
	/**
	 * Reads 0.0 before any assignment.
	 */
	override var bonuses: Double
		get() = bonusesSubject.value ?: 0.0
		set(value) = bonusesSubject.onNext(value)
}
