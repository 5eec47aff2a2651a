/*
 * Checks TimePickerPresenter's "Now" button against a real OrderStoreImpl draft. The view records
 * each call as a string, so the test can check both the calls and their order: the stored time is
 * shown on attach, then the default, then close.
 */
package com.telnelia.whitelabelblank.dialog.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.order.draft.OrderStoreImpl;
import com.telnelia.whitelabelblank.order.draft.OrderTime;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// "Now" instead of a later time (a later time is walked by NewOrderJobsTest); it drops the add-cost
@RunWith(RobolectricTestRunner.class)
public class TimePickerPresenterTest {
    private final OrderStoreImpl draft = new OrderStoreImpl(new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication()));
    private final TimePickerPresenter presenter = new TimePickerPresenter(draft);
    private final List<String> shown = new ArrayList<>();

    /**
     * Each callback appends one entry; a time is recorded as hour and minute only, for example
     * "time 9:30".
     */
    private final TimePickerPresenter.TimePickerView view = new TimePickerPresenter.TimePickerView() {
        public void close() { shown.add("close"); }
        public void setSelectedTime(DateTime t) { shown.add("time " + t.getHourOfDay() + ":" + t.getMinuteOfHour()); }
        public void setDefaultTime() { shown.add("default"); }
    };

    @Test
    public void nowReplacesTheLaterTimeAndDropsTheAddCost() {
        // False marks a scheduled 9:30 rather than "as soon as possible".
        draft.setTime(new OrderTime(new DateTime(2030, 5, 1, 9, 30), false));
        draft.changeAddCost(10);
        // Attaching the view shows the draft's stored time at once, which gives the first entry.
        presenter.setValue(view);
        presenter.onNowClicked();
        assertTrue(draft.getTime().getValue().getAsap());
        // A delta of 0 makes this an exact comparison.
        assertEquals(0, draft.getAddCost().getValue(), 0);
        assertEquals(List.of("time 9:30", "default", "close"), shown);

        // After clear, a new time on the draft adds no entry, so the presenter no longer follows
        // the draft; the count stays at 3.
        presenter.clear();
        draft.setTime(new OrderTime(new DateTime(2030, 5, 1, 10, 0), false));
        assertEquals(3, shown.size());
    }
}
