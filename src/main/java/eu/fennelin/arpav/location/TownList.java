package eu.fennelin.arpav.location;

import android.content.Context;

import eu.fennelin.arpav.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The towns of the region, read once from res/raw/towns: one town a line, its fields
 * name;province;zone;longitude;latitude.
 */
public class TownList {
    private static TownList instance;

    private final List<Town> towns = new ArrayList<>();

    private TownList(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.towns), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(";");
                towns.add(new Town(fields[0], fields[2], Town.Province.valueOf(fields[1]),
                        Double.parseDouble(fields[3]), Double.parseDouble(fields[4])));
            }
        } catch (IOException e) {
            throw new IllegalStateException("The town list can't be read", e);
        }
    }

    public static synchronized TownList getInstance(Context context) {
        if (instance == null) {
            instance = new TownList(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the list itself, so callers may sort it in place.
     */
    public List<Town> getTowns() {
        return towns;
    }

    /**
     * Returns null for an unknown or empty name.
     */
    public Town getTown(String name) {
        for (Town town : towns) {
            if (town.getName().equals(name)) {
                return town;
            }
        }
        return null;
    }
}
