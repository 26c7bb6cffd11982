package eu.fennelin.arpav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * Logs and briefly shows the action and full intent URI of every broadcast it receives, to make
 * incoming intents visible.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context,final Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("Action: " + intent.getAction() + "\n");
        sb.append("URI: " + intent.toUri(Intent.URI_INTENT_SCHEME) + "\n");
        final String log = sb.toString();
        Log.d("MyBroadcastReceiver", log);
        Toast.makeText(context, log, Toast.LENGTH_LONG).show();
    }
}
