/*
 * Gson-mapped settings payload with a card payment flag and optional extra charge codes that can
 * be wrapped into an ExtraChargeList.
 */
package com.telnelia.whitelabelblank.network.responses

import com.telnelia.whitelabelblank.utils.ExtraChargeList
import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("card_payment_permitted")
    val cardPaymentPermitted: Boolean,

    @SerializedName("extra_charge_codes")
    val extraChargeCodes: List<String>?
) {
    fun wrapExtraChargeCodes(): ExtraChargeList {
        return ExtraChargeList().apply {
            // A missing code list is passed as an empty list.
            setFromNames(extraChargeCodes ?: emptyList())
        }
    }
}
