package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountFactory implements Provider<OrderTotalProvider> {
    private final BonusModule module;

    private final Provider<RadiusModel> userSettingsProvider;

    private final Provider<OrderStore> profileProvider;

    public AccountFactory(BonusModule module,
                          Provider<RadiusModel> userSettingsProvider,
                          Provider<OrderStore> profileProvider) {
        this.module = module;
        this.userSettingsProvider = userSettingsProvider;
        this.profileProvider = profileProvider;
    }

    public static AccountFactory create(BonusModule module,
                                        Provider<RadiusModel> userSettingsProvider,
                                        Provider<OrderStore> profileProvider) {
        return new AccountFactory(module, userSettingsProvider, profileProvider);
    }

    public static OrderTotalProvider provide(BonusModule module,
                                             RadiusModel radius,
                                             OrderStore orderStore) {
        return Preconditions.checkNotNull(
                module.createBonusOrdersUseCase(radius, orderStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderTotalProvider get() {
        return provide(module, userSettingsProvider.get(), profileProvider.get());
    }
}
