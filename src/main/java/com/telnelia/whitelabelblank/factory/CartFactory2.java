/*
 * Provides the orderrepo OrderStore from OrdersModule.createOrdersModel, which takes no inputs.
 * The factory therefore holds only the module, and get() simply forwards to the static provide
 * method.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartFactory2 implements Provider<OrderStore> {
    private final OrdersModule module;

    public CartFactory2(OrdersModule module) {
        this.module = module;
    }

    public static CartFactory2 create(OrdersModule module) {
        return new CartFactory2(module);
    }

    public static OrderStore provideOrderStore(OrdersModule module) {
        // If createOrdersModel returns null, this fails with a NullPointerException.
        return Preconditions.checkNotNull(module.createOrdersModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderStore get() {
        return provideOrderStore(module);
    }
}
