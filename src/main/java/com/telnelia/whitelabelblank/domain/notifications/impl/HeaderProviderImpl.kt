/*
 * Logs out by clearing the session, resetting the draft order, clearing stored orders and
 * cancelling all notifications. It then rebuilds the dependency graph. Two OrderStore types are
 * held: the orders one is imported, and the draft one is written with its full package.
 */
package com.telnelia.whitelabelblank.domain.notifications.impl

import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.notification.NotificationCanceller
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider

// Clearing the session tells the session-change observers, which send the user to login
class HeaderProviderImpl(
        private val userInfoModel: SessionInfoModel,
        private val draftOrderModel: com.telnelia.whitelabelblank.order.draft.OrderStore,
        private val ordersModel: OrderStore,
        private val dropDIUseCase: DropDiUseCase,
        private val clearNotificationsUseCase: NotificationCanceller) : HeaderProvider {

    /**
     * The graph reset comes last, after every store it was given has been cleared.
     */
    override fun logout() {
        userInfoModel.clear()
        draftOrderModel.reset()
        ordersModel.clear()
        clearNotificationsUseCase.cancelAll()
        dropDIUseCase.execute()
    }
}
