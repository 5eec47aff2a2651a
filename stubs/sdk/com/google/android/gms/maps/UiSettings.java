// Stand-in for Google Maps' UiSettings (no map renderer here): keeps the flags the app sets.
package com.google.android.gms.maps;

/**
 * Setters here only record a flag; the real class also shows or hides that control on the map.
 */
public class UiSettings {
    private boolean compass = true, indoorLevelPicker = true, mapToolbar = true, myLocationButton = true;
    private boolean rotateGestures = true, zoomControls;

    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPicker = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
