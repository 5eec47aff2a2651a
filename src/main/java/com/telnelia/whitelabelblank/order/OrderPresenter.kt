/*
 * Presenter for the order screen: it reads and writes a shared draft order store and updates an
 * attached view as that draft changes. After attachView, each change to the route, order type, car
 * option, extra charges or date and time re-requests a price estimate, and only the newest
 * estimate is applied. The enabled flag turns these recalculations off while the draft is being
 * reset or an estimate error is handled. Subscriptions live in a CompositeDisposable that
 * attachView creates and clear disposes; createOrder checks the route and maps each failure type
 * to its own view message.
 */
package com.telnelia.whitelabelblank.order

import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.config.AppConfig.OrderMode
import com.telnelia.whitelabelblank.domain.bonus.BonusSync
import com.telnelia.whitelabelblank.domain.location.AddressResolver
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator
import com.telnelia.whitelabelblank.domain.order.OrderMaker
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory
import com.telnelia.whitelabelblank.model.CarOption
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.order.Payment
import com.telnelia.whitelabelblank.model.order.RouteCost
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.presentation.events.AppEvents
import com.telnelia.whitelabelblank.order.draft.OrderStore
import com.telnelia.whitelabelblank.order.draft.OrderTime
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * When apiStore is null, checkUserStatus returns early and no payment-choice check is made.
 */
class OrderPresenter(
	private val sessionInfoModel: SessionInfoModel,
	private val createOrderUseCase: OrderMaker,
	private val calculateOrderPriceUseCase: OrderCostEstimator,
	private val getUserLocationAddressUseCase: AddressResolver,
	private val createDraftOrderFromModelUseCase: OrderRequestFactory,
	private val draftOrderModel: OrderStore,
	private val settingsManager: AppConfig,
	private val refreshBonusesUseCase: BonusSync,
	val apiStore: UserDataRepository?
) : ValueHolder<OrderPresenter.OrderView>() {

	/**
	 * Created in subscribeAll and set to null in disposeSubscriptions, so every method that adds
	 * to it with !! must run between attachView and clear.
	 */
	private var compositeDisposable: CompositeDisposable? = null
	/**
	 * Fixed order mode for the session's city, set in initOrderType and read again by
	 * toggleOrderType after a reset.
	 */
	private var settingsOrderType: OrderMode? = null
	/**
	 * These are the store's own subjects, so values written through draftOrderModel reach the
	 * observers below, and each subscriber gets the latest value as soon as it subscribes.
	 */
	private val orderTypeObservable: BehaviorSubject<OrderType>
	private val routeObservable: BehaviorSubject<List<Address>>
	private val carOptionObservable: BehaviorSubject<CarOption>
	private val dateTimeObservable: BehaviorSubject<OrderTime>
	/**
	 * Held in their own fields so a new lookup or price request can dispose the one still pending.
	 */
	private var userAddressObserver: DisposableSingleObserver<Address>? = null
	private var routeCostObserver: DisposableSingleObserver<RouteCost>? = null
	/**
	 * While false, refreshPrice returns at once; disableUpdates and enableUpdates set it around a
	 * draft reset and around estimate error handling.
	 */
	private var enabled: Boolean

	init {
		orderTypeObservable = draftOrderModel.mode
		routeObservable = draftOrderModel.waypoints
		carOptionObservable = draftOrderModel.carOption
		dateTimeObservable = draftOrderModel.time
		enabled = true
	}

	/**
	 * Does nothing when the type is unchanged, so the add-cost clearing in applyOrderType runs
	 * only on a real switch.
	 */
	fun setOrderType(type: OrderType) {
		if (orderType != type) {
			applyOrderType(type)
		}
	}

	private val orderType: OrderType?
		get() = orderTypeObservable.value

	private fun applyOrderType(orderType: OrderType) {
		draftOrderModel.setMode(orderType)
		if (orderType === OrderType.TAXIMETER) {
			draftOrderModel.clearAddCost()
		}
	}

	/**
	 * initOrderType runs before subscribeAll, so the order-type observer's first value is the mode
	 * forced by the city configuration.
	 */
	override fun attachView(view: OrderView) {
		super.attachView(view)
		initOrderType()
		subscribeAll()
		resolveUserAddress()
		validateName()
	}

	/**
	 * A null comment clears the stored one instead of storing null.
	 */
	fun setComment(comment: String?) {
		if (comment != null) {
			draftOrderModel.setComment(comment)
		} else {
			draftOrderModel.clearComment()
		}
	}

	/**
	 * The entrance number is stored as text; null clears it.
	 */
	fun setEntrance(entrance: Int?) {
		if (entrance != null) {
			draftOrderModel.setEntrance(entrance.toString())
		} else {
			clearEntrance()
		}
	}

	/**
	 * Only the first waypoint passes its entrance and comment to the draft, and null values there
	 * clear what was stored earlier.
	 */
	fun setAddress(index: Int, addressItem: AddressItem) {
		draftOrderModel.setWaypoint(index, addressItem.address)
		if (index == 0) {
			setEntrance(addressItem.entrance)
			setComment(addressItem.comment)
		}
	}

	override fun clear() {
		super.clear()
		disposeSubscriptions()
		cancelUserAddress()
	}

	/**
	 * Disposes the previous request first, so a slower earlier estimate can never overwrite the
	 * result of a newer one.
	 */
	private fun calculatePrice() {
		disposeRoutePrice()
		routeCostObserver = object : DisposableSingleObserver<RouteCost>() {
			override fun onSuccess(routeCost: RouteCost) {
				draftOrderModel.clearAddCost()
				if (draftOrderModel.mode.value === OrderType.ADDRESS) {
					// A recommended extra is used only when the route has no add cost of its own:
					// orderCost 300, recommendedAddCost 50, addCost 0 gives price 350, add cost 50
					// and the flag set; with addCost 20 the price is 320 and the flag is cleared.
					if (routeCost.recommendedAddCost > 0 && routeCost.addCost == 0.0) {
						draftOrderModel.setPrice(routeCost.orderCost + routeCost.recommendedAddCost)
						draftOrderModel.changeAddCost(routeCost.recommendedAddCost)
						draftOrderModel.setWithRecommendedAddCost(true)
					} else {
						draftOrderModel.setPrice(routeCost.orderCost + routeCost.addCost)
						draftOrderModel.changeAddCost(routeCost.addCost)
						draftOrderModel.setWithRecommendedAddCost(false)
					}
				} else {
					// In taximeter mode the add cost stays cleared and the price is orderCost
					// alone.
					draftOrderModel.setPrice(routeCost.orderCost)
					draftOrderModel.setWithRecommendedAddCost(false)
				}
			}

			override fun onError(e: Throwable) {
				// A 400 response also shows a bad-request message; any error sets the price to 0
				// and clears the add cost.
				disableUpdates()
				if (e is HttpException) {
					if (e.code() == 400) {
						value!!.showBadRequest()
					}
				}
				draftOrderModel.setPrice(0.0)
				draftOrderModel.clearAddCost()
				draftOrderModel.setWithRecommendedAddCost(false)
				enableUpdates()
			}
		}
		// Added to the container so that clear also drops a pending estimate.
		compositeDisposable!!.add(routeCostObserver!!)
		val draftOrder = createDraftOrderFromModelUseCase.createOrderRequest()
		calculateOrderPriceUseCase.estimateCost(draftOrder.build())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(routeCostObserver!!)
	}

	private fun refreshPrice() {
		if (!enabled) {
			return
		}
		// An estimate needs at least two points, or one point in taximeter mode (&& binds tighter
		// than ||): one point in ADDRESS mode sets price 0, one point in TAXIMETER mode
		// calculates.
		if (routeObservable.value!!.size > 1
				|| orderType === OrderType.TAXIMETER && !routeObservable.value!!.isEmpty()) {
			value!!.showCalculating()
			calculatePrice()
		} else {
			draftOrderModel.setPrice(0.0)
		}
	}

	private fun refreshBonuses() {
		refreshBonusesUseCase.sync()
	}

	/**
	 * Uses the same mapping as initOrderType to restore the configured mode after
	 * draftOrderModel.reset(); when no fixed mode is configured, the reset value stays.
	 */
	private fun toggleOrderType() {
		if (settingsOrderType === OrderMode.ADDRESS) {
			draftOrderModel.setMode(OrderType.TAXIMETER)
		} else if (settingsOrderType === OrderMode.TAXIMETER) {
			draftOrderModel.setMode(OrderType.ADDRESS)
		}
	}

	/**
	 * The reset event goes out first; the store reset and the mode change then happen with updates
	 * disabled.
	 */
	private fun resetOrder() {
		AppEvents.events.onNext(AppEvents.resetEvent)
		disableUpdates()
		draftOrderModel.reset()
		toggleOrderType()
		enableUpdates()
	}

	private fun showOrderType() {
		val orderType = orderTypeObservable.value
		if (orderType != null) {
			value!!.showOrderType(orderType)
		}
	}

	/**
	 * Only the negative-balance text is shown, and only if a view is still attached when the
	 * profile arrives.
	 */
	private fun loadDebt() {
		compositeDisposable!!.add(apiStore!!.userProfileCache.fetch(false, false)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { userProfileResponse ->
					if (value != null) {
						value!!.showDebt(userProfileResponse.negativeBalanceText)
					}
				})
	}

	private fun observeExtraCharges() {
		compositeDisposable!!.add(draftOrderModel.extraCharges
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					// Any nonzero count shows the count and an empty list hides the indicator;
					// either way the price is recalculated.
					when {
						it.size > 0 -> {
							value!!.showExtraCharges(it.size)
						}
						else -> value!!.hideExtraCharges()
					}
					refreshPrice()
				})
	}

	private fun observeCarOption() {
		val carOptionObserver = object : DisposableObserver<CarOption>() {

			override fun onNext(carOption: CarOption) {
				refreshPrice()
			}

			// Errors and completion of the car-option stream are ignored, as in the other draft
			// observers.
			override fun onError(e: Throwable) {

			}

			override fun onComplete() {

			}

		}

		compositeDisposable!!.add(carOptionObserver)

		carOptionObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(carOptionObserver)
	}

	/**
	 * Payment choice is enabled at once if bonuses are on for the city or cached settings permit
	 * cards, then again if freshly fetched settings permit cards; it is never disabled here.
	 */
	private fun checkUserStatus() {
		if (apiStore == null) {
			return
		}
		val city = sessionInfoModel.city!!
		if (settingsManager.isBonusesEnabled(city)
				|| apiStore.settingsCache.subject.hasValue()
				&& apiStore.settingsCache.subject.value!!.cardPaymentPermitted) {
			value!!.enablePaymentChoice()
		}
		compositeDisposable!!.add(apiStore.settingsCache.fetch(false, false)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { settingsResponse -> if (settingsResponse.cardPaymentPermitted) value!!.enablePaymentChoice() })
	}

	/**
	 * Disposes the old container first so a second attach does not double every subscription; each
	 * BehaviorSubject replays its value on subscribe, so several estimates may start, each one
	 * cancelling the previous.
	 */
	private fun subscribeAll() {
		disposeSubscriptions()
		compositeDisposable = CompositeDisposable()
		observeOrderType()
		observeRoute()
		observeCarOption()
		observeExtraCharges()
		observeDateTime()
		observePayType()
		refreshBonuses()
		checkUserStatus()
	}

	/**
	 * Shows the type and its matching mode, then re-estimates the price, since the price rule
	 * depends on the type.
	 */
	private fun observeOrderType() {
		val orderTypeObserver = object : DisposableObserver<OrderType>() {

			override fun onNext(orderType: OrderType) {
				value!!.showOrderType(orderType)
				if (orderType === OrderType.ADDRESS) {
					value!!.showAddressMode()
				} else {
					value!!.showTaximeterMode()
				}
				refreshPrice()
			}

			override fun onError(e: Throwable) {

			}

			override fun onComplete() {

			}

		}

		compositeDisposable!!.add(orderTypeObserver)

		orderTypeObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(orderTypeObserver)
	}

	private fun observePayType() {
		compositeDisposable!!.add(draftOrderModel.payment
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { payTypeData -> value!!.showPayType(payTypeData) }
		)
	}

	private fun observeRoute() {
		val routeObserver = object : DisposableObserver<List<Address>>() {

			override fun onNext(routePoints: List<Address>) {
				refreshPrice()
			}

			override fun onError(e: Throwable) {

			}

			override fun onComplete() {

			}

		}

		compositeDisposable!!.add(routeObserver)

		routeObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(routeObserver)
	}

	private fun observeDateTime() {
		val dateTimeObserver = object : DisposableObserver<OrderTime>() {

			override fun onNext(orderDateTime: OrderTime) {
				refreshPrice()
			}

			override fun onError(e: Throwable) {

			}

			override fun onComplete() {

			}

		}

		compositeDisposable!!.add(dateTimeObserver)

		dateTimeObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(dateTimeObserver)
	}

	/**
	 * A resolved address is not used here; only location errors reach the view, and the lookup is
	 * tracked outside the container, so cancelUserAddress ends it.
	 */
	private fun resolveUserAddress() {
		disposeUserAddress()
		userAddressObserver = object : DisposableSingleObserver<Address>() {

			override fun onSuccess(routePoint: Address) {

			}

			override fun onError(e: Throwable) {
				handleLocationError(e)
			}

		}
		getUserLocationAddressUseCase.resolve()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(userAddressObserver!!)
	}

	/**
	 * Setting the field to null makes repeated calls do nothing.
	 */
	private fun disposeSubscriptions() {
		if (compositeDisposable != null) {
			compositeDisposable!!.dispose()
			compositeDisposable = null
		}
	}

	private fun disposeUserAddress() {
		if (userAddressObserver != null) {
			userAddressObserver!!.dispose()
			userAddressObserver = null
		}
	}

	private fun disposeRoutePrice() {
		if (routeCostObserver != null) {
			routeCostObserver!!.dispose()
			routeCostObserver = null
		}
	}

	/**
	 * Besides dropping the observer, it asks the resolver to stop its own work.
	 */
	private fun cancelUserAddress() {
		disposeUserAddress()
		getUserLocationAddressUseCase.cancel()
	}

	private fun clearEntrance() {
		draftOrderModel.clearEntrance()
	}

	private fun disableUpdates() {
		enabled = false
	}

	private fun enableUpdates() {
		enabled = true
	}

	/**
	 * Assumes the route subject already holds a list.
	 */
	private val routePoints: List<Address>
		get() = routeObservable.value!!


	/**
	 * A city with a fixed mode hides the type switch: configured ADDRESS sets OrderType.TAXIMETER
	 * and configured TAXIMETER sets OrderType.ADDRESS; any other value leaves both alone.
	 */
	private fun initOrderType() {
		val city = sessionInfoModel.city!!
		settingsOrderType = settingsManager.getOrderMode(city)
		if (settingsOrderType === OrderMode.ADDRESS) {
			value!!.hideOrderTypeSwitch()
			setOrderType(OrderType.TAXIMETER)
		} else if (settingsOrderType === OrderMode.TAXIMETER) {
			value!!.hideOrderTypeSwitch()
			setOrderType(OrderType.ADDRESS)
		}
	}

	private fun validateName() {
		val firstName = sessionInfoModel.firstName
		// Trimming every character up to a space means a name of only whitespace counts as empty.
		if (firstName == null || firstName.trim { it <= ' ' }.isEmpty()) {
			value!!.showEmptyName()
		}
	}

	/**
	 * Location errors of any other type are not shown.
	 */
	private fun handleLocationError(throwable: Throwable) {
		if (throwable is LocationAvailabilityUseCase.LocationNotFoundError) {
			value!!.showLocationError()
		} else if (throwable is LocationAvailabilityUseCase.LocationUnavailableError) {
			value!!.showLocationUnavailable()
		}
	}

	fun setCashPayment() {
		draftOrderModel.setPayment(Payment.createCash())
	}

	/**
	 * False only for a taximeter order whose current payment is cash, so it is always the opposite
	 * of isCashPayment.
	 */
	fun canPayByCard(): Boolean {
		return if (orderType === OrderType.TAXIMETER &&
				draftOrderModel.payment.value!!.payType === Payment.PayType.CASH) {
			false
		} else true
	}

	val isCashPayment: Boolean
		get() = orderType === OrderType.TAXIMETER && draftOrderModel.payment.value!!.payType === Payment.PayType.CASH


	/**
	 * Same rule as refreshPrice: no points fail, one point fails unless in taximeter mode, and two
	 * or more always pass.
	 */
	private fun canCreateOrder(): Boolean {
		val routePoints = this.routePoints
		return !(routePoints.size <= 1 && (routePoints.isEmpty() || orderType !== OrderType.TAXIMETER))
	}

	enum class OrderType {
		ADDRESS,
		TAXIMETER
	}

	/**
	 * Resets the draft and shows the type the reset left in the store.
	 */
	fun restoreState() {
		resetOrder()
		showOrderType()
	}

	/**
	 * The order is built with createOrderUpdateRequest, while estimates use createOrderRequest;
	 * the result is not added to the container, so each callback checks for an attached view.
	 */
	fun createOrder() {
		if (!canCreateOrder()) {
			value!!.showEmptyOrder()
			return
		}
		value!!.showProgress()
		val draftOrder = createDraftOrderFromModelUseCase.createOrderUpdateRequest().build()
		createOrderUseCase.makeOrder(draftOrder)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<Order> {
					override fun onSubscribe(d: Disposable) {

					}

					override fun onSuccess(newOrderAnswer: Order) {
						if (hasValue()) {
							value!!.hideProgress()
							value!!.showOrderCreated(newOrderAnswer.orderUID)
						}
					}

					// Each known OrderMaker failure type has its own message; an insufficient
					// balance instead loads and shows the debt.
					override fun onError(e: Throwable) {
						if (value == null) {
							return
						}
						value!!.hideProgress()
						if (e is OrderMaker.OrderForbiddenException) {
							value!!.showOrderError()
						} else if (e is OrderMaker.BadOrderRequestException) {
							value!!.showWrongTime()
						} else if (e is OrderMaker.OrderValidationException) {
							value!!.showOrderAlreadyExists()
						} else if (e is OrderMaker.OrderConflictException) {
							value!!.showNotEnoughBonuses()
						} else if (e is OrderMaker.AccessDeniedException) {
							value!!.showBonusesWithTaximeter()
						} else if (e is OrderMaker.PermissionDeniedException) {
							value!!.showBonusesNotAllowed()
						} else if (e is OrderMaker.BalanceInsufficientException) {
							loadDebt()
						} else if (e !is UnknownHostException && e !is SocketTimeoutException) {   // those two the app's error channel shows
							value!!.showNetworkError()
						}
					}
				})
	}

	/**
	 * Implemented by the screen; the presenter calls it only on the main thread because every
	 * stream is observed there.
	 */
	interface OrderView {
		fun showProgress()
		fun hideProgress()
		fun showEmptyOrder()
		fun showEmptyName()
		fun showOrderAlreadyExists()
		fun showNotEnoughBonuses()
		fun showOrderError()
		fun showWrongTime()
		fun showBonusesWithTaximeter()
		fun showPayType(payTypeData: Payment)
		fun showBonusesNotAllowed()
		fun showOrderCreated(orderID: String)
		fun hideOrderTypeSwitch()
		fun showOrderType(orderType: OrderType)
		fun showTaximeterMode()
		fun showAddressMode()
		fun showLocationError()
		fun showLocationUnavailable()
		fun showCalculating()
		fun showBadRequest()
		fun showExtraCharges(count: Int)
		fun hideExtraCharges()
		fun showDebt(debtSum: String?)
		fun enablePaymentChoice()
		fun showNetworkError()
	}
}
