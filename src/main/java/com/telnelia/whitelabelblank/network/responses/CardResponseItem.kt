/*
 * Payment card entry, pairing the card identifier with its masked display number.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class CardResponseItem(
        @SerializedName("cardGuid")
        val cardGuid: String,

        @SerializedName("cardMask")
        val cardMask: String
)
