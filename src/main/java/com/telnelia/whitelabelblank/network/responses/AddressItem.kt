/*
 * Describes one address entry in a list, such as home, work, favourite or recent. The category is
 * held twice: as the AddressType enum in addressType, and as its integer value in type, which is
 * read from the JSON key "type". The secondary constructors always set type from the enum's value,
 * so the two agree. position defaults to 0 and is set only by the last constructor. Entries sort
 * by their category.
 */
package com.telnelia.whitelabelblank.network.responses

import androidx.annotation.Keep
import com.telnelia.whitelabelblank.model.order.f.Address
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AddressItem(
    @SerializedName("favorite_address_uid") val uid: String?,
    @SerializedName("alias") var alias: String?,
    @SerializedName("comment") var comment: String?,
    var addressType: AddressType?,
    @SerializedName("entrance") var entrance: Int?,
    @SerializedName("address") var address: Address?,
    @SerializedName("type") var type: Int?,
    var position: Int = 0
) : Serializable, Comparable<AddressItem> {
    /**
     * Builds an entry of the given category with an empty Address, so callers can fill it in
     * later.
     */
    constructor(type: AddressType) : this(
        null,
        null,
        null,
        type,
        null,
        Address(),
        type.value
    )

    constructor(type: AddressType, address: Address?) :
            this(
                null,
                null,
                null,
                type, null,
                address,
                type.value
            )

    /**
     * Shorthand for an entry of category OTHER.
     */
    constructor(address: Address?) : this(AddressType.OTHER, address)
    constructor(address: Address?, position: Int) :
            this(
                null,
                null,
                null,
                AddressType.OTHER,
                null,
                address,
                AddressType.OTHER.value,
                position
            )

    @Keep
    enum class AddressType private constructor(val value: Int) {
        HOME(1), WORK(2), FAVORITE(3), RECENT(4), SERVER(5), VIA_CITY(6), OTHER(7);

        companion object {
            /**
             * Maps a stored integer back to its category, for example 3 gives FAVORITE. Null input
             * and unknown numbers such as 9 both give null.
             */
            fun fromValue(i: Int?): AddressType? {
                return values().firstOrNull { i != null && it.value == i }
            }
        }
    }

    /**
     * Orders entries by category in declaration order, from HOME to OTHER, with a null addressType
     * sorting first. Two entries of the same category compare as equal whatever their addresses.
     */
    override fun compareTo(other: AddressItem): Int {
        return compareValues(this.addressType, other.addressType)
    }
}
