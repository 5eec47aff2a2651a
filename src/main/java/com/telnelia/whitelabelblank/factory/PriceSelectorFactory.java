/*
 * Exposes LookingForCarPriceModule.getPriceSelectorListener as a Provider of the nested
 * PriceSelector.PriceSelectorListener type; only the module is held, and get() forwards to the
 * static provide.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.view.price.PriceSelector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PriceSelectorFactory implements Provider<PriceSelector.PriceSelectorListener> {
    private final LookingForCarPriceModule module;

    public PriceSelectorFactory(LookingForCarPriceModule module) {
        this.module = module;
    }

    public static PriceSelectorFactory create(LookingForCarPriceModule module) {
        return new PriceSelectorFactory(module);
    }

    /**
     * Returns whatever listener the module hands back, and throws NullPointerException with the
     * message below only when that listener is null.
     */
    public static PriceSelector.PriceSelectorListener provide(
            LookingForCarPriceModule module) {
        return Preconditions.checkNotNull(
                module.getPriceSelectorListener(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PriceSelector.PriceSelectorListener get() {
        return provide(module);
    }
}
