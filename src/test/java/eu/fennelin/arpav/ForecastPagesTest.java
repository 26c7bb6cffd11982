package eu.fennelin.arpav;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import eu.fennelin.arpav.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ForecastPagesTest extends ForecastTestCase {

    @Test
    public void mainScreenShowsTheTownAndEightPages() throws Exception {
        saveHome("Padova");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Padova", activity.getSupportActionBar().getTitle());
        assertEquals(8, pager.getAdapter().getCount());
        idleUntil(() -> "Outlook".equals(pager.getAdapter().getPageTitle(0)));
        for (int i = 0; i < 8; i++) System.out.println(pager.getAdapter().getPageTitle(i));
    }
}
