package ca.zalbezo.userapp.model;

import java.io.Serializable;

/**
 * POJO which holds information for a vehicle image/media item.
 */
public class GalleryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type of the gallery item.
     */
    public enum Type {
        /**
         * The type of the gallery item has not been set or is invalid.
         */
        UNKNOWN(0),

        /**
         * Main image of the vehicle.
         */
        MAIN_IMAGE(1),

        /**
         * Video of the vehicle.
         */
        VIDEO(3),

        /**
         * The dealer event.
         */
        DEALER_EVENT(4),

        /**
         * A regular image that is not the main image of the vehicle.
         */
        REGULAR_IMAGE(5),

        /**
         * Youtube video
         */
        YOUTUBE(8);

        /**
         * The backing value for the enum.
         */
        private final int value;

        /**
         * The backing values skip 2, 6 and 7, so only valueOf(int) maps ints back to types
         * reliably.
         */
        private Type(final int value) {
            this.value = value;
        }

        /**
         * Gets the backing value for this enum.
         *
         * @return the backing value
         */
        public int getValue() {
            return value;
        }

        /**
         * VIDEO and YOUTUBE are both treated as video, which decides whether getThumbnailUrl
         * returns the thumbnail or the source URL.
         */
        public boolean isVideoType() {
            return (this == VIDEO || this == Type.YOUTUBE);
        }

        /**
         * Gets the {@link Type} that corresponds to the value provided. If none of the values matches, the Type.UNKNOWN
         * enum value is returned.
         *
         * @param value the backing value to look up
         * @return the matching type, or Type.UNKNOWN
         */
        public static Type valueOf(final int value) {
            // The instance method shares its name with the built-in valueOf(String) and differs
            // only by parameter type. Unmatched ints, including 2, give UNKNOWN rather than
            // throwing.
            for (Type type : Type.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return Type.UNKNOWN;
        }
    }

    /**
     * The type of this item
     */
    public final Type type;

    /**
     * The URL of the source of the item.
     */
    public final String sourceUrl;

    /**
     * This value is stored as given and is not checked or used by any code in this class.
     */
    public final int startingTimestamp;

    /**
     * The URL of the thumbnail image, used for video items.
     */
    private String thumbnailUrl;

    /**
     * Constructor.
     *
     * @param type The type of the item.
     * @param sourceUrl This is used for the image url or the video url depending on the type.
     * @param startingTimestamp The starting timestamp for video items.
     */
    public GalleryItem(final Type type, final String sourceUrl, final int startingTimestamp) {
        super();

        this.type = type;
        this.sourceUrl = sourceUrl;
        this.startingTimestamp = startingTimestamp;
    }

    /**
     * Gets the url of the image or thumbnail which is displayed in the gallery.
     *
     * @return the thumbnail url for video items, otherwise the source url
     */
    public String getThumbnailUrl() {
        // For video types this returns the separately set thumbnail, which stays null until
        // setThumbnailUrl is called. Other types return the source URL.
        return this.type.isVideoType() ? this.thumbnailUrl : this.sourceUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
