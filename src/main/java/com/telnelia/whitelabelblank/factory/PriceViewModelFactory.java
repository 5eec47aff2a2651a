/*
 * Supplies a TaximeterPricePresenter.PriceCalculator built by
 * DraftOrderModule.createPriceCalculator around the draft OrderStore fetched from a provider. The
 * static provide method can be used with a ready store; get() resolves the store and delegates to
 * it.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PriceViewModelFactory implements Provider<TaximeterPricePresenter.PriceCalculator> {
  private final DraftOrderModule module;

  private final Provider<OrderStore> storeProvider;

  public PriceViewModelFactory(DraftOrderModule module,
      Provider<OrderStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static PriceViewModelFactory create(DraftOrderModule module,
      Provider<OrderStore> storeProvider) {
    return new PriceViewModelFactory(module, storeProvider);
  }

  public static TaximeterPricePresenter.PriceCalculator providePriceCalculator(DraftOrderModule module,
      OrderStore store) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(module.createPriceCalculator(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaximeterPricePresenter.PriceCalculator get() {
    return providePriceCalculator(module, storeProvider.get());
  }
}
