/*
 * Supplies only a static path from an Android Context to a NotificationSender via UtilityModule,
 * throwing NullPointerException when the module yields null.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import com.telnelia.whitelabelblank.notification.NotificationSender;

import dagger.internal.Preconditions;

public final class SessionFactory {
    public static NotificationSender provide(UtilityModule module, Context context) {
        return Preconditions.checkNotNull(
                module.provideNotificationSender(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
