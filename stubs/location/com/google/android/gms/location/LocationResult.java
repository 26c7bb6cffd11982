/*
 * Stand-in for Google Play services' fused location client (com.google.android.gms.location),
 * which is not on these machines: only the members the app calls. It hands on to the platform's
 * LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * The locations of one update, oldest first.
 */
public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
