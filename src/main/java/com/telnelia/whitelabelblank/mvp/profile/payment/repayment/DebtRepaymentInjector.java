/*
 * Assigns the user data repository to DebtRepaymentActivity's package-private apiStore field from
 * outside the class.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.repayment;

import com.telnelia.whitelabelblank.network.repository.UserDataRepository;

public final class DebtRepaymentInjector {
    public static void injectApiStore(DebtRepaymentActivity instance, UserDataRepository apiStore) {
        instance.apiStore = apiStore;
    }
}
