/*
 * Reads the app's bundled configuration through AssetAppConfig on Robolectric's application. It
 * checks the values for two cities, KIEV and ODESSA: the city list and domains, the contact phone,
 * the order phones, the order mode, whether a phone is allowed on orders, bonuses and car options.
 */
package com.telnelia.whitelabelblank.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.settings.json.PhonesItem;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetAppConfigTest {
    /**
     * A fresh config is read from the app's assets for each test instance.
     */
    private final AppConfig config = new AssetAppConfig(RuntimeEnvironment.getApplication());

    // The city name, its phones and the e-mail are read in ProfileJobsTest and SettingsJobsTest
    @Test
    public void readsCitiesAndTheirDomainsFromSettingsJson() {
        assertEquals(2, config.getCityNames().size());
        assertEquals("kyiv-taxi", config.getCityDomain("KIEV"));
        // With two city names, position 2 cannot be a zero-based index into getCityNames.
        assertEquals(2, config.getCityPosition("ODESSA"));
        assertEquals("KIEV", config.getContactPhone());
        // The 1e-9 tolerance makes this a near-exact comparison of the latitude.
        assertEquals(46.467926, config.getCityCoordinates("ODESSA").latitude, 1e-9);
    }

    @Test
    public void availablePhonesAreTheOnesOfferedInOrders() {
        assertEquals(2, config.getAvailablePhones("KIEV").size());
        for (PhonesItem phone : config.getAvailablePhones("ODESSA")) {
            assertEquals(PhonesItem.PhoneType.dispatcher, phone.getType());
        }
    }

    @Test
    public void customizationLimitsModeOptionsAndCarTypes() {
        assertEquals(AppConfig.OrderMode.DEFAULT, config.getOrderMode("KIEV"));
        assertEquals(AppConfig.OrderMode.TAXIMETER, config.getOrderMode("ODESSA"));
        assertTrue(config.isOrderPhoneAllowed("KIEV"));
        assertFalse(config.isOrderPhoneAllowed("ODESSA"));
        assertTrue(config.isBonusesEnabled("ODESSA"));
        // For KIEV, every CarOption is offered; this is compared by count only.
        assertEquals(Arrays.asList(CarOption.values()).size(), config.getAvailableCarOptions("KIEV").size());
        // ODESSA's options are compared in order and content.
        assertEquals(Arrays.asList(CarOption.STANDART, CarOption.WAGON), config.getAvailableCarOptions("ODESSA"));
    }
}
