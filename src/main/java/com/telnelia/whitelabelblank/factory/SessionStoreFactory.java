/*
 * Supplies a SchedulerProvider from HintModule.createSchedulerProvider, which takes no arguments,
 * so the factory holds only the module and no dependency providers.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionStoreFactory implements Provider<SchedulerProvider> {
  private final HintModule module;

  public SessionStoreFactory(HintModule module) {
    this.module = module;
  }

  public static SessionStoreFactory create(HintModule module) {
    return new SessionStoreFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(HintModule module) {
    return Preconditions.checkNotNull(module.createSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SchedulerProvider get() {
    // Calls the module on every get(); a null result becomes a NullPointerException.
    return provideSchedulerProvider(module);
  }
}
