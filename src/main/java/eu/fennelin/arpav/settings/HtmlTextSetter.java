/*
 * Shows an HTML string in a TextView, choosing the Html.fromHtml overload by API level; null or
 * empty input clears the view's text.
 */
package eu.fennelin.arpav.settings;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

public class HtmlTextSetter {
    public HtmlTextSetter(FragmentActivity context) {
    }

    public void setHtmlText(TextView textView, String html) {
        if (html == null || html.length() <= 0) {
            textView.setText("");
        } else {
            // The overload taking flags exists from API 24; FROM_HTML_MODE_LEGACY keeps the
            // parsing of the older single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(html));
            }
        }
    }
}
