package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiptFactory implements Provider<BonusSync> {
    private final BonusModule module;

    private final Provider<UserDataRepository> receiptProvider;

    public ReceiptFactory(BonusModule module, Provider<UserDataRepository> receiptProvider) {
        this.module = module;
        this.receiptProvider = receiptProvider;
    }

    public static ReceiptFactory create(BonusModule module, Provider<UserDataRepository> receiptProvider) {
        return new ReceiptFactory(module, receiptProvider);
    }

    public static BonusSync provide(BonusModule module, UserDataRepository receipt) {
        return Preconditions.checkNotNull(
                module.createBonusRepository(receipt),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BonusSync get() {
        return provide(module, receiptProvider.get());
    }
}
