/*
 * Thin wrapper that creates its own TownDatabaseHelper and forwards to it; call open before asking
 * for town names, and close to release the database afterwards.
 */
package eu.fennelin.arpav.database;

import android.content.Context;

import java.util.List;

public class TownRepository {
    private TownDatabaseHelper database;

    public TownRepository(Context context) {
        database = new TownDatabaseHelper(context);
    }

    public void close() {
        database.close();
    }

    public List<String> getTownNames() {
        return database.getTownNames();
    }

    public void open() {
        database.openDatabase();
    }

    public List<String> getTownNamesWithPrefix(String prefix) {
        return database.getTownNamesByPrefix(prefix);
    }
}
