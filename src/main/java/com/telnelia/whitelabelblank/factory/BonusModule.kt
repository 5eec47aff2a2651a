/*
 * Wires the bonus domain for Dagger, with all three bindings as component singletons. One
 * RadiusStore is the RadiusModel, and that same instance goes into OrderTotalProviderImpl together
 * with OrderStore. BonusSyncImpl wraps UserDataRepository. Any state RadiusStore holds is
 * therefore shared by every class that injects it.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.domain.bonus.BonusSync
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider
import com.telnelia.whitelabelblank.domain.bonus.impl.BonusSyncImpl
import com.telnelia.whitelabelblank.domain.bonus.impl.OrderTotalProviderImpl
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BonusModule {
    @Provides
    @Singleton
    fun createBonusModel(): RadiusModel {
        return RadiusStore()
    }

    @Provides
    @Singleton
    fun createBonusOrdersUseCase(bonusModel: RadiusModel, ordersModel: OrderStore): OrderTotalProvider {
        return OrderTotalProviderImpl(bonusModel, ordersModel)
    }

    @Provides
    @Singleton
    fun createBonusRepository(apiStore: UserDataRepository): BonusSync {
        return BonusSyncImpl(apiStore)
    }

}
