package com.telnelia.whitelabelblank.domain.dropdi

interface DropDiUseCase {
    /**
     * Drops the dependency graph built for the previous session and builds it anew
     */
    fun execute()
}
