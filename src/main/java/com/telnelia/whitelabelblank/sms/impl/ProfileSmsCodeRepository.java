package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;

import e.a.a0.n;
import e.a.u;
import e.a.w;

import retrofit2.HttpException;

public class ProfileSmsCodeRepository implements SmsCodeRepository {

    private WebOrdersAPI api;
    private AppConfig signer;
    private SessionInfoModel user;

    public ProfileSmsCodeRepository(WebOrdersAPI api, SessionInfoModel user, AppConfig signer) {
        this.api = api;
        this.user = user;
        this.signer = signer;
    }

    @Override
    public u requestSmsCode(String phone) {
        return api.getSmsCodeToProfile(new GetSmsCodeRequest(phone, signer.getCityPosition(user.getCity())))
                .u(e.a.f0.a_2.a())
                .p(new n<Throwable, w<?>>() {
                    @Override
                    public w<?> apply(Throwable throwable) {
                        return handleTooManyRequestsError(throwable);
                    }
                });
    }

    private u<?> handleTooManyRequestsError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 429) {
                return u.i(new SmsCodeRepository.TooManyRequestsException());
            }
        }
        return u.i(throwable);
    }
}
