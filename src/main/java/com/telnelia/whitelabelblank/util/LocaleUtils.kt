/*
 * Locale and phone string helpers.
 */
package com.telnelia.whitelabelblank.util

import java.util.Locale

fun getLanguageCode(): String = Locale.getDefault().language.toUpperCase(Locale.getDefault())

/**
 * Needs the whole string to be exactly that many ASCII digits.
 */
fun String.phoneMatches(digits: Int) = matches("^[0-9]{$digits}".toRegex())
