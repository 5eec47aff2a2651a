/*
 * Provides the user profile, name updates, notification clearing, the HeaderProvider built for
 * logout, and the session model. The session model is the hub: SessionInfoModel and
 * SessionChangeSource both resolve to one SharedPreferencesSessionInfoModel, and most other
 * modules in this package inject it. Only the two session providers are scoped; the rest are built
 * fresh for each injection.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase
import com.telnelia.whitelabelblank.notification.NotificationCanceller
import com.telnelia.whitelabelblank.notification.impl.NotificationCancellerImpl
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider
import com.telnelia.whitelabelblank.domain.notifications.impl.HeaderProviderImpl
import com.telnelia.whitelabelblank.profile.UserNameUpdater
import com.telnelia.whitelabelblank.profile.UserProfileSource
import com.telnelia.whitelabelblank.profile.impl.UserNameUpdaterImpl
import com.telnelia.whitelabelblank.profile.impl.UserProfileRepository
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.SessionChangeSource
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UserModule {
    @Provides
    fun createUserProfileSource(apiStore: UserDataRepository, userInfoModel: SessionInfoModel): UserProfileSource {
        return UserProfileRepository(apiStore, userInfoModel)
    }

    /**
     * Holds references to the session model, both order stores (draft and orderrepo),
     * DropDiUseCase and the NotificationCanceller made below, the same singletons the order
     * modules hand out.
     */
    @Provides
    fun createLogoutUseCase(
            userInfoModel: SessionInfoModel,
            draftOrderModel: com.telnelia.whitelabelblank.order.draft.OrderStore,
            ordersModel: OrderStore,
            dropDIUseCase: DropDiUseCase,
            clearNotificationsUseCase: NotificationCanceller): HeaderProvider {
        return HeaderProviderImpl(userInfoModel, draftOrderModel, ordersModel, dropDIUseCase, clearNotificationsUseCase)
    }

    @Provides
    fun createClearNotificationsUseCase(context: Context): NotificationCanceller {
        return NotificationCancellerImpl(context)
    }

    @Provides
    @Singleton
    fun provideSessionInfoModel(context: Context): SessionInfoModel {
        // Whichever of the two session providers runs first creates the instance, and the other
        // then returns it from cachedSessionInfo. Declaring the field further down does not
        // matter, since Kotlin initializes it to null when the module is constructed, before any
        // provider runs.
        return cachedSessionInfo ?: SharedPreferencesSessionInfoModel(context).also { cachedSessionInfo = it }
    }

    // Shared by both session providers so they hand out the same instance
    private var cachedSessionInfo: SharedPreferencesSessionInfoModel? = null

    @Provides
    @Singleton
    fun provideSessionChangeSource(context: Context): SessionChangeSource {
        return cachedSessionInfo ?: SharedPreferencesSessionInfoModel(context).also { cachedSessionInfo = it }
    }

    @Provides
    fun createUserNameUpdater(api: WebOrdersAPI, userInfoModel: SessionInfoModel): UserNameUpdater {
        return UserNameUpdaterImpl(api, userInfoModel)
    }
}
