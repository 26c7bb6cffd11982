package eu.fennelin.arpav.model;

import android.content.Context;

import eu.fennelin.arpav.R;

import java.util.Observable;

/**
 * The tab titles of the forecast pages. Until a page sets its own title, page 0 is titled as the
 * bulletin and the others by their number.
 */
public class PageTitleProvider extends Observable {
    private final String[] titles;

    public PageTitleProvider(Context context, int pages) {
        titles = new String[pages];
        titles[0] = context.getString(R.string.tab_bulletin);
        for (int page = 1; page < pages; page++) {
            titles[page] = context.getString(R.string.tab_day, page);
        }
    }

    public String getPageTitle(int position) {
        return titles[position];
    }

    public void setPageTitle(String title, int page) {
        titles[page] = title;
        setChanged();
        notifyObservers();
    }
}
