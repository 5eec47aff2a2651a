/*
 * Supplies a NotificationManager2 built by NotificationModule.createNotificationManager from a
 * Context and a SessionInfoModel, each resolved from its own provider. get() gathers both and
 * forwards them to the static provide method, which throws NullPointerException instead of
 * returning null.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Provider<NotificationManager2> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get() call, so the module receives whatever SessionInfoModel this provider
   * returns at that moment.
   */
  private final Provider<SessionInfoModel> userProvider;

  public NotificationServiceFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<SessionInfoModel> userProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
  }

  public static NotificationServiceFactory create(NotificationModule module,
      Provider<Context> contextProvider, Provider<SessionInfoModel> userProvider) {
    return new NotificationServiceFactory(module, contextProvider, userProvider);
  }

  public static NotificationManager2 provideNotificationService(NotificationModule module,
      Context context, SessionInfoModel user) {
    return Preconditions.checkNotNull(module.createNotificationManager(context, user), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManager2 get() {
    // The Context is requested before the SessionInfoModel, because arguments are evaluated left
    // to right.
    return provideNotificationService(module, contextProvider.get(), userProvider.get());
  }
}
