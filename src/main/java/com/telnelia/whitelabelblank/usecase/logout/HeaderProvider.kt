package com.telnelia.whitelabelblank.usecase.logout

/**
 * Logs the user out (the profile's button, and the network on HTTP 401).
 */
interface HeaderProvider {
    /**
     * HeaderProviderImpl clears the session, the stores and notifications, then drops DI.
     */
    fun logout()
}
