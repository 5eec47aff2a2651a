/*
 * Carries a partial user profile change that Gson serializes under snake_case keys. The patch
 * value marks whether the name fields or the pickup address fields (street, building, entrance,
 * apartment) are the ones being changed.
 */
package com.telnelia.whitelabelblank.model.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Представляет изменившиеся данные профиля пользователя
 *
 */
data class UserProfileUpdate(
	@SerializedName("patch")
	var patch: PatchType,

	@SerializedName("user_first_name")
	var firstName: String?,

	@SerializedName("user_middle_name")
	var middleName: String?,

	@SerializedName("user_last_name")
	var lastName: String?,

	@SerializedName("route_address_from")
	var addressStreetFrom: String?,

	@SerializedName("route_address_number_from")
	var addressBuildingFrom: String?,

	@SerializedName("route_address_entrance_from")
	var addressEntranceFrom: String?,

	@SerializedName("route_address_apartment_from")
	var addressApartmentFrom: String?
) {
	/**
	 * Keep stops code shrinking from removing or renaming the constants, whose names Gson uses as
	 * their serialized values.
	 */
	@Keep
	enum class PatchType { NAME, ADDRESS }
}
