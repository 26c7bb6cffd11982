/*
 * Application class that sets up crash reporting as the process starts.
 */
package eu.fennelin.arpav;

import android.app.Application;
import android.content.Context;

import org.acra.ACRA;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraNotification;

/**
 * Starts ACRA, which shows a notification for each crash.
 */
@AcraCore
@AcraNotification(resTitle = R.string.crash_title, resText = R.string.crash_text, resChannelName = R.string.crash_channel)
public class ForecastApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate, so crashes in the rest of startup are reported too.
        ACRA.init(this);
    }
}
