package com.telnelia.whitelabelblank.sms;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

import e.a.u;

public interface SmsCodeRepository {

    u<SessionInfoModel> requestSmsCode(String phone);

    class TooManyRequestsException extends Exception {

    }
}
