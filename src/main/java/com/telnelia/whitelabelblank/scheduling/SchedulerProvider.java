package com.telnelia.whitelabelblank.scheduling;

import e.a.t;

public interface SchedulerProvider {
    t ioScheduler();

    t mainThreadScheduler();
}
