/*
 * Supplies a UserNameUpdater by handing a WebOrdersAPI and a SessionInfoModel, each taken from its
 * own Provider, to UserModule.createUserNameUpdater. The static provide method holds the actual
 * module call, so code that already has both values can use it without the providers. get() only
 * resolves the two providers and delegates to it.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountServiceFactory implements Provider<UserNameUpdater> {
    private final UserModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<SessionInfoModel> userProvider;

    public AccountServiceFactory(UserModule module, Provider<WebOrdersAPI> apiProvider, Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
    }

    public static AccountServiceFactory create(UserModule module, Provider<WebOrdersAPI> apiProvider, Provider<SessionInfoModel> userProvider) {
        return new AccountServiceFactory(module, apiProvider, userProvider);
    }

    public static UserNameUpdater provideUserNameUpdater(UserModule module, WebOrdersAPI api, SessionInfoModel sessionInfoModel) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message, so callers never receive null.
        return Preconditions.checkNotNull(module.createUserNameUpdater(api, sessionInfoModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserNameUpdater get() {
        return provideUserNameUpdater(module, apiProvider.get(), userProvider.get());
    }
}
