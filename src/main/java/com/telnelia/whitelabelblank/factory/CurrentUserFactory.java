/*
 * Produces the SessionInfoModel by giving an Android Context to
 * UserModule.provideSessionInfoModel. get() resolves the Context from its provider on each call
 * and delegates to the static method. Other code can also call that static method directly with a
 * Context it already holds.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CurrentUserFactory implements Provider<SessionInfoModel> {
    private final UserModule module;
    private final Provider<Context> contextProvider;

    public CurrentUserFactory(UserModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CurrentUserFactory create(UserModule module, Provider<Context> contextProvider) {
        return new CurrentUserFactory(module, contextProvider);
    }

    public static SessionInfoModel provideCurrentUser(UserModule module, Context context) {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSessionInfoModel(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionInfoModel get() {
        return provideCurrentUser(module, contextProvider.get());
    }
}
