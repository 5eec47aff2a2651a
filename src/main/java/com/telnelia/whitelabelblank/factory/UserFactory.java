/*
 * Supplies a FirebaseTokenSource by passing an Android Context, taken from its provider at call
 * time, to UtilityModule.provideFirebaseTokenModel. The static provide applies the null check, so
 * a module that returns null surfaces as NullPointerException at injection time rather than later.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;

import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserFactory implements Provider<FirebaseTokenSource> {
    private final UtilityModule module;

    private final Provider<Context> contextProvider;

    public UserFactory(UtilityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static UserFactory create(UtilityModule module, Provider<Context> contextProvider) {
        return new UserFactory(module, contextProvider);
    }

    public static FirebaseTokenSource provide(UtilityModule module, Context context) {
        return Preconditions.checkNotNull(
                module.provideFirebaseTokenModel(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseTokenSource get() {
        // Each call requests a Context again and reruns the module method.
        return provide(module, contextProvider.get());
    }
}
