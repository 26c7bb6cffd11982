/*
 * Reads and writes app settings in the default SharedPreferences, with every key taken from string
 * resources: display language, current town, alert, bulletin and GPS switches, and server address.
 * The language is stored as a two-letter code or as the resource default value.
 * getPreferredLanguage resolves an unrecognised value through the device locale, while
 * getLanguageCode turns it into "en".
 */
package eu.fennelin.arpav.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.location.Town;
import eu.fennelin.arpav.location.TownList;
import eu.fennelin.arpav.model.Bulletin.Language;

import java.util.Locale;

public class AppPreferences {
    private SharedPreferences preferences;
    private Context context;
    private Resources resources;
    public AppPreferences(Context context) {
        this.context = context;
        resources = context.getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Any locale outside the four supported languages falls back to EN, e.g. "es" gives EN.
     */
    public Language getDeviceLanguage() {
        Language language = Language.EN;

        String deviceLanguage = Locale.getDefault().getLanguage();
        switch (deviceLanguage) {
            case "it":
                language = Language.IT;
                break;
            case "en":
                language = Language.EN;
                break;
            case "fr":
                language = Language.FR;
                break;
            case "de":
                language = Language.DE;
                break;
        }
        return language;
    }

    public Language getPreferredLanguage() {
        String defaultLanguage = resources.getString(R.string.pref_language_default);
        String language = preferences.getString(resources.getString(R.string.pref_language_key), defaultLanguage);
        // A stored "default", an unknown value, or no stored value (which yields the resource
        // default) all fall through to the device language.
        switch (language) {
            case "it":
                return Language.IT;
            case "en":
                return Language.EN;
            case "fr":
                return Language.FR;
            case "de":
                return Language.DE;
            case "default":
            default:
                return getDeviceLanguage();
        }
    }

    public String getLanguageCode() {
        String defaultLanguage = resources.getString(R.string.pref_language_default);
        String language = preferences.getString(resources.getString(R.string.pref_language_key), defaultLanguage);
        // Unlike getPreferredLanguage, an unrecognised value here becomes "en": on an Italian
        // device with no language chosen, getPreferredLanguage gives IT but this gives "en".
        switch (language) {
            case "it":
                return "it";
            case "en":
                return "en";
            case "fr":
                return "fr";
            case "de":
                return "de";
            case "default":
            default:
                return "en";
        }
    }

    public Town getCurrentTown(){
        String key = resources.getString(R.string.current_location);
        // With no town saved the lookup is made with an empty name.
        String townName = preferences.getString(key, "");
        TownList townList = TownList.getInstance(context);

        return townList.getTown(townName);
    }

    public boolean isAlertEnabled(){
        // Alerts stay off until switched on, while bulletins and GPS default to on.
        return preferences.getBoolean(resources.getString(R.string.pref_alert_key), false);
    }

    public boolean isBulletinEnabled(){
        return preferences.getBoolean(resources.getString(R.string.pref_bulletin_key), true);
    }

    public boolean isDefaultLanguage(){
        String defaultLanguage = resources.getString(R.string.pref_language_default);
        String language = preferences.getString(resources.getString(R.string.pref_language_key), defaultLanguage);

        // A missing preference reads as the resource default, so it counts as the default language
        // too.
        return (language.equals(defaultLanguage));
    }

    public boolean isGpsEnabled(){
        return preferences.getBoolean(resources.getString(R.string.pref_gps_key), true);
    }

    /**
     * The forecast server's base address: the preference when set, else the resource default.
     */
    public String getServerUrl(){
        return preferences.getString(resources.getString(R.string.pref_server_key), resources.getString(R.string.server_url));
    }

    public void setCurrentTown(Town town){
        String key = resources.getString(R.string.current_location);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, town.getName());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
