/*
 * Shows a promo item through the inherited image-view section and adds no behaviour of its own.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata;

import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;

public class WhatsNewSection extends ImageViewSection {

    public WhatsNewSection(PromoWidgetItem widgetItem, int widgetType) {
        super(widgetItem, widgetType);
    }

}
