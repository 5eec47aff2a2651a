/*
 * Checks the last-known-location use case under Robolectric: it fails with one error when the
 * fine-location permission is missing and another when location is off, and otherwise emits a
 * point. With no device fix the point comes from the session's city; once a GPS fix exists, that
 * fix is emitted instead. The use case is built over LocationAvailabilityUseCaseImpl,
 * AssetAppConfig and a SharedPreferences session, all on the test application.
 */
package com.telnelia.whitelabelblank.domain.location.impl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUseCasesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
    private final GetLastKnownLocationUseCaseImpl lastKnown = new GetLastKnownLocationUseCaseImpl(app,
            new LocationAvailabilityUseCaseImpl(app), new AssetAppConfig(app), session);

    @Test
    public void failsWithoutThePermissionAndWithLocationOff() {
        // No permission has been granted yet, so the permission error is the one expected.
        lastKnown.execute().test().assertError(LocationAvailabilityUseCase.LocationPermissionError.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted, disabled location is the only reason left to fail.
        shadowOf(locationManager).setLocationEnabled(false);
        lastKnown.execute().test().assertError(LocationAvailabilityUseCase.LocationUnavailableError.class);
    }

    @Test
    public void theDevicesLastFixElseTheCentreOfTheSessionsCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        session.setCity("ODESSA");
        // No fix has been set, so the latitude must come from the session's city, not from the
        // device.
        lastKnown.execute().test().assertValue(latLng -> latLng.latitude == 46.467926);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.4475);
        fix.setLongitude(30.5224);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The GPS fix now exists and takes the place of the city's point, with both coordinates
        // matching exactly.
        lastKnown.execute().test().assertValue(latLng -> latLng.latitude == 50.4475 && latLng.longitude == 30.5224);
    }
}
