/*
 * Binds NotificationManager2 to NotificationManager2Impl, built from the Android context and the
 * SessionInfoModel singleton that UserModule provides; unscoped, so each injection gets a new
 * manager.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2
import com.telnelia.whitelabelblank.domain.notifications.impl.NotificationManager2Impl
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import dagger.Module
import dagger.Provides

@Module
class NotificationModule {

    @Provides
    fun createNotificationManager(context: Context, userInfoModel: SessionInfoModel): NotificationManager2 {
        return NotificationManager2Impl(context, userInfoModel)
    }

}
