package com.telnelia.whitelabelblank.scheduling;

import e.a.t;

public class SchedulerProviderImpl implements SchedulerProvider {
    @Override
    public t ioScheduler() {
        return e.a.f0.a_2.a();
    }

    @Override
    public t mainThreadScheduler() {
        return e.a.x.b.a_2.a();
    }
}
