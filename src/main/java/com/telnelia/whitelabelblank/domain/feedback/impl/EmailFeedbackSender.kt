/*
 * Opens an email app with a prefilled feedback message. sendFeedback formats the subject from a
 * string resource and the phone number. createFeedbackIntent then builds an ACTION_SENDTO mailto
 * intent. Its body comes from buildEmailBody, which gives the app version, OS version and device
 * model, followed by city and phone lines. The intent is started only when the package manager
 * reports a matching activity, and the Boolean result tells the caller whether it was started.
 */
package com.telnelia.whitelabelblank.domain.feedback.impl

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.telnelia.whitelabelblank.domain.feedback.FeedbackSender
import timber.log.Timber
import ua.com.evos.taxi312.R
import java.util.Formatter

class EmailFeedbackSender(private val context: Context) : FeedbackSender {

    override fun sendFeedback(email: String, phone: String, cityName: String): Boolean {
        val subjectFormat = context.getString(R.string.subject_client_feedback_formatter)
        val subject = String.format(subjectFormat, phone)
        val intent = createFeedbackIntent(context, email, phone, subject, cityName)
        // NEW_TASK is needed because the stored Context may not be an Activity, such as an
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var result = false
        // Looking for a handler first avoids ActivityNotFoundException when no email app is
        // installed; in that case nothing starts and false is returned.
        if (context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ).size > 0
        ) {
            context.startActivity(intent)
            result = true
        }
        return result
    }

    private fun buildEmailBody(context: Context): String {
        var versionName: String
        try {
            versionName = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("buildEmailSignature")
            // Falls back to "-" when the package lookup fails, so the footer still gets its first
            // argument.
            versionName = "-"
        }
        val bodyText = context.getString(R.string.footer_template_send_feedback)
        val formatter = Formatter()
        // The footer template receives its arguments in this order: version name, OS string,
        // device model.
        val body = formatter.format(bodyText, versionName, this.osVersion, Build.MODEL).toString()
        formatter.close()
        return body
    }

    /**
     * Gives a value such as "Android 13", or plain "Android" when RELEASE is null.
     */
    private val osVersion: String
        get() = if (Build.VERSION.RELEASE != null)
            "Android " + Build.VERSION.RELEASE
        else
            "Android"

    private fun createFeedbackIntent(
        context: Context,
        receiverEmailAddress: String,
        userPhoneNo: String,
        title: String,
        cityName: String
    ): Intent {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        var emailText = buildEmailBody(context)
        emailText += "City: " + cityName + "\n"
        emailText += "User Phone: $userPhoneNo\n"

        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            emailText
        )
        // The mailto URI supplies the recipient, and with SENDTO it limits handlers to apps that
        // accept the mailto scheme.
        emailIntent.data = Uri.parse("mailto:$receiverEmailAddress")
        return emailIntent
    }
}
