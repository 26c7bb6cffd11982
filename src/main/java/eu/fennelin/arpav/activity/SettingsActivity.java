package eu.fennelin.arpav.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.fragment.PreferencesFragment;
import eu.fennelin.arpav.settings.LocaleContextWrapper;

/**
 * Shows the preferences fragment under a toolbar, with the app locale applied.
 */
public class SettingsActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This uses the platform fragment manager rather than the support one used elsewhere, so
        // PreferencesFragment must be a platform fragment.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, new PreferencesFragment())
                .commit();
    }
}
