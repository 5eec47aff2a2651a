/*
 * Implements sync by delegating to the user data repository's profile cache.
 */
package com.telnelia.whitelabelblank.domain.bonus.impl

import com.telnelia.whitelabelblank.domain.bonus.BonusSync
import com.telnelia.whitelabelblank.network.repository.UserDataRepository

class BonusSyncImpl(private val apiStore: UserDataRepository) : BonusSync {
    override fun sync() {
        // Passes true to fetch and ignores any result, since sync returns nothing.
        apiStore.userProfileCache.fetch(true)
    }
}
