package eu.fennelin.arpav.network;

import android.util.Xml;

import eu.fennelin.arpav.model.Bulletin;
import eu.fennelin.arpav.model.LocationForecast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the two forecast documents. Image addresses in them are resolved against the address of
 * the document itself.
 */
public class ForecastParser {

    /**
     * Reads a bulletin element: its title, date and validity attributes, its summary, notes and
     * description elements, and up to five day elements, each with up to two image elements.
     */
    public static Bulletin parseBulletin(InputStream in, String url) throws XmlPullParserException, IOException {
        XmlPullParser parser = open(in, "bulletin");
        Bulletin bulletin = new Bulletin();
        bulletin.setTitle(parser.getAttributeValue(null, "title"));
        bulletin.setDate(parser.getAttributeValue(null, "date"));
        bulletin.setValidity(parser.getAttributeValue(null, "validity"));
        Bulletin.BulletinSection day = null;
        while (nextStartTag(parser)) {
            switch (parser.getName()) {
                case "summary":
                    bulletin.setSummary(parser.nextText());
                    break;
                case "notes":
                    bulletin.setNotes(parser.nextText());
                    break;
                case "description":
                    bulletin.setDescription(parser.nextText());
                    break;
                case "day":
                    // A sixth day finds no slot and is skipped with its images.
                    day = bulletin.addDay();
                    if (day != null) {
                        day.setTitle(parser.getAttributeValue(null, "title"));
                        day.setPeriod(parser.getAttributeValue(null, "period"));
                    }
                    break;
                case "image":
                    if (day != null) {
                        day.addImage(resolve(url, parser.getAttributeValue(null, "src")),
                                parser.getAttributeValue(null, "caption"));
                    }
                    break;
            }
        }
        return bulletin;
    }

    /**
     * Reads a forecasts element: location elements with name and zone attributes, each with up to
     * seven entry elements whose attributes are the entry's fields and whose value elements are
     * its further named values.
     */
    public static List<LocationForecast> parseForecasts(InputStream in, String url) throws XmlPullParserException, IOException {
        XmlPullParser parser = open(in, "forecasts");
        List<LocationForecast> forecasts = new ArrayList<>();
        LocationForecast forecast = null;
        LocationForecast.ForecastEntry entry = null;
        while (nextStartTag(parser)) {
            switch (parser.getName()) {
                case "location":
                    forecast = new LocationForecast(parser.getAttributeValue(null, "name"));
                    forecast.setZone(parser.getAttributeValue(null, "zone"));
                    forecasts.add(forecast);
                    break;
                case "entry":
                    // An eighth entry finds no slot and is skipped with its values.
                    entry = forecast.addEntry();
                    if (entry != null) {
                        entry.setDate(parser.getAttributeValue(null, "date"));
                        entry.setPeriod(parser.getAttributeValue(null, "period"));
                        entry.setLabel(parser.getAttributeValue(null, "label"));
                        entry.setIcon(resolve(url, parser.getAttributeValue(null, "icon")));
                        entry.setWind(parser.getAttributeValue(null, "wind"));
                        entry.setPrecipitation(parser.getAttributeValue(null, "precipitation"));
                        entry.setSummary(parser.getAttributeValue(null, "summary"));
                        entry.setMinTemperature(parser.getAttributeValue(null, "min"));
                        entry.setMaxTemperature(parser.getAttributeValue(null, "max"));
                    }
                    break;
                case "value":
                    if (entry != null) {
                        entry.putValue(parser.getAttributeValue(null, "name"), parser.nextText());
                    }
                    break;
            }
        }
        return forecasts;
    }

    private static XmlPullParser open(InputStream in, String root) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, root);
        return parser;
    }

    private static boolean nextStartTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
        }
        // Android's parser ends a cut-off document as if it were whole, with its elements open.
        if (parser.getDepth() > 0) {
            throw new XmlPullParserException("The document ends early", parser, null);
        }
        return false;
    }

    private static String resolve(String url, String address) throws IOException {
        return new URL(new URL(url), address).toString();
    }
}
