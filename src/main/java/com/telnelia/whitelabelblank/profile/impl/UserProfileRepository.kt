package com.telnelia.whitelabelblank.profile.impl

import com.telnelia.whitelabelblank.profile.UserProfileSource
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import e.a.a0.f_2
import e.a.f0.a_2
import e.a.g0.d_2
import e.a.u

class UserProfileRepository(
    private val apiStore: UserDataRepository,
    private val userInfoModel: SessionInfoModel
) : UserProfileSource {

    override fun getProfile(): u<SessionInfoModel> {

        val subject = d_2.z<SessionInfoModel>()

        val disposable = apiStore.userProfileCache
            .observe(true, true)
            .subscribeOn(a_2.a())
            .take(1)
            .subscribe(object : f_2<UserProfileResponse?> {
                override fun a(response: UserProfileResponse?) {
                    subject.e(userInfoModel)
                }
            })

        return disposable.isDisposed().let { subject }
    }
}
