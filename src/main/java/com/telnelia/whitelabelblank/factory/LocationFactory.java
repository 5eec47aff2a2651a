/*
 * Builds a PushNotifier from an Android Context and a BonusSync through
 * UtilityModule.providePushNotifier. The two dependency providers stay unresolved until get().
 * get() then pulls both values and passes them, with the module, to the static provide, which
 * refuses a null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.notification.PushNotifier;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationFactory implements Provider<PushNotifier> {
    private final UtilityModule module;

    private final Provider<Context> contextProvider;

    private final Provider<BonusSync> bonusSyncProvider;

    public LocationFactory(UtilityModule module,
                           Provider<Context> contextProvider,
                           Provider<BonusSync> bonusSyncProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.bonusSyncProvider = bonusSyncProvider;
    }

    public static LocationFactory create(UtilityModule module,
                                         Provider<Context> contextProvider,
                                         Provider<BonusSync> bonusSyncProvider) {
        return new LocationFactory(module, contextProvider, bonusSyncProvider);
    }

    /**
     * Can be called directly when the Context and BonusSync are already at hand; the null check
     * throws NullPointerException with the message below.
     */
    public static PushNotifier provide(UtilityModule module,
                                       Context context,
                                       BonusSync bonusSync) {
        return Preconditions.checkNotNull(
                module.providePushNotifier(context, bonusSync),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushNotifier get() {
        // Java evaluates arguments left to right, so Context is fetched before BonusSync, and both
        // are fetched again on every call.
        return provide(module, contextProvider.get(), bonusSyncProvider.get());
    }
}
