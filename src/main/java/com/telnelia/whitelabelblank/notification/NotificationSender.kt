package com.telnelia.whitelabelblank.notification

interface NotificationSender {

    /**
     * Notify the user that authorization bonuses have been credited him
     */
    fun showAuthorizationBonus(bonusAmount: Float)

    /**
     * Notify the user that bonuses have been credited him for the last order
     */
    fun showOrderBonus(bonusAmount: Float)

    /**
     * Notify the user that he could add some cost to increase the chance of car getting
     */
    fun showAddCostRecommendation()

}
