/*
 * Immutable record of a town's name, zone, province and coordinates, with a comparator that sorts
 * towns by straight-line distance from a fixed point.
 */
package eu.fennelin.arpav.location;

import android.location.Location;

import java.util.Comparator;

/**
 * A town of the region with the forecast zone it belongs to.
 */
public class Town {

    public enum Province {BL, PD, RO, TV, VE, VI, VR}

    /**
     * Orders towns by their distance from the given point, nearest first.
     */
    public static class GpsDistanceComparator implements Comparator<Town> {
        private final double latitude;
        private final double longitude;

        public GpsDistanceComparator(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public int compare(Town first, Town second) {
            // Both distances are computed again on every comparison, which is two distanceBetween
            // calls each time.
            return Float.compare(distanceTo(first), distanceTo(second));
        }

        private float distanceTo(Town town) {
            float[] results = new float[1];
            // distanceBetween takes latitude before longitude and writes the distance in meters
            // into results[0].
            Location.distanceBetween(latitude, longitude, town.getLatitude(), town.getLongitude(), results);
            return results[0];
        }
    }

    private final String name;
    private final String zone;
    private final Province province;
    private final double longitude;
    private final double latitude;

    /**
     * The order of the arguments is longitude, then latitude, the reverse of distanceBetween.
     */
    public Town(String name, String zone, Province province, double longitude, double latitude) {
        this.name = name;
        this.zone = zone;
        this.province = province;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public String getZone() {
        return zone;
    }

    public Province getProvince() {
        return province;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return name;
    }
}
