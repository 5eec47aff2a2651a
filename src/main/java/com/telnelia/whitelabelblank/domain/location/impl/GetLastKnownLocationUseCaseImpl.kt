/*
 * Gives the device's last known position once the availability Completable completes, so its
 * permission and disabled-location errors reach the Single unchanged. Only then is the fix read,
 * and with no fix the city coordinates are used. A null session city makes the !! throw inside
 * fromCallable, which fails the Single. The helper never requests a new fix; it reads only cached
 * ones.
 */
package com.telnelia.whitelabelblank.domain.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import io.reactivex.Single

class GetLastKnownLocationUseCaseImpl(
    private val context: Context,
    private val locationAvailabilityUseCase: LocationAvailabilityUseCase,
    private val settingsManager: AppConfig,
    private val sessionInfoModel: SessionInfoModel
) : GetLastKnownLocationUseCase {

    // With no fix on the device, the centre of the session's city
    override fun execute(): Single<LatLng> = locationAvailabilityUseCase.execute()
        .andThen(Single.fromCallable { lastKnownLocation(context) ?: settingsManager.getCityCoordinates(sessionInfoModel.city!!) })
}

/** The newest last known fix of the enabled providers */
@SuppressLint("MissingPermission")
internal fun lastKnownLocation(context: Context): LatLng? {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Providers with no cached fix are dropped, and the newest remaining fix wins. For example,
    // gps at time 1000 and network at time 2000 gives the network fix. With no fixes at all the
    // result is null.
    val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    return location?.let { LatLng(it.latitude, it.longitude) }
}
