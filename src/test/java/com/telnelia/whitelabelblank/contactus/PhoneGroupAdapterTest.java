package com.telnelia.whitelabelblank.contactus;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.telnelia.whitelabelblank.settings.json.PhonesItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneGroupAdapterTest {
    private String called;

    @Test
    public void phonesAreGroupedByTypeDispatcherFirst() {
        PhoneGroupAdapter adapter = new PhoneGroupAdapter(Arrays.asList(
                new PhonesItem("1", true, PhonesItem.PhoneType.techsupport),
                new PhonesItem("2", true, PhonesItem.PhoneType.dispatcher),
                new PhonesItem("3", false, PhonesItem.PhoneType.dispatcher)),
                phone -> called = phone);
        assertEquals(2, adapter.getItemCount());
        PhoneGroupAdapter.PhoneGroupViewHolder dispatchers =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(dispatchers, 0);
        assertEquals("Call the dispatcher", dispatchers.getHeaderView().getText().toString());
        PhoneListAdapter phones = (PhoneListAdapter) dispatchers.getPhonesRecycler().getAdapter();
        assertEquals(2, phones.getItemCount());
        PhoneListAdapter.PhoneViewHolder row = phones.onCreateViewHolder(dispatchers.getPhonesRecycler(), 0);
        phones.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("3", called);

        PhoneGroupAdapter.PhoneGroupViewHolder support = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(support, 1);
        assertEquals("Call technical support", support.getHeaderView().getText().toString());
        assertEquals(1, support.getPhonesRecycler().getAdapter().getItemCount());
    }

    @Test
    public void aTypeWithoutPhonesHasNoGroup() {
        PhoneGroupAdapter adapter = new PhoneGroupAdapter(Arrays.asList(
                new PhonesItem("1", true, PhonesItem.PhoneType.techsupport)), phone -> { });
        assertEquals(1, adapter.getItemCount());
    }
}
