/*
 * Runs the whole app under Robolectric against a local ForecastServer and reports what the main
 * screen ends up showing. The server address and the home town go into the preferences before the
 * activity is built, because the activity and its pages read them as they start. After the main
 * looper has been drained many times, each pager page's view tree is printed as text, and the
 * window is drawn into a PNG.
 */
package eu.fennelin.arpav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.fennelin.arpav.activity.MainActivity;
import eu.fennelin.arpav.location.TownList;
import eu.fennelin.arpav.settings.AppPreferences;

import forecast.server.ForecastServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the forecast stand-in serves the sample data,
 * the server setting points at it, Padova is the home town; MainActivity starts, and once its
 * pages have loaded, what the screen shows is printed and drawn into target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ForecastServer server = new ForecastServer(Paths.get("stubs/server/data"));
        // commit writes synchronously, so the address is stored before any request reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_server_key), server.getUrl()).commit();
        // CurrentLocation takes its town from these preferences the first time it is created, so
        // this must come before the activity is built.
        new AppPreferences(context).setCurrentTown(TownList.getInstance(context).getTown("Padova"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // The answers come on the main looper; the images follow the documents.
        for (int wait = 0; wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }

        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            System.out.println("[" + pager.getAdapter().getPageTitle(page) + "]");
            // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
            // id>:<position>, so this finds the fragment the pager created for that page.
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
            print(fragment.getView());
        }

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
        server.stop();
    }

    /**
     * Walks the tree depth first and prints every TextView that has text. Empty TextViews and
     * other leaf views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                print(((ViewGroup) view).getChildAt(child));
            }
        }
    }
}
