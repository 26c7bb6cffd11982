/*
 * Drives MainActivity and SearchableActivity together. MainActivity starts the search for a
 * result, and the test builds SearchableActivity from that intent. It then types into the search
 * field, lays out the list so that rows exist, taps a row, and hands the result back with
 * receiveResult. Request code 2 is the search opened on a first start with no home, and 1 the
 * search from the menu. The home stored in AppPreferences is kept apart from the town shown: a
 * search changes only the shown town, save_location stores that town, and home goes back to it.
 */
package eu.fennelin.arpav;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import eu.fennelin.arpav.activity.MainActivity;
import eu.fennelin.arpav.activity.SearchableActivity;
import eu.fennelin.arpav.settings.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First start, the town search and the home town, from MainActivity as a user goes.
 */
public class TownsTest extends ForecastTestCase {

    @Test
    public void firstStartOpensTheSearchAndThePickedTownBecomesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no home saved, the title is the generic action_title.
        assertEquals(main.getString(R.string.action_title), main.getSupportActionBar().getTitle());

        // The first-start search uses request code 2, and an empty prefix leaves every town
        // listed.
        pick(main, 2, "", "Belluno");
        assertEquals("Belluno", main.getSupportActionBar().getTitle());
        // The town picked on a first start is saved as home.
        assertEquals("Belluno", new AppPreferences(context).getCurrentTown().getName());

        // Clearing the CurrentLocation singleton makes the next MainActivity read home from the
        // preferences and not from the town left in memory.
        ReflectionHelpers.setStaticField(eu.fennelin.arpav.location.CurrentLocation.class, "instance", null);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Belluno", next.getSupportActionBar().getTitle());
    }

    @Test
    public void searchNarrowsByPrefixAndChangesTheShownTownButNotHome() {
        saveHome("Padova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent search = startedFor(main, 1);
        SearchableActivity searchable = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // The full list holds 32 towns, with Abano Terme first.
        assertEquals(32, names(searchable).size());
        assertEquals("Abano Terme", names(searchable).get(0));

        type(searchable, "Ve");
        // The prefix matches names from their start: "Ve" gives exactly Venezia and Verona, and
        // "Xyz" gives an empty list.
        assertEquals(Arrays.asList("Venezia", "Verona"), names(searchable));
        type(searchable, "Xyz");
        assertTrue(names(searchable).isEmpty());
        type(searchable, "Ver");
        tap(searchable, "Verona");
        shadowOf(main).receiveResult(search, shadowOf(searchable).getResultCode(), shadowOf(searchable).getResultIntent());

        assertEquals("Verona", main.getSupportActionBar().getTitle());
        // A town picked from the menu search is shown but doesn't replace the saved home.
        assertEquals("Padova", new AppPreferences(context).getCurrentTown().getName());
    }

    @Test
    public void backFromTheSearchChangesNothing() {
        saveHome("Padova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent search = startedFor(main, 1);
        SearchableActivity searchable = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // Back finishes the search with RESULT_CANCELED; passing that to main leaves the title
        // unchanged.
        searchable.onBackPressed();
        assertTrue(searchable.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(searchable).getResultCode());
        shadowOf(main).receiveResult(search, shadowOf(searchable).getResultCode(), shadowOf(searchable).getResultIntent());
        assertEquals("Padova", main.getSupportActionBar().getTitle());
    }

    @Test
    public void saveLocationThenHomeReturnsToTheSavedTown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        pick(main, 1, "Ven", "Venezia");

        // No home saved yet: home changes nothing.
        shadowOf(main).clickMenuItem(R.id.action_home);
        assertEquals("Venezia", main.getSupportActionBar().getTitle());
        assertNull(new AppPreferences(context).getCurrentTown());

        // Saving the location stores Venezia as home, so after a search to Treviso, home goes back
        // to Venezia.
        shadowOf(main).clickMenuItem(R.id.action_save_location);
        shadowOf(main).clickMenuItem(R.id.action_search);
        pick(main, 1, "Tre", "Treviso");
        assertEquals("Treviso", main.getSupportActionBar().getTitle());
        shadowOf(main).clickMenuItem(R.id.action_home);
        assertEquals("Venezia", main.getSupportActionBar().getTitle());
    }

    /**
     * Picks a town in the search that main started with the request code, and hands the answer
     * back to main.
     */
    private void pick(MainActivity main, int requestCode, String prefix, String town) {
        Intent search = startedFor(main, requestCode);
        SearchableActivity searchable = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // Rows exist only after type() lays out the list, so tap() has to come after it.
        type(searchable, prefix);
        tap(searchable, town);
        assertEquals(Activity.RESULT_OK, shadowOf(searchable).getResultCode());
        shadowOf(main).receiveResult(search, shadowOf(searchable).getResultCode(), shadowOf(searchable).getResultIntent());
    }

    private static Intent startedFor(MainActivity main, int requestCode) {
        ShadowActivity.IntentForResult started;
        // Started activities are consumed in order, and any whose request code doesn't match are
        // dropped.
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == requestCode) {
                assertEquals(SearchableActivity.class.getName(), started.intent.getComponent().getClassName());
                return started.intent;
            }
        }
        throw new AssertionError("no search started with request " + requestCode);
    }

    private static void type(SearchableActivity searchable, String text) {
        EditText field = searchable.findViewById(R.id.search_field);
        field.setText(text);
        layout(searchable);
    }

    private static void layout(SearchableActivity searchable) {
        RecyclerView list = searchable.findViewById(R.id.search_list);
        // A fixed 480 by 8000 size gives the RecyclerView room to attach a row for each listed
        // town; names() and tap() only see attached child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    private static List<String> names(SearchableActivity searchable) {
        layout(searchable);
        RecyclerView list = searchable.findViewById(R.id.search_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.town_name)).getText().toString());
        }
        return names;
    }

    private static void tap(SearchableActivity searchable, String town) {
        RecyclerView list = searchable.findViewById(R.id.search_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (town.equals(((TextView) row.findViewById(R.id.town_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // The town has to be among the attached rows, or the test fails here.
        throw new AssertionError(town + " is not listed");
    }
}
