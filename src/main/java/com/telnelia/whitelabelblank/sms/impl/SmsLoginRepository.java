/*
 * Logs in with a phone and SMS code. The request also carries the token from the token source, and
 * is sent on a new thread through an API client built for apiConfig's URL. Error codes 400 and 409
 * map to InvalidSmsCodeException and PhoneTakenException. On success, flatMap resets
 * loginApiConfig, stores the access token, migrates the session, cancels all notifications and
 * runs dropDiUseCase. Only after that does it return the profile from userProvider.
 */
package com.telnelia.whitelabelblank.sms.impl;

import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase;
import com.telnelia.whitelabelblank.notification.NotificationCanceller;
import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.usecase.remote.RetrofitApiFactory;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest;
import com.telnelia.whitelabelblank.network.responses.SubmitSmsResponse;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public final class SmsLoginRepository extends RetrofitApiFactory implements SmsConfirmRepository {

    private UserProfileSource userProvider;

    /**
     * Supplies the base URL that the login request is sent to.
     */
    private CityChangeUrlStore apiConfig;

    private CityChangeSessionInfoModel userStorage;

    /**
     * Reset after a successful login, before the new token is stored in the session.
     */
    private CityChangeUrlStore loginApiConfig;

    private DropDiUseCase dropDiUseCase;

    private NotificationCanceller notificationCanceller;

    private StethoInterceptor interceptor;

    private FirebaseTokenSource tokenSource;

    public SmsLoginRepository(CityChangeUrlStore apiConfig,
                              StethoInterceptor interceptor,
                              UserProfileSource userProvider,
                              CityChangeSessionInfoModel userStorage,
                              CityChangeUrlStore loginApiConfig,
                              DropDiUseCase dropDiUseCase,
                              NotificationCanceller notificationCanceller,
                              FirebaseTokenSource tokenSource) {
        this.apiConfig = apiConfig;
        this.interceptor = interceptor;
        this.userProvider = userProvider;
        this.userStorage = userStorage;
        this.loginApiConfig = loginApiConfig;
        this.dropDiUseCase = dropDiUseCase;
        this.notificationCanceller = notificationCanceller;
        this.tokenSource = tokenSource;
    }


    @Override
    public Single<SessionInfoModel> confirmSmsCode(final String phone, String confirmCode) {
        // The token is read when confirmSmsCode is called, not when the returned Single is
        // subscribed.
        SubmitSmsWithTokenRequest request = new SubmitSmsWithTokenRequest(phone, confirmCode, tokenSource.getToken());
        // The client and URL are fixed at call time, so a URL change between this call and
        // subscription is not picked up.
        return createWebOrdersApi(apiConfig.getUrl(), interceptor).loginUsingSmsCode(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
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
                        // This block runs only after a success response. Any error above skips it,
                        // so a wrong code leaves the stored session, notifications and
                        // dropDiUseCase untouched.
                        loginApiConfig.reset();

                        // The token is set before migrateSession is called and before the profile
                        // is requested.
                        userStorage.setToken(response.getAccessToken());
                        userStorage.migrateSession();

                        notificationCanceller.cancelAll();
                        dropDiUseCase.execute();
                        // If the profile fetch fails, the token, migration and notification
                        // cancelling above have already taken effect, and the error reaches the
                        // subscriber unmapped.
                        return userProvider.getProfile();
                    }
                });
    }
}
