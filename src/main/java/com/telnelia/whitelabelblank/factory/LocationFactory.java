package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.notification.PushNotifier;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationFactory implements Provider<PushNotifier> {
    private final UtilityModule module;

    private final Provider<Context> contextProvider;

    private final Provider<BonusSync> locationConfigProvider;

    public LocationFactory(UtilityModule module,
                           Provider<Context> contextProvider,
                           Provider<BonusSync> locationConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.locationConfigProvider = locationConfigProvider;
    }

    public static LocationFactory create(UtilityModule module,
                                         Provider<Context> contextProvider,
                                         Provider<BonusSync> locationConfigProvider) {
        return new LocationFactory(module, contextProvider, locationConfigProvider);
    }

    public static PushNotifier provide(UtilityModule module,
                                       Context context,
                                       BonusSync locationConfig) {
        return Preconditions.checkNotNull(
                module.providePushNotifier(context, locationConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushNotifier get() {
        return provide(module, contextProvider.get(), locationConfigProvider.get());
    }
}
