/*
 * Checks the favourite-address repository against a StubServer: saving, updating and deleting
 * favourites, and the order of the list a forced refresh returns. Each test starts its own server,
 * builds an AddressTestApi client over it and gives that client's api to both the repository and
 * the UserDataRepository it uses. tearDown stops the server and calls the static
 * AddressTestApi.reset(). Assertions always read the list through refreshed(), so they check what
 * the server returns after each change.
 */
package com.telnelia.whitelabelblank.domain.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.network.responses.AddressItem;
import com.telnelia.whitelabelblank.network.responses.AddressItem.AddressType;
import com.telnelia.whitelabelblank.usecase.address.AddressTestApi;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAddressesRepositoryTest {
    private StubServer server;
    private FavoriteAddressesRepository repository;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        AddressTestApi taxi = new AddressTestApi(server, "380671230001");
        // The repository and its UserDataRepository share one api, and the session behind them is
        // kept in the Robolectric application's SharedPreferences.
        repository = new FavoriteAddressesRepository(taxi.api, new UserDataRepository(taxi.api, new RadiusStore(),
                new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication())));
    }

    @After
    public void tearDown() {
        server.stop();
        AddressTestApi.reset();
    }

    /**
     * Coordinates are fixed, so only the type, alias, street and house number differ between the
     * items the tests build.
     */
    private static AddressItem item(AddressType type, String alias, String street, String number) {
        AddressItem item = new AddressItem(type, new Address(street, number, 50.4475, 30.5224));
        item.setAlias(alias);
        return item;
    }

    /**
     * blockingFirst blocks until the first list arrives and returns it, ignoring any later
     * emissions.
     */
    private List<AddressItem> refreshed() {
        return repository.getFavoriteAddresses(true, true).blockingFirst();
    }

    // a new favourite after the Home and Work placeholders, and its deletion: walked by NewOrderJobsTest
    @Test
    public void aSavedWorkTakesThePlaceOfItsPlaceholder() {
        // The FAVORITE is saved before the WORK, yet the refreshed list puts it last, so list
        // order follows the address type rather than the order of saving.
        assertTrue(repository.saveFavoriteAddress(item(AddressType.FAVORITE, "Gym", "Khreshchatyk street", "22")).blockingFirst());
        assertTrue(repository.saveFavoriteAddress(item(AddressType.WORK, "Work", "Volodymyrska street", "40")).blockingFirst());
        List<AddressItem> list = refreshed();
        assertEquals(3, list.size());
        assertEquals(AddressType.HOME, list.get(0).getAddressType());
        // HOME was never saved, so its slot is filled by a placeholder with no uid.
        assertNull(list.get(0).getUid());
        assertEquals(AddressType.WORK, list.get(1).getAddressType());
        assertEquals("40", list.get(1).getAddress().getNumber());
        // The saved WORK carries a server uid and takes the WORK placeholder's slot, which is why
        // the list holds 3 entries and not 4.
        assertNotNull(list.get(1).getUid());
        assertEquals(AddressType.FAVORITE, list.get(2).getAddressType());
        assertEquals("Gym", list.get(2).getAlias());
    }

    @Test
    public void updateAndDeleteShowAfterRefreshAndFailOnUnknownAddress() {
        repository.saveFavoriteAddress(item(AddressType.HOME, "Home", "Khreshchatyk street", "1")).blockingFirst();
        // Index 0 is the HOME slot, which now holds the saved address with its uid.
        AddressItem home = refreshed().get(0);
        home.setComment("Gate 2");
        // The refreshed item is updated, not the one built by item(), because only it carries the
        // uid.
        assertTrue(repository.updateFavoriteAddress(home).blockingFirst());
        assertEquals("Gate 2", refreshed().get(0).getComment());

        assertTrue(repository.deleteFavoriteAddress(home.getUid()).blockingFirst());
        // After deletion the HOME slot falls back to a placeholder.
        AddressItem placeholder = refreshed().get(0);
        assertEquals(AddressType.HOME, placeholder.getAddressType());
        assertNull(placeholder.getUid());
        // Deleting or updating a uid that is no longer there gives false rather than an error.
        assertFalse(repository.deleteFavoriteAddress(home.getUid()).blockingFirst());
        assertFalse(repository.updateFavoriteAddress(home).blockingFirst());
    }
}
