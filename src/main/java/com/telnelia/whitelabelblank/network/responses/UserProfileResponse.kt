/*
 * Gson-mapped user profile whose derived properties format the balance as text and default missing
 * bonuses to zero.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName
import kotlin.math.truncate

data class UserProfileResponse(
    @SerializedName("user_first_name")
    val name: String?,
    @SerializedName("user_middle_name")
    val middleName: String?,
    @SerializedName("user_last_name")
    val lastName: String?,
    @SerializedName("user_phone")
    val phone: String?,
    @SerializedName("user_balance")
    val balanceSum: Double,
    @SerializedName("client_bonuses")
    val bonuses: Double?
) {

    // Whole amounts are shown without a fractional part
    val balanceText: String
        get() = if (truncate(balanceSum) != balanceSum) balanceSum.toString() else balanceSum.toInt().toString()

    /**
     * Missing bonuses count as zero.
     */
    val bonusesAmount: Double
        get() = bonuses ?: 0.0

    val negativeBalanceText: String
        get() {
            // Same rule as balanceText on the negated sum: 150.0 gives "-150", and -12.5 gives
            // "12.5".
            return if (truncate(balanceSum) != balanceSum) (-balanceSum).toString() else (-balanceSum).toInt().toString()
        }
}
