package com.telnelia.whitelabelblank.mvp.profile.injection;

import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

/**
 * Assigns the user data repository to PaymentBonusesFragment's package-private apiStore field from
 * outside the class.
 */
public final class PaymentBonusesFragmentInjector {
    public static void injectApiStore(PaymentBonusesFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }
}
