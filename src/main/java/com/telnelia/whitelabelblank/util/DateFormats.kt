/*
 * Shared date and time formatters plus a phone number length helper.
 */
package com.telnelia.whitelabelblank.util

import android.content.Context
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ua.com.evos.taxi312.R

class DateFormats {

    /**
     * Sums the prefix length and the maximum number length; for example, a three-character prefix
     * with a maximum of 9 gives 12.
     */
    fun getPhoneNumberLength(context: Context) =
        context.getString(R.string.phone_number_prefix_without_plus).length +
                context.resources.getInteger(R.integer.phone_max_length)

    companion object {
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM HH:mm")
        val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    }
}
