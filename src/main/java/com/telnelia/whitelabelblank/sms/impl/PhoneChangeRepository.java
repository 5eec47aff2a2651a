package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.SubmitSmsRequest;
import com.telnelia.whitelabelblank.network.responses.SubmitSmsResponse;

import e.a.a0.f_2;
import e.a.a0.n;
import e.a.u;
import e.a.w;

import retrofit2.HttpException;

public class PhoneChangeRepository implements SmsConfirmRepository {

    private WebOrdersAPI api;

    private UserProfileSource userProvider;

    private SessionInfoModel user;

    private final OrderStore prefs;

    public PhoneChangeRepository(WebOrdersAPI api, UserProfileSource userProvider, SessionInfoModel user, OrderStore prefs) {
        this.api = api;
        this.userProvider = userProvider;
        this.user = user;
        this.prefs = prefs;
    }

    private boolean hasSamePhone() {
        return ((String) prefs.getAddress().getValue()).equals(user.getPhone());
    }

    @Override
    public u<SessionInfoModel> confirmSmsCode(final String phone, String confirmCode) {
        return api.changePhone(new SubmitSmsRequest(phone, confirmCode))
                .u(e.a.f0.a_2.a())
                .h(new f_2<SubmitSmsResponse>() {
                    @Override
                    public void a(SubmitSmsResponse response) {
                        user.setToken(response.getAccessToken());
                        if (hasSamePhone()) {
                            prefs.setAddress(phone);
                        }
                    }
                })
                .p(new n<Throwable, w<? extends SubmitSmsResponse>>() {
                    @Override
                    public w<? extends SubmitSmsResponse> apply(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            HttpException httpException = ((HttpException) throwable);
                            if (httpException.code() == 400) {
                                return u.i(new SmsConfirmRepository.InvalidSmsCodeException());
                            } else if (httpException.code() == 409) {
                                return u.i(new SmsConfirmRepository.PhoneTakenException());
                            }
                        }
                        return u.i(throwable);
                    }
                })
                .k(new n<SubmitSmsResponse, w<SessionInfoModel>>() {
                    @Override
                    public w<SessionInfoModel> apply(SubmitSmsResponse response) {
                        return userProvider.getProfile();
                    }
                });
    }
}
