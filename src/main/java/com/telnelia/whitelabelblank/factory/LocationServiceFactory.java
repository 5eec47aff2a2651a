/*
 * Supplies a NotificationCanceller from UserModule.createClearNotificationsUseCase, which it feeds
 * with a Context resolved through a provider. The static method does the call and the null check,
 * and get() only resolves the Context first.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.notification.NotificationCanceller;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationServiceFactory implements Provider<NotificationCanceller> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public LocationServiceFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocationServiceFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new LocationServiceFactory(module, contextProvider);
  }

  public static NotificationCanceller provideNotificationCanceller(UserModule module, Context context) {
    // A null from the module raises a NullPointerException with this message instead of passing
    // null on to the places that receive the canceller.
    return Preconditions.checkNotNull(module.createClearNotificationsUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationCanceller get() {
    // The Context is requested again on every call.
    return provideNotificationCanceller(module, contextProvider.get());
  }
}
