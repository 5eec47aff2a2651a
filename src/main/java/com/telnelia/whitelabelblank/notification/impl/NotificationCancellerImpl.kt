/*
 * Removes every notification this app has posted, on all channels, through the system
 * NotificationManager.
 */
package com.telnelia.whitelabelblank.notification.impl

import android.app.NotificationManager
import android.content.Context
import com.telnelia.whitelabelblank.notification.NotificationCanceller

class NotificationCancellerImpl(private val context: Context) : NotificationCanceller {

    override fun cancelAll() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }
}
