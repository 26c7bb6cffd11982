package eu.fennelin.arpav.location;

import android.content.Context;

import eu.fennelin.arpav.settings.AppPreferences;

import java.util.Observable;

/**
 * The town whose forecast is shown. It starts from the saved home town, and tells its observers
 * each new Town.
 */
public class CurrentLocation extends Observable {
    private static CurrentLocation instance;

    private Town town;

    private CurrentLocation(Town town) {
        this.town = town;
    }

    /**
     * Returns the instance made by getInstance(Context), or one with no town before that.
     */
    public static synchronized CurrentLocation getInstance() {
        if (instance == null) {
            instance = new CurrentLocation(null);
        }
        return instance;
    }

    public static synchronized CurrentLocation getInstance(Context context) {
        if (instance == null) {
            instance = new CurrentLocation(new AppPreferences(context).getCurrentTown());
        }
        return instance;
    }

    public boolean isDefined() {
        return town != null;
    }

    public Town getTown() {
        return town;
    }

    public void setTown(Town town) {
        this.town = town;
        setChanged();
        notifyObservers(town);
    }

    public void setTown(String name, Context context) {
        setTown(TownList.getInstance(context).getTown(name));
    }
}
