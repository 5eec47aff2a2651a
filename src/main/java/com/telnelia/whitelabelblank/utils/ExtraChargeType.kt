/*
 * Fifteen extra-charge options. @Keep preserves the constant names that ExtraChargeList matches
 * against strings.
 */
package com.telnelia.whitelabelblank.utils

import androidx.annotation.Keep

@Keep
enum class ExtraChargeType {
    BAGGAGE, ANIMAL, CONDIT, COURIER, MEET, TERMINAL, CHECK, BABY_SEAT, DRIVER,NO_SMOKE,ENGLISH,CABLE,FUEL,WIRES,SMOKE
}
