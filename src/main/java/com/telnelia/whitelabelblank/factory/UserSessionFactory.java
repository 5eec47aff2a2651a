/*
 * Provides the draft-order OrderStore, not the orderrepo one that CartFactory2 supplies, by
 * passing the SessionInfoModel to OrdersModule.createDraftOrderModel. get() takes the session from
 * its provider on each call and forwards to the static method.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSessionFactory implements Provider<OrderStore> {
    private final OrdersModule module;
    private final Provider<SessionInfoModel> userProvider;

    public UserSessionFactory(OrdersModule module, Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    public static UserSessionFactory create(OrdersModule module, Provider<SessionInfoModel> userProvider) {
        return new UserSessionFactory(module, userProvider);
    }

    public static OrderStore provideOrderStore(OrdersModule module, SessionInfoModel sessionInfoModel) {
        // A null draft store from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(module.createDraftOrderModel(sessionInfoModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderStore get() {
        return provideOrderStore(module, userProvider.get());
    }
}
