/*
 * Binds SchedulerProvider to SchedulerProviderImpl; with no scope, Dagger builds a new instance
 * for every injection point.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.scheduling.SchedulerProvider
import com.telnelia.whitelabelblank.scheduling.SchedulerProviderImpl
import dagger.Module
import dagger.Provides

@Module
class HintModule {

    @Provides
    fun createSchedulerProvider(): SchedulerProvider {
        return SchedulerProviderImpl()
    }

}
