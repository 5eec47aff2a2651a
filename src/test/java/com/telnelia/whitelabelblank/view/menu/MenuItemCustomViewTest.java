package com.telnelia.whitelabelblank.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.com.evos.taxi312.R;

@RunWith(RobolectricTestRunner.class)
public class MenuItemCustomViewTest {
    @Test
    public void profileRowsTakeTheirLabelsFromTheLayout() {
        View profile = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.fragment_profile, null);
        MenuItemCustomView city = profile.findViewById(R.id.fragment_profile_city);
        assertEquals(profile.getContext().getString(R.string.profile_city), city.getLabel());
        assertTrue(city.isEnabled());
        assertEquals(View.VISIBLE, city.findViewById(R.id.view_item_chevronImage).getVisibility());
    }
}
