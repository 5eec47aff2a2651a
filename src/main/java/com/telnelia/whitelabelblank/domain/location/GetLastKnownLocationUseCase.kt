/*
 * Contract for a single latitude-longitude point, delivered as a Single.
 */
package com.telnelia.whitelabelblank.domain.location

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

interface GetLastKnownLocationUseCase {
    fun execute(): Single<LatLng>
}
