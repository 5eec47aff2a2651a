/*
 * Maps each ExtraChargeType to a drawable resource for its icon and a string resource for its
 * label. Both methods use when expressions with no else branch, so adding a constant to
 * ExtraChargeType stops compilation until both maps handle it. Results depend only on the
 * constant, never on branch order, because each constant appears once per map.
 */
package com.telnelia.whitelabelblank.utils

import ua.com.evos.taxi312.R

object ExtraChargeMapper {
    // Возвращает ресурс иконки для соответствующего типа
    fun getIconRes(type: ExtraChargeType): Int = when (type) {
        // COURIER gets courier_icon_ac here but the courierDelivery label in getLabelRes.
        ExtraChargeType.COURIER -> R.drawable.courier_icon_ac
        ExtraChargeType.ANIMAL -> R.drawable.animal_icon_ac
        ExtraChargeType.BABY_SEAT -> R.drawable.ic_baby

        // CABLE and WIRES map to separate icons, ic_tros and ic_provod.
        ExtraChargeType.CABLE -> R.drawable.ic_tros
        ExtraChargeType.FUEL -> R.drawable.ic_petrol
        ExtraChargeType.SMOKE -> R.drawable.ic_smoke
        ExtraChargeType.ENGLISH -> R.drawable.ic_english
        ExtraChargeType.MEET -> R.drawable.ic_nameplate
        ExtraChargeType.NO_SMOKE -> R.drawable.ic_no_smoking
        ExtraChargeType.WIRES -> R.drawable.ic_provod

        ExtraChargeType.BAGGAGE -> R.drawable.baggage_icon_ac
        ExtraChargeType.CHECK -> R.drawable.check_icon_ac
        // CONDIT shows the snow icon and uses the airConditioner label.
        ExtraChargeType.CONDIT -> R.drawable.snow_icon_ac
        // TERMINAL shows the payment icon and uses the terminal label.
        ExtraChargeType.TERMINAL -> R.drawable.payment_icon_ac
        ExtraChargeType.DRIVER -> R.drawable.driver_icon_ac
    }

    // Возвращает ресурс строки для соответствующего типа
    fun getLabelRes(type: ExtraChargeType): Int = when (type) {
        // Constants appear in a different order than in getIconRes, so when editing, match entries
        // by constant and not by position.
        ExtraChargeType.ANIMAL -> R.string.item_additional_options_animal
        ExtraChargeType.BABY_SEAT -> R.string.item_additional_options_baby_seat

        ExtraChargeType.CABLE ->R.string.item_additional_options_cable
        ExtraChargeType.FUEL -> R.string.item_additional_options_fuel
        ExtraChargeType.SMOKE -> R.string.item_additional_options_smoke
        ExtraChargeType.ENGLISH -> R.string.item_additional_options_english
        ExtraChargeType.MEET -> R.string.item_additional_options_meet
        ExtraChargeType.NO_SMOKE -> R.string.item_additional_options_no_smoke
        ExtraChargeType.WIRES  ->R.string.item_additional_options_wires

        ExtraChargeType.COURIER -> R.string.item_additional_options_courierDelivery
        ExtraChargeType.BAGGAGE -> R.string.item_additional_options_baggage
        // CHECK uses the receipt label together with check_icon_ac.
        ExtraChargeType.CHECK -> R.string.item_additional_options_receipt
        ExtraChargeType.CONDIT -> R.string.item_additional_options_airConditioner
        ExtraChargeType.TERMINAL -> R.string.item_additional_options_terminal
        ExtraChargeType.DRIVER -> R.string.item_additional_options_driver
    }
}
