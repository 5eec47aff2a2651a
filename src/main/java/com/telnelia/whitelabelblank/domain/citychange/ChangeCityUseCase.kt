package com.telnelia.whitelabelblank.domain.citychange

import io.reactivex.Completable

interface ChangeCityUseCase {
    /**
     * Asks the white-label server whether the city may work; if so keeps its server and sends the login SMS code
     */
    fun changeCity(cityId: String?): Completable

    class CityNotFoundError : Exception()

    class NoInternetError : Exception()
}
