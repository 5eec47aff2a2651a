/*
 * Starts ServerStateRequestsService only for an authorized session and does nothing otherwise.
 * Each call on an authorized session issues another startService request.
 */
package com.telnelia.whitelabelblank.domain.notifications.impl

import android.content.Context
import android.content.Intent
import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService

class NotificationManager2Impl(private val context: Context, private val session: SessionInfoModel) : NotificationManager2 {

    override fun initialize() {
        if (session.isAuthorized) {
            context.startService(Intent(context, ServerStateRequestsService::class.java))
        }
    }
}
