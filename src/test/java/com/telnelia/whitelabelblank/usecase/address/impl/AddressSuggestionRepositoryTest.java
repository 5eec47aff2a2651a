/*
 * Tests AddressSuggestionRepository against a fresh StubServer for each test, logged in through
 * AddressTestApi. Its favourite, recent, autocomplete and related-address sources all share one
 * WebOrdersAPI, so favourites saved and orders placed in a test are what it then suggests. Results
 * are read with blockingFirst and compared as TYPE:text strings. tearDown stops the server and
 * undoes AddressTestApi's main-thread scheduler override.
 */
package com.telnelia.whitelabelblank.usecase.address.impl;

import static org.junit.Assert.assertEquals;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesRepository;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.network.responses.AddressItem;
import com.telnelia.whitelabelblank.network.responses.AddressItem.AddressType;
import com.telnelia.whitelabelblank.usecase.address.AddressTestApi;
import com.telnelia.whitelabelblank.view.address.AddressItemWrapper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressSuggestionRepositoryTest {
    private StubServer server;
    private AddressTestApi taxi;
    private FavoriteAddressesRepository favorites;
    private AddressSuggestionRepository suggestions;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        taxi = new AddressTestApi(server, "380671230002");
        // SharedPreferencesSessionInfoModel takes the Robolectric application as its context,
        // which is why the test runs under RobolectricTestRunner.
        favorites = new FavoriteAddressesRepository(taxi.api, new UserDataRepository(taxi.api, new RadiusStore(),
                new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication())));
        // The favorites instance the tests save into is the one passed here, so a saved favourite
        // shows up in the combined list.
        suggestions = new AddressSuggestionRepository(favorites, new RecentAddressesRepositoryImpl(taxi.api),
                new AutocompleteRepositoryImpl(taxi.api), new RelatedAddressesRepositoryImpl(taxi.api));
    }

    @After
    public void tearDown() {
        server.stop();
        AddressTestApi.reset();
    }

    /**
     * Gives each wrapper as its item's address type, a colon and its trimmed text, e.g.
     * FAVORITE:Peremohy avenue 37, so one assertEquals checks types, texts and order.
     */
    private static List<String> texts(List<AddressItemWrapper> list) {
        List<String> texts = new ArrayList<>();
        for (AddressItemWrapper w : list) texts.add(w.getItem().getAddressType() + ":" + w.toString().trim());
        return texts;
    }

    @Test
    public void startListIsSavedFavoritesThenAddressesOfPastOrders() throws Exception {
        AddressItem gym = new AddressItem(AddressType.FAVORITE, new Address("Peremohy avenue", "37", 50.4485, 30.4563));
        gym.setAlias("Gym");
        // blockingFirst waits for the save's result, so the favourite is stored before the order
        // is placed and the start list is read.
        favorites.saveFavoriteAddress(gym).blockingFirst();
        taxi.order("Khreshchatyk street", "22", "Volodymyrska street", "40");

        List<AddressItemWrapper> start = suggestions.getCombinedSuggestions().blockingFirst();
        // the empty Home and Work placeholders are left out
        assertEquals(List.of("FAVORITE:Peremohy avenue 37", "RECENT:Khreshchatyk street 22", "RECENT:Volodymyrska street 40"), texts(start));
        // typing filters them by the start of the address; under 3 letters nothing is filtered
        assertEquals(List.of("RECENT:Volodymyrska street 40"), texts(suggestions.filterPoints(start, "volod")));
        assertEquals(3, suggestions.filterPoints(start, "vo").size());
    }

    @Test
    public void aTypedHouseNumberOrAChosenStreetGivesItsHouses() {   // a typed street: walked by NewOrderJobsTest
        assertEquals(List.of("SERVER:Khreshchatyk street 22"),
                texts(suggestions.getSuggestionsByText("Khreshchatyk street", "Khreshchatyk street 2").blockingFirst()));
        // Choosing the street by its exact name gives three houses from the stub server.
        assertEquals(3, suggestions.getServerSuggestions(new Address("Khreshchatyk street")).blockingFirst().size());
        // a chosen name that no street bears exactly has no houses
        assertEquals(0, suggestions.getServerSuggestions(new Address("Khreshchatyk")).blockingFirst().size());
    }

    @Test
    public void aPlaceWithNoNameIsFilteredOut() {   // a place known by its coordinates alone
        AddressItem place = new AddressItem(AddressType.RECENT, new Address(null, 50.4501, 30.5234));
        // Though it is a RECENT item, the place has a null name and is dropped, leaving an empty
        // result.
        assertEquals(List.of(), texts(suggestions.filterPoints(List.of(new AddressItemWrapper(place)), "khreshchatyk")));
    }
}
