/*
 * Offers only a static route from a WebOrdersAPI to an OrderStatusSource via UtilityModule,
 * failing with NullPointerException if the module returns null; there is no instance-based
 * provider here.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import dagger.internal.Preconditions;

public final class LocationRepositoryFactory {
    public static OrderStatusSource provide(UtilityModule module, WebOrdersAPI api) {
        return Preconditions.checkNotNull(
                module.provideOrderStatusSource(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
