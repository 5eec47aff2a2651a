/*
 * Supplies a PriceSelector.PriceSelectorListener by passing the draft OrderStore to
 * DraftOrderModule.createPriceSelectorCallback, so the listener the module builds gets whatever
 * store the provider returns. The static method does the build and the null check; get() only
 * resolves the store.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.view.price.PriceSelector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PriceSelectorFactory2 implements Provider<PriceSelector.PriceSelectorListener> {
  private final DraftOrderModule module;

  private final Provider<OrderStore> storeProvider;

  public PriceSelectorFactory2(DraftOrderModule module,
      Provider<OrderStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static PriceSelectorFactory2 create(DraftOrderModule module,
      Provider<OrderStore> storeProvider) {
    return new PriceSelectorFactory2(module, storeProvider);
  }

  public static PriceSelector.PriceSelectorListener providePriceSelectorListener(DraftOrderModule module,
      OrderStore store) {
    return Preconditions.checkNotNull(module.createPriceSelectorCallback(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceSelector.PriceSelectorListener get() {
    // Each call resolves the store again and builds through the module again.
    return providePriceSelectorListener(module, storeProvider.get());
  }
}
