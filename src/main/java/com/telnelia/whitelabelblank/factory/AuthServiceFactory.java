/*
 * Builds a UserProfileSource from a UserDataRepository and the SessionInfoModel through
 * UserModule.createUserProfileSource. The constructor only stores the module and the two
 * providers, and nothing is resolved there. Each get() call asks both providers for a value and
 * passes them to the static provide method.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthServiceFactory implements Provider<UserProfileSource> {
    private final UserModule module;
    private final Provider<UserDataRepository> userDataRepositoryProvider;
    private final Provider<SessionInfoModel> userProvider;

    public AuthServiceFactory(UserModule module, Provider<UserDataRepository> userDataRepositoryProvider, Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.userProvider = userProvider;
    }

    public static AuthServiceFactory create(UserModule module, Provider<UserDataRepository> userDataRepositoryProvider, Provider<SessionInfoModel> userProvider) {
        return new AuthServiceFactory(module, userDataRepositoryProvider, userProvider);
    }

    public static UserProfileSource provideUserProfileSource(UserModule module, UserDataRepository userDataRepository, SessionInfoModel sessionInfoModel) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, instead of passing the null on.
        return Preconditions.checkNotNull(module.createUserProfileSource(userDataRepository, sessionInfoModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserProfileSource get() {
        // The repository provider is queried before the session provider, because Java evaluates
        // arguments left to right.
        return provideUserProfileSource(module, userDataRepositoryProvider.get(), userProvider.get());
    }
}
