/*
 * Supplies a RadiusModel from BonusModule.createBonusModel with no other inputs; get() forwards to
 * the static provide, which throws NullPointerException if the module returns null.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserProfileFactory implements Provider<RadiusModel> {
    private final BonusModule module;

    public UserProfileFactory(BonusModule module) {
        this.module = module;
    }

    public static UserProfileFactory create(BonusModule module) {
        return new UserProfileFactory(module);
    }

    public static RadiusModel provide(BonusModule module) {
        return Preconditions.checkNotNull(
                module.createBonusModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RadiusModel get() {
        // Nothing is cached, so each call builds through the module again.
        return provide(module);
    }
}
