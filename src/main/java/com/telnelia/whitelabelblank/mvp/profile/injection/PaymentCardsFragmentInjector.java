package com.telnelia.whitelabelblank.mvp.profile.injection;

import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

/**
 * Assigns the user data repository to PaymentCardsFragment's package-private apiStore field from
 * outside the class.
 */
public final class PaymentCardsFragmentInjector {
    public static void injectApiStore(PaymentCardsFragment instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }
}
