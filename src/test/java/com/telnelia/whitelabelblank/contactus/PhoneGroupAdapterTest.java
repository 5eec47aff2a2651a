/*
 * One tech-support phone and no dispatcher phones give a single group, so a phone type with no
 * entries adds no group. The tap callback does nothing.
 */
package com.telnelia.whitelabelblank.contactus;

import static org.junit.Assert.assertEquals;

import com.telnelia.whitelabelblank.settings.json.PhonesItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneGroupAdapterTest {
    // The groups of a city with both types are in SettingsJobsTest
    @Test
    public void aTypeWithoutPhonesHasNoGroup() {
        PhoneGroupAdapter adapter = new PhoneGroupAdapter(Arrays.asList(
                new PhonesItem("1", true, PhonesItem.PhoneType.techsupport)), phone -> { });
        assertEquals(1, adapter.getItemCount());
    }
}
