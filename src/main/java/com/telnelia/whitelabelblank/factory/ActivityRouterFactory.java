package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.location.AddressResolver;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;

public final class ActivityRouterFactory {
  public static AddressResolver create(DraftOrderModule module, Context context, LocationAvailabilityUseCase autocompleteGetter, AddressByCoordsUseCase reverseGeocoder, OrderStore store) {
    return Preconditions.checkNotNull(module.createAddressResolver(context, autocompleteGetter, reverseGeocoder, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
