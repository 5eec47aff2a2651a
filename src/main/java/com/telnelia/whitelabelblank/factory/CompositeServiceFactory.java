package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.auth.code.SmsCodeVerifier;
import com.telnelia.whitelabelblank.domain.sms.SmsCodeSender;
import com.telnelia.whitelabelblank.domain.smscode.SmsCodeUseCase;
import com.telnelia.whitelabelblank.model.user.credentials.UserCredentials;
import com.telnelia.whitelabelblank.network.connection.check.ConnectionChecker;
import dagger.internal.Preconditions;

public final class CompositeServiceFactory {
    public static SmsCodeUseCase create(SmsCodeModule smsCodeModule, SmsCodeSender smsCodeSender,
            SmsCodeVerifier smsCodeVerifier, UserCredentials userCredentials, AppConfig settings,
            ConnectionChecker connectionChecker) {
        return Preconditions.checkNotNull(smsCodeModule.createSmsCodeUseCase(smsCodeSender, smsCodeVerifier, userCredentials, settings, connectionChecker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
