package eu.fennelin.arpav.settings;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen the language chosen in the settings.
 */
public class LocaleContextWrapper {

    /**
     * With the default language the context is returned as it is.
     */
    public static Context wrap(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        if (preferences.isDefaultLanguage()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        return context.createConfigurationContext(configuration);
    }
}
