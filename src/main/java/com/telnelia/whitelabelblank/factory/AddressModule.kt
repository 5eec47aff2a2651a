/*
 * Binds the address lookup interfaces: three repositories, each built on WebOrdersAPI, and a
 * suggestion source that combines favorites, recent addresses, server autocomplete and related
 * addresses. None of the providers is scoped, so every injection of AddressSuggestionSource builds
 * a new AddressSuggestionRepository from whatever the graph yields for its four inputs.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository
import com.telnelia.whitelabelblank.usecase.address.impl.AddressSuggestionRepository
import com.telnelia.whitelabelblank.usecase.address.impl.AutocompleteRepositoryImpl
import com.telnelia.whitelabelblank.usecase.address.impl.RecentAddressesRepositoryImpl
import com.telnelia.whitelabelblank.usecase.address.impl.RelatedAddressesRepositoryImpl
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import dagger.Module
import dagger.Provides

@Module
class AddressModule {
  /**
   * Dagger matches these parameters by type, not by name, so favoriteUseCase comes from whatever
   * binds FavoriteAddressesSource elsewhere in the graph.
   */
  @Provides
  fun provideAddressSuggestionSource(
    favoriteUseCase: FavoriteAddressesSource, recentUseCase: RecentAddressesRepository,
    serverUseCase: AutocompleteRepository, houseUseCase: RelatedAddressesRepository
  ): AddressSuggestionSource {
    return AddressSuggestionRepository(
        favoriteUseCase, recentUseCase, serverUseCase, houseUseCase
    )
  }

  @Provides
  fun provideHouseAddressService(
    api: WebOrdersAPI
  ): RelatedAddressesRepository {
    return RelatedAddressesRepositoryImpl(api)
  }

  @Provides
  fun provideServerAddressService(
    api: WebOrdersAPI
  ): AutocompleteRepository {
    return AutocompleteRepositoryImpl(api)
  }

  @Provides
  fun provideRecentAddressService(
    api: WebOrdersAPI
  ): RecentAddressesRepository {
    return RecentAddressesRepositoryImpl(api)
  }
}
