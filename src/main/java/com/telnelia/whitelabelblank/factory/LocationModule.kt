/*
 * Binds the location and nearby-car interfaces to their implementations. The Play Services checker
 * and location availability take the Android context, while nearby cars and address-by-coordinates
 * share the injected WebOrdersAPI. None of these providers is scoped, so Dagger builds a new
 * object for each injection.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource
import com.telnelia.whitelabelblank.domain.location.PlayServicesChecker
import com.telnelia.whitelabelblank.domain.location.impl.AddressByCoordsUseCaseImpl
import com.telnelia.whitelabelblank.domain.location.impl.GetLastKnownLocationUseCaseImpl
import com.telnelia.whitelabelblank.domain.location.impl.LocationAvailabilityUseCaseImpl
import com.telnelia.whitelabelblank.nearby.impl.NearbyCarsRepository
import com.telnelia.whitelabelblank.nearby.impl.PlayServicesCheckerImpl
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.config.AppConfig
import dagger.Module
import dagger.Provides

@Module
class LocationModule {

    @Provides
    fun createPlayServicesChecker(context: Context): PlayServicesChecker {
        return PlayServicesCheckerImpl(context)
    }

    @Provides
    fun createNearbyCarsSource(api: WebOrdersAPI): NearbyCarsSource {
        return NearbyCarsRepository(api)
    }

    @Provides
    fun createAddressByCoordsUseCase(api: WebOrdersAPI): AddressByCoordsUseCase {
        return AddressByCoordsUseCaseImpl(api)
    }

    @Provides
    fun createLocationAvailabilityUseCase(context: Context): LocationAvailabilityUseCase {
        return LocationAvailabilityUseCaseImpl(context)
    }

    @Provides
    fun createLastKnownLocationUseCase(
            context: Context,
            getLocationAvailabilityUseCase: LocationAvailabilityUseCase,
            settingsManager: AppConfig,
            sessionInfoModel: SessionInfoModel): GetLastKnownLocationUseCase {
        return GetLastKnownLocationUseCaseImpl(context, getLocationAvailabilityUseCase, settingsManager, sessionInfoModel)
    }

}
