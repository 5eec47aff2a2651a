/*
 * Gson request body that sends an id and an amount under the keys "id" and "amount", with value
 * equality over both fields.
 */
package com.telnelia.whitelabelblank.model

import com.google.gson.annotations.SerializedName

class AddPriceChangeRequest(
    @SerializedName("id") private val id: String,
    @SerializedName("amount") private val amount: Double
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPriceChangeRequest) return false

        // Amounts match when compareTo returns 0, and hashCode combines the same two fields as
        // 31*hash(id)+hash(amount), so equal requests hash alike.
        return id == other.id && amount.compareTo(other.amount) == 0
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddPriceChangeRequest(id=$id, amount=$amount)"
    }
}
