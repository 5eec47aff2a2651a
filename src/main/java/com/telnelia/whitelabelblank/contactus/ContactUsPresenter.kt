/*
 * Shows the contact screen. When a view attaches, it gets the phone list for the session's city
 * and sees the email option only if a contact email is set. Its later actions go to the phone
 * dialer or the feedback sender. Both attachView and sendFeedback force-unwrap the session city,
 * so it must be set before either is called.
 */
package com.telnelia.whitelabelblank.contactus

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.call.PhoneDialer
import com.telnelia.whitelabelblank.domain.feedback.FeedbackSender
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.settings.json.PhonesItem

class ContactUsPresenter(
        private val sessionInfoModel: SessionInfoModel,
        private val taxiServiceBasedSettingsManager: AppConfig,
        private val callUseCase: PhoneDialer,
        private val sendFeedbackUseCase: FeedbackSender) : ValueHolder<ContactUsPresenter.ContactUsView>() {

    fun sendFeedback() {
        val cityName = taxiServiceBasedSettingsManager.getCityName(sessionInfoModel.city!!)
        // Throws NullPointerException if the contact email or the session phone is null, even
        // though attachView allows a null email.
        val feedbackSent = sendFeedbackUseCase.sendFeedback(taxiServiceBasedSettingsManager.contactEmail!!, sessionInfoModel.phone!!, cityName)
        // A false result from the sender opens the feedback dialog, but only while a view is held
        // in value.
        if (!feedbackSent) value?.showFeedbackDialog()
    }

    fun callPhone(phone: String) {
        callUseCase.dial(phone)
    }

    override fun attachView(view: ContactUsView) {
        super.attachView(view)
        view.showPhones(taxiServiceBasedSettingsManager.getCityPhones(sessionInfoModel.city!!))
        if (taxiServiceBasedSettingsManager.contactEmail != null) view.showEmailUs()
    }

    interface ContactUsView {

        fun showPhones(phones: List<PhonesItem>)

        fun showEmailUs()

        fun showFeedbackDialog()
    }
}
