/*
 * Writes a favorite-addresses source straight into a favorites fragment's field, giving the
 * fragment that dependency from whoever calls this method.
 */
package com.telnelia.whitelabelblank.address.edit;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;

public final class LookingForCarFieldInjector {
  public static void injectFavoriteAddressesSource(FavoritesAddressesFragment favoritesAddressesFragment,
                                                   FavoriteAddressesSource favoriteAddressesSource) {
    favoritesAddressesFragment.favoriteAddressesSource = favoriteAddressesSource;
  }
}
