/*
 * Binds PhoneDialer and FeedbackSender to ActivityPhoneDialer and EmailFeedbackSender, each built
 * once per component from the graph's Context, so every injector receives the same dialer and
 * sender.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.call.PhoneDialer
import com.telnelia.whitelabelblank.phone.impl.ActivityPhoneDialer
import com.telnelia.whitelabelblank.domain.feedback.FeedbackSender
import com.telnelia.whitelabelblank.domain.feedback.impl.EmailFeedbackSender
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {

    @Provides
    @Singleton
    fun createPhoneDialer(context: Context): PhoneDialer {
        return ActivityPhoneDialer(context)
    }

    @Provides
    @Singleton
    fun createFeedbackSender(context: Context): FeedbackSender {
        return EmailFeedbackSender(context)
    }

}
