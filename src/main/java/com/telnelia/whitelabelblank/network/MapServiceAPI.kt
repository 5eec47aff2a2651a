/*
 * Retrofit call that asks for a route through several points and emits a single
 * DirectionsResponse.
 */
package com.telnelia.whitelabelblank.network

import com.telnelia.whitelabelblank.model.order.directions.DirectionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface MapServiceAPI {
    /**
     * The leading slash resolves this path from the host root, not the base URL path, and every
     * array element is sent as its own repeated Point query parameter.
     */
    @GET("/api/routes?GetRoutePoints=true")
    fun getDirections(@Query("Point") point: Array<String>): Single<DirectionsResponse>
}
