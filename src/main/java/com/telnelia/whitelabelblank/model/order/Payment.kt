/*
 * Describes how an order is paid: cash, bonus or card, where only the card variant carries a card
 * uid and mask and the others leave both empty.
 */
package com.telnelia.whitelabelblank.model.order

/**
 * The private constructor forces creation through the companion factories, each of which sets
 * payType, so the lateinit is always initialized.
 */
class Payment private constructor() {

    lateinit var payType: PayType
        private set
    var cardUid: String = ""
        private set
    var cardMask: String = ""
        private set

    enum class PayType {
        CASH, BONUS, CARD
    }

    companion object {

        fun createBonus(): Payment {
            return Payment().apply {
                payType = PayType.BONUS
            }
        }

        fun createCard(cardUid: String, cardMask: String): Payment {
            return Payment().apply {
                payType = PayType.CARD
                this.cardUid = cardUid
                this.cardMask = cardMask
            }
        }

        fun createCash(): Payment {
            return Payment().apply {
                payType = PayType.CASH
            }
        }
    }
}
