/*
 * Confirms a phone change by sending the phone and SMS code to the API on the io scheduler, then
 * reloads the user profile. On success it stores the returned access token in the session. If the
 * order form's phone matched the session phone, it also copies the new phone into the form. HTTP
 * 400 becomes InvalidSmsCodeException, 409 becomes PhoneTakenException, and other errors pass
 * through. The profile fetch in flatMap runs only after a successful response.
 */
package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.SubmitSmsRequest;
import com.telnelia.whitelabelblank.network.responses.SubmitSmsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class PhoneChangeRepository implements SmsConfirmRepository {

    private WebOrdersAPI api;

    private UserProfileSource userProvider;

    private SessionInfoModel user;

    private final OrderStore orderForm;

    public PhoneChangeRepository(WebOrdersAPI api, UserProfileSource userProvider, SessionInfoModel user, OrderStore orderForm) {
        this.api = api;
        this.userProvider = userProvider;
        this.user = user;
        this.orderForm = orderForm;
    }

    /**
     * Runs inside doOnSuccess, before the profile is reloaded, so user.getPhone() still returns
     * the phone the session held before this call.
     */
    private boolean hasSamePhone() {
        return orderForm.getPhone().getValue().equals(user.getPhone());
    }

    @Override
    public Single<SessionInfoModel> confirmSmsCode(final String phone, String confirmCode) {
        return api.changePhone(new SubmitSmsRequest(phone, confirmCode))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(new Consumer<SubmitSmsResponse>() {
                    @Override
                    public void accept(SubmitSmsResponse response) {
                        user.setToken(response.getAccessToken());
                        // For example, if the form and session both hold phone A and the user
                        // confirms B, the form switches to B. If the form had been edited to C, it
                        // keeps C.
                        if (hasSamePhone()) {
                            orderForm.setPhone(phone);
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends SubmitSmsResponse>>() {
                    @Override
                    public SingleSource<? extends SubmitSmsResponse> apply(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            HttpException httpException = ((HttpException) throwable);
                            if (httpException.code() == 400) {
                                return Single.error(new SmsConfirmRepository.InvalidSmsCodeException());
                            } else if (httpException.code() == 409) {
                                return Single.error(new SmsConfirmRepository.PhoneTakenException());
                            }
                        }
                        return Single.error(throwable);
                    }
                })
                .flatMap(new Function<SubmitSmsResponse, SingleSource<SessionInfoModel>>() {
                    @Override
                    public SingleSource<SessionInfoModel> apply(SubmitSmsResponse response) {
                        return userProvider.getProfile();
                    }
                });
    }
}
