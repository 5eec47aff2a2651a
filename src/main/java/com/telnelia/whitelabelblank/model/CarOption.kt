/*
 * Car classes, each carrying the three boolean flags that describe it. fromFlags maps a set of
 * flags back to its constant and accepts either no flag or exactly one.
 */
package com.telnelia.whitelabelblank.model

import androidx.annotation.Keep

@Keep
enum class CarOption constructor(
    val isWagon: Boolean,
    val isMinibus: Boolean,
    val isPremium: Boolean
) {
    STANDART(false, false, false),
    WAGON(true, false, false),
    MINIBUS(false, true, false),
    PREMIUM(false, false, true);


    companion object {
        /**
         * The parameter order here (premium, wagon, minibus) differs from the constructor's
         * (wagon, minibus, premium). For example, fromFlags(true, false, true) has two flags set,
         * so it throws IllegalArgumentException.
         */
        fun fromFlags(
            isPremium: Boolean,
            isWagon: Boolean,
            isMinibus: Boolean
        ): CarOption {
            if (!isPremium && !isMinibus && !isWagon) {
                return STANDART
            } else if (isPremium && !isMinibus && !isWagon) {
                return PREMIUM
            } else if (!isPremium && isMinibus && !isWagon) {
                return MINIBUS
            } else if (!isPremium && !isMinibus && isWagon) {
                return WAGON
            } else {
                throw IllegalArgumentException("Wasn't able to find required type with arguments premium="
                        + isPremium + " wagon=" + isWagon + " minibus=" + isMinibus
                )
            }
        }
    }
}
