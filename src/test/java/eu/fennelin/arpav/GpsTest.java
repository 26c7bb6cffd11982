/*
 * Each test first grants both location permissions, turns location and the GPS provider on, and
 * saves Padova as home before any MainActivity starts. moveTo() pushes a fix through
 * ShadowLocationManager and idles the main looper; the action bar title then names the town the
 * app chose. The tests cover the GPS menu item with the setting off, the setting left unwritten
 * from the start, every provider off, location listeners after destroy, and a denied permission on
 * resume.
 */
package eu.fennelin.arpav;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import eu.fennelin.arpav.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearest town from the device location, through the fused location stand-in.
 */
public class GpsTest extends ForecastTestCase {
    private ShadowLocationManager locationManager;

    @Before
    public void grantLocation() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locationManager.setLocationEnabled(true);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        saveHome("Padova");
    }

    @Test
    public void gpsMenuMovesToTheNearestTown() {
        // With the GPS setting off, a fix that arrives before the menu item is tapped leaves the
        // title on home.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_gps_key), false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        moveTo(46.15, 12.20);
        assertEquals("Padova", main.getSupportActionBar().getTitle());

        shadowOf(main).clickMenuItem(R.id.action_gps);
        moveTo(46.15, 12.20);
        assertEquals("Belluno", main.getSupportActionBar().getTitle());

        // Tapping the item again takes a new fix, and the second position lands on Chioggia.
        shadowOf(main).clickMenuItem(R.id.action_gps);
        moveTo(45.22, 12.27);
        assertEquals("Chioggia", main.getSupportActionBar().getTitle());
    }

    @Test
    public void gpsWithEveryProviderOffShowsTheToast() {
        // With both providers off, the tap shows the toast and the fix that follows leaves the
        // title on home.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_gps);
        assertEquals("GPS is not enabled", ShadowToast.getTextOfLatestToast());
        moveTo(46.15, 12.20);
        assertEquals("Padova", main.getSupportActionBar().getTitle());
    }

    @Test
    public void gpsSettingOnFollowsTheLocationFromTheStart() {
        // This test writes no GPS setting, and a fix right after setup already moves the title to
        // Verona.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        moveTo(45.44, 10.99);
        assertEquals("Verona", main.getSupportActionBar().getTitle());
    }

    @Test
    public void updatesStartedTwiceAreAllStoppedAtDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two taps start updates twice; after destroy no location listener may remain.
        shadowOf(controller.get()).clickMenuItem(R.id.action_gps);
        shadowOf(controller.get()).clickMenuItem(R.id.action_gps);
        controller.pause().stop().destroy();
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgainWhenTheScreenResumes() {
        shadowOf((Application) context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The activity is paused right after setup, so the resume below is a fresh onResume; the
        // request made during setup is captured first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // Both permissions are answered as denied.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        controller.resume();
        // assertSame shows that resuming made no new permission request.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        locationManager.simulateLocation(location);
        // The idle runs the location callbacks posted to the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
