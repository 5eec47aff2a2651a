/*
 * Checks two lookups the address map makes: turning a point into an address and fetching the free
 * cars around it, then drawing them as markers. Each test has its own StubServer and
 * AddressTestApi client, and both are stopped and reset after it.
 */
package com.telnelia.whitelabelblank.domain.location.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.GoogleMap;
import com.telnelia.whitelabelblank.model.order.Driver;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.nearby.impl.NearbyCarsRepository;
import com.telnelia.whitelabelblank.usecase.address.AddressTestApi;
import com.telnelia.whitelabelblank.utils.maps.MapMarkers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;
import ua.com.evos.taxi312.R;

/** What the map of ChooseAddressFragment shows where its camera stops: the address there and the free cars around. */
@RunWith(RobolectricTestRunner.class)
public class MapLookupsTest {
    private StubServer server;
    private AddressTestApi taxi;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        taxi = new AddressTestApi(server, "380671230003");
    }

    @After
    public void tearDown() {
        server.stop();
        AddressTestApi.reset();
    }

    @Test
    public void addressAtCoordinatesNearAPlaceIsThePlace() {   // near a house: walked by NewOrderJobsTest
        // blockingGet waits for the single address the use case emits for these coordinates.
        Address station = new AddressByCoordsUseCaseImpl(taxi.api).getAddressAt(50.4405, 30.4889).blockingGet();
        assertEquals("Central railway station", station.getName());
        // The answer is a named place, so it has a name and no house number.
        assertNull(station.getNumber());
    }

    @Test
    public void nearbyFreeCarsReplaceTheCarMarkers() {
        // Three cars come back for this point and these arguments.
        List<Driver.DriverCarPosition> cars = new NearbyCarsRepository(taxi.api).getNearestCars(50.4475, 30.5224, 2, 5).blockingGet();
        assertEquals(3, cars.size());
        GoogleMap map = new GoogleMap();
        MapMarkers.INSTANCE.showDriverMarkers(cars, map, R.drawable.car_map);
        // Showing a one-car list after a three-car list leaves one marker, so each call replaces
        // the markers it drew before instead of adding to them.
        MapMarkers.INSTANCE.showDriverMarkers(cars.subList(0, 1), map, R.drawable.car_map);
        assertEquals(1, map.getMarkers().size());
        // The marker left belongs to the first car, and its latitude is compared within 1e-9.
        assertEquals(50.4470, map.getMarkers().get(0).getPosition().latitude, 1e-9);
    }
}
