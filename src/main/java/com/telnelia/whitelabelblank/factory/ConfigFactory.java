/*
 * Supplies a PriceStore by asking the LookingForCarPriceModule for its price model; get() and the
 * static provide share one path, which rejects null with NullPointerException.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.order.active.price.PriceStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Provider<PriceStore> {
    private final LookingForCarPriceModule module;

    public ConfigFactory(LookingForCarPriceModule module) {
        this.module = module;
    }

    public static ConfigFactory create(LookingForCarPriceModule module) {
        return new ConfigFactory(module);
    }

    public static PriceStore provide(LookingForCarPriceModule module) {
        return Preconditions.checkNotNull(
                module.getPriceModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PriceStore get() {
        // No caching: every call reaches the module again.
        return provide(module);
    }
}
