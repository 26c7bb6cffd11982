/*
 * Keeps a SQLite table of towns and answers name lookups from it. On first creation the table is
 * built and filled from TownList, and a version change drops and rebuilds it. openDatabase must be
 * called before getTownNames or getTownNamesByPrefix, because both query through the database
 * field, which stays null until then. The private query methods return cursors, and the public
 * methods copy the name column into a list and close the cursor.
 */
package eu.fennelin.arpav.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import eu.fennelin.arpav.location.Town;
import eu.fennelin.arpav.location.TownList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TownDatabaseHelper  extends SQLiteOpenHelper {
    /**
     * Static, so the lock is shared by every helper instance in the process, and opening or
     * closing through one instance excludes queries made through another.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Volatile, so a database assigned by openDatabase on one thread is seen by others; it stays
     * null until openDatabase runs.
     */
    private volatile SQLiteDatabase database;
    private static final String DATABASE_NAME = "location.db";
    /**
     * Raising this number makes the next open call onUpgrade, which discards the table and refills
     * it from TownList.
     */
    private static final int VERSION = 2;
    private Context context;

    public TownDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    private void insertTowns(SQLiteDatabase database, List<Town> towns) {
        for (Town town : towns) {
            ContentValues values = new ContentValues();
            values.put("name", town.getName());
            values.put("zone", town.getZone());
            values.put("province", town.getProvince().toString());
            values.put("longitude", town.getLongitude());
            values.put("latitude", town.getLatitude());
            database.insert("towns", null, values);
        }
    }

    /**
     * The read lock covers only the query call that builds the cursor; the caller owns the
     * returned cursor and must close it.
     */
    private Cursor queryTownNames() {
        readLock.lock();
        try {
            String[] columns = {"name"};
            String orderBy = "name ASC";
            return database.query("towns",
                    columns,
                    null, null, null, null, orderBy);
        } finally {
            readLock.unlock();
        }
    }

    public void openDatabase() {
        // Also reopens after close(), since a closed database fails the isOpen check.
        if (database == null || !database.isOpen()) {
            writeLock.lock();
            try  {
                database = getWritableDatabase();
            } finally {
                //Once done with the database ensure we unlock
                writeLock.unlock();
            }
        }
    }

    @Override
    public void close() {
        if (database != null && database.isOpen()) {
            //Only attempt to close the database if it hasn't already been destroyed
            writeLock.lock();
            try  {
                database.close();
            } finally {
                writeLock.unlock();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getWritableDatabase calls this from inside openDatabase while that thread already holds
        // the write lock; ReentrantReadWriteLock lets the same thread take it again, so this does
        // not deadlock.
        writeLock.lock();
        try {
            // create table
            db.execSQL("CREATE TABLE towns (_id INTEGER PRIMARY KEY,name TEXT,province TEXT,zone TEXT,longitude REAL,latitude REAL)");
            // Rows come from TownList only when the table is created, so later changes to that
            // list reach the table only through a version change.
            insertTowns(db, TownList.getInstance(context).getTowns());
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        writeLock.lock();
        try {
            // Every version change, up or down in number, drops all rows and recreates the table
            // from scratch.
            db.execSQL("DROP TABLE IF EXISTS towns");
            onCreate(db);
        } finally {
            writeLock.unlock();
        }
    }

    private Cursor queryTownNamesByPrefix(String query) {
        readLock.lock();
        try {
            String[] columns = new String[]{"name"};
            String selection = "name LIKE ?";
            // Matches names starting with the text given, e.g. "Pad" becomes "Pad%" and matches
            // "Padova"; any % or _ inside the query also act as LIKE wildcards.
            String[] selectionArgs = new String[]{query + "%"};
            String orderBy = "name ASC";

            return database.query("towns",
                    columns,
                    selection, selectionArgs,
                    null, null, orderBy);
        } finally {
            readLock.unlock();
        }
    }

    public List<String> getTownNames() {
        Cursor cursor = queryTownNames();
        List<String> names = new ArrayList<>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            names.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        return names;
    }

    public List<String> getTownNamesByPrefix(String query) {
        Cursor cursor = queryTownNamesByPrefix(query);
        List<String> names = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            names.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        return names;
    }
}
