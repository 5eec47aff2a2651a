/*
 * Wires the web-backed order operations and the two order stores they share. There are two
 * distinct OrderStore types: the imported one from model.orderrepo and the draft one from
 * order.draft, which is why the draft type is written fully qualified. Both stores are @Singleton,
 * so within one component every loader, history provider and form filler sees the same instances,
 * while the operation objects are unscoped and rebuilt per injection. Dagger orders construction
 * by dependency, not by method order: stores first, then OrderLoader, then the form filler, price
 * changer and maker, and the canceller last.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.domain.location.AddressLookup
import com.telnelia.whitelabelblank.domain.location.impl.AddressLookupImpl
import com.telnelia.whitelabelblank.domain.order.OrderCanceller
import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller
import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider
import com.telnelia.whitelabelblank.domain.order.OrderLoader
import com.telnelia.whitelabelblank.domain.order.OrderMaker
import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderCanceller
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderCostEstimator
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderFormFiller
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderHistoryProvider
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderLoader
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderMaker
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderPriceChanger
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderRatingSource
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.order.draft.OrderStoreImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class OrdersModule {

    /**
     * The unqualified OrderStore here is the model.orderrepo type from the import, the same
     * singleton createOrdersModel returns.
     */
    @Provides
    fun createOrderHistoryProvider(api: WebOrdersAPI, model: OrderStore): OrderHistoryProvider {
        return WebOrderHistoryProvider(api, model)
    }

    @Provides
    fun createOrderCostEstimator(api: WebOrdersAPI): OrderCostEstimator {
        return WebOrderCostEstimator(api)
    }

    /**
     * Needs an OrderFormFiller, so building a canceller also builds a filler and, through it, an
     * OrderLoader.
     */
    @Provides
    fun createOrderCanceller(api: WebOrdersAPI, orderFormFiller: OrderFormFiller): OrderCanceller {
        return WebOrderCanceller(api, orderFormFiller)
    }

    @Provides
    fun createAddressLookup(api: WebOrdersAPI): AddressLookup {
        return AddressLookupImpl(api)
    }

    @Provides
    fun createOrderPriceChanger(api: WebOrdersAPI, loadOrderInfoUseCase: OrderLoader): OrderPriceChanger {
        return WebOrderPriceChanger(api, loadOrderInfoUseCase)
    }

    /**
     * The only provider here that needs both stores; the parameter types must stay fully
     * qualified, since the bare name resolves to the orderrepo store.
     */
    @Provides
    fun createOrderFormFiller(
            draftOrderModel: com.telnelia.whitelabelblank.order.draft.OrderStore,
            ordersModel: com.telnelia.whitelabelblank.model.orderrepo.OrderStore,
            userInfoModel: SessionInfoModel,
            loadOrderInfoUseCase: OrderLoader): OrderFormFiller {
        return WebOrderFormFiller(draftOrderModel, ordersModel, userInfoModel, loadOrderInfoUseCase)
    }

    @Provides
    fun createOrderMaker(api: WebOrdersAPI, loadOrderInfoUseCases: OrderLoader): OrderMaker {
        return WebOrderMaker(api, loadOrderInfoUseCases)
    }

    /**
     * This single draft store is also the one DraftOrderModule's adapters and UserModule's
     * HeaderProvider receive.
     */
    @Provides
    @Singleton
    fun createDraftOrderModel(userInfoModel: SessionInfoModel): com.telnelia.whitelabelblank.order.draft.OrderStore {
        return OrderStoreImpl(userInfoModel)
    }

    @Provides
    fun createOrderLoader(api: WebOrdersAPI, model: com.telnelia.whitelabelblank.model.orderrepo.OrderStore): OrderLoader {
        return WebOrderLoader(api, model)
    }

    @Provides
    @Singleton
    fun createOrdersModel(): com.telnelia.whitelabelblank.model.orderrepo.OrderStore {
        return InMemoryOrderStore()
    }

    @Provides
    fun createOrderRatingSource(api: WebOrdersAPI): OrderRatingSource {
        return WebOrderRatingSource(api)
    }

}
