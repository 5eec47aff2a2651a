/*
 * Once the map is ready, moves the camera straight to the stored coordinates at the stored zoom
 * level in one camera update, with no animation.
 */
package com.telnelia.whitelabelblank.address.choose

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal class CenterOnLatLngWithZoom(private val latLng: LatLng, private val zoom: Float) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }
}
