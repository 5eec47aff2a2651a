/*
 * Builds a ChangeCityUseCase by passing the startup info source, login SMS code repository, city
 * change session model, settings and URL store to SmsCodeModule.createSmsCodeUseCase.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.sms.impl.LoginSmsCodeRepository;
import com.telnelia.whitelabelblank.startup.StartupInfoSource;
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import dagger.internal.Preconditions;

public final class CompositeServiceFactory {
    public static ChangeCityUseCase create(SmsCodeModule smsCodeModule, StartupInfoSource startupInfoSource,
            LoginSmsCodeRepository loginSmsCodeRepository, CityChangeSessionInfoModel sessionInfoModel, AppConfig settings,
            CityChangeUrlStore urlStore) {
        // Nothing is resolved through providers here: the caller supplies every dependency, and a
        // null from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(smsCodeModule.createSmsCodeUseCase(startupInfoSource, loginSmsCodeRepository, sessionInfoModel, settings, urlStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
