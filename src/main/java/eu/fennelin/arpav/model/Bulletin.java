/*
 * Holds one forecast bulletin: its text fields plus up to five day sections, each with up to two
 * images and captions. Sections are obtained from addDay and then filled through their setters.
 * Both classes are Parcelable, and each Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a field added to one side must be added at the same position on
 * the other.
 */
package eu.fennelin.arpav.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Bulletin implements Parcelable {

    /**
     * The languages the forecast documents come in.
     */
    public enum Language {IT, EN, FR, DE}

    private String title;
    private String date;
    private String summary;
    private String validity;
    private String notes;
    private String description;
    /**
     * Fixed at five slots; unused slots stay null and are written to the parcel as null entries,
     * so getDays can hold nulls before and after a round trip.
     */
    private BulletinSection sections[] = new BulletinSection[5];

    protected Bulletin(Parcel in) {
        title = in.readString();
        date = in.readString();
        summary = in.readString();
        validity = in.readString();
        notes = in.readString();
        description = in.readString();
        // createTypedArray restores the length that was written, so a bulletin comes back with
        // five slots.
        sections = in.createTypedArray(BulletinSection.CREATOR);
    }

    public Bulletin() {
    }

    /**
     * Notes and description fall back to "" when unset, while title, date, summary and validity
     * are returned as stored and may be null.
     */
    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public static final Creator<Bulletin> CREATOR = new Creator<Bulletin>() {
        @Override
        public Bulletin createFromParcel(Parcel in) {
            return new Bulletin(in);
        }

        @Override
        public Bulletin[] newArray(int size) {
            return new Bulletin[size];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(summary);
        dest.writeString(validity);
        dest.writeString(notes);
        dest.writeString(description);
        dest.writeTypedArray(sections, 0);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getSummary() {
        return summary;
    }

    public String getValidity() {
        return validity;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public BulletinSection[] getDays() {
        return sections;
    }

    /**
     * Fills the first null slot and returns it; once all five are taken it returns null, so
     * callers must check before using the result.
     */
    public BulletinSection addDay() {
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == null) {
                sections[i] = new BulletinSection();
                return sections[i];
            }
        }
        return null;
    }

    public static class BulletinSection implements Parcelable {
        private String title;
        private String period;
        /**
         * Parallel arrays: index 0 holds the first image added and index 1 the second, each with
         * its caption at the same index.
         */
        private String[] imageUrls = new String[2];
        private String[] imageCaptions = new String[2];
        private int imageCount;

        public BulletinSection() {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(period);
            dest.writeStringArray(imageUrls);
            dest.writeStringArray(imageCaptions);
            dest.writeInt(imageCount);
        }

        /**
         * imageCount selects the slot; a third or later image is only logged and dropped, and
         * imageCount stays at 2.
         */
        public void addImage(final String url, final String caption) {
            switch (imageCount) {
                case 0:
                    imageUrls[0] = url;
                    imageCaptions[0] = caption;
                    imageCount++;
                    break;
                case 1:
                    imageUrls[1] = url;
                    imageCaptions[1] = caption;
                    imageCount++;
                    break;
                default:
                    Log.w("Bulletin", "immagine out of index");
            }
        }

        protected BulletinSection(Parcel in) {
            title = in.readString();
            period = in.readString();
            // createStringArray reads back the length written, so both arrays return with their
            // two slots, null where no image was added.
            imageUrls = in.createStringArray();
            imageCaptions = in.createStringArray();
            imageCount = in.readInt();
        }

        public static final Creator<BulletinSection> CREATOR = new Creator<BulletinSection>() {
            @Override
            public BulletinSection createFromParcel(Parcel in) {
                return new BulletinSection(in);
            }

            @Override
            public BulletinSection[] newArray(int size) {
                return new BulletinSection[size];
            }
        };

        public String getPeriod() {
            return period;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Two slots; a slot with no image is null.
         */
        public String[] getImageUrls() {
            return imageUrls;
        }
    }
}
