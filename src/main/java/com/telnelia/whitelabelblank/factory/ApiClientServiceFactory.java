package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientServiceFactory implements Provider {
  private final SettingsModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  private final Provider<UserDataRepository> clientProvider;

  public ApiClientServiceFactory(SettingsModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<UserDataRepository> clientProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiClientServiceFactory create(SettingsModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<UserDataRepository> clientProvider) {
    return new ApiClientServiceFactory(module, apiProvider, clientProvider);
  }

  public static FavoriteAddressesSource provideApiClientService(SettingsModule module,
      WebOrdersAPI api, UserDataRepository client) {
    return Preconditions.checkNotNull(module.createFavoriteAddressesSource(api, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavoriteAddressesSource get() {
    return provideApiClientService(module, apiProvider.get(), clientProvider.get());
  }
}
