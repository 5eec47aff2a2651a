package com.telnelia.whitelabelblank.di.component

/**
 * Top-level access point that hands out one injector per screen group; callers fetch the matching
 * injector and call its inject overload on their own object.
 */
interface AppComponent {

    fun getLoginComponent(): LoginInjector

    fun getChooseCityComponent(): ChooseCityInjector

    fun getLoadingComponent(): LoadingScreenInjector

    fun getProfileComponent(): ProfileInjector

    fun getMainComponent(): MainInjector

    fun getOrderComponent(): OrderDetailsInjector

    fun getServiceComponent(): ServiceInjector

    fun getPaymentComponent(): PaymentInjector

    fun getPriceComponent(): LookingForCarPriceInjector

    fun getCommonComponent(): CommonInjector
}
