/*
 * Draws driver car positions as markers on a map and replaces whatever the map showed before.
 * showDriverMarkers clears the map, then adds one marker per position. Each marker uses that
 * position's coordinates and bearing with the given icon. A null map makes the call do nothing.
 */
package com.telnelia.whitelabelblank.utils.maps

import com.telnelia.whitelabelblank.model.order.Driver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

object MapMarkers {

private fun addMarker(map: GoogleMap, driverPosition: Driver.DriverCarPosition, carImageRes: Int): Marker {
    return map.addMarker(buildMarkerOptions(driverPosition, carImageRes))
}

fun clearMap(map: GoogleMap?) {
    map?.clear()
}

private fun buildMarkerOptions(driverPosition: Driver.DriverCarPosition, carImageRes: Int): MarkerOptions {
    val markerOptions = MarkerOptions()
    markerOptions.position(
            LatLng(
                    driverPosition.lat,
                    driverPosition.lng
            )
    )
    markerOptions.rotation(driverPosition.bearing.toFloat())
    markerOptions.icon(BitmapDescriptorFactory.fromResource(carImageRes))
    markerOptions.zIndex(1.0f)
    // A centered anchor makes the icon rotate about the car's position rather than its corner.
    markerOptions.anchor(0.5f, 0.5f)
    return markerOptions
}

fun showDriverMarkers(driversPositions: List<Driver.DriverCarPosition>, map: GoogleMap?, carImageRes: Int) {
    if (map != null) {
        // Clearing removes every marker and shape on the map, not only earlier driver markers.
        clearMap(map)
        for (pos in driversPositions)
            addMarker(map, pos, carImageRes)
    }
}
}
