/*
 * Lets the user pick an address either by typing into an autocomplete field or by panning a map,
 * then publishes the chosen AddressItem to AddressStore and clears the back stack. Each emission
 * from AddressStore.getMapAddress replaces the working selectedAddress and runs initAddressViews,
 * which fills the field, hooks the camera-idle listener, sets the confirm button and centres the
 * camera on the stored coordinates or on the device location. Camera-idle events then drive
 * reverse geocoding and nearby-car loading by zoom level, while the flags locationPending and
 * ignoreNextCameraMove skip lookups after moves the code itself makes. Input listeners are
 * attached in onResume and removed in onPause, and the MapView lifecycle is forwarded from the
 * fragment's callbacks.
 */
package com.telnelia.whitelabelblank.address.choose

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.dialog.location.DialogLauncher
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase.LocationPermissionError
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase.LocationUnavailableError
import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource
import com.telnelia.whitelabelblank.model.order.Driver
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.permission.PermissionHelper
import com.telnelia.whitelabelblank.utils.maps.MapMarkers
import com.telnelia.whitelabelblank.view.address.AutocompleteAddressText
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_choose_address.*
import kotlinx.android.synthetic.main.fragment_choose_address.view.*
import timber.log.Timber
import ua.com.evos.taxi312.R

class ChooseAddressFragment: BaseFragment(), OnMapReadyCallback {

    //region AddressBook
    private var locationPending = false
    /**
     * Kept so each new reverse-geocoding request can dispose the previous one before it starts, so
     * an older result cannot land after a newer one.
     */
    private var addressObserver: DisposableSingleObserver<Address>? = null
    /**
     * Set by the first LocationPermissionError seen in createLocationObserver. Later permission
     * errors from that observer then return early, so the permission prompt and the city fallback
     * run at most once for that cause.
     */
    private var hadPermissionError = false
    @Inject
    lateinit var settingsManager: AppConfig
    @Inject
    lateinit var sessionInfoModel: SessionInfoModel
    /**
     * Copied from the incoming item's position. 0 selects the first-point message in
     * updateNoAutocompleteMessage, and any value of 0 or more lets showNoAddressMessage reveal the
     * via-city button.
     */
    private var addressPosition = 0
    // The first camera-idle event after the map opens does not trigger an address lookup
    private var ignoreNextCameraMove = true
    /**
     * Null until onMapReady runs, and passed as it stands to MapMarkers for the driver markers.
     */
    private var googleMap: GoogleMap? = null

    /**
     * The initial-location path falls back to the session city's coordinates on error. The
     * geo-button path (locationObserver) only reports the error.
     */
    private var initialLocationObserver: DisposableSingleObserver<LatLng>? = null
    private var locationObserver: DisposableSingleObserver<LatLng>? = null
    @Inject
    lateinit var lastKnownLocationUseCase: GetLastKnownLocationUseCase

    @Inject
    lateinit var driversUseCase: NearbyCarsSource
    /**
     * Holds only the latest request's observer. Every observer created is also registered through
     * addDisposable.
     */
    private var driversObserver: DisposableSingleObserver<List<Driver.DriverCarPosition>>? = null

    @Inject
    lateinit var addressByCoordsUseCase: AddressByCoordsUseCase

    /**
     * Working copy of the address being edited. Autocomplete selection and reverse geocoding
     * mutate its fields in place, and bindDisposables replaces it with a copy of each emitted
     * item.
     */
    private var selectedAddress: AddressItem = AddressItem(AddressItem.AddressType.OTHER)

    /**
     * Runs on every onResume and is undone by detachListeners in onPause, so the field, confirm
     * button and geo button only react while the fragment is resumed.
     */
    private fun setupAddressInput() {
        address_autocomplete!!.setOnDataChangeListener(object: AutocompleteAddressText.OnDataChangeListener {
            override fun onAddressSelected(addressItem: AddressItem) {
                this@ChooseAddressFragment.onAddressSelected(addressItem)
            }

            override fun onAddressCleared() {
                this@ChooseAddressFragment.onAddressCleared()
            }

        })
        address_autocomplete!!.setOnDataLoadingListener(object : AutocompleteAddressText.OnDataLoadingListener {
            override fun onLoadingStarted() {
                this@ChooseAddressFragment.onLoadingStarted()
            }

            override fun onLoadingFinished() {
                this@ChooseAddressFragment.hideProgress()
            }

            override fun onLoadingCanceled() {
                updateNoAutocompleteMessage()
            }
        })

        fabChoiceAddress!!.setOnClickListener {
            // Publishes a copy of the working item, then leaves the screen.
            AddressStore.addressItemSource.onNext(selectedAddress.copy())
            this.clearBackStack()
        }

        fragment_choose_address_geoButton!!.setOnClickListener {
            requestCurrentLocation()
        }
    }

    /**
     * Wired once from initViews, unlike the listeners in setupAddressInput, which are re-attached
     * on each resume.
     */
    private fun setupButtons() {
        btnGoToMap.setOnClickListener {
            resetAddressSearch()
        }
        btnViaCity.setOnClickListener {
            publishViaCity()
        }
    }

    private fun resetAddressSearch() {
        clearAddressText()
        hideErrorScreen()
    }

    private fun publishViaCity() {
        // A VIA_CITY item carries no address; only its type is published.
        AddressStore.addressItemSource.onNext(AddressItem(AddressItem.AddressType.VIA_CITY))
        this.clearBackStack()
    }

    private fun requestCurrentLocation() {
        // Uses the camera observer, which centres without changing zoom and has no city fallback
        // on error.
        locationObserver = createCameraObserver()

        lastKnownLocationUseCase.execute()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(locationObserver!!)

        locationObserver?.let { this.addDisposable(it) }
    }

    private fun loadInitialLocation() {
        initialLocationObserver = createLocationObserver()

        lastKnownLocationUseCase.execute()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(initialLocationObserver!!)

        initialLocationObserver?.let { this.addDisposable(it) }
    }

    /**
     * On success it centres at zoom 16 and loads cars. On error it handles the error and centres
     * on the city. For example, a first permission error requests permission and recentres, a
     * second one returns early, and an unavailable-location error shows the help dialog and
     * recentres every time.
     */
    private fun createLocationObserver(): DisposableSingleObserver<LatLng> {
        return object: DisposableSingleObserver<LatLng>() {
            override fun onSuccess(latLng: LatLng) {
                moveCamera(latLng, 16f)
                loadDriversAround(latLng.latitude, latLng.longitude)
            }

            override fun onError(throwable: Throwable) {
                if (throwable is LocationPermissionError) {
                    if (hadPermissionError) return
                    hadPermissionError = true
                }

                handleLocationError(throwable)

                // Fall back to the coordinates of the session's city
                val coords = settingsManager.getCityCoordinates(sessionInfoModel.city!!)
                moveCamera(coords, 16f)
                loadDriversAround(coords.latitude, coords.longitude)
            }
        }
    }


    private fun createCameraObserver(): DisposableSingleObserver<LatLng> {
        return object: DisposableSingleObserver<LatLng>() {
            override fun onSuccess(latLng: LatLng) {
                showLocationOnMap(latLng)
                loadDriversAround(latLng.latitude, latLng.longitude)
            }

            override fun onError(throwable: Throwable) {
                handleLocationError(throwable)
            }
        }
    }

    /**
     * Shows progress and hides the confirm button while the address under the map centre is looked
     * up. A result for which Address.isEmpty is true clears the field and leaves the button
     * disabled. Any other result fills the field and enables the button. On error the field is
     * cleared.
     */
    private fun loadAddressAt(lat: Double, lng: Double) {
        showProgress()
        disableConfirmButton()

        addressObserver?.dispose()
        addressObserver = object: DisposableSingleObserver<Address>() {
            override fun onSuccess(routePoint: Address) {
                // Stored even when empty, so the working item always holds the last geocoded
                // result.
                selectedAddress.address = routePoint

                if (Address.isEmpty(routePoint)) {
                    clearAddressText()
                    disableConfirmButton()
                } else {
                    setAutocompletePosition(AddressItem(routePoint))
                    enableConfirmButton()
                }

                hideProgress()
            }

            override fun onError(e: Throwable) {
                clearAddressText()
            }
        }

        addressByCoordsUseCase.getAddressAt(lat, lng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressObserver!!)

        addressObserver?.let { this.addDisposable(it) }
    }

    /**
     * Only the two location error types react; any other throwable is ignored here.
     */
    fun handleLocationError(throwable: Throwable) {
        when (throwable) {
            is LocationPermissionError -> {
                requestLocationPermission()
            }
            is LocationUnavailableError -> {
                showLocationHelpDialog()
            }
        }
    }

    private fun showLocationHelpDialog() {
        showHelpDialog()
    }

    private fun showHelpDialog() {
        val dialog = DialogLauncher()
                .apply { setForce(true) }
        // Throws if the fragment is no longer attached to a fragment manager.
        dialog.show(fragmentManager!!)
    }

    private fun requestLocationPermission() {
        val permissionHelper: PermissionHelper = PermissionHelper().apply { setForceRequest(true) }

        permissionHelper.requestLocationPermission(activity!!)
    }

    fun moveCamera(location: LatLng, zoom: Float) {
        // Applied through getMapAsync, so the move waits until the map is ready.
        map!!.getMapAsync(CenterOnLatLngWithZoom(location, zoom))
    }

    /**
     * Order matters: initSelectedAddress installs the camera-idle listener before
     * moveToSelectedAddress moves the camera that fires it.
     */
    private fun initAddressViews() {
        initSelectedAddress()
        applyCityFromSession()
        moveToSelectedAddress()
    }

    private fun moveToSelectedAddress() {
        // If either coordinate is null, the device location is used instead of the stored point.
        if (selectedAddress.address?.lat == null || selectedAddress.address?.lng == null) {
            loadInitialLocation()
        } else {
            moveCamera(LatLng(selectedAddress.address?.lat!!, selectedAddress.address?.lng!!), 16f)
            loadDriversAround(selectedAddress.address?.lat, selectedAddress.address?.lng)
        }
    }

    private fun initSelectedAddress() {
        // Each emission from AddressStore calls getMapAsync again and installs a new idle
        // listener, which replaces the previous one on the GoogleMap.
        initMap(selectedAddress)

        if (!isAddressEmpty(selectedAddress)) {
            enableConfirmButton()
        } else {
            disableConfirmButton()
        }
    }

    private fun initMap(addressItem: AddressItem) {
        setAutocompletePosition(addressItem)
        map!!.getMapAsync(object: OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                observeMapCamera(googleMap)
            }
        })
    }

    /**
     * Zoom 16 reverse-geocodes the centre and loads cars, zoom 13 only loads cars, and zoom 10
     * clears the field, the button and the markers. Nothing runs while the error screen is shown.
     */
    private fun observeMapCamera(googleMap: GoogleMap) {
        googleMap.setOnCameraIdleListener {
            if (isErrorScreenVisible()) return@setOnCameraIdleListener

            // Consumes exactly one idle event after setPendingLocation. This keeps the camera move
            // to an autocomplete choice from being reverse-geocoded over the address the user
            // picked.
            if (locationPending) {
                locationPending = false
                return@setOnCameraIdleListener
            }

            // Close zoom resolves the address, medium zoom only shows drivers
            if (googleMap.cameraPosition.zoom >= 15f) {
                val latLng = googleMap.cameraPosition.target
                onMapCameraMoved(latLng.latitude, latLng.longitude)
            } else if (googleMap.cameraPosition.zoom >= 12f) {
                val latLng = googleMap.cameraPosition.target
                loadDriversAround(latLng.latitude, latLng.longitude)
            } else {
                resetMapState()
            }
        }
    }

    private fun resetMapState() {
        clearAddressText()
        disableConfirmButton()
        clearDriverMarkers()
    }


    private fun setupBackButton(view: View) {
        view.ibBackButton.setOnClickListener {
            // The map view only supplies a context; the keyboard is hidden through the
            // autocomplete field's window token.
            hideKeyboardFor(map)
            this.clearBackStack()
        }
    }

    private fun hideKeyboardFor(view: View?) {
        val imm: InputMethodManager = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(address_autocomplete!!.windowToken, 0)
        }
    }

    private fun applyCityFromSession() {
        // Throws if the session has no city.
        val city = sessionInfoModel.city!!
        val cityName = settingsManager.getCityName(city)
        applyCityName(cityName)
    }

    private fun applyCityName(cityName: String?) {
        address_autocomplete!!.setCityName(cityName)
    }

    private fun showMapOnlyMessage() {
        showErrorMessage(R.string.fragment_coose_address_noAutocompleteMapOnlyMessage)
        // The map-only and first-point messages always hide the via-city option.
        btnViaCity!!.visibility = View.GONE
    }

    private fun showFirstPointMessage() {
        showErrorMessage(R.string.fragment_choose_address_noAutocompleteOnFirstPointMessage)
        btnViaCity!!.visibility = View.GONE
    }

    private fun showNoAddressMessage() {
        showErrorMessage(R.string.fragment_choose_address_noAutocompleteMessage)
        // At any position of 0 or more the via-city button is shown. A negative position leaves
        // its visibility as it was.
        if (addressPosition >= 0) {
            btnViaCity!!.visibility = View.VISIBLE
        }
    }

    private fun showErrorMessage(msgRes: Int) {
        clErrorScreen!!.visibility = View.VISIBLE
        tvNoAddress!!.setText(msgRes)
    }

    private fun isErrorScreenVisible(): Boolean {
        // Checked by the camera-idle listener to suppress map-driven lookups while the error
        // screen is up.
        return clErrorScreen!!.visibility == View.VISIBLE
    }

    private fun hideErrorScreen() {
        clErrorScreen!!.visibility = View.GONE
    }

    fun showProgress() {
        fragment_choose_address_progressBar!!.visibility = View.VISIBLE
    }

    fun hideProgress() {
        fragment_choose_address_progressBar!!.visibility = View.GONE
    }
    //endregion

    //region BaseView
    override fun initViews(view: View) {
        super.initViews(view)

        setupBackButton(view)
        // MapView.onCreate must be called before getMapAsync and the lifecycle forwarding in
        // onStart and onResume.
        map.onCreate(null)

        setupButtons()

        map!!.getMapAsync(this)
    }

    /**
     * Every emission copies the item, so edits to selectedAddress are made on the copy and not on
     * the emitted object, and the whole screen is rebuilt from it.
     */
    override fun bindDisposables(subs: CompositeDisposable) {
        subs.add(AddressStore.getMapAddress()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<AddressItem> {
                    override fun accept(address: AddressItem) {
                        selectedAddress = address.copy()
                        addressPosition = address.position
                        initAddressViews()
                    }
                }))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_address, parent, false)
    }

    override fun onResume() {
        super.onResume()
        // setupAddressInput runs after the map resumes, and its counterpart detachListeners runs
        // before the map pauses.
        map!!.onResume()
        setupAddressInput()

        Timber.w("onResume()")
    }

    override fun onPause() {
        detachListeners()

        map!!.onPause()
        super.onPause()
        Timber.w("onPause()")
    }

    private fun detachListeners() {
        address_autocomplete!!.setOnDataLoadingListener(null)
        address_autocomplete!!.setOnDataChangeListener(null)
        fabChoiceAddress!!.setOnClickListener(null)
        fragment_choose_address_geoButton!!.setOnClickListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        map?.onDestroy()
        Timber.w("onDestroy()")
    }

    override fun onStart() {
        super.onStart()
        map!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        map!!.onStop()
    }

    override fun onAttach(context: Context) {
        // Injection happens at attach, before initViews and bindDisposables use the injected
        // fields.
        super.onAttach(context)
        (context.applicationContext as MainApplication).newOrderComponent.inject(this)
    }
    //endregion

    //region OnMapReadyCallback
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // The My Location layer is turned on only when fine location permission is already
        // granted.
        this@ChooseAddressFragment.googleMap = googleMap

        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = false

        if (activity != null) {
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                googleMap.isMyLocationEnabled = true
        }
    }

    private fun isAddressEmpty(addressItem: AddressItem?): Boolean {
        // Treats a null item, a null address or an address whose string form is blank as empty.
        return addressItem == null || addressItem.address == null || addressItem.address.toString().isBlank()
    }
    //endregion

    //region Commands
    fun onAddressSelected(addressItem: AddressItem) {
        // Copies the address, entrance and comment into the working item but keeps its own type
        // and position.
        selectedAddress.address = addressItem.address
        selectedAddress.entrance = addressItem.entrance
        selectedAddress.comment = addressItem.comment

        // Throws if the chosen address lacks coordinates. The pending flag is set before the
        // camera moves, so the next idle event is skipped.
        setPendingLocation(LatLng(addressItem.address!!.lat!!, addressItem.address!!.lng!!))

        enableConfirmButton()
        loadDriversAround(addressItem.address!!.lat, addressItem.address!!.lng)
    }

    fun onAddressCleared() {
        // Replaced with an empty Address rather than null, so moveToSelectedAddress will see null
        // coordinates.
        selectedAddress.address = Address()
        disableConfirmButton()
        hideErrorScreen()
    }

    fun enableConfirmButton() {
        // Enabled state and visibility change together, so a hidden button is also disabled.
        fabChoiceAddress!!.isEnabled = true
        fabChoiceAddress!!.show()
    }

    fun disableConfirmButton() {
        fabChoiceAddress!!.isEnabled = false
        fabChoiceAddress!!.hide()
    }

    fun updateNoAutocompleteMessage() {
        // Any order mode other than DEFAULT shows the map-only message. In DEFAULT mode, position
        // 0 gets the first-point message and every other position gets the no-address message.
        if (settingsManager.getOrderMode(sessionInfoModel.city!!) != AppConfig.OrderMode.DEFAULT) {
            showMapOnlyMessage()
        } else {
            if (addressPosition == 0) {
                showFirstPointMessage()
            } else {
                showNoAddressMessage()
            }
        }
    }

    fun onLoadingStarted() {
        // The error screen is hidden first, so the camera-idle listener is active again while
        // results load.
        hideErrorScreen()
        showProgress()
        disableConfirmButton()
    }

    fun clearAddressText() {
        address_autocomplete!!.reset()
    }

    fun loadDriversAround(lat: Double?, lng: Double?) {
        // Car lookup errors are only logged; the map keeps its current markers.
        driversObserver = object: DisposableSingleObserver<List<Driver.DriverCarPosition>>() {
            override fun onSuccess(driversCarPositions: List<Driver.DriverCarPosition>) {
                showDriversOnMap(driversCarPositions)
            }

            override fun onError(e: Throwable) {
                Timber.e("requestDriversPositions - onError: $e")
            }
        }
        // Throws if either coordinate is null. The request runs on the io scheduler and its result
        // is delivered on the main thread.
        driversUseCase.getNearestCars(lat!!, lng!!,
                2, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driversObserver!!)
        driversObserver?.let { addDisposable(it) }
    }

    private fun onMapCameraMoved(lat: Double, lng: Double) {
        // The first camera-idle event at close zoom only clears the flag, so the camera move made
        // while opening does not overwrite the incoming address.
        if (ignoreNextCameraMove) {
            ignoreNextCameraMove = false
            return
        }

        loadAddressAt(lat, lng)
        loadDriversAround(lat, lng)
    }

    fun showLocationOnMap(location: LatLng) {
        map!!.getMapAsync(CenterOnLatLng(location))
    }

    private fun clearDriverMarkers() {
        MapMarkers.clearMap(googleMap)
    }

    fun showDriversOnMap(driverCarPositions: List<Driver.DriverCarPosition>) {
        // Markers are drawn on googleMap, which stays null until onMapReady has run.
        MapMarkers.showDriverMarkers(driverCarPositions, googleMap, R.drawable.car_map)
    }

    private fun setPendingLocation(location: LatLng) {
        // Set before the camera is moved so the idle event caused by this move is skipped.
        locationPending = true
        showLocationOnMap(location)
    }

    fun setAutocompletePosition(item: AddressItem?) {
        address_autocomplete!!.setPosition(item)
    }
    //endregion
}
