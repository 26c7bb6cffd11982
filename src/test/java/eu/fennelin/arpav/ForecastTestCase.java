package eu.fennelin.arpav;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;

import eu.fennelin.arpav.location.CurrentLocation;
import eu.fennelin.arpav.location.TownList;
import eu.fennelin.arpav.network.ForecastService;
import eu.fennelin.arpav.settings.AppPreferences;

import forecast.server.ForecastServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Serves a copy of the sample data with the forecast stand-in, points the app's server setting at
 * it, and starts each test with no current town and a new request queue (the app's singletons
 * outlive a test, and the queue reads the preferences of the application it was made with).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ForecastTestCase {
    protected Context context;
    protected Path data;
    protected ForecastServer server;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(CurrentLocation.class, "instance", null);
        ReflectionHelpers.setStaticField(ForecastService.class, "instance", null);
        data = Files.createTempDirectory("forecast");
        Path sample = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(sample.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new ForecastServer(data);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_server_key), server.getUrl()).commit();
    }

    /**
     * Answers still on their way belong to this test's screens: they are dropped with the queue.
     */
    @After
    public void stopServer() {
        RequestQueue queue = ReflectionHelpers.getField(ForecastService.getInstance(context), "requestQueue");
        queue.cancelAll(request -> true);
        queue.stop();
        server.stop();
    }

    protected void saveHome(String name) {
        new AppPreferences(context).setCurrentTown(TownList.getInstance(context).getTown(name));
    }

    /**
     * Runs the main looper until the condition holds, as the answers of the server come there.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
