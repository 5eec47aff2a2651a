package com.telnelia.whitelabelblank.rateorder;

import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource;

public final class FragmentInjector {
    public static void injectMenuDependency(RateOrderFragment rateOrderFragment, OrderRatingSource orderRatingSource) {
        rateOrderFragment.rateOrderUseCase = orderRatingSource;
    }

    public static void injectHelper(RateOrderFragment rateOrderFragment, SchedulerProvider schedulerProvider) {
        rateOrderFragment.schedulersProvider = schedulerProvider;
    }
}
