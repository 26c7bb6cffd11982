/*
 * Drives MainActivity against the sample documents served by ForecastTestCase and reads what its
 * eight ViewPager pages show: page 0 the bulletin, and pages 1 to 7 one day each of the current
 * town's forecast. Pages are found by their fragment tags. loaded() counts the screen as ready
 * once every page exists and no SwipeRefreshLayout is spinning. swipe() fakes a pull-to-refresh,
 * while replace() or server.stop() change what the next request gets. A test can therefore check
 * both refreshed content and that a failed load keeps the old page and shows a load_error toast.
 * The last test calls ForecastParser directly on small inline documents.
 */
package eu.fennelin.arpav;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import eu.fennelin.arpav.activity.MainActivity;
import eu.fennelin.arpav.model.Bulletin;
import eu.fennelin.arpav.model.LocationForecast;
import eu.fennelin.arpav.network.ForecastParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bulletin page and the town forecast pages, served by the stand-in with the sample data.
 */
public class ForecastPagesTest extends ForecastTestCase {

    @Test
    public void bulletinPageShowsTheBulletin() throws Exception {
        saveHome("Padova");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals("Padova", main.getSupportActionBar().getTitle());
        // Eight pages are expected: the bulletin and seven days.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Outlook", pager.getAdapter().getPageTitle(0));

        View page = page(main, 0);
        assertEquals("No warnings in force.", text(page, R.id.text_avviso));
        assertEquals("Fog in the plain in the morning; snow on the Dolomites at the weekend.", text(page, R.id.text_fenomeni));
        assertTrue(text(page, R.id.text_evolution).startsWith("High pressure keeps the weather dry"));
        assertEquals("Updated: 16/12/2026 13:00", text(page, R.id.text_date));
        assertEquals("Thursday 17 morning and afternoon", text(page, R.id.text_date2));
        List<String> shown = new ArrayList<>();
        // The seven image slots are read in layout order; slots 2 and 3 each hold two images, a
        // and b.
        for (int id : new int[]{R.id.image_daySky1, R.id.image_daySky2a, R.id.image_daySky2b, R.id.image_daySky3a,
                R.id.image_daySky3b, R.id.image_daySky4, R.id.image_daySky5}) {
            shown.add(imageUrl(page, id));
        }
        // Image addresses are resolved against the server's own URL, so the expected ones are
        // built from server.getUrl() and not written out.
        String image = server.getUrl() + "images/bulletin";
        assertEquals(Arrays.asList(image + "1.png", image + "2a.png", image + "2b.png", image + "3a.png",
                image + "3b.png", image + "4.png", image + "5.png"), shown);
    }

    @Test
    public void townPagesShowTheEntriesOfTheTownsZoneAndFollowTheTown() throws Exception {
        saveHome("Padova");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        ViewPager pager = main.findViewById(R.id.pager);
        String[] days = {"Wednesday 16", "Thursday 17", "Friday 18", "Saturday 19", "Sunday 20", "Monday 21", "Tuesday 22"};
        // Page n shows day n-1 of the array, and the pager title and the page's date line must
        // agree.
        for (int page = 1; page <= 7; page++) {
            assertEquals(days[page - 1], pager.getAdapter().getPageTitle(page));
            assertTrue(text(page(main, page), R.id.text_date).startsWith(days[page - 1]));
        }
        // Page 4 is the fourth day; in Padova's forecast that day has rain and no snow, so the
        // snow icon is GONE.
        View saturday = page(main, 4);
        assertEquals("Rain", text(saturday, R.id.text_sky));
        assertEquals(server.getUrl() + "images/rain.png", imageUrl(saturday, R.id.image_daySky));
        assertEquals("3 °C", text(saturday, R.id.text_temperature1));
        assertEquals("8 °C", text(saturday, R.id.text_temperature2));
        assertEquals("10-20 mm", text(saturday, R.id.text_rain));
        assertEquals(View.GONE, saturday.findViewById(R.id.image_snow).getVisibility());
        assertEquals("Strong from east (bora)", text(saturday, R.id.text_wind));
        assertEquals("Reliability: fairly high", text(saturday, R.id.text_reliability));
        assertEquals("Saturday 19 December 00-24", text(saturday, R.id.text_date));

        // Choosing another town reloads every page, so the test waits on loaded() before it reads
        // them again.
        choose(main, "Belluno");
        idleUntil(() -> loaded(main));
        // Belluno's entry for the same day carries a snow amount, which fills text_snow and makes
        // the snow icon VISIBLE.
        assertEquals("10-20 cm", text(page(main, 4), R.id.text_snow));
        assertEquals(View.VISIBLE, page(main, 4).findViewById(R.id.image_snow).getVisibility());
        assertEquals("Snow", text(page(main, 4), R.id.text_sky));
        assertEquals("-9 °C", text(page(main, 1), R.id.text_temperature1));
    }

    @Test
    public void swipeShowsTheChangedDocumentsAndAnErrorKeepsThePage() throws Exception {
        saveHome("Padova");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        // The documents are edited on disk after the first load; the app only fetches them again
        // when a page is swiped.
        replace("en/bulletin.xml", "No warnings in force.", "Fog warning in the plain.");
        replace("en/forecast.xml", "Strong from east (bora)", "Calm");
        swipe(page(main, 0));
        swipe(page(main, 4));
        // The two pages refresh on their own, so the wait is on both texts together.
        idleUntil(() -> "Fog warning in the plain.".equals(text(page(main, 0), R.id.text_avviso))
                && "Calm".equals(text(page(main, 4), R.id.text_wind)));

        // With the server stopped, each of the two swipes fails once, which gives exactly two
        // toasts, and both pages keep the text from the earlier refresh.
        server.stop();
        swipe(page(main, 0));
        swipe(page(main, 4));
        idleUntil(() -> loaded(main));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Fog warning in the plain.", text(page(main, 0), R.id.text_avviso));
        assertEquals("Calm", text(page(main, 4), R.id.text_wind));
    }

    @Test
    public void aDocumentThatDoesNotParseOrAZoneWithNoForecastShowsTheErrorAndKeepsThePage() throws Exception {
        saveHome("Padova");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        Path forecast = data.resolve("en/forecast.xml");
        String sample = new String(Files.readAllBytes(forecast), StandardCharsets.UTF_8);

        // Cutting the document in half makes it fail to parse, which gives one toast.
        Files.write(forecast, sample.substring(0, sample.length() / 2).getBytes(StandardCharsets.UTF_8));
        swipe(page(main, 1));
        idleUntil(() -> loaded(main));
        assertEquals(1, ShadowToast.shownToastCount());

        // Once zone 3 is renamed, Padova's zone has no location in the document, and this counts
        // as an error too: a second toast, and page 1 keeps the day it showed before.
        Files.write(forecast, sample.replace("zone=\"3\"", "zone=\"9\"").getBytes(StandardCharsets.UTF_8));
        swipe(page(main, 1));
        idleUntil(() -> loaded(main));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Wednesday 16 December 00-24", text(page(main, 1), R.id.text_date));
    }

    @Test
    public void recreatedPagesKeepTheirDataWithNoNewRequest() throws Exception {
        saveHome("Padova");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        start(controller);
        // The server is stopped before the activity is recreated, so any new request would fail
        // and show a toast.
        server.stop();
        controller.recreate();
        MainActivity main = controller.get();
        assertTrue(loaded(main));
        // The sleep and idle give such a failure time to arrive; zero toasts afterwards shows that
        // the pages came back from saved state.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("No warnings in force.", text(page(main, 0), R.id.text_avviso));
        assertEquals("Saturday 19 December 00-24", text(page(main, 4), R.id.text_date));
        assertEquals("Saturday 19", ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getPageTitle(4));
    }

    @Test
    public void parsersKeepTheirSlotsResolveAddressesAndRefuseOtherDocuments() throws Exception {
        // A relative src resolves against the document's folder and a rooted one against the host.
        // The first day keeps only two images, so c.png is not kept. The day titled 6 is not among
        // the returned days.
        Bulletin bulletin = ForecastParser.parseBulletin(xml("<bulletin title='t' date='d'>"
                + "<day title='1'><image src='a.png'/><image src='/b.png'/><image src='c.png'/></day>"
                + "<day/><day/><day/><day/><day title='6'><image src='f.png'/></day></bulletin>"), "http://host/en/bulletin.xml");
        Bulletin.BulletinSection[] days = bulletin.getDays();
        assertEquals(Arrays.asList("http://host/en/a.png", "http://host/b.png"), Arrays.asList(days[0].getImageUrls()));
        for (Bulletin.BulletinSection day : days) {
            assertFalse("6".equals(day.getTitle()));
        }

        StringBuilder entries = new StringBuilder();
        // Eight entries are written for location a; the seventh lands in slot 6 with its date and
        // its value n.
        for (int entry = 1; entry <= 8; entry++) {
            entries.append("<entry date='").append(entry).append("' icon='i.png'><value name='n'>").append(entry).append("</value></entry>");
        }
        List<LocationForecast> forecasts = ForecastParser.parseForecasts(xml("<forecasts><location name='a' zone='1'>"
                + entries + "</location><location name='b' zone='2'/></forecasts>"), "http://host/en/forecast.xml");
        assertEquals(2, forecasts.size());
        LocationForecast.ForecastEntry[] kept = forecasts.get(0).getEntries();
        assertEquals("7", kept[6].getDate());
        assertEquals("7", kept[6].getValue("n"));
        // Location b has no entries, so its first slot is null and not an empty entry.
        assertNull(forecasts.get(1).getEntries()[0]);

        try {
            // A document whose root is a bulletin has to throw XmlPullParserException when read as
            // forecasts.
            ForecastParser.parseForecasts(xml("<bulletin title='t'/>"), "http://host/en/forecast.xml");
            fail("a bulletin is no forecast");
        } catch (XmlPullParserException expected) {
        }
    }

    private MainActivity start(ActivityController<MainActivity> controller) throws Exception {
        // setup() runs the whole lifecycle up to resume; the first load is then awaited so that
        // the tests start from filled pages.
        MainActivity main = controller.setup().get();
        idleUntil(() -> loaded(main));
        return main;
    }

    private static boolean loaded(MainActivity main) {
        for (int page = 0; page < 8; page++) {
            // The root view of each page is a SwipeRefreshLayout. A page whose fragment doesn't
            // exist yet comes back as null and counts as not loaded.
            SwipeRefreshLayout view = (SwipeRefreshLayout) page(main, page);
            if (view == null || view.isRefreshing()) {
                return false;
            }
        }
        return true;
    }

    private static View page(MainActivity main, int page) {
        // Pages are looked up by the tag "android:switcher:<pager id>:<position>", so a page whose
        // fragment isn't attached gives null.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * The address given to the NetworkImageView, which keeps it to itself.
     */
    private static String imageUrl(View page, int id) {
        return ReflectionHelpers.getField(page.findViewById(id), "mUrl");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Picks the town in the search, as TownsTest goes through it.
     */
    private static void choose(MainActivity main, String town) {
        // The search screen is never built here: its result is handed straight to main, with the
        // town name in the "town_name" extra.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("town_name", town));
    }

    /**
     * Drags down from the top of the page, as a finger does, until the spinner shows.
     */
    private static void swipe(View page) {
        long time = SystemClock.uptimeMillis();
        // Positions running from 10 down to 600, 10 ms apart, pull far enough to start the
        // refresh; the final UP at 600 ends the drag.
        float[] ys = {10, 40, 200, 400, 600};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, ys[i], 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, 600, 0));
        // Refreshing has to be true right after the gesture; without it the page never asked for
        // new data.
        assertTrue(((SwipeRefreshLayout) page).isRefreshing());
        // The spinner calls its listener at the end of an animation that Robolectric doesn't draw.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page, "mListener").onRefresh();
    }

    private void replace(String file, String from, String to) throws Exception {
        // The edit goes to the temporary copy in data, so the sample folder stays untouched for
        // the next test.
        Path path = data.resolve(file);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
