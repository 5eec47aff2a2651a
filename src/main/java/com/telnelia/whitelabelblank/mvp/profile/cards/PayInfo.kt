/*
 * Holds whether card payment is enabled, the user's cards and a bonus sum defaulting to zero.
 */
package com.telnelia.whitelabelblank.mvp.profile.cards

import com.telnelia.whitelabelblank.network.responses.CardResponseItem

data class PayInfo(val cardPayment: Boolean, val cards: List<CardResponseItem>, val bonusesSum: Double = 0.0)
