/*
 * Yields a GetOrderRouteUseCase by handing a MapServiceAPI, obtained from its provider at call
 * time, to the MapModule's createMapRepository. The static provide holds the null check, so direct
 * callers and get() follow the same rule.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.location.GetOrderRouteUseCase;
import com.telnelia.whitelabelblank.network.MapServiceAPI;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapRouteFactory implements Provider<GetOrderRouteUseCase> {
    private final MapModule module;

    private final Provider<MapServiceAPI> mapServiceProvider;

    public MapRouteFactory(MapModule module, Provider<MapServiceAPI> mapServiceProvider) {
        this.module = module;
        this.mapServiceProvider = mapServiceProvider;
    }

    public static MapRouteFactory create(MapModule module, Provider<MapServiceAPI> mapServiceProvider) {
        return new MapRouteFactory(module, mapServiceProvider);
    }

    /**
     * A null from createMapRepository raises NullPointerException carrying the message below
     * instead of reaching the caller.
     */
    public static GetOrderRouteUseCase provide(MapModule module, MapServiceAPI api) {
        return Preconditions.checkNotNull(
                module.createMapRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetOrderRouteUseCase get() {
        return provide(module, mapServiceProvider.get());
    }
}
