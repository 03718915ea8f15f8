/*
 * Maps each image size to a suffix that is appended to an image URL to request that size.
 */
package ca.zalbezo.userapp.util;

import androidx.annotation.Nullable;

public enum ImageSize {
    ORIGINAL(""),
    TINY("-133x100"),
    SMALL("-180x135"),
    MEDIUM("-420x315"),
    LARGE("-1024x786"),
    GIANT("-2048x1536");

    private String urlSuffix;

    ImageSize(String suffix) {

        urlSuffix = suffix;
    }

    public String getUrlWithSize(@Nullable String url) {

        // Null passes through unchanged; MEDIUM turns "a.jpg" into "a.jpg-420x315".
        if (url == null) {
            return null;
        }

        return url + urlSuffix;
    }
}
