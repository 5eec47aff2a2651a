// Stand-in for Google Maps' Marker (no map renderer here): keeps what the app sets.
package com.google.android.gms.maps.model;

/**
 * Setters only store values; the real Marker also updates the drawn map.
 */
public final class Marker {
    private LatLng position;
    private float rotation;
    private boolean visible = true;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        rotation = options.rotation;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public BitmapDescriptor getIcon() { return icon; }
}
