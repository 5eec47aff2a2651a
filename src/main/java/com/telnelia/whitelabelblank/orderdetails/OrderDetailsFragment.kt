/*
 * Shows one order on a Google map above a collapsible details panel and serves as the view for
 * OrderDetailsPresenter, which is attached in onResume and cleared in onPause. The presenter
 * pushes order data, route, car position, pickup and user location, and dialog requests through
 * the view methods, and every map change waits for getMapAsync. setData derives the executed and
 * rated flags, and those two flags choose the detail fields, which action buttons show and whether
 * the my-location layer is on. The first route fit or pickup centring stores orderBounds or
 * centerLatLng, and later panel animations reuse them to reframe the camera above the panel. The
 * MapView lifecycle is forwarded from the fragment callbacks, starting with map.onCreate in
 * onViewCreated.
 */
package com.telnelia.whitelabelblank.orderdetails

import android.Manifest
import android.animation.LayoutTransition
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.dialog.CancelOrderDialog
import com.telnelia.whitelabelblank.dialog.CancelSearchDialog.CancelListener
import com.telnelia.whitelabelblank.bonus.base.CancelOrderErrorDialog
import com.telnelia.whitelabelblank.dialog.location.DialogLauncher
import com.telnelia.whitelabelblank.model.order.CarPosition
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.permission.PermissionHelper
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialog
import com.telnelia.whitelabelblank.utils.ButtonStyleHelper
import com.telnelia.whitelabelblank.view.button.ProgressButton
import com.telnelia.whitelabelblank.view.order.OrderDetailsList
import com.telnelia.whitelabelblank.view.order.OrderDetailsList.OrderDetailsListener
import com.telnelia.whitelabelblank.view.order.OrderField
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject
import timber.log.Timber
import ua.com.evos.taxi312.R

class OrderDetailsFragment : Fragment(), OrderDetailsPresenter.OrderTrackingView, OnMapReadyCallback, OrderDetailsListener {

    /**
     * Filled from the "order id" argument in onCreateView and passed to the details list, to the
     * presenter through getOrderUid, and to navigation for rating and searching.
     */
    private var orderUid: String = ""

    private lateinit var cancelOrderButton: ProgressButton
    private lateinit var backButton: ImageView
    private lateinit var minimizationSwitch: CheckBox
    private lateinit var centerOnMeButton: ImageButton
    private lateinit var map: MapView
    private lateinit var orderDetailsList: OrderDetailsList
    private lateinit var shadow: FrameLayout
    private lateinit var orderInfoContainer: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var btnCallToDispatcher: ImageButton
    private lateinit var btnRateOrder: ProgressButton

    /**
     * Injected in onAttach, so it is ready before onResume calls attachView.
     */
    @Inject internal lateinit var presenter: OrderDetailsPresenter
    /**
     * Bounds of the last fitted route. Once it is set, setData no longer refits non-premium
     * orders, and endTransition reframes to these bounds with 80 px padding.
     */
    private var orderBounds: LatLngBounds? = null
    /**
     * Pickup point last centred by moveCameraTo. Premium orders are centred only while it is null,
     * and endTransition falls back to it when orderBounds is null.
     */
    private var centerLatLng: LatLng? = null
    /**
     * True when the last setData saw ExecutionStatus.Executed. It selects the history field list,
     * hides the cancel and centre buttons, and turns off the my-location layer.
     */
    private var executed: Boolean = false
    /**
     * Copied from order.hasClientRating. Together with executed, it decides whether the rate
     * button shows.
     */
    private var rated: Boolean = false

    /**
     * Car marker reused by showCarPosition. It is set to null in drawRoute, because clear()
     * removes it, and in onPause, so the next position creates a new marker.
     */
    private var carMarker: Marker? = null

    /**
     * Kept so the presenter can close it through dismissCancelDialog.
     */
    private var cancelDialog: CancelOrderDialog? = null

    private var callDialog: CallDetailsDialog? = null

    /**
     * Hosting activity cast in onAttach. An activity that does not implement
     * MainNavigationListener makes the cast throw.
     */
    private lateinit var listener: MainNavigationListener

    override fun getOrderUid(): String = orderUid

    fun setOrderUid(orderUid: String) {
        this.orderUid = orderUid
    }

    /**
     * Must run before anything touches the lateinit views. The !! makes a missing id fail here
     * instead of at first use.
     */
    private fun bindViews(view: View){
        cancelOrderButton = view.findViewById(R.id.cancelOrderButton)!!
        backButton = view.findViewById(R.id.backButton)!!
        minimizationSwitch = view.findViewById(R.id.minimizationSwitch)!!
        ButtonStyleHelper.resetCheckBoxStyle(minimizationSwitch)
        centerOnMeButton = view.findViewById(R.id.centerOnMeButton)!!
        map = view.findViewById(R.id.map)!!
        orderDetailsList = view.findViewById(R.id.orderDetailsList)!!
        shadow = view.findViewById(R.id.shadow)!!
        orderInfoContainer = view.findViewById(R.id.orderInfoContainer)!!
        btnCallToDispatcher = view.findViewById(R.id.btnCallToDispatcher)!!
        btnRateOrder = view.findViewById(R.id.rateOrderButton)!!
    }

    /**
     * Not executed shows the centre button, and the dispatcher call button shows only when the
     * presenter has saved phones. Executed hides the centre button and leaves the call button's
     * visibility unchanged.
     */
    private fun updateCenterOnMeButton() {
        if (executed) {
            centerOnMeButton.visibility = View.GONE
        } else {
            centerOnMeButton.visibility = View.VISIBLE
            btnCallToDispatcher.visibility = if (presenter.hasSavedPhones()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Not executed shows cancel only. Executed and unrated shows rate only. Executed and rated
     * shows neither. The detail fields are expanded in every case.
     */
    private fun updateActionButtons() {
        if (executed) {
            cancelOrderButton.visibility = View.GONE
            if (rated) {
                btnRateOrder.visibility = View.GONE
            } else {
                btnRateOrder.visibility = View.VISIBLE
            }
        } else {
            cancelOrderButton.visibility = View.VISIBLE
            btnRateOrder.visibility = View.GONE
        }
        orderDetailsList.showFields()
    }

    /**
     * Collapsed panel state: both action buttons and the detail fields are hidden.
     */
    private fun hideActionButtons() {
        cancelOrderButton.visibility = View.GONE
        btnRateOrder.visibility = View.GONE
        orderDetailsList.hideFields()
    }

    private fun updateDetailsFields(order: Order) {
        if (executed) {
            orderDetailsList.setFieldsToShow(buildHistoryFields(order))
        } else {
            orderDetailsList.setFieldsToShow(buildFields(order))
        }
    }

    /**
     * While the list animates, the shadow and floating buttons are hidden. When it ends, the map
     * bottom padding is set to the panel's new height, for example 600 px, and the camera is
     * reframed, so the route or pickup stays in the area above the panel.
     */
    private fun setupLayoutListener() {
        orderDetailsList.layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
                shadow.visibility = View.INVISIBLE
                centerOnMeButton.visibility = View.GONE
                btnCallToDispatcher.visibility = View.GONE
            }

            override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
                // The animation can end after the fragment has left its activity, so the callback
                // returns early in that case.
                map.getMapAsync(OnMapReadyCallback { googleMap ->
                    if (activity == null) return@OnMapReadyCallback

                    googleMap.setPadding(0, 0, 0, orderInfoContainer.height)
                    if (orderBounds != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(orderBounds, 80))
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 17f))
                    }

                    shadow.visibility = View.VISIBLE
                    updateCenterOnMeButton()
                })
            }
        })
    }

    /**
     * The null check makes this run once per view. Without it, every setData would add another
     * transition listener.
     */
    private fun setupLayoutTransitions() {
        if (orderInfoContainer.layoutTransition == null) {
            orderInfoContainer.layoutTransition = LayoutTransition()
            orderDetailsList.layoutTransition = LayoutTransition()

            setupLayoutListener()
        }
    }

    /**
     * An empty route returns early because LatLngBounds.Builder.build throws when no point was
     * included. The bounds are stored for endTransition and fitted with 80 px inside the area
     * above the panel.
     */
    private fun fitBoundsToRoute(googleMap: GoogleMap, orderRoute: List<LatLng>) {
        if (orderRoute.isEmpty()) return

        val builder = LatLngBounds.Builder()
        for (latLng: LatLng in orderRoute) {
            builder.include(latLng)
        }
        val size = Point()
        activity!!.windowManager.defaultDisplay.getSize(size)

        orderBounds = builder.build()

        googleMap.setPadding(0, 0, 0, orderInfoContainer.height)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(orderBounds, 80))
    }

    /**
     * Stores the point as centerLatLng and centres on it at zoom 17, with padding so it sits above
     * the panel.
     */
    private fun moveCameraTo(googleMap: GoogleMap, orderPickupPoint: LatLng?) {

        googleMap.setPadding(0, 0, 0, orderInfoContainer.height)
        centerLatLng = orderPickupPoint
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(orderPickupPoint, 17f))
    }

    /**
     * An anchor of 0.5, 0.5 centres the icon on the point instead of placing its bottom edge
     * there.
     */
    private fun addStartMarker(googleMap: GoogleMap, position: LatLng) {
        val startIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_route_start)
        val markerOptions = MarkerOptions().position(position).anchor(0.5f, 0.5f).icon(startIcon)
        googleMap.addMarker(markerOptions)
    }

    /**
     * clear() removes every marker and polyline, including route-point markers added earlier and
     * the car marker. That is why carMarker is reset before the 12 px line is drawn.
     */
    private fun drawRoute(googleMap: GoogleMap, route: List<LatLng>) {
        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(route)
        polylineOptions.width(12f)
        polylineOptions.color(ContextCompat.getColor(context!!, R.color.color_route_line))
        googleMap.clear()
        carMarker = null
        googleMap.addPolyline(polylineOptions)
    }

    /**
     * The order of the adds is the display order. Compared with buildFields, it uses the history
     * variants, adds TIME and never shows COMMENT.
     */
    private fun buildHistoryFields(order: Order): ArrayList<OrderField> {
        val fields = ArrayList<OrderField>()
        fields.add(OrderField.ADDRESS_HISTORY)
        fields.add(OrderField.CAR_INFO_HISTORY)
        if (order.hasDriverRating) {
            fields.add(OrderField.DRIVER_RATING)
        }
        fields.add(OrderField.TIME)
        fields.add(OrderField.CAR_TYPE)
        if (order.hasExtraCharges) {
            fields.add(OrderField.ADDITIONAL_OPTIONS)
        }
        fields.add(OrderField.PRICE_HISTORY)
        if (order.hasClientRating) {
            fields.add(OrderField.RATING)
        }

        return fields
    }

    /**
     * Fields for an order that is not executed. Driver rating, extra options, comment and client
     * rating appear only when the order has them.
     */
    private fun buildFields(order: Order): ArrayList<OrderField> {
        val fields = ArrayList<OrderField>()

        fields.add(OrderField.ADDRESS)
        fields.add(OrderField.CAR_INFO)
        if (order.hasDriverRating) {
            fields.add(OrderField.DRIVER_RATING)
        }
        fields.add(OrderField.CAR_TYPE)
        if (order.hasExtraCharges) {
            fields.add(OrderField.ADDITIONAL_OPTIONS)
        }
        if (order.hasComment) {
            fields.add(OrderField.COMMENT)
        }
        fields.add(OrderField.PRICE_HISTORY)
        if (order.hasClientRating) {
            fields.add(OrderField.RATING)
        }

        return fields
    }

    override fun dismissCallDialog() {
        if (callDialog != null) {
            callDialog!!.dismiss()
        }
    }

    override fun showCancelError() {
        val dialog = CancelOrderErrorDialog()
        dialog.show(fragmentManager!!, null)
    }

    override fun dismissCancelDialog() {
        if (cancelDialog != null) {
            cancelDialog!!.dismiss()
        }
    }

    /**
     * After a cancel, opens the new-order screen and passes OrderDetails as the screen being left.
     */
    override fun showCancelled() {
        listener.openNewOrder(ScreenNavigator.Screen.OrderDetails)
    }

    /**
     * The location dialog is shown with force set to true.
     */
    override fun showLocationError() {
        val dialog = DialogLauncher()
        dialog.setForce(true)
        dialog.show(fragmentManager!!)
    }

    /**
     * Injection happens here, before any lifecycle callback that uses the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.listener = activity as MainNavigationListener
        val application = activity!!.applicationContext as MainApplication
        application.allOrdersComponent.inject(this)
    }

    /**
     * Wrapped in runOnUiThread so the presenter can call it from any thread. Premium orders centre
     * once on the first route point, and other orders fit the whole route once.
     */
    override fun setData(order: Order) {
        activity!!.runOnUiThread {
            executed = order.executionStatus === Order.ExecutionStatus.Executed
            rated = order.hasClientRating
            updateDetailsFields(order)

            map.getMapAsync(OnMapReadyCallback { googleMap ->
                if (activity == null) return@OnMapReadyCallback

                if (order.isPremium) {
                    if (centerLatLng == null) {
                        val routeAddress = order.route[0]
                        moveCameraTo(googleMap, LatLng(routeAddress.lat!!, routeAddress.lng!!))
                    }
                } else {
                    if (orderBounds == null) {
                        val latLngs = order.route.map { LatLng(it.lat!!, it.lng!!) }

                        fitBoundsToRoute(googleMap, latLngs)
                    }
                }

                // setMyLocationEnabled throws SecurityException without the location permission,
                // so it is called only when fine location is granted. The layer is then on only
                // for orders that are not executed.
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(!executed)
                }
                updateCenterOnMeButton()
            })

            // Applies the switch's current state, so a data refresh keeps the panel expanded or
            // collapsed as the user left it.
            if (minimizationSwitch.isChecked) {
                updateActionButtons()
            } else {
                hideActionButtons()
            }

            // Transitions are installed after the first visibility changes above, so those first
            // changes are not animated.
            setupLayoutTransitions()
        }
    }

    /**
     * presenter.clear stops updates while paused. carMarker is dropped so that showCarPosition
     * creates a new marker after resume.
     */
    override fun onPause() {
        carMarker = null
        map.onPause()
        presenter.clear()
        super.onPause()
        Timber.d("onPause()")
    }

    /**
     * The presenter is attached only after the map has resumed, so its first pushes find a running
     * MapView.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume()")

        map.onResume()

        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        map.onStart()
    }

    override fun onStop() {
        map.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy()")
    }

    /**
     * The MapView is destroyed with the view, to match map.onCreate in onViewCreated.
     */
    override fun onDestroyView() {
        map.onDestroy()
        super.onDestroyView()
        Timber.d("onDestroyView()")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        map.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_order_details, container, false)

        // The arguments must contain an "order id" string, or the !! throws.
        this.setOrderUid(arguments!!.getString("order id")!!)

        val orderDetailsList = view.findViewById<OrderDetailsList>(R.id.orderDetailsList)!!
        orderDetailsList.setOrderUid(getOrderUid())
        bindViews(view)

        // Lets the details list call back into callPhone and onRepeatOrder.
        this.orderDetailsList.setListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click creates a new dialog and stores it for dismissCancelDialog. Confirming asks
        // the presenter to cancel the order.
        cancelOrderButton.setOnClickListener {
            cancelDialog = CancelOrderDialog()
            cancelDialog!!.setCancelListener(object : CancelListener {
                override fun onConfirm() {
                    presenter.cancelOrder()
                }
            })
            cancelDialog!!.show(fragmentManager!!, null)
        }

        backButton.setOnClickListener { listener.openMyOrders() }

        // Checked means the panel is expanded.
        minimizationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                updateActionButtons()
            } else {
                hideActionButtons()
            }
        }

        centerOnMeButton.setOnClickListener { presenter.loadUserLocation() }

        btnCallToDispatcher.setOnClickListener { presenter.loadPhones() }

        btnRateOrder.setOnClickListener {
            listener.openRateTrip(getOrderUid())
        }

        // map.onCreate must come before getMapAsync. Passing this routes the first ready map to
        // onMapReady for its UI settings.
        map.onCreate(savedInstanceState)
        map.getMapAsync(this)
    }

    /**
     * The cancel button doubles as the progress indicator for cancelling.
     */
    override fun hideProgress() {
        cancelOrderButton.showButton()
    }

    override fun showProgress() {
        cancelOrderButton.showProgress()
    }

    override fun callPhone(phone: String) {
        presenter.callPhone(phone)
    }

    /**
     * The dialog uses the activity's fragment manager and is stored so dismissCallDialog can close
     * it.
     */
    override fun showPhoneList(phones: List<PhonesItem>) {
        callDialog = CallDetailsDialog()
        callDialog!!.setPhones(phones)
        callDialog!!.show((activity as AppCompatActivity).supportFragmentManager, null)
    }

    /**
     * The marker is hidden, not removed, so the next showCarPosition can show it again with
     * setVisible(true).
     */
    override fun showNoCarPosition() {

        carMarker?.setVisible(false)
    }

    override fun requestLocationPermission() {
        val permissionHelper = PermissionHelper()
        permissionHelper.setForceRequest(true)
        permissionHelper.requestLocationPermission(activity!!)
    }

    /**
     * A null context means the fragment is detached, so nothing is drawn. The fit afterwards
     * replaces orderBounds with this route's bounds.
     */
    override fun showRoute(route: List<LatLng>) {
        map.getMapAsync(OnMapReadyCallback { googleMap ->
            if (context == null) return@OnMapReadyCallback

            drawRoute(googleMap, route)
            fitBoundsToRoute(googleMap, route)
        })
    }

    /**
     * Index 0 gets the start icon and the last index gets the end icon. With four points, start is
     * at 0, end is at 3 and dots are at 1 and 2. A single point gets both start and end markers on
     * the same spot.
     */
    override fun showRoutePoints(orderRoute: List<LatLng>) {
        map.getMapAsync(OnMapReadyCallback { googleMap ->
            addStartMarker(googleMap, orderRoute[0])

            val endIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_route_end)
            val endMarkerOptions = MarkerOptions().position(orderRoute[orderRoute.size - 1]).anchor(0.5f, 0.5f).icon(endIcon)
            googleMap.addMarker(endMarkerOptions)

            // intermediate stops between the first and the last point
            if (orderRoute.size > 2) {
                for (i in 1 until orderRoute.size - 1) {
                    val dotIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_route_add_dot)
                    val dotMarkerOptions = MarkerOptions().position(orderRoute[i]).anchor(0.5f, 0.5f).icon(dotIcon)
                    googleMap.addMarker(dotMarkerOptions)
                }
            }
        })
    }

    override fun showSearching() {
        listener.openLookingForCar(getOrderUid())
    }

    /**
     * Moves to the user but keeps the current zoom level.
     */
    override fun showUserLocation(latLng: LatLng) {
        map.getMapAsync(OnMapReadyCallback { googleMap ->
            if (activity == null) return@OnMapReadyCallback

            val position = LatLng(latLng.latitude, latLng.longitude)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, googleMap.cameraPosition.zoom))
        })
    }

    /**
     * The first call adds the marker asynchronously, and later calls move and rotate the stored
     * marker. A zIndex of 10 draws the car above the route markers, which use the default zIndex
     * of 0.
     */
    override fun showCarPosition(carPosition: CarPosition) {

        if (carMarker == null) {
            val carIcon = BitmapDescriptorFactory.fromResource(R.drawable.car_map)

            val options = MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(carIcon)
                    .zIndex(10f)
                    .position(LatLng(carPosition.lat, carPosition.lng))
                    .rotation(carPosition.bearing)

            map.getMapAsync {
                if (activity == null) return@getMapAsync
                carMarker = it.addMarker(options)
            }
        } else {
            carMarker!!.setVisible(true)
            carMarker!!.setPosition(LatLng(carPosition.lat, carPosition.lng))
            carMarker!!.setRotation(carPosition.bearing)
        }
    }

    /**
     * Marks the pickup point and centres on it, which also stores it as centerLatLng.
     */
    override fun showPickupLocation(pickUpPoint: LatLng) {
        map.getMapAsync(OnMapReadyCallback { googleMap ->
            addStartMarker(googleMap, pickUpPoint)
            moveCameraTo(googleMap, pickUpPoint)
        })
    }

    /**
     * One-time UI settings: rotation gestures and the compass are off, and zoom controls and the
     * my-location button are on.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (activity == null) return

        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.uiSettings.setRotateGesturesEnabled(false)
        googleMap.uiSettings.setZoomControlsEnabled(true)
        googleMap.uiSettings.setIndoorLevelPickerEnabled(false)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(true)
    }

    override fun onRepeatOrder(orderUid: String) {
        listener.repeatOrderFromDetails(orderUid)
    }
}
