/*
 * Runs PricePresenter with both SchedulerProvider schedulers on trampoline, so its work finishes
 * inside each call. One OrderStoreImpl draft backs both the PriceSelectorAdapter and the
 * presenter: the test sets price and add-cost on it, presses minus through decreasePrice and reads
 * the results back from it. The attached view only records each setMinusEnabled value.
 */
package com.telnelia.whitelabelblank.view.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.order.draft.OrderStoreImpl;
import com.telnelia.whitelabelblank.order.draft.PriceSelectorAdapter;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The add-cost's minus button (the plus button is walked by NewOrderJobsTest): 5 off the add-cost, not below 0
@RunWith(RobolectricTestRunner.class)
public class PricePresenterTest {
    private final OrderStoreImpl draft = new OrderStoreImpl(new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication()));
    private final List<Boolean> minusEnabled = new ArrayList<>();
    private final PricePresenter presenter = new PricePresenter(new SchedulerProvider() {
        public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        public Scheduler mainThreadScheduler() { return Schedulers.trampoline(); }
    }, new PriceSelectorAdapter(draft), draft);

    /**
     * Also checks that the recommended add-cost flag is off after each press.
     */
    private void assertPrice(double price, double addCost) {
        assertEquals(price, draft.getPrice().getValue(), 0);
        assertEquals(addCost, draft.getAddCost().getValue(), 0);
        assertFalse(draft.getWithRecommendedAddCost().getValue());
    }

    @Test
    public void minusTakesFiveOffTheAddCostDownToNone() {
        presenter.attach(new PricePresenter.PriceView() {
            public void setRecommendedCostVisible(boolean visible) { }
            public void setPayment(Payment payment) { }
            public void setAddPrice(double addPrice) { }
            public void setMinusEnabled(boolean enabled) { minusEnabled.add(enabled); }
            public void setPrice(double price) { }
        });
        draft.setPrice(130);
        draft.changeAddCost(7);
        // Turned on first so the test can see a minus press clear it.
        draft.setWithRecommendedAddCost(true);
        presenter.decreasePrice();
        // With add-cost 7 in a price of 130, minus takes 5: add-cost 7 - 5 = 2, price 130 - 5 =
        // 125.
        assertPrice(125, 2);
        presenter.decreasePrice();
        // Only 2 is left, so this press takes 2, not 5: add-cost 0, price 125 - 2 = 123.
        assertPrice(123, 0);
        // At add-cost 0 the last value sent to the view disables minus; the next check shows it
        // was enabled before.
        assertEquals(false, minusEnabled.get(minusEnabled.size() - 1));
        assertEquals(true, minusEnabled.contains(true));
    }
}
