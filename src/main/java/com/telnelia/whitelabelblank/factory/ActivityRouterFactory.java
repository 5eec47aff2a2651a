/*
 * Builds an AddressResolver by handing the context, location availability use case, reverse
 * geocoder and draft order store straight to DraftOrderModule.createAddressResolver, and rejects a
 * null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.location.AddressResolver;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;

public final class ActivityRouterFactory {
  public static AddressResolver create(DraftOrderModule module, Context context, LocationAvailabilityUseCase locationAvailabilityUseCase, AddressByCoordsUseCase reverseGeocoder, OrderStore store) {
    // checkNotNull throws a NullPointerException with this message if the module returns null;
    // otherwise it returns the module's object unchanged.
    return Preconditions.checkNotNull(module.createAddressResolver(context, locationAvailabilityUseCase, reverseGeocoder, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
