/*
 * Supplies an AddressLookup by passing a provider-resolved WebOrdersAPI to
 * OrdersModule.createAddressLookup; the static method can be called with a ready api, while get()
 * resolves the api first.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.location.AddressLookup;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartApiFactory implements Provider<AddressLookup> {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  public CartApiFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static CartApiFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider) {
    return new CartApiFactory(module, apiProvider);
  }

  public static AddressLookup provideAddressLookup(OrdersModule module, WebOrdersAPI api) {
    // Fails fast with a NullPointerException if the module yields null, so this factory never
    // hands out a null AddressLookup.
    return Preconditions.checkNotNull(module.createAddressLookup(api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddressLookup get() {
    return provideAddressLookup(module, apiProvider.get());
  }
}
