/*
 * Promo item built from JSON. A "Banner" type creates a BannerPromoWidgetItem subclass, and every
 * other valid type creates a plain PromoWidgetItem.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.BannerPromoWidgetItem;
import ca.zalbezo.utils.ATLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoWidgetItem {

    public enum KEY {
        Type,
        ScrollDelay,
        Height,
        Width
    }

    public enum PromoWidgetItemType {
        WhatsNew,
        Banner, UpdateApp, PlaceAd
    }

    public PromoWidgetItemType type;
    public int scrollDelay;
    /**
     * Position is not among the keys that fromJSON reads, so it keeps its default of zero there.
     */
    public int position;
    public int height;
    public int width;

    public static PromoWidgetItem fromJSON(JSONObject jsonObject) {

        PromoWidgetItem item = null;
        try {
            // A missing Type makes optString return an empty string, and valueOf rejects it with
            // IllegalArgumentException, so the item stays null.
            PromoWidgetItemType type = PromoWidgetItemType.valueOf(jsonObject.optString(KEY.Type.name()));
            item = (type ==  PromoWidgetItemType.Banner ? new BannerPromoWidgetItem() : new PromoWidgetItem());
            // The keys are filled in declaration order, and getInt throws on the first one that is
            // missing. For example, {"Type":"Banner","ScrollDelay":3000} logs an error for Height
            // and returns the banner item with a scroll delay of 3000 and a height and width of 0.
            for (KEY elem : KEY.values()) {
                switch (elem) {
                    case Type: item.type = type; break;
                    case ScrollDelay: item.scrollDelay = jsonObject.getInt(elem.name()); break;
                    case Height: item.height = jsonObject.getInt(elem.name()); break;
                    case Width: item.width = jsonObject.getInt(elem.name()); break;
                }
            }

        } catch (JSONException ex) {
            ATLog.e(PromoWidgetItem.class.getSimpleName(), ex.getMessage());
        } catch (IllegalArgumentException ex) {
            ATLog.e(PromoWidgetItem.class.getSimpleName(), ex.getMessage());
        }

        return item;
    }

}
