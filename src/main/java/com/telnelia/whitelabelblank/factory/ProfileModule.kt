/*
 * Binds the SMS code request and SMS confirmation interfaces to the login implementations. These
 * take a Stetho interceptor, the city-change URL store and session, and AppConfig rather than
 * WebOrdersAPI. WebProfileModule binds the same two interfaces, so a component can include only
 * one of the two modules; otherwise Dagger reports a duplicate binding.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase
import com.telnelia.whitelabelblank.notification.NotificationCanceller
import com.telnelia.whitelabelblank.profile.impl.LazyUserProfileSource
import com.telnelia.whitelabelblank.sms.SmsCodeRepository
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository
import com.telnelia.whitelabelblank.sms.impl.LoginSmsCodeRepository
import com.telnelia.whitelabelblank.sms.impl.SmsLoginRepository
import com.facebook.stetho.okhttp3.StethoInterceptor
import dagger.Module
import dagger.Provides

@Module
class ProfileModule {
  @Provides
  fun provideSmsCodeRepository(
    stethoInterceptor: StethoInterceptor,
    connectionDataProvider: CityChangeUrlStore,
    sessionInfoModel: CityChangeSessionInfoModel,
    settingsManager: AppConfig
  ): SmsCodeRepository {
    return LoginSmsCodeRepository(
        stethoInterceptor, connectionDataProvider, sessionInfoModel, settingsManager
    )
  }

  /**
   * connectionDataProvider and urlProvider have the same type, so Dagger fills both from the one
   * CityChangeUrlStore binding. SmsLoginRepository receives that value twice, in its first and
   * fifth arguments.
   */
  @Provides
  fun provideSmsConfirmRepository(
    connectionDataProvider: CityChangeUrlStore,
    stethoInterceptor: StethoInterceptor,
    getProfileInfoUseCase: LazyUserProfileSource,
    sessionInfoModel: CityChangeSessionInfoModel,
    urlProvider: CityChangeUrlStore,
    dropDIUseCase: DropDiUseCase,
    clearNotificationsUseCase: NotificationCanceller,
    firebaseTokenModel: FirebaseTokenSource
  ): SmsConfirmRepository {
    return SmsLoginRepository(
        connectionDataProvider, stethoInterceptor, getProfileInfoUseCase, sessionInfoModel, urlProvider,
        dropDIUseCase, clearNotificationsUseCase, firebaseTokenModel
    )
  }
}
