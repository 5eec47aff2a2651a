/*
 * Builds the objects that work on the draft order: an order request factory, a price selector
 * listener, a price calculator and an address resolver, each wrapping the draft OrderStore.
 * OrdersModule binds that store as @Singleton, so within one component every object made here
 * receives the same store instance. None of these providers is scoped, so each injection point
 * gets a fresh wrapper around that shared store. AppConfig, SessionInfoModel and the location use
 * cases come from SettingsModule, UserModule and LocationModule.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase
import com.telnelia.whitelabelblank.domain.location.AddressResolver
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.domain.location.impl.AddressResolverImpl
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderRequestFactory
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.order.draft.OrderStore
import com.telnelia.whitelabelblank.order.draft.PriceSelectorAdapter
import com.telnelia.whitelabelblank.order.draft.PriceSourceAdapter
import com.telnelia.whitelabelblank.view.price.PriceSelector
import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter
import dagger.Module
import dagger.Provides

@Module
class DraftOrderModule {
    @Provides
    fun createOrderRequestFactory(
            draftOrderModel: OrderStore,
            sessionInfoModel: SessionInfoModel,
            settingsManager: AppConfig,
            firebaseTokenModel: FirebaseTokenSource): OrderRequestFactory {
        // Dagger must find a binding for each parameter, FirebaseTokenSource included, or the
        // graph fails to compile.
        return WebOrderRequestFactory(draftOrderModel, sessionInfoModel, settingsManager, firebaseTokenModel)
    }

    @Provides
    fun createPriceSelectorCallback(draftOrderModel: OrderStore): PriceSelector.PriceSelectorListener {
        return PriceSelectorAdapter(draftOrderModel)
    }

    @Provides
    fun createPriceCalculator(draftOrderModel: OrderStore): TaximeterPricePresenter.PriceCalculator {
        return PriceSourceAdapter(draftOrderModel)
    }

    @Provides
    fun createAddressResolver(
            context: Context,
            getLocationAvailabilityUseCase: LocationAvailabilityUseCase,
            getAddressByCoordsUseCase: AddressByCoordsUseCase,
            draftOrderModel: OrderStore
    ): AddressResolver {
        return AddressResolverImpl(context, getLocationAvailabilityUseCase, getAddressByCoordsUseCase, draftOrderModel)
    }
}
