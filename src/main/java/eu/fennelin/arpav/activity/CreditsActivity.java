package eu.fennelin.arpav.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.fragment.CreditsFragment;
import eu.fennelin.arpav.settings.LocaleContextWrapper;

/**
 * Shows the credits fragment under a toolbar.
 */
public class CreditsActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CreditsActivity.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here applies the app's locale before any resources are loaded.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        // Binding must follow setContentView, since the toolbar is looked up in the inflated
        // layout. It must also precede setSupportActionBar, which would otherwise receive null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, new CreditsFragment());
        transaction.commit();
    }
}
