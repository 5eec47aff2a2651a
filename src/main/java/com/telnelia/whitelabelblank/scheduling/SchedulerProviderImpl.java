/*
 * Returns RxJava's shared I/O scheduler and the Android main-thread scheduler to satisfy the
 * provider interface.
 */
package com.telnelia.whitelabelblank.scheduling;

import io.reactivex.Scheduler;

public class SchedulerProviderImpl implements SchedulerProvider {
    @Override
    public Scheduler ioScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    public Scheduler mainThreadScheduler() {
        // Work observed on this scheduler runs on the Android UI thread.
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
