/*
 * Binds one row of PhonesAdapter directly, without a RecyclerView. It checks both the number shown
 * and that tapping the row passes that number to the callback.
 */
package com.telnelia.whitelabelblank.contactus.phones;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnelia.whitelabelblank.settings.json.PhonesItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.com.evos.taxi312.R;

@RunWith(RobolectricTestRunner.class)
public class PhonesAdapterTest {
    private String selected;

    @Test
    public void tappingARowSelectsItsPhone() {
        PhonesAdapter adapter = new PhonesAdapter(Arrays.asList(
                new PhonesItem("380441234567", true, PhonesItem.PhoneType.dispatcher),
                new PhonesItem("380442345678", false, PhonesItem.PhoneType.techsupport)),
                phone -> selected = phone);
        // The FrameLayout only serves as the parent for inflation; view type 0 is passed.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 picks the second item, the tech-support phone, so the text cannot
        // come from the first item.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("380442345678", ((TextView) holder.itemView.findViewById(R.id.tvValueContactUs)).getText().toString());
        holder.itemView.performClick();
        assertEquals("380442345678", selected);
    }
}
