/*
 * Contract for requesting an SMS code for a phone number, emitting a SessionInfoModel, and
 * declaring a TooManyRequestsException type.
 */
package com.telnelia.whitelabelblank.sms;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

import io.reactivex.Single;

public interface SmsCodeRepository {

    Single<SessionInfoModel> requestSmsCode(String phone);

    class TooManyRequestsException extends Exception {

    }
}
