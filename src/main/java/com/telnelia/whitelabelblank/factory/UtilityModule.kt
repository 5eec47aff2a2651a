/*
 * Provides push-related services: the Firebase token store, a push notifier that is given the
 * bonus sync, the notification sender, the push channel and the order status source. Each provider
 * is unscoped and builds a new object per injection. Those taking Context get it from whatever
 * binds Context in the component.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenStore
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.push.PushChannel
import com.telnelia.whitelabelblank.push.PushChannelImpl
import com.telnelia.whitelabelblank.domain.bonus.BonusSync
import com.telnelia.whitelabelblank.notification.NotificationSender
import com.telnelia.whitelabelblank.notification.PushNotifier
import com.telnelia.whitelabelblank.notification.impl.NotificationSenderImpl
import com.telnelia.whitelabelblank.notification.impl.PushNotifierImpl
import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource
import com.telnelia.whitelabelblank.push.firebase.FirebaseTokenRepository
import dagger.Module
import dagger.Provides

@Module
class UtilityModule {
  @Provides
  fun provideFirebaseTokenModel(context: Context): FirebaseTokenSource {
    return FirebaseTokenStore(context)
  }

  @Provides
  fun providePushNotifier(
    context: Context,
    refreshBonusesUseCase: BonusSync
  ): PushNotifier {
    return PushNotifierImpl(context, refreshBonusesUseCase)
  }

  @Provides
  fun provideNotificationSender(context: Context): NotificationSender {
    return NotificationSenderImpl(context)
  }

  @Provides
  fun providePushChannel(): PushChannel {
    return PushChannelImpl()
  }

  /**
   * OrderStatusSource is served by FirebaseTokenRepository built on WebOrdersAPI, so order status
   * lookups go through the Retrofit client that NetworkModule configures.
   */
  @Provides
  fun provideOrderStatusSource(api: WebOrdersAPI): OrderStatusSource {
    return FirebaseTokenRepository(api)
  }
}
