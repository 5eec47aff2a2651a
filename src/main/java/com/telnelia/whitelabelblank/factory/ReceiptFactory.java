/*
 * Turns a UserDataRepository into a BonusSync through BonusModule.createBonusRepository; get()
 * resolves the repository provider and delegates to the static provide, which refuses a null
 * result.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiptFactory implements Provider<BonusSync> {
    private final BonusModule module;

    /**
     * The input has the type NetworkBridgeFactory yields, and the BonusSync built here has the
     * type LocationFactory takes, so this class can link those two in the wiring.
     */
    private final Provider<UserDataRepository> userDataRepositoryProvider;

    public ReceiptFactory(BonusModule module, Provider<UserDataRepository> userDataRepositoryProvider) {
        this.module = module;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
    }

    public static ReceiptFactory create(BonusModule module, Provider<UserDataRepository> userDataRepositoryProvider) {
        return new ReceiptFactory(module, userDataRepositoryProvider);
    }

    public static BonusSync provide(BonusModule module, UserDataRepository userDataRepository) {
        return Preconditions.checkNotNull(
                module.createBonusRepository(userDataRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BonusSync get() {
        return provide(module, userDataRepositoryProvider.get());
    }
}
