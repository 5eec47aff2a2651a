/*
 * Abstracts the RxJava schedulers used for background work and main-thread delivery.
 */
package com.telnelia.whitelabelblank.scheduling;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler ioScheduler();

    Scheduler mainThreadScheduler();
}
