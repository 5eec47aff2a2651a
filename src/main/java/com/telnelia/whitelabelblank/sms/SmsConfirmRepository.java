/*
 * Contract for confirming an SMS code for a phone number, emitting a SessionInfoModel, with
 * exception types for an invalid code and a taken phone.
 */
package com.telnelia.whitelabelblank.sms;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

import io.reactivex.Single;

public interface SmsConfirmRepository {

    Single<SessionInfoModel> confirmSmsCode(String phone, String confirmCode);

    class InvalidSmsCodeException extends Exception {

    }

    class PhoneTakenException extends Exception {

    }
}
