package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.presentation.order.draft.DraftOrderModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSessionFactory implements Provider<DraftOrderModel> {
    private final OrdersModule module;
    private final Provider<SessionInfoModel> userProvider;

    public UserSessionFactory(OrdersModule module, Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    public static UserSessionFactory create(OrdersModule module, Provider<SessionInfoModel> userProvider) {
        return new UserSessionFactory(module, userProvider);
    }

    public static DraftOrderModel provideUserSession(OrdersModule module, SessionInfoModel sessionInfoModel) {
        DraftOrderModel draftOrderModel = module.createDraftOrderModel(sessionInfoModel);
        Preconditions.checkNotNull(draftOrderModel, "Cannot return null from a non-@Nullable @Provides method");
        return draftOrderModel;
    }

    @Override
    public DraftOrderModel get() {
        return provideUserSession(module, userProvider.get());
    }
}
