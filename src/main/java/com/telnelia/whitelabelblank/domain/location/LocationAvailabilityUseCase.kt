package com.telnelia.whitelabelblank.domain.location

import io.reactivex.Completable

interface LocationAvailabilityUseCase {
    /** Completes when the device location may be read, else fails with one of the errors below */
    fun execute(): Completable

    class LocationPermissionError : Exception()
    class LocationUnavailableError : Exception()
    class LocationNotFoundError : Exception()
}
