/*
 * Contract for sending feedback from an email, phone and city, returning a Boolean.
 */
package com.telnelia.whitelabelblank.domain.feedback

interface FeedbackSender {
    fun sendFeedback(email: String, phone: String, cityName: String): Boolean
}
