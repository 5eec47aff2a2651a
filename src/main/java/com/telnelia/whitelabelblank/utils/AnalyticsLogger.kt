/*
 * Sends named analytics events to Firebase Analytics with one string parameter and echoes each one
 * to the debug log. Callers pass an AnalyticsEvent to logEvent, and that constant's name becomes
 * the Firebase event name.
 */
package com.telnelia.whitelabelblank.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    fun logEvent(context: Context, name: AnalyticsEvent, paramName: String, paramValue: String) {
        // toString on an enum returns its constant name, so AddCard is sent as "AddCard".
        sendEvent(context, name.toString(), paramName, paramValue)
    }

    /**
     * Типы событий аналитики
     */
    enum class AnalyticsEvent {
        RateOrder,
        AddCard,
        DebtRepayment
    }

    /**
     * Отправка события аналитики
     */
    private fun sendEvent(context: Context, eventName: String, paramName: String, paramValue: String) {
        val bundle = Bundle().apply {
            putString(paramName, paramValue)
        }
        // The FirebaseAnalytics instance is fetched on every event from the passed context, not
        // cached here.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        logDebug("$eventName $paramName $paramValue")
    }

    /**
     * The log tag is the object's simple class name, AnalyticsLogger.
     */
    private fun logDebug(message: String) = Log.d(javaClass.simpleName, message)
}
