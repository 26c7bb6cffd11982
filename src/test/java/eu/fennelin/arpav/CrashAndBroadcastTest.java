/*
 * Runs on ForecastTestCase, so every test gets its own copy of the served sample data and a new
 * request queue. It makes three checks. A handled exception reaches ACRA's notification with the
 * app's crash title and text. ACRA's configuration builder refuses an enabled notification that
 * has no title. A broadcast aimed at MyBroadcastReceiver ends in a toast that gives the intent's
 * action and URI.
 */
package eu.fennelin.arpav;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.acra.ACRA;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.NotificationConfigurationBuilder;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Crash reports through ACRA, and the broadcast viewer.
 */
public class CrashAndBroadcastTest extends ForecastTestCase {

    @Test
    public void aCrashPostsTheNotification() throws Exception {
        ACRA.getErrorReporter().handleException(new IllegalStateException("test crash"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the main looper is run until one appears
        // instead of being read at once.
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.crash_title), shadowOf(notification).getContentTitle());
        assertEquals(context.getString(R.string.crash_text), shadowOf(notification).getContentText());
    }

    @Test
    public void anEnabledNotificationWithoutTitleIsRefused() {
        CoreConfigurationBuilder builder = new CoreConfigurationBuilder(context);
        // An enabled notification with a null title is the combination build() has to reject; the
        // message compared is the one ACRA itself gives.
        builder.getPluginConfigurationBuilder(NotificationConfigurationBuilder.class).setEnabled(true).setTitle(null);
        try {
            builder.build();
            fail("built without a title");
        } catch (ACRAConfigurationException expected) {
            assertEquals("title has to be set", expected.getMessage());
        }
    }

    @Test
    public void aBroadcastToTheViewerShowsItsActionAndUri() {
        Intent intent = new Intent("eu.fennelin.arpav.TEST", Uri.parse("geo:45.4,11.9")).setClass(context, MyBroadcastReceiver.class);
        context.sendBroadcast(intent);
        // The receiver runs on the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text uses the same toUri(URI_INTENT_SCHEME) form of the very intent that
        // was sent, one line for the action and one for the URI, each ending in a newline.
        assertEquals("Action: eu.fennelin.arpav.TEST\nURI: " + intent.toUri(Intent.URI_INTENT_SCHEME) + "\n", ShadowToast.getTextOfLatestToast());
    }
}
