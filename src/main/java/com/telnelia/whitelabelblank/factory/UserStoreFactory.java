/*
 * Supplies a SessionChangeSource by giving an Android Context to
 * UserModule.provideSessionChangeSource. The Context is pulled from its provider on every get()
 * call. The static method holds the module call, so it can also be used without the provider.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.model.user.SessionChangeSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserStoreFactory implements Provider<SessionChangeSource> {
    private final UserModule module;
    private final Provider<Context> contextProvider;

    public UserStoreFactory(UserModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static UserStoreFactory create(UserModule module, Provider<Context> contextProvider) {
        return new UserStoreFactory(module, contextProvider);
    }

    public static SessionChangeSource provideSessionChangeSource(UserModule module, Context context) {
        // Any null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSessionChangeSource(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionChangeSource get() {
        return provideSessionChangeSource(module, contextProvider.get());
    }
}
