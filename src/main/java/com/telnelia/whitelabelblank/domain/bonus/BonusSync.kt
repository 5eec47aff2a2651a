/*
 * Contract for a single argument-free sync operation with no result.
 */
package com.telnelia.whitelabelblank.domain.bonus

interface BonusSync {
    fun sync()
}
