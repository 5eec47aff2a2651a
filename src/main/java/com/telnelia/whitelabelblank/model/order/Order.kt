/*
 * Models one order (customer, route, car options, cost, status, and the driver and rating data) as
 * an immutable object, along with the `OrderBuilder` that assembles it. Callers chain the
 * builder's setters and then call `build()`, which passes every collected value by position into
 * the `Order` constructor. The builder's `lateinit` fields must be set before `build()`, or
 * reading them throws `UninitializedPropertyAccessException`. Once built, `Order` exposes the
 * stored values plus derived `has*` flags and a `payData` value computed from the payment type and
 * the bonus flag.
 */
package com.telnelia.whitelabelblank.model.order

import androidx.annotation.Keep
import com.telnelia.whitelabelblank.model.CarOption
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.utils.ExtraChargeList
import org.joda.time.DateTime

/**
 * Constructor parameters declared without val or var are not kept as properties; only the ones
 * marked val, plus the two copied below, can be read later.
 */
class Order(val orderUID: String,
                                userFullName: String,
                                val userPhone: String,
                                userAddress: String?,
                                creationTime: DateTime,
                                val requiredTime: DateTime?,
                                isReservation: Boolean,
                                findCarTimeout: Long,
                                val carSearchStartTime: DateTime,
                                val route: List<Address>,
                                val carOptions: CarOption,
                                val routeAddressEntranceFrom: String,
                                isRouteUndefined: Boolean,
                                val orderCost: Double,
                                val additionalCost: Double,
                                isPremiumCar: Boolean,
                                val executionStatus: ExecutionStatus,
                                val cancelReason: CancelReason,
                                isReturnClient: Boolean,
                                val carDescription: String,
                                val driverPhone: String?,
                                val driverRating: Float?,
                                val clientRating: Int?,
                                val ratingComment: String?,
                                val extraCharges: ExtraChargeList,
                                isFreeOut: Int,

                                val comment: String,
                                val driverExecutionStatus: Int,

                                private val isPayByBonuses: Boolean,
                                private var paymentType: Int) {

    // `isReservation` and `isPremiumCar` are plain parameters, so these lines keep them, exposing
    // the second one under the name `isPremium`.
    val isReservation: Boolean = isReservation
    val isPremium: Boolean = isPremiumCar

    // `@Keep` stops Android shrinking from removing or renaming this enum and its constants.
    @Keep
    enum class CancelReason {
        IN_PROGRESS,
        DONE,
        CANCELLED_BY_CLIENT,
        CANCELLED_BY_DRIVER,
        CANCELLED_BECAUSE_OF_DISPATCHER,
        NO_CAR,
        MISCALCULATION,
        CANCELLED_BY_CLIENT_BAD_RATE,
        CANCELLED_BY_CLIENT_BAD_TIME,
        SENT_TO_EXCHANGER_1,
        SENT_TO_EXCHANGER_2,
    }

    // `@Keep` applies the same shrinking protection to this enum.
    @Keep
    enum class ExecutionStatus {
        WaitingCarSearch,
        SearchesForCar,
        CarFound,
        Running,
        Canceled,
        Executed
    }

    //region Class Variables
    val payData: Payment
        get() = if (paymentType == OrderRequest.PaymentType.CARD.ordinal)
            // The checks run in order, so card wins: with `paymentType` equal to `CARD.ordinal`
            // and `isPayByBonuses` true, the result is still a card payment. The getter creates a
            // new `Payment` on every access. The comparison uses enum ordinals, so reordering
            // `OrderRequest.PaymentType` changes which stored ints mean card.
            Payment.createCard("-", "-")
        else if (isPayByBonuses)
            Payment.createBonus()
        else
            Payment.createCash()
    //endregion

    //region Public Interface
    val hasComment: Boolean
        get() = comment != ""

    // Both null and non-positive ratings count as absent: null or 0f gives false, and 4.5f gives
    // true.
    val hasDriverRating: Boolean
        get() = driverRating != null && driverRating!! > 0

    // A null, empty or whitespace-only phone all give false.
    val hasDriverPhone: Boolean
        get() = driverPhone?.takeIf { it.isNotBlank() } != null

    // Delegates to `ExtraChargeList.isEmpty()`; the builder defaults the list to an empty
    // `ExtraChargeList`, so this is false unless `setExtraChargeCodes` supplied charges.
    val hasExtraCharges: Boolean
        get() = !extraCharges.isEmpty()

    // Same rule as `hasDriverRating`: null, 0 or a negative value gives false, and 5 gives true.
    val hasClientRating: Boolean
        get() = clientRating != null && clientRating!! > 0

    // Whitespace-only text counts as absent here. `hasComment`, by contrast, treats only the exact
    // empty string as absent.
    val hasRatingComment: Boolean
        get() = ratingComment?.takeIf { it.isNotBlank() } != null
    //endregion

    class OrderBuilder {

        /**
         * Payment defaults resolve to cash: with neither `setPaymentType` nor `setPayBonuses`
         * called, `payData` gives `Payment.createCash()`.
         */
        private var driverExecutionStatus: Int = 0
        private var isPayByBonuses: Boolean = false
        private var paymentType: Int = OrderRequest.PaymentType.CASH.ordinal
        private var extraCharges: ExtraChargeList = ExtraChargeList()

        /**
         * Each `lateinit` field below, through `comment`, has no default, so its setter must be
         * called before `build()`.
         */
        private lateinit var orderUID: String
        private lateinit var userFullName: String
        private lateinit var userPhone: String
        private lateinit var carOption: CarOption
        private lateinit var creationTime: DateTime
        private lateinit var carSearchStartTime: DateTime
        private lateinit var route: List<Address>
        private lateinit var routeAddressEntranceFrom: String
        private lateinit var executionStatus: Order.ExecutionStatus
        private lateinit var cancelReason: CancelReason
        private lateinit var carDescription: String
        private lateinit var comment: String
        /**
         * `userAddress`, `isRouteUndefined`, `isReturnClient` and `isFreeOut` have no setters
         * here, so `build()` always passes null, false, false and 0 for them.
         */
        private var userAddress: String? = null
        private var requiredTime: DateTime? = null
        private var isReservation = false
        private var findCarTimeout: Long = 0
        private var isRouteUndefined: Boolean = false
        private var orderCost: Double = 0.0
        private var additionalCost: Double = 0.0
        private var isPremiumCar: Boolean = false
        private var isReturnClient: Boolean = false
        private var driverPhone: String? = null
        private var driverRating: Float? = null
        private var clientRating: Int? = null
        private var ratingComment: String? = null
        private var isFreeOut: Int = 0

        fun setUserPhone(userPhone: String): OrderBuilder {
            this.userPhone = userPhone
            return this
        }

        fun setUserFullName(userFullName: String): OrderBuilder {
            this.userFullName = userFullName
            return this
        }

        fun setCarOption(carOption: CarOption): OrderBuilder {
            this.carOption = carOption
            return this
        }

        fun setOrderUid(orderUID: String): OrderBuilder {
            this.orderUID = orderUID
            return this
        }

        /**
         * Null is accepted, and null is also the default when this setter is never called.
         */
        fun setRequiredTime(value: DateTime?): OrderBuilder {
            this.requiredTime = value
            return this
        }

        fun setReservation(value: Boolean): OrderBuilder {
            this.isReservation = value
            return this
        }

        fun setCarSearchStartTime(carSearchStartTime: DateTime): OrderBuilder {
            this.carSearchStartTime = carSearchStartTime
            return this
        }

        fun setCreationTime(creationTime: DateTime): OrderBuilder {
            this.creationTime = creationTime
            return this
        }

        /**
         * If this is never called, the timeout passed to the constructor is 0.
         */
        fun setFindCarTimeout(value: Long): OrderBuilder {
            this.findCarTimeout = value
            return this
        }

        fun setRouteAddressEntranceFrom(routeAddressEntranceFrom: String): OrderBuilder {
            this.routeAddressEntranceFrom = routeAddressEntranceFrom
            return this
        }

        fun setRoute(route: List<Address>): OrderBuilder {
            this.route = route
            return this
        }

        fun setPremium(value: Boolean): OrderBuilder {
            this.isPremiumCar = value
            return this
        }

        fun setExecutionStatus(executionStatus: Order.ExecutionStatus): OrderBuilder {
            this.executionStatus = executionStatus
            return this
        }

        fun setCancelReason(cancelReason: CancelReason): OrderBuilder {
            this.cancelReason = cancelReason
            return this
        }

        fun setCarDescription(carDescription: String): OrderBuilder {
            this.carDescription = carDescription
            return this
        }

        fun setDriverPhone(value: String?): OrderBuilder {
            this.driverPhone = value
            return this
        }

        fun setDriverRating(value: Float?): OrderBuilder {
            this.driverRating = value
            return this
        }

        fun setClientRating(value: Int?): OrderBuilder {
            this.clientRating = value
            return this
        }

        fun setRatingComment(value: String?): OrderBuilder {
            this.ratingComment = value
            return this
        }

        fun setOrderCost(value: Double): OrderBuilder {
            this.orderCost = value
            return this
        }

        /**
         * This flag only affects `payData` when `paymentType` is not the card ordinal.
         */
        fun setPayBonuses(value: Boolean): OrderBuilder {
            this.isPayByBonuses = value
            return this
        }

        /**
         * The value is compared against `OrderRequest.PaymentType` ordinals; an int matching none
         * of them yields bonus or cash depending on `isPayByBonuses`.
         */
        fun setPaymentType(value: Int): OrderBuilder {
            this.paymentType = value
            return this
        }

        fun setAddCost(value: Double): OrderBuilder {
            this.additionalCost = value
            return this
        }

        /**
         * Each call replaces the whole list with a fresh `ExtraChargeList` filled from the given
         * names, so repeated calls do not accumulate; an empty input list leaves `hasExtraCharges`
         * false.
         */
        fun setExtraChargeCodes(extraChargeCodes: List<String>): OrderBuilder {
            val charges = ExtraChargeList()
            charges.setFromNames(extraChargeCodes)
            extraCharges = charges
            return this
        }

        fun setDriverExecutionStatus(value: Int): OrderBuilder {
            this.driverExecutionStatus = value
            return this
        }

        /**
         * Setting an empty string here makes `hasComment` false, but a string of spaces makes it
         * true.
         */
        fun setComment(comment: String): OrderBuilder {
            this.comment= comment
            return this
        }

        /**
         * Arguments are matched by position. Several neighbours share a type (`orderCost` and
         * `additionalCost`, or `driverPhone` and `ratingComment`), so a swapped pair still
         * compiles and silently stores values in the wrong fields. Any change to the constructor's
         * parameter order must be mirrored here.
         */
        fun build(): Order = Order(
                orderUID, userFullName, userPhone, userAddress, creationTime,
                requiredTime, isReservation, findCarTimeout, carSearchStartTime, route,
                carOption, routeAddressEntranceFrom, isRouteUndefined, orderCost,
                additionalCost, isPremiumCar, executionStatus, cancelReason,
                isReturnClient, carDescription, driverPhone, driverRating, clientRating, ratingComment, extraCharges, isFreeOut, comment,
                driverExecutionStatus, isPayByBonuses, paymentType)

    }
}
