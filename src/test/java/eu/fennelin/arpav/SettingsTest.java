/*
 * Opens the settings and credits screens from MainActivity's menu, then builds each one from the
 * intent MainActivity actually started, which opened() finds. The settings test picks a language
 * and turns GPS off through PreferencesFragment's screen, checks the stored preferences, and then
 * expects Italian titles in a new MainActivity. Another test runs under a French device
 * configuration with no language stored and expects French page titles. The credits test checks
 * the credits text, and both screens are checked to lead Up to MainActivity.
 */
package eu.fennelin.arpav;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import eu.fennelin.arpav.activity.CreditsActivity;
import eu.fennelin.arpav.activity.MainActivity;
import eu.fennelin.arpav.activity.SettingsActivity;
import eu.fennelin.arpav.fragment.PreferencesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings and credits screens, opened from the main screen's menu.
 */
public class SettingsTest extends ForecastTestCase {

    @Test
    public void settingsStoreTheChoicesAndLaterScreensSpeakTheLanguage() throws Exception {
        saveHome("Padova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened(main, SettingsActivity.class)).setup().get();
        PreferencesFragment fragment = (PreferencesFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // The screen holds four preferences; below, position 0 is the language list and position 3
        // the GPS switch.
        assertEquals(4, screen.getPreferenceCount());

        // The language list opens as a dialog; Italiano is its second choice.
        screen.onItemClick(null, null, 0, 0);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        languages.getListView().performItemClick(null, 1, 1);
        // The preference then dismisses the dialog through a post to its window, which Robolectric
        // keeps waiting; dismissing it here is what that post does.
        languages.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice at index 1 is stored as the value "it", both on the ListPreference and in the
        // shared preferences.
        assertEquals("it", ((ListPreference) screen.getPreference(0)).getValue());
        assertEquals("it", prefs().getString(context.getString(R.string.pref_language_key), null));

        // Clicking position 3 toggles the GPS switch, which stores false.
        screen.onItemClick(null, null, 3, 3);
        assertFalse(prefs().getBoolean(context.getString(R.string.pref_gps_key), true));

        upReturnsToMain(settings);

        // Only an activity created after the change picks up the language; the wait covers the
        // pages being filled with Italian titles.
        MainActivity italian = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> "Evoluzione".equals(((ViewPager) italian.findViewById(R.id.pager)).getAdapter().getPageTitle(0)));
        Toolbar toolbar = italian.findViewById(R.id.mainToolbar);
        assertEquals("Impostazioni", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
    }

    @Test
    @Config(qualifiers = "fr")
    public void theDefaultLanguageFollowsTheDevice() throws Exception {
        saveHome("Padova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        idleUntil(() -> "Évolution".equals(pager.getAdapter().getPageTitle(0)));
    }

    @Test
    public void creditsShowTheCreditsText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_credits);
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, opened(main, CreditsActivity.class)).setup().get();
        String text = ((TextView) credits.findViewById(R.id.credits_text)).getText().toString();
        // The full text is passed as the failure message, so a failed check shows what was there.
        assertTrue(text, text.contains("Volley"));
        upReturnsToMain(credits);
    }

    private static Intent opened(MainActivity main, Class<?> screen) {
        Intent intent;
        // Started activities are read in order, and the ones for other screens are discarded until
        // the requested class turns up.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /**
     * Up is taken and leads to MainActivity; Robolectric's activity manager doesn't carry out the
     * platform's navigateUpTo that follows.
     */
    private static void upReturnsToMain(AppCompatActivity screen) {
        // clickMenuItem returns true only when the screen handles home.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
