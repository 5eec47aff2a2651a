/*
 * Requests an SMS code through the profile endpoint of the injected API. The request is built from
 * the phone and the config position of the session user's city, and subscribed on the io
 * scheduler. An HTTP 429 response is replaced with TooManyRequestsException; every other error
 * passes through unchanged.
 */
package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class ProfileSmsCodeRepository implements SmsCodeRepository {

    private WebOrdersAPI api;
    private AppConfig appConfig;
    private SessionInfoModel user;

    public ProfileSmsCodeRepository(WebOrdersAPI api, SessionInfoModel user, AppConfig appConfig) {
        this.api = api;
        this.user = user;
        this.appConfig = appConfig;
    }

    @Override
    public Single requestSmsCode(String phone) {
        return api.getSmsCodeToProfile(new GetSmsCodeRequest(phone, appConfig.getCityPosition(user.getCity())))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(Throwable throwable) {
                        return handleTooManyRequestsError(throwable);
                    }
                });
    }

    /**
     * Only status 429 is mapped; any other status, or a non-HTTP failure, is re-emitted as the
     * original throwable.
     */
    private Single<?> handleTooManyRequestsError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 429) {
                return Single.error(new SmsCodeRepository.TooManyRequestsException());
            }
        }
        return Single.error(throwable);
    }
}
