// Waits outside src/test/java until the draft store builds (OrderPresenter needs issue 5's domain.location classes)
package com.telnelia.whitelabelblank.dialog.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

// "Now" or a later time, kept in the draft order; a new time drops the add-cost
@RunWith(RobolectricTestRunner.class)
public class TimePickerPresenterTest {
    private final OrderStoreImpl draft = new OrderStoreImpl(new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication()));
    private final TimePickerPresenter presenter = new TimePickerPresenter(draft);
    private final List<String> shown = new ArrayList<>();

    private final TimePickerPresenter.TimePickerView view = new TimePickerPresenter.TimePickerView() {
        public void close() { shown.add("close"); }
        public void setSelectedTime(DateTime t) { shown.add("time " + t.getHourOfDay() + ":" + t.getMinuteOfHour()); }
        public void setDefaultTime() { shown.add("default"); }
    };

    @Test
    public void nowAndLater() {
        presenter.setValue(view);
        DateTime later = new DateTime(2030, 5, 1, 9, 30);
        draft.addBonuses(10);
        presenter.onTimeConfirmed(later);
        assertFalse(draft.getTime().getValue().getAsap());
        assertEquals(later, draft.getTime().getValue().getTime());
        assertEquals(0, draft.getBonuses().getValue(), 0);

        draft.addBonuses(10);
        presenter.onNowClicked();
        assertTrue(draft.getTime().getValue().getAsap());
        assertEquals(0, draft.getBonuses().getValue(), 0);
        assertEquals(List.of("default", "time 9:30", "close", "default", "close"), shown);

        presenter.clear();
        draft.setTime(new OrderTime(later, false));
        assertEquals(5, shown.size());
    }
}
