/*
 * Refreshes the user profile from the remote cache and answers with the shared SessionInfoModel
 * rather than with the response itself. The fetch starts as soon as getProfile is called, not when
 * the result is subscribed. The SingleSubject keeps its outcome, so a later subscriber still
 * receives it.
 */
package com.telnelia.whitelabelblank.profile.impl

import com.telnelia.whitelabelblank.profile.UserProfileSource
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import io.reactivex.Single

class UserProfileRepository(
    private val apiStore: UserDataRepository,
    private val userInfoModel: SessionInfoModel
) : UserProfileSource {

    override fun getProfile(): Single<SessionInfoModel> {

        val subject = SingleSubject.create<SessionInfoModel>()

        apiStore.userProfileCache
            .fetch(true, true)
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(object : Consumer<UserProfileResponse?> {
                // The response is only a signal that the fetch finished; its content is ignored
                // here.
                override fun accept(response: UserProfileResponse?) {
                    subject.onSuccess(userInfoModel)
                }
            }, Consumer { subject.onError(it) })

        return subject
    }
}
