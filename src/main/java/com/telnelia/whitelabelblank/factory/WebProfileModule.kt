/*
 * Binds SmsCodeRepository and SmsConfirmRepository to the profile implementations. Both call
 * WebOrdersAPI with the current SessionInfoModel, and confirmation also receives the profile
 * source and the draft order store. It binds the same interfaces as ProfileModule, so the two
 * modules cannot be installed in one component.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.order.draft.OrderStore
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.profile.UserProfileSource
import com.telnelia.whitelabelblank.sms.SmsCodeRepository
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository
import com.telnelia.whitelabelblank.sms.impl.PhoneChangeRepository
import com.telnelia.whitelabelblank.sms.impl.ProfileSmsCodeRepository
import dagger.Module
import dagger.Provides

@Module
class WebProfileModule {
  @Provides
  fun provideSmsCodeRepository(
    api: WebOrdersAPI, sessionInfoModel: SessionInfoModel, settingsManager: AppConfig
  ): SmsCodeRepository {
    return ProfileSmsCodeRepository(api, sessionInfoModel, settingsManager)
  }

  /**
   * Dagger matches by type, so getProfileInfoUseCase comes from the UserProfileSource binding, not
   * from LazyUserProfileSource as in ProfileModule.
   */
  @Provides
  fun provideSmsConfirmRepository(
    api: WebOrdersAPI,
    getProfileInfoUseCase: UserProfileSource,
    userInfoModel: SessionInfoModel,
    draftOrderModel: OrderStore
  ): SmsConfirmRepository {
    return PhoneChangeRepository(api, getProfileInfoUseCase, userInfoModel, draftOrderModel)
  }
}
