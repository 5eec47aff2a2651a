/*
 * An RxJava BiFunction that pairs a user profile response with a repayment response, profile
 * first, so both results move on together as one Pair.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection

import com.telnelia.whitelabelblank.network.responses.RepaymentGetResponse
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import io.reactivex.functions.BiFunction

object BalanceCombiner : BiFunction<UserProfileResponse, RepaymentGetResponse, Pair<UserProfileResponse,RepaymentGetResponse>> {
    override fun apply(t1: UserProfileResponse, t2: RepaymentGetResponse)
            = Pair<UserProfileResponse, RepaymentGetResponse>(t1, t2)
}
