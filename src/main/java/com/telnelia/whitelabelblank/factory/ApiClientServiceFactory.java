/*
 * Supplies a FavoriteAddressesSource to javax.inject consumers. It resolves a WebOrdersAPI and a
 * UserDataRepository from their providers and passes both to
 * SettingsModule.createFavoriteAddressesSource. The static provide method does the construction
 * and the null check, and can be called directly with ready instances; get() only fetches the two
 * dependencies and delegates to it.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientServiceFactory implements Provider<FavoriteAddressesSource> {
  private final SettingsModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public ApiClientServiceFactory(SettingsModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<UserDataRepository> userDataRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  public static ApiClientServiceFactory create(SettingsModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<UserDataRepository> userDataRepositoryProvider) {
    return new ApiClientServiceFactory(module, apiProvider, userDataRepositoryProvider);
  }

  public static FavoriteAddressesSource provideFavoriteAddressesSource(SettingsModule module,
      WebOrdersAPI api, UserDataRepository userDataRepository) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(module.createFavoriteAddressesSource(api, userDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavoriteAddressesSource get() {
    // Each call asks both providers again and builds through the module again, because this class
    // keeps no result.
    return provideFavoriteAddressesSource(module, apiProvider.get(), userDataRepositoryProvider.get());
  }
}
