/*
 * Produces a UserDataRepository from the WebOrdersAPI, the RadiusModel and the SessionInfoModel by
 * calling NetworkModule.provideUserDataRepository. The constructor and create only store the
 * module and the three providers. get() resolves the providers and passes the values to the static
 * provide, which rejects a null repository. Each get() call resolves its inputs fresh, so whether
 * callers share one repository depends on the providers and the module, not on this class.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkBridgeFactory implements Provider<UserDataRepository> {
    private final NetworkModule module;

    private final Provider<WebOrdersAPI> apiProvider;

    private final Provider<RadiusModel> radiusProvider;

    private final Provider<SessionInfoModel> userProvider;

    public NetworkBridgeFactory(NetworkModule module,
                                Provider<WebOrdersAPI> apiProvider,
                                Provider<RadiusModel> radiusProvider,
                                Provider<SessionInfoModel> userProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.radiusProvider = radiusProvider;
        this.userProvider = userProvider;
    }

    public static NetworkBridgeFactory create(NetworkModule module,
                                              Provider<WebOrdersAPI> apiProvider,
                                              Provider<RadiusModel> radiusProvider,
                                              Provider<SessionInfoModel> userProvider) {
        return new NetworkBridgeFactory(module, apiProvider, radiusProvider, userProvider);
    }

    /**
     * Usable without an instance when the three values already exist; a null from the module
     * becomes a NullPointerException with the message below.
     */
    public static UserDataRepository provide(NetworkModule module,
                                             WebOrdersAPI api,
                                             RadiusModel radius,
                                             SessionInfoModel user) {
        return Preconditions.checkNotNull(
                module.provideUserDataRepository(api, radius, user),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserDataRepository get() {
        // Resolves api, then radius, then user; if any provider throws, the module is never
        // reached.
        return provide(module, apiProvider.get(), radiusProvider.get(), userProvider.get());
    }
}
