/*
 * String keys for extra per-vehicle attributes: new-car status, upsell and provision flags, fuel
 * and body type, MSRP and strike-through prices, mobile boost and highlight listing flags, and a
 * video expiry time.
 */
package ca.zalbezo.userapp.model.vehicle;

public interface VehicleOtherAttribute {
    String IS_NEW_CAR = "isNew";
    String IS_X_PRIORITY_LISTING = "isActiveXPL";
    String IS_TOP_SPOT = "isActiveTopSpot";
    String HAS_PROVINCIAL_PRIORITY_LISTING = "hasPplProvision";
    String HAS_PRIORITY_LISTING = "hasPlProvision";
    String HAS_TOP_AD = "hasTopAdProvision";
    String HAS_UPSELL = "upsl";
    String FUEL_TYPE_EN = "fuelTypeEn";
    String BODY_TYPE_EN = "bodyTypeEn";
    String MSRP_PRICE = "msrp_price";
    String STRIKE_THROUGH_PRICE = "strike_through_price";
    String HAS_MOBILE_BOOST = "mbst";
    String HAS_MOBILE_HIGHLIGHT_LISTING = "hasHighlightListing";
    String HAS_MOBILE_HIGHLIGHT_LISTING_TREATMENT_3 = "hasHighlightListingTreatment3";


    String AUTODATE_FEED_ACODE = "aacode";

    String VIDEO_EXPIRED_DATETIME = "videoExpiredDateTime";
}
