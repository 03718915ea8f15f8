/*
 * Adds no behaviour: creation, sizing, image and taps all come from ImageViewSection with the same
 * item and drawable.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata;

import androidx.annotation.DrawableRes;

import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;

/** A promo image element; its class tells the carousel which item type it shows. */
public class PlaceAdSection extends ImageViewSection {

    public PlaceAdSection(PromoWidgetItem item, @DrawableRes int imageRes) {
        super(item, imageRes);
    }
}
