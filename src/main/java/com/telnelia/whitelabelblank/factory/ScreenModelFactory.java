/*
 * Assembles the object returned by UserModule.createLogoutUseCase, typed as HeaderProvider, from
 * five inputs: the SessionInfoModel, the draft-order OrderStore, the orderrepo OrderStore, a
 * DropDiUseCase and a NotificationCanceller. Each input has its own provider, all stored at
 * construction. get() resolves them on every call and passes them, with the module, to the static
 * method, which makes the module call and rejects a null result. Two different OrderStore types
 * take part, so the draft one carries its full package name to tell it apart from the imported
 * one.
 */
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
    /**
     * Fully qualified because the imported OrderStore is the orderrepo type, while this provider
     * yields the draft-order store.
     */
    private final Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> draftOrderStoreProvider;
    private final Provider<OrderStore> ordersModelProvider;
    private final Provider<DropDiUseCase> dropDiUseCaseProvider;
    private final Provider<NotificationCanceller> notificationCancellerProvider;

    public ScreenModelFactory(UserModule module, Provider<SessionInfoModel> userProvider, Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> draftOrderStoreProvider, Provider<OrderStore> ordersModelProvider, Provider<DropDiUseCase> dropDiUseCaseProvider, Provider<NotificationCanceller> notificationCancellerProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.draftOrderStoreProvider = draftOrderStoreProvider;
        this.ordersModelProvider = ordersModelProvider;
        this.dropDiUseCaseProvider = dropDiUseCaseProvider;
        this.notificationCancellerProvider = notificationCancellerProvider;
    }

    public static ScreenModelFactory create(UserModule module, Provider<SessionInfoModel> userProvider, Provider<com.telnelia.whitelabelblank.order.draft.OrderStore> draftOrderStoreProvider, Provider<OrderStore> ordersModelProvider, Provider<DropDiUseCase> dropDiUseCaseProvider, Provider<NotificationCanceller> notificationCancellerProvider) {
        return new ScreenModelFactory(module, userProvider, draftOrderStoreProvider, ordersModelProvider, dropDiUseCaseProvider, notificationCancellerProvider);
    }

    public static HeaderProvider provideLogoutUseCase(UserModule module, SessionInfoModel sessionInfoModel, com.telnelia.whitelabelblank.order.draft.OrderStore sessionOrderStore, OrderStore ordersModel, DropDiUseCase dropDiUseCase, NotificationCanceller notificationCanceller) {
        // The module receives the arguments in the same order as this method's parameters. A null
        // return throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.createLogoutUseCase(sessionInfoModel, sessionOrderStore, ordersModel, dropDiUseCase, notificationCanceller), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HeaderProvider get() {
        // Providers are queried left to right, the session first and the notification canceller
        // last, matching the parameter order of provideLogoutUseCase.
        return provideLogoutUseCase(module, userProvider.get(), draftOrderStoreProvider.get(), ordersModelProvider.get(), dropDiUseCaseProvider.get(), notificationCancellerProvider.get());
    }
}
