/*
 * Requests a login SMS code for a phone number. The request is built from the phone and the config
 * position of the city held in city-change storage. It is sent through an API client created for
 * the URL held by the city-change URL store, and subscribed on a new thread. An HTTP 429 response
 * becomes TooManyRequestsException, while every other error passes through unchanged.
 */
package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.usecase.remote.RetrofitApiFactory;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class LoginSmsCodeRepository extends RetrofitApiFactory implements SmsCodeRepository {

    private StethoInterceptor interceptor;
    private CityChangeUrlStore apiConfig;
    private CityChangeSessionInfoModel userStorage;
    private AppConfig appConfig;

    public LoginSmsCodeRepository(StethoInterceptor interceptor,
                                  CityChangeUrlStore apiConfig,
                                  CityChangeSessionInfoModel userStorage,
                                  AppConfig appConfig) {
        this.interceptor = interceptor;
        this.apiConfig = apiConfig;
        this.userStorage = userStorage;
        this.appConfig = appConfig;
    }

    @Override
    public Single requestSmsCode(String phone) {
        // The city position is looked up on each call, so a city change in storage affects the
        // next request.
        GetSmsCodeRequest request = new GetSmsCodeRequest(phone, appConfig.getCityPosition(userStorage.getCity()));
        // A new API client is built for every request from the store's current URL, and the URL is
        // read when this method runs, not at subscription.
        return createWebOrdersApi(apiConfig.getUrl(), interceptor).getSmsCodeToLogin(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .onErrorResumeNext(new Function<Throwable, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(Throwable throwable) {
                        return handleTooManyRequestsError(throwable);
                    }
                });
    }

    /**
     * Only status 429 is mapped; for example, a 500 HttpException or a network IOException is
     * re-emitted as the original throwable.
     */
    private Single<?> handleTooManyRequestsError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 429) {
                return Single.error(new TooManyRequestsException());
            }
        }
        return Single.error(throwable);
    }
}
