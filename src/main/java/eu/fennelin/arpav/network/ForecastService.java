/*
 * Singleton that builds the URL of each forecast document, queues a GET for it, and parses the
 * body on Volley's worker thread with ForecastParser. loadBulletin and loadForecasts differ only
 * in the document name and the parser method, both supplied through DocumentRequest's parse. The
 * shared ImageLoader uses the same queue, with a small in-memory bitmap cache. Callers keep the
 * returned Request so they can cancel it.
 */
package eu.fennelin.arpav.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import eu.fennelin.arpav.model.Bulletin;
import eu.fennelin.arpav.model.LocationForecast;
import eu.fennelin.arpav.settings.AppPreferences;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Fetches the forecast documents from the server set in the preferences, in the preferred data
 * language, with one request queue and one image loader for the whole app. Answers and errors
 * come on the main thread.
 */
public class ForecastService {
    private static ForecastService instance;

    private final Context context;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private ForecastService(Context context) {
        // getInstance passes the application context, so the singleton holds on to no activity.
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf isn't overridden, so 32 counts bitmaps, not bytes: the 33rd distinct image
            // evicts the one used least recently.
            private final LruCache<String, Bitmap> cache = new LruCache<>(32);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized ForecastService getInstance(Context context) {
        if (instance == null) {
            // Built once on first use. Later calls ignore their context.
            instance = new ForecastService(context.getApplicationContext());
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Request<Bulletin> loadBulletin(Response.Listener<Bulletin> listener, Response.ErrorListener errorListener) {
        return requestQueue.add(new DocumentRequest<Bulletin>(documentUrl("bulletin.xml"), listener, errorListener) {
            @Override
            Bulletin parse(InputStream in) throws Exception {
                // getUrl is the document's own address, which the parser uses to resolve relative
                // image addresses.
                return ForecastParser.parseBulletin(in, getUrl());
            }
        });
    }

    public Request<List<LocationForecast>> loadForecasts(Response.Listener<List<LocationForecast>> listener, Response.ErrorListener errorListener) {
        return requestQueue.add(new DocumentRequest<List<LocationForecast>>(documentUrl("forecast.xml"), listener, errorListener) {
            @Override
            List<LocationForecast> parse(InputStream in) throws Exception {
                return ForecastParser.parseForecasts(in, getUrl());
            }
        });
    }

    /**
     * The documents of each language stand under its code, as in base/it/forecast.xml.
     */
    private String documentUrl(String name) {
        // The preferences are read on every call, so a changed server or language applies from the
        // next request.
        AppPreferences preferences = new AppPreferences(context);
        String language = preferences.getPreferredLanguage().name().toLowerCase(Locale.ROOT);
        // withAppendedPath adds the language and the name as one encoded path segment after the
        // server address.
        return Uri.withAppendedPath(Uri.parse(preferences.getServerUrl()), language + "/" + name).toString();
    }

    /**
     * Parses the answer on Volley's worker thread; a document that doesn't parse is a ParseError.
     */
    private abstract static class DocumentRequest<T> extends Request<T> {
        private final Response.Listener<T> listener;

        DocumentRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.listener = listener;
        }

        abstract T parse(InputStream in) throws Exception;

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // response.data holds the whole body, so the parser reads from memory. The cache
                // entry is built from the response headers.
                return Response.success(parse(new ByteArrayInputStream(response.data)),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any exception becomes a ParseError sent to the error listener, whether it comes
                // from a cut-off or malformed document or from a bad image address.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Volley calls this only for a successful answer and, by default, on the main thread.
            listener.onResponse(response);
        }
    }
}
