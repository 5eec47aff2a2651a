/*
 * Presenter for changing the phone number. It checks the number's format and length, skips the
 * work when the number equals the stored one, and otherwise requests an SMS code for it. On
 * success the view is told to open code entry with that number. At most one request is tracked at
 * a time, and both a new submit and clear cancel the previous one, so a stale result never reaches
 * the view.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.util.LocaleUtilsKt;

public class ChangePhonePresenter extends ValueHolder<ChangePhonePresenter.ChangePhoneView> {

    /**
     * The request in flight, or null when there is none. disposeRequest cancels it and resets it.
     */
    private io.reactivex.observers.DisposableSingleObserver disposable;
    private SessionInfoModel userModel;
    private SmsCodeRepository phoneService;
    private SchedulerProvider schedulers;

    public interface ChangePhoneView {
        void close();
        void showLoading();
        void hideLoading();
        void showTooOftenRequests();
        void showErrorDialog();
        void showPhone(String phone);
        void openEnterCode(String phone);
        void showInvalidPhone();
    }

    ChangePhonePresenter(SessionInfoModel userModel, SmsCodeRepository phoneService, SchedulerProvider schedulers) {
        this.userModel = userModel;
        this.phoneService = phoneService;
        this.schedulers = schedulers;
    }

    @Override
    public void clear() {
        super.clear();
        disposeRequest();
    }

    void submitPhone(String phone, int phoneLength) {
        // A number that fails the format and length check is rejected before any request is made.
        if (!LocaleUtilsKt.phoneMatches(phone, phoneLength)) {
            getValue().showInvalidPhone();
            return;
        }
        // Nothing to change when the number is the current one
        if (userModel.getPhone().equals(phone)) {
            getValue().close();
            return;
        }
        // Cancelling first means that a second tap on save drops the first request's callbacks.
        disposeRequest();
        getValue().showLoading();
        disposable = new io.reactivex.observers.DisposableSingleObserver() {
            @Override
            public void onSuccess(Object o) {
                getValue().hideLoading();
                getValue().openEnterCode(phone);
            }

            @Override
            public void onError(Throwable t) {
                getValue().hideLoading();
                // Rate limiting gets its own dialog, and any other failure falls back to the
                // generic network error dialog.
                if (t instanceof SmsCodeRepository.TooManyRequestsException) {
                    getValue().showTooOftenRequests();
                } else {
                    getValue().showErrorDialog();
                }
            }
        };
        phoneService.requestSmsCode(phone)
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(disposable);
    }

    private void disposeRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void setValue(ChangePhoneView value) {
        super.setValue(value);
        // Each attach shows the stored number, not anything typed earlier.
        value.showPhone(userModel.getPhone());
    }
}
