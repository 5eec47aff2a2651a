package com.telnelia.whitelabelblank.mvp.profile.injection;

import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

/**
 * Assigns the user data repository to BalanceFragment's package-private apiStore field from
 * outside the class.
 */
public final class BalanceFragmentInjector {
    public static void injectApiStore(BalanceFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }
}
