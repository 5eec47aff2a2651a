/*
 * Assembles an SmsConfirmRepository from the WebOrdersAPI, a UserProfileSource, the
 * SessionInfoModel and a draft OrderStore, using WebProfileModule.provideSmsConfirmRepository. The
 * four dependency providers are held unresolved from construction. get() resolves all four and
 * hands them to the static provide, which throws rather than return null. The OrderStore here
 * comes from the order.draft package, not the model.orderrepo type AccountFactory uses, so the two
 * cannot be swapped when wiring.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderServiceFactory implements Provider<SmsConfirmRepository> {
    private final WebProfileModule module;

    private final Provider<WebOrdersAPI> apiProvider;

    private final Provider<UserProfileSource> profileProvider;

    private final Provider<SessionInfoModel> userProvider;

    /**
     * Typed on the draft package's OrderStore; the import, not the simple name, decides which
     * store is injected.
     */
    private final Provider<OrderStore> draftOrderStoreProvider;

    public OrderServiceFactory(WebProfileModule module,
                               Provider<WebOrdersAPI> apiProvider,
                               Provider<UserProfileSource> profileProvider,
                               Provider<SessionInfoModel> userProvider,
                               Provider<OrderStore> draftOrderStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
        this.userProvider = userProvider;
        this.draftOrderStoreProvider = draftOrderStoreProvider;
    }

    public static OrderServiceFactory create(WebProfileModule module,
                                             Provider<WebOrdersAPI> apiProvider,
                                             Provider<UserProfileSource> profileProvider,
                                             Provider<SessionInfoModel> userProvider,
                                             Provider<OrderStore> draftOrderStoreProvider) {
        return new OrderServiceFactory(module, apiProvider, profileProvider, userProvider, draftOrderStoreProvider);
    }

    /**
     * Lets callers with ready values skip the provider layer; a null result raises
     * NullPointerException with the message below.
     */
    public static SmsConfirmRepository provide(WebProfileModule module,
                                               WebOrdersAPI api,
                                               UserProfileSource profile,
                                               SessionInfoModel user,
                                               OrderStore draftOrderStore) {
        return Preconditions.checkNotNull(
                module.provideSmsConfirmRepository(api, profile, user, draftOrderStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SmsConfirmRepository get() {
        // All four providers are resolved on each call, left to right, before the module runs; an
        // exception from any of them aborts the call.
        return provide(module, apiProvider.get(), profileProvider.get(), userProvider.get(), draftOrderStoreProvider.get());
    }
}
