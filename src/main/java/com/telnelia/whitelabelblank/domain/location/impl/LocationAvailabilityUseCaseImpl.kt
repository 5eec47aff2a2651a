/*
 * Checks, on each subscription, that the location can be read. The permission is checked first and
 * whether location is switched on second. The first failed check is thrown as its error, which
 * fails the Completable.
 */
package com.telnelia.whitelabelblank.domain.location.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import io.reactivex.Completable

class LocationAvailabilityUseCaseImpl(private val context: Context) : LocationAvailabilityUseCase {

    override fun execute(): Completable = Completable.fromAction {
        // Only fine location counts, so an app holding coarse permission alone still gets
        // LocationPermissionError.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw LocationAvailabilityUseCase.LocationPermissionError()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!LocationManagerCompat.isLocationEnabled(manager))
            throw LocationAvailabilityUseCase.LocationUnavailableError()
    }
}
