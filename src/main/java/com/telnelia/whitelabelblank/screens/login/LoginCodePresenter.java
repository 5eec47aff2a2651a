/*
 * Checks and confirms an SMS login code and requests new codes, reporting each outcome to a
 * LoginCodeView. Submit and resend each keep one pending observer, which is disposed before a new
 * request of the same kind and again in clear, so at most one of each is live. Results are
 * observed on the main thread before the view is updated.
 */
package com.telnelia.whitelabelblank.screens.login;

import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.base.ValueHolder;

import io.reactivex.observers.DisposableSingleObserver;

public class LoginCodePresenter extends ValueHolder<LoginCodePresenter.LoginCodeView> {
  private SmsCodeRepository resendUseCase;
  private SmsConfirmRepository authRepository;
  private SchedulerProvider schedulerProvider;
  private SessionInfoModel user;

  private DisposableSingleObserver<Object> submitDisposable;
  private DisposableSingleObserver<Object> resendDisposable;

  public LoginCodePresenter(SessionInfoModel sessionInfoModel, SmsCodeRepository resendUseCase,
                            SmsConfirmRepository authRepository, SchedulerProvider schedulerProvider) {
    user = sessionInfoModel;
    this.authRepository = authRepository;
    this.resendUseCase = resendUseCase;
    this.schedulerProvider = schedulerProvider;
  }

  private void disposeSubmit() {
    if (submitDisposable != null) {
      submitDisposable.dispose();
      submitDisposable = null;
    }
  }

  private void disposeResend() {
    if (resendDisposable != null) {
      resendDisposable.dispose();
      resendDisposable = null;
    }
  }

  @Override
  public void clear() {
    super.clear();
    disposeSubmit();
    disposeResend();
  }

  void submitCode(String code, final String phone) {
    // String.matches requires the whole input to match, so only exactly four ASCII digits pass.
    // "0427" is accepted, while "427", "04271" and "04a7" show the format error without sending
    // any request.
    if (!code.matches("^[0-9]{4}")) {
      getValue().showInvalidCodeFormat();
      return;
    }

    disposeSubmit();

    submitDisposable = new DisposableSingleObserver<Object>() {
      @Override
      public void onSuccess(Object response) {
        // The phone is stored on the session model only after the code is accepted, and then the
        // view opens the main screen.
        user.setPhone(phone);
        getValue().openMain();
      }

      @Override
      public void onError(Throwable e) {
        // Maps the repository's failures to dialogs: an invalid code, a phone already taken, and
        // anything else as a generic error.
        if (e instanceof SmsConfirmRepository.InvalidSmsCodeException) {
          getValue().showWrongCode();
        } else if (e instanceof SmsConfirmRepository.PhoneTakenException) {
          getValue().showUserCreationError();
        } else {
          getValue().showGenericError();
        }
      }
    };
    authRepository.confirmSmsCode(phone, code)
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(submitDisposable);
  }

  void resendCode(final String phone) {
    // Loading is shown before the request, so the resend link is disabled while the request runs.
    getValue().showResendLoading();
    disposeResend();

    resendDisposable = new DisposableSingleObserver<Object>() {
      @Override
      public void onSuccess(Object response) {
        getValue().showNewCodeSent();
      }

      @Override
      public void onError(Throwable e) {
        // Rate limiting gets its own message; every other failure falls through to the generic
        // dialog.
        if (e instanceof SmsCodeRepository.TooManyRequestsException) {
          getValue().showTooOftenRequests();
        } else {
          getValue().showGenericError();
        }
      }
    };
    resendUseCase.requestSmsCode(phone)
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(resendDisposable);
  }


  public interface LoginCodeView {
    void showInvalidCodeFormat();

    void showResendLoading();

    void showTooOftenRequests();

    void showNewCodeSent();

    void showUserCreationError();

    void showWrongCode();

    void showGenericError();

    void openMain();
  }
}
