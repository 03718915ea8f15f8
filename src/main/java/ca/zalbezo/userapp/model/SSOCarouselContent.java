/*
 * Immutable holder for one carousel slide: an image resource id, a title, and optional message and
 * tag text.
 */
package ca.zalbezo.userapp.model;

import java.io.Serializable;

/**
 * Content object to show in SSO carousel. It contains all data that is needed to show carousel.
 */
public class SSOCarouselContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public final int imageResId;
    public final String title;
    public final String message;
    public final String tag;

    /**
     * The shorter constructors set message and tag to "" rather than null, so these fields are
     * never null when those constructors are used.
     */
    public SSOCarouselContent(int imageResId, String title) {
        this.imageResId = imageResId;
        this.title = title;
        this.message ="";
        this.tag = "";
    }

    public SSOCarouselContent(int imageResId, String title, String message) {
        this.imageResId = imageResId;
        this.title = title;
        this.message = message;
        this.tag = "";
    }
    public SSOCarouselContent(int imageResId, String title, String message, String tag) {
        this.imageResId = imageResId;
        this.title = title;
        this.message = message;
        this.tag = tag;
    }
}
