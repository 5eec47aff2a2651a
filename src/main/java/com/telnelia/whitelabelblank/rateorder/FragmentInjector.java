/*
 * Static setters that fill a RateOrderFragment's package-visible fields: rateOrderUseCase with an
 * OrderRatingSource, and schedulersProvider with a SchedulerProvider.
 */
package com.telnelia.whitelabelblank.rateorder;

import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource;

public final class FragmentInjector {
    public static void injectRateOrderUseCase(RateOrderFragment rateOrderFragment, OrderRatingSource orderRatingSource) {
        rateOrderFragment.rateOrderUseCase = orderRatingSource;
    }

    public static void injectSchedulersProvider(RateOrderFragment rateOrderFragment, SchedulerProvider schedulerProvider) {
        rateOrderFragment.schedulersProvider = schedulerProvider;
    }
}
