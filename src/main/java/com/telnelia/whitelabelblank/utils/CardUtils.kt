package com.telnelia.whitelabelblank.utils

import ua.com.evos.taxi312.R

object CardUtils {
    enum class CardType { VISA, MASTERCARD, MAESTRO, UNKNOWN }

    /**
     * Определяет тип карты по первым цифрам номера
     *
     * @param cardNumber Номер карты для анализа
     * @return Тип карты (VISA, MASTERCARD, MAESTRO или UNKNOWN)
     */
    private fun detectCardType(cardNumber: String): CardType {
        when {
            cardNumber.isEmpty() -> return CardType.UNKNOWN
            cardNumber[0] == '4' -> return CardType.VISA
            cardNumber[0] == '5' && cardNumber.length > 1 && cardNumber[1] in '0'..'5' -> return CardType.MASTERCARD
            cardNumber[0] == '6' -> return CardType.MAESTRO
            else -> return CardType.UNKNOWN
        }
    }

    /**
     * Возвращает ресурс drawable в зависимости от типа карты
     *
     * @param cardNumber Номер карты
     * @return ID ресурса иконки карты
     */
    fun getCardIconRes(cardNumber: String): Int = when (detectCardType(cardNumber)) {
        CardType.VISA -> R.drawable.visa
        CardType.MASTERCARD -> R.drawable.mastercard
        CardType.MAESTRO -> R.drawable.maestro
        else -> R.drawable.payment_icon_ac
    }

    /**
     * Возвращает последние четыре цифры номера карты
     *
     * @param cardNumber Номер карты
     * @return Последние 4 цифры
     */
    fun lastFourDigits(cardNumber: String): String = cardNumber.takeLast(4)

    /**
     * Форматирует номер карты с маской
     *
     * @param cardNumber Номер карты для маскировки
     * @param mask Формат маски (x - скрыть цифру, # - заменить цифрой)
     * @return Замаскированный номер карты
     */
    fun maskCardNumber(cardNumber: String, mask: String = "#### #### #### ####"): String {
        var i = 0
        return buildString {
            for (char in mask) {
                when (char) {
                    '#' -> if (i < cardNumber.length) append(cardNumber[i++]) else append(char)
                    'x' -> { append(char); i++ }
                    else -> append(char)
                }
            }
        }
    }
}
