/*
 * Describes an order for Gson to write as JSON, with each private field written under the key in
 * its @SerializedName. OrderRequestBuilder gathers the values through chained setters that each
 * return the builder, and it has defaults for all but three fields. build() hands every value to
 * the constructor in parameter order. userFullName, userPhone and appToken have no default, so
 * each must be set before build(), which otherwise throws UninitializedPropertyAccessException.
 * setPayData and setExtraCharges turn a Payment and an EnumSet into the plain numbers and strings
 * the request stores.
 */
package com.telnelia.whitelabelblank.model.order

import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.utils.ExtraChargeType
import com.google.gson.annotations.SerializedName
import java.util.EnumSet

class OrderRequest(@field:SerializedName("user_full_name")
                                       private val userFullName: String,

                                       @field:SerializedName("user_phone")
                                       private val userPhone: String,

                                       @field:SerializedName("client_sub_card")
                                       private val clientSubCard: String?,

                                       @field:SerializedName("required_time")
                                       private val requiredTime: String?,

                                       @field:SerializedName("reservation")
                                       private val reservation: Boolean,

                                       @field:SerializedName("route_address_entrance_from")
                                       private val routeAddressEntranceFrom: String,

                                       @field:SerializedName("comment")
                                       private val comment: String,

                                       @field:SerializedName("add_cost")
                                       private val addCost: Double,

                                       @field:SerializedName("wagon")
                                       private val wagon: Boolean,

                                       @field:SerializedName("minibus")
                                       private val minibus: Boolean,

                                       @field:SerializedName("premium")
                                       private val premium: Boolean,

                                       @field:SerializedName("flexible_tariff_name")
                                       private val flexibleTariffName: String?,

                                       @field:SerializedName("route_undefined")
                                       private val routeUndefined: Boolean,

                                       @field:SerializedName("taxiColumnId")
                                       private val taxiColumnId: Int,

                                       @field:SerializedName("route")
                                       private val route: List<Address>,

                                       @field:SerializedName("app_registration_token")
                                       private val appToken: String,

                                       @field:SerializedName("pay_bonuses")
                                       private val payBonuses: Double,

                                       @field:SerializedName("calc_with_rec_add_cost")
                                       private val calcWithRecAddCost: Boolean,

                                       @field:SerializedName("card_uid")
                                       private val cardUid: String?,

                                       @field:SerializedName("payment_type")
                                       private val paymentType: Int,

                                       @field:SerializedName("extra_charge_codes")
                                       private val extraChargeCodes: List<String>) {

    //region Support Types
    enum class PaymentType {
        /**
         * Only the ordinal is stored, so CASH is sent as 0 and CARD as 1; reordering these
         * constants changes the numbers written to payment_type.
         */
        CASH, CARD
    }
    //endregion

    //region Construction
    class OrderRequestBuilder {

        //region Variables
        private lateinit var userFullName: String
        /**
         * userFullName above, userPhone and appToken are lateinit with no default, so reading any
         * of them in build() before its setter ran throws UninitializedPropertyAccessException.
         */
        private lateinit var userPhone: String
        private var clientSubCard: String? = null
        private var requiredTime: String? = null
        private var reservation: Boolean = false
        private var routeAddressEntranceFrom: String = ""
        private var comment: String = ""
        private var addCost: Double = 0.0
        private var wagon: Boolean = false
        private var minibus: Boolean = false
        private var premium: Boolean = false
        private var flexibleTariffName: String? = null
        private var routeUndefined: Boolean = false
        private var taxiColumnId: Int = 0
        /**
         * Defaults to an empty list; setRoute stores the caller's list as given, without copying
         * it, so the built request holds that same list.
         */
        private var route: List<Address> = emptyList()
        private lateinit var appToken: String
        private var payBonuses: Double = 0.0
        private var calcWithRecAddCost: Boolean = false
        private var cardUid: String? = null
        /**
         * Kept as an Int ordinal rather than the enum, so the JSON carries a number; setPayData
         * resets it on every call.
         */
        private var paymentType: Int = PaymentType.CASH.ordinal
        /**
         * The built request keeps a reference to this same list object, so it reflects any later
         * setExtraCharges call made on this builder.
         */
        private val extraChargeCodes: MutableList<String> = ArrayList()
        //endregion

        //region Public Interface
        fun setUserFullName(userFullName: String): OrderRequestBuilder {
            this.userFullName = userFullName
            return this
        }

        fun setUserPhone(userPhone: String): OrderRequestBuilder {
            this.userPhone = userPhone
            return this
        }

        /**
         * Null is accepted and clears any time set earlier.
         */
        fun setRequiredTime(value: String?): OrderRequestBuilder {
            requiredTime = value
            return this
        }

        fun setReservation(value: Boolean): OrderRequestBuilder {
            reservation = value
            return this
        }

        fun setRouteAddressEntranceFrom(routeAddressEntranceFrom: String): OrderRequestBuilder {
            this.routeAddressEntranceFrom = routeAddressEntranceFrom
            return this
        }

        fun setComment(comment: String): OrderRequestBuilder {
            this.comment = comment
            return this
        }

        fun setAddCost(value: Double): OrderRequestBuilder {
            addCost = value
            return this
        }

        fun setPremium(value: Boolean): OrderRequestBuilder {
            premium = value
            return this
        }

        fun setWagon(value: Boolean): OrderRequestBuilder {
            wagon = value
            return this
        }

        fun setMinibus(value: Boolean): OrderRequestBuilder {
            minibus = value
            return this
        }

        fun setTaxiColumnId(value: Int): OrderRequestBuilder {
            taxiColumnId = value
            return this
        }

        fun setRoute(route: List<Address>): OrderRequestBuilder {
            this.route = route
            return this
        }

        fun setAppToken(appToken: String): OrderRequestBuilder {
            this.appToken = appToken
            return this
        }

        /**
         * Resets all three payment fields before applying the new choice, so a second call leaves
         * nothing from the first. For example, CARD followed by BONUS with 50.0 ends with
         * paymentType 0, cardUid null and payBonuses 50.0. bonusPayment is used only for BONUS,
         * and any pay type other than BONUS or CARD ends as cash with zero bonuses.
         */
        fun setPayData(payData: Payment, bonusPayment: Double): OrderRequestBuilder {
            payBonuses = 0.0
            paymentType = PaymentType.CASH.ordinal
            cardUid = null
            if (payData.payType == Payment.PayType.BONUS) {
                payBonuses = bonusPayment
            } else if (payData.payType == Payment.PayType.CARD) {
                // Card payment sends ordinal 1 along with the card uid taken from Payment, while
                // payBonuses stays at 0.0.
                paymentType = PaymentType.CARD.ordinal
                cardUid = payData.cardUid
            }
            return this
        }

        fun setCalcWithRecAddCost(value: Boolean): OrderRequestBuilder {
            calcWithRecAddCost = value
            return this
        }

        fun setRouteUndefined(value: Boolean): OrderRequestBuilder {
            routeUndefined = value
            return this
        }

        fun setExtraCharges(extraChargesSet: EnumSet<ExtraChargeType>): OrderRequestBuilder {
            // Replaces the earlier codes instead of adding to them. Each constant's name becomes
            // one code, in the EnumSet's iteration order, which is the declaration order; an empty
            // set leaves an empty list.
            extraChargeCodes.clear()
            for (type in extraChargesSet) {
                extraChargeCodes.add(type.name)
            }

            return this
        }

        /**
         * The arguments must follow the constructor's parameter order exactly. Swapping adjacent
         * values of the same type, such as wagon, minibus and premium, would still compile but
         * would send the flags under the wrong keys.
         */
        fun build(): OrderRequest = OrderRequest(userFullName, userPhone, clientSubCard,
                requiredTime, reservation, routeAddressEntranceFrom, comment, addCost, wagon,
                minibus, premium, flexibleTariffName, routeUndefined, taxiColumnId, route,
                appToken, payBonuses, calcWithRecAddCost, cardUid, paymentType,
                extraChargeCodes)
        //endregion
    }
    //endregion
}
