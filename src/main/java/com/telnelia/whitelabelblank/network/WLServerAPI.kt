/*
 * Retrofit call that sends the dispatching uid, app version, OS name and OS version as query
 * parameters to a login path and emits one StartupInfo.
 */
package com.telnelia.whitelabelblank.network

import com.telnelia.whitelabelblank.model.StartupInfo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WLServerAPI {
    @GET("api/account/login")
    fun requestStartupInfo(
        @Query("DispatchingUid") uid: String,
        @Query("WlVersion") wlVersion: String,
        @Query("OsName") osName: String,
        @Query("OsVersion") osVersion: String
    ): Single<StartupInfo>
}
