package com.telnelia.whitelabelblank.notification

/**
 * Abstraction for clearing notifications, so callers need no Context or NotificationManager.
 */
interface NotificationCanceller {
    /**
     * Removes all notifications from the status bar.
     */
    fun cancelAll()

}
