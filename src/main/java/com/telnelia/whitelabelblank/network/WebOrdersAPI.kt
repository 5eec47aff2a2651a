/*
 * Declares the Retrofit endpoints of the web orders service, each returning an RxJava Single that
 * emits one parsed response or fails with an error. Paths have no leading slash, so they resolve
 * against the base URL's path. The calls cover settings and profile, favourite and recent
 * addresses, geodata search, order pricing, placement, tracking, rating and cancellation, saved
 * cards, SMS-based login and phone change, and balance repayment. Request bodies are serialised
 * from the given model objects, and responses are parsed into the declared types by the converter
 * configured on the Retrofit instance.
 */
package com.telnelia.whitelabelblank.network

import com.telnelia.whitelabelblank.model.AddPriceChangeRequest
import com.telnelia.whitelabelblank.model.CancelOrderResponse
import com.telnelia.whitelabelblank.model.GeoData
import com.telnelia.whitelabelblank.model.RateOrderRequest
import com.telnelia.whitelabelblank.model.order.Driver
import com.telnelia.whitelabelblank.model.order.NewOrderAnswer
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.order.OrderRequest
import com.telnelia.whitelabelblank.model.order.RouteCost
import com.telnelia.whitelabelblank.model.user.UserProfileUpdate
import com.telnelia.whitelabelblank.network.request.CredentialRequest
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest
import com.telnelia.whitelabelblank.network.request.RepaymentRequest
import com.telnelia.whitelabelblank.network.request.SubmitSmsRequest
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.network.responses.CarPositionResponse
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.network.responses.FondyBindDataResponse
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse
import com.telnelia.whitelabelblank.network.responses.RecentAddressesResponseItem
import com.telnelia.whitelabelblank.network.responses.RepaymentGetResponse
import com.telnelia.whitelabelblank.network.responses.RepaymentPostResponse
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.network.responses.SubmitSmsResponse
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WebOrdersAPI {
    @GET("api/settings")
    fun getSettings(): Single<SettingsResponse>

    @GET("api/clients/profile")
    fun getUserProfile(): Single<UserProfileResponse>

    @PUT("api/clients/profile")
    fun updateUserProfile(@Body request: UserProfileUpdate): Single<Any>

    /**
     * Pages through the history: limit caps the number of entries, offset skips that many, and
     * executionStatus filters by a raw status string. For example, limit=20 with offset=40 asks
     * for the third page of twenty.
     */
    @GET("api/v2.0/weborders")
    fun getOrderHistory(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("executionStatus") executionStatus: String): Single<List<OrderInfoResponse>>

    @GET("api/client/addresses")
    fun getFavoriteAddresses(): Single<List<AddressItem>>

    @POST("api/client/addresses")
    fun saveFavoriteAddress(@Body address: AddressItem): Single<String>

    /**
     * Response<Void> skips body parsing, and with the RxJava Retrofit adapter it emits non-2xx
     * replies instead of failing, so callers must check isSuccessful themselves. The same holds
     * for the other Response<Void> calls.
     */
    @PUT("api/client/addresses")
    fun updateFavoriteAddress(@Body address: AddressItem): Single<Response<Void>>

    @DELETE("api/client/addresses/{favoriteAddressGuid}")
    fun deleteFavoriteAddress(@Path("favoriteAddressGuid") favoriteAddressGuid: String): Single<Response<Void>>

    @DELETE("api/v2.0/weborders/{uid}")
    fun cancelOrder(@Path("uid") uid: String): Single<CancelOrderResponse>

    @GET("api/version")
    fun getAPIVersion(): Single<Any>

    @GET("api/geodata/search")
    fun getAutocomplete(@Query("q") query: String): Single<*>

    /**
     * Text search on the geodata path: offset and limit page the results, and the two booleans are
     * sent as true/false query flags.
     */
    @GET("api/geodata/search")
    fun getObjectsByName(
        @Query("q")q : String,
        @Query("offset")offset : Int,
        @Query("limit")limit : Int,
        @Query("transliteration")transliteration : Boolean,
        @Query("qwertySwitcher")qwertySwitcher : Boolean
    ): Single<GeoData>

    /**
     * Lookup on the same geodata path, distinguished by sending lat, lng and r instead of q. All
     * three are strings, so the caller controls their formatting, including the decimal separator.
     */
    @GET("api/geodata/search")
    fun getObjectsByLatLng(
        @Query("lat")lat : String,
        @Query("lng")lng : String,
        @Query("r")radius : String
    ):Single<GeoData>

    /**
     * makeOrder and cost take the same OrderRequest, so a request built for pricing can be reused
     * to place the order.
     */
    @POST("api/weborders")
    fun makeOrder(@Body request: OrderRequest): Single<NewOrderAnswer>

    @POST("api/weborders/cost")
    fun cost(@Body request: OrderRequest): Single<RouteCost>

    /**
     * Uses the same OrderInfoResponse type as each history entry, and takes the same uid path
     * value as the cancel, rate, hide and car position calls.
     */
    @GET("api/v2.0/weborders/{uid}")
    fun getOrderInfo(@Path("uid") uid: String): Single<OrderInfoResponse>

    /**
     * Replies with an Order rather than an OrderInfoResponse.
     */
    @PUT("api/weborders/{uid}/cost/additional")
    fun changeAddPrice(@Path("uid") uid: String, @Body request: AddPriceChangeRequest): Single<Order>

    @GET("api/clients/cards/fondy/binddata")
    fun getFondyBindData(): Single<FondyBindDataResponse>

    @GET("api/clients/cards")
    fun getCards(): Single<List<CardResponseItem>>

    @DELETE("api/clients/cards/{cardGuid}")
    fun deleteCard(@Path("cardGuid") cardGuid: String): Single<Response<Void>>

    @PUT("api/clients/credential")
    fun updateFirebaseToken(@Body request: CredentialRequest): Single<Any>

    /**
     * Unlike cancelOrder's DELETE, this sends a PUT with no request body to a separate hide path.
     */
    @PUT("api/weborders/hide/{uid}")
    fun deleteOrder(@Path("uid") uid: String): Single<Any>

    /**
     * GetSmsCodeRequest is used for both phone change and login; the matching submit calls,
     * changePhone and loginUsingSmsCode, both reply with SubmitSmsResponse.
     */
    @POST("api/clients/changePhone/sendConfirmCode")
    fun getSmsCodeToProfile(@Body request: GetSmsCodeRequest): Single<Any>

    @PUT("api/v2.0/clients/changePhone")
    fun changePhone(@Body request: SubmitSmsRequest): Single<SubmitSmsResponse>

    @POST("api/v2.0/account/getSMSAuthCode")
    fun getSmsCodeToLogin(@Body request: GetSmsCodeRequest): Single<Any>

    @POST("api/v2.0/account/authWithSMS")
    fun loginUsingSmsCode(@Body request: SubmitSmsWithTokenRequest): Single<SubmitSmsResponse>

    /**
     * The coordinates are Doubles, so Retrofit writes them in their toString form, such as 50.45;
     * radius and limit bound the search area and the number of drivers returned.
     */
    @GET("api/drivers/position")
    fun getNearestCarsLocation(@Query("lat")lat : Double,@Query("lng")lng : Double,@Query("radius")radius : Int,@Query("limit")limit : Int):Single<List<Driver>>

    @GET("api/weborders/drivercarposition/{uid}")
    fun getCarPosition(@Path("uid") uid: String): Single<CarPositionResponse>

    @POST("api/weborders/rate/{uid}")
    fun rateOrder(@Path("uid") uid: String, @Body rating: RateOrderRequest): Single<Any>

    @GET("api/clients/lastaddresses")
    fun getRecentAddresses() : Single<List<RecentAddressesResponseItem>>

    @GET("api/clients/balance/repayment")
    fun getRepayment(): Single<RepaymentGetResponse>

    /**
     * Shares its path with getRepayment: the GET reads the repayment data, while this POST sends a
     * RepaymentRequest body.
     */
    @POST("api/clients/balance/repayment")
    fun repayment(@Body request: RepaymentRequest): Single<RepaymentPostResponse>
}
