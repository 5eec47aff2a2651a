package com.telnelia.whitelabelblank.sms;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

import e.a.u;

public interface SmsConfirmRepository {

    u<SessionInfoModel> confirmSmsCode(String phone, String confirmCode);

    class InvalidSmsCodeException extends Exception {

    }

    class PhoneTakenException extends Exception {

    }
}
