/*
 * Holds one CachedFetcher per account endpoint of WebOrdersAPI; only the profile fetcher has a
 * side effect, copying each received profile into the bonuses and session models passed in.
 */
package com.telnelia.whitelabelblank.network.repository

import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse

class UserDataRepository(val api: WebOrdersAPI, private var bonusesInfoModel: RadiusModel, private var userInfoModel: SessionInfoModel) {

    val settingsCache = CachedFetcher(30, {api.getSettings()}, {})

    val userProfileCache = CachedFetcher(30, {api.getUserProfile()}, { profile -> userProfileUpdater(profile) })

    val cardsCache = CachedFetcher(30, {api.getCards()}, {})

    val fondyBindCache = CachedFetcher(30, {api.getFondyBindData()}, {})

    val repaymentCache = CachedFetcher(30, {api.getRepayment()}, {})

    /**
     * Favorite addresses stay fresh for 180 seconds, the others for 30.
     */
    val favoriteAddressesCache = CachedFetcher(180, {api.getFavoriteAddresses()}, {})



    /**
     * Missing bonuses become 0.0 and a missing name an empty string; plus signs are stripped from
     * the phone.
     */
    private val userProfileUpdater = { up: UserProfileResponse ->
        bonusesInfoModel.bonuses = up.bonuses ?: 0.0
        userInfoModel.setPhone(up.phone?.replace("+", ""))
        userInfoModel.setFirstName(up.name ?: "")
        userInfoModel.setMiddleName(up.middleName)
        userInfoModel.setLastName(up.lastName)
    }
}
