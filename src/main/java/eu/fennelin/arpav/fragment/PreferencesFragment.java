package eu.fennelin.arpav.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import eu.fennelin.arpav.R;

/**
 * The app's settings, stored under the keys that AppPreferences reads.
 */
public class PreferencesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
