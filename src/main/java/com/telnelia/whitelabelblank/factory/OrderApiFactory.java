/*
 * Supplies an AddressByCoordsUseCase built by LocationModule.createAddressByCoordsUseCase from a
 * WebOrdersAPI. get() reads the API from its provider each time and forwards to the static method,
 * which makes the module call and does the null check.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderApiFactory implements Provider<AddressByCoordsUseCase> {
    private final LocationModule module;
    private final Provider<WebOrdersAPI> apiProvider;

    public OrderApiFactory(LocationModule module, Provider<WebOrdersAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static OrderApiFactory create(LocationModule module, Provider<WebOrdersAPI> apiProvider) {
        return new OrderApiFactory(module, apiProvider);
    }

    public static AddressByCoordsUseCase provideAddressByCoordsUseCase(LocationModule module, WebOrdersAPI api) {
        // If the module returns null, a NullPointerException with this message is thrown instead
        // of returning it.
        return Preconditions.checkNotNull(module.createAddressByCoordsUseCase(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddressByCoordsUseCase get() {
        return provideAddressByCoordsUseCase(module, apiProvider.get());
    }
}
