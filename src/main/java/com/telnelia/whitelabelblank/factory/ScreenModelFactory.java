package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider;
import com.telnelia.whitelabelblank.notification.NotificationCanceller;
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenModelFactory implements Provider<HeaderProvider> {
    private final UserModule module;
    private final Provider<SessionInfoModel> userProvider;
    private final Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> sessionProvider;
    private final Provider<OrderStore> cartProvider;
    private final Provider<DropDiUseCase> settingsProvider;
    private final Provider<NotificationCanceller> storeProvider;

    public ScreenModelFactory(UserModule module, Provider<SessionInfoModel> userProvider, Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> sessionProvider, Provider<OrderStore> cartProvider, Provider<DropDiUseCase> settingsProvider, Provider<NotificationCanceller> storeProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.cartProvider = cartProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    public static ScreenModelFactory create(UserModule module, Provider<SessionInfoModel> userProvider, Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> sessionProvider, Provider<OrderStore> cartProvider, Provider<DropDiUseCase> settingsProvider, Provider<NotificationCanceller> storeProvider) {
        return new ScreenModelFactory(module, userProvider, sessionProvider, cartProvider, settingsProvider, storeProvider);
    }

    public static HeaderProvider provideScreenModel(UserModule module, SessionInfoModel sessionInfoModel, com.telnelia.whitelabelblank.order.draft.OrderStore sessionOrderStore, OrderStore cart, DropDiUseCase dropDiUseCase, NotificationCanceller notificationCanceller) {
        HeaderProvider notificationUseCase = module.createLogoutUseCase(sessionInfoModel, sessionOrderStore, cart, dropDiUseCase, notificationCanceller);
        Preconditions.checkNotNull(notificationUseCase, "Cannot return null from a non-@Nullable @Provides method");
        return notificationUseCase;
    }

    @Override
    public HeaderProvider get() {
        return provideScreenModel(module, userProvider.get(), sessionProvider.get(), cartProvider.get(), settingsProvider.get(), storeProvider.get());
    }
}
