/*
 * Offers only a static helper that builds a NearbyCarsSource from a WebOrdersAPI via
 * LocationModule and throws NullPointerException on a null result; it holds no providers and has
 * no get().
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;

public final class ClientFactory {
    public static NearbyCarsSource provideNearbyCarsSource(LocationModule module, WebOrdersAPI webOrdersAPI) {
        return Preconditions.checkNotNull(module.createNearbyCarsSource(webOrdersAPI), "Cannot return null from a non-@Nullable @Provides method");
    }
}
