/*
 * ArrayList of ExtraChargeType that is filled from a list of name strings.
 */
package com.telnelia.whitelabelblank.utils

/**
 * Коллекция ExtraChargeType
 */
class ExtraChargeList : ArrayList<ExtraChargeType>() {

    /**
     * Конвертировать список строк в Enum-список
     */
    fun setFromNames(list: List<String>): ExtraChargeList {
        // Replaces the old contents. A name is dropped unless it exactly matches a constant, case
        // included. Duplicates are kept.
        clear()
        list.forEach { name ->
            ExtraChargeType.values()
                .find { it.name == name }
                ?.let { this.add(it) }
        }
        // Returns the list itself so calls can be chained.
        return this
    }
}
