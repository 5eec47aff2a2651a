/*
 * Exposes a single readable and writable bonuses amount as a Double.
 */
package com.telnelia.whitelabelblank.model.user.bonuses

interface RadiusModel {
	var bonuses: Double
}
