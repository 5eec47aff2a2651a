/*
 * Hands out one PriceStoreImpl under two interfaces. Code writing prices through
 * PriceSelectorListener and code reading PriceStore therefore see the same object for the life of
 * this module instance.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.order.active.price.PriceStoreImpl
import com.telnelia.whitelabelblank.order.active.price.PriceStore
import com.telnelia.whitelabelblank.view.price.PriceSelector
import dagger.Module
import dagger.Provides

@Module
class LookingForCarPriceModule {
  // One instance serves as both the price store and the price selector listener.
  private var priceModel: PriceStoreImpl? = null

  /**
   * Whichever of the two providers runs first creates the instance. For example, injecting the
   * listener and then the store yields the same object both times.
   */
  @Provides fun getPriceModel(): PriceStore {
    if (this.priceModel == null) {
      this.priceModel = PriceStoreImpl()
    }

    return this.priceModel as PriceStoreImpl
  }

  @Provides fun getPriceSelectorListener(): PriceSelector.PriceSelectorListener {
    if (this.priceModel == null) {
      this.priceModel = PriceStoreImpl()
    }

    return this.priceModel as PriceStoreImpl
  }
}
