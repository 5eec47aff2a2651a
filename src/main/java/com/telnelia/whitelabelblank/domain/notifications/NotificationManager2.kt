package com.telnelia.whitelabelblank.domain.notifications

interface NotificationManager2 {
    /**
     * Starts what keeps the client's orders and their notifications up to date
     */
    fun initialize()
}
