/*
 * Activity that opens a TownRepository while it lives and filters its town names as the user
 * types. Every text change queries the repository with the whole field text and swaps the list in
 * the SearchAdapter. A tap comes back through onTownClick, which sets the result and closes the
 * activity.
 */
package eu.fennelin.arpav.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.ButterKnife;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.adapter.SearchAdapter;
import eu.fennelin.arpav.database.TownRepository;
import eu.fennelin.arpav.settings.LocaleContextWrapper;

/**
 * Lists the town names, narrowed to those that begin with the typed text. A tap returns the name
 * as the extra town_name with RESULT_OK; Back returns RESULT_CANCELED.
 */
public class SearchableActivity extends AppCompatActivity implements SearchAdapter.OnTownClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchableActivity.class);
    }

    protected Toolbar searchableToolbar;
    protected RecyclerView recyclerView;

    private TownRepository townRepository;

    @Override
    protected void attachBaseContext(Context base) {
        // All resources of this activity resolve through the context that LocaleContextWrapper
        // returns.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        // Fills searchableToolbar and recyclerView. It must follow setContentView, which creates
        // those views, and precede setSupportActionBar, which needs the toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(searchableToolbar);

        townRepository = new TownRepository(this);
        // The repository must be open before the first query below, and it stays open until
        // onDestroy closes it.
        townRepository.open();
        final SearchAdapter adapter = new SearchAdapter(townRepository.getTownNames(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        EditText searchField = findViewById(R.id.search_field);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each change replaces the whole list with a new query rather than narrowing the
                // current list, so deleting characters widens the results again.
                adapter.replaceTowns(townRepository.getTownNamesWithPrefix(text.toString()));
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
    }

    @Override
    public void onTownClick(String town) {
        setResult(RESULT_OK, new Intent().putExtra("town_name", town));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        townRepository.close();
    }
}
