/*
 * Holds the forecast for one named place: a zone and up to seven ForecastEntry slots. Each entry
 * carries date, period, label, icon, wind, precipitation, summary, minimum and maximum
 * temperature, plus a free-form string map for other values. Entries come from addEntry and are
 * filled through setters. Both classes are Parcelable, and each Parcel constructor reads fields in
 * exactly the order its writeToParcel writes them.
 */
package eu.fennelin.arpav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationForecast implements Parcelable {
    private String name;
    private String zone;
    /**
     * Seven slots, null until addEntry fills them in order; nulls are kept through parcelling.
     */
    private ForecastEntry[] entries = new ForecastEntry[7];

    public LocationForecast(String name) {
        this.name = name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Returns the first empty slot; after seven entries it returns null, so callers must check.
     */
    public ForecastEntry addEntry() {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                entries[i] = new ForecastEntry();
                return entries[i];
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(zone);
        dest.writeTypedArray(entries, flags);
    }

    public ForecastEntry[] getEntries() {
        return entries;
    }

    protected LocationForecast(Parcel in) {
        name = in.readString();
        zone = in.readString();
        entries = in.createTypedArray(ForecastEntry.CREATOR);
    }

    public static final Creator<LocationForecast> CREATOR = new Creator<LocationForecast>() {
        @Override
        public LocationForecast createFromParcel(Parcel in) {
            return new LocationForecast(in);
        }

        @Override
        public LocationForecast[] newArray(int size) {
            return new LocationForecast[size];
        }
    };

    public static class ForecastEntry implements Parcelable {
        private String date;
        private String period;
        private String label;
        private String icon;
        private String wind;
        private String precipitation;
        private String summary;
        private String minTemperature;
        private String maxTemperature;
        /**
         * Extra values with no dedicated field; getValue returns null for a key that was never
         * put.
         */
        private Map<String, String> values = new HashMap<>();

        public ForecastEntry() {
        }

        public String getValue(String key) {
            return values.get(key);
        }

        public String getLabel() {
            return label;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public String getIcon() {
            return icon;
        }

        public String getWind() {
            return wind;
        }

        public String getPrecipitation() {
            return precipitation;
        }

        public void setPrecipitation(String precipitation) {
            this.precipitation = precipitation;
        }

        public String getPeriod() {
            return period;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setMinTemperature(String minTemperature) {
            this.minTemperature = minTemperature;
        }

        public void setMaxTemperature(String maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        public String getMinTemperature() {
            return minTemperature;
        }

        public String getMaxTemperature() {
            return maxTemperature;
        }

        public String getSummary() {
            return summary;
        }

        // first "word number" part of the date, or the whole date if none is found
        public String getShortDate() {
            // One or more word characters, one or more spaces, then digits: "Monday 12 March 2018"
            // yields "Monday 12". Java's \w matches only ASCII letters, digits and underscore by
            // default, so a word with accented letters right before the space does not match
            // there.
            Pattern pattern = Pattern.compile("\\w+[ ]+\\d+");
            Matcher matcher = pattern.matcher(date);

            if (matcher.find())
                return matcher.group();
            else
                return date;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(period);
            dest.writeString(label);
            dest.writeString(minTemperature);
            dest.writeString(maxTemperature);
            dest.writeString(icon);
            dest.writeString(wind);
            dest.writeString(precipitation);
            dest.writeString(summary);

            // The map goes out as its size followed by key/value pairs; the Parcel constructor
            // reads the size first and then that many pairs, so the two must stay in step.
            int valueSize = values.size();
            dest.writeInt(valueSize);
            if (valueSize > 0) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
        }

        public void putValue(String key, String value) {
            values.put(key, value);
        }

        protected ForecastEntry(Parcel in) {
            date = in.readString();
            period = in.readString();
            label = in.readString();
            // The temperatures are read right after label and before icon, matching the write
            // order rather than the order the fields are declared.
            minTemperature = in.readString();
            maxTemperature = in.readString();
            icon = in.readString();
            wind = in.readString();
            precipitation = in.readString();
            summary = in.readString();
            int valueSize = in.readInt();

            // A size of zero skips the loop and leaves the map empty.
            for (int i = 0; i < valueSize; i++) {
                String key = in.readString();
                String value = in.readString();
                values.put(key, value);
            }
        }

        public static final Creator<ForecastEntry> CREATOR = new Creator<ForecastEntry>() {
            @Override
            public ForecastEntry createFromParcel(Parcel in) {
                return new ForecastEntry(in);
            }

            @Override
            public ForecastEntry[] newArray(int size) {
                return new ForecastEntry[size];
            }
        };
    }
}
