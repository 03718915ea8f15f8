/*
 * Holds one upsell entry of a vehicle listing: its type name, an optional value, a site id and a
 * start/end validity window in epoch milliseconds. Two factories build it from differently keyed
 * JSON. fromJSON reads the enum-named keys with second-based timestamps, while fromJson reads
 * underscore-prefixed keys with server date strings parsed through parseDateToUTCMillis. parseJson
 * walks a vehicle's upsell array, builds each entry with fromJSON, drops those outside their time
 * window, and turns each remaining type into flags or values on the ATVehicle. The type checks are
 * plain, case-sensitive string comparisons against the constants declared here.
 */
package ca.zalbezo.userapp.model;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpSell implements Serializable {

	/**
	 * Each public type name is matched exactly against the parsed type, and parseJson maps each of
	 * them to a vehicle flag or value.
	 */
	public static final String TYPE_HIGHLIGHT_LISTING = "HighlightListing";
	public static final String TYPE_MARKETPLACE_VIDEO = "MarketPlaceVideo";
	public static final String TYPE_MOBILE_BOOST = "MobileBoost";
	public static final String TYPE_MOBILE_HIGHLIGHT_LISTING_TREATMENT_3 = "MobileHighlightListingTreatment3";
	public static final String TYPE_PRIORITY_LISTING = "PriorityListing";
    public static final String TYPE_PROVINCIAL_PRIORITY_LISTING = "ProvincialPriorityListing";
    public static final String TYPE_PROVINCIAL_PRIORITY_LISTING_PLUS = "ProvincialPriorityListingPlus";
    public static final String TYPE_PROVINCIAL_PRIORITY_LISTING_PLUS_NATIONAL = "ProvincialPriorityListingPlusNational";
	public static final String TYPE_TOP_AD = "TopAdPriorityPlacement";
	public static final String TYPE_TOP_SPOT = "TopSpot";
	public static final String TYPE_XPL = "CrossPlatformPriorityListing";

	/**
	 * Upsell type names as they appear in the API response.
	 */
    private static final String SWIPE_PRO_TYPE = "SwipePro";

    private static final String DIGITAL_RETAIL_TYPE = "DigitalRetail";
    private static final String HOME_DELIVERY_TYPE = "HomeDelivery";
    private static final String HOME_TEST_DRIVE_TYPE = "HomeTestDrive";
    private static final String DEALER_APPOINTMENT_TYPE = "DealerAppointment";
    private static final String DR_ONLINE_SELLER_PLUS_TBYB_TYPE = "DROnlineSellerPlusTBYB";
    private static final String DR_ONLINE_SELLER_PLUS_MBG_TYPE = "DROnlineSellerPlusMBG";

    private static final long serialVersionUID = 1L;

    /**
     * The -1 defaults make hasNotExpired false until real dates are set, because the current time
     * is always above -1 and so past endDate.
     */
    private long endDate = -1L;
    private int siteId = -1;
    private long startDate = -1L;
    private String type;
    private String value;

	@SuppressWarnings("unused")
	protected UpSell() {
        // Leaves type null, so setType must be called before any of the checks that call
        // type.equals.
        super();
	}

    /**
     * The private type checks call equals on type, so they require a non-null type; parseJson only
     * reaches them for instances built from a name that getString returned.
     */
    private boolean isDealerAppointment() {
        return type.equals( DEALER_APPOINTMENT_TYPE );
    }

    private boolean isDigitalRetail() {
        return type.equals( DIGITAL_RETAIL_TYPE );
    }

    private boolean isHomeDelivery() {
        return type.equals( HOME_DELIVERY_TYPE );
    }

    private boolean isHomeTestDrive() {
        return type.equals( HOME_TEST_DRIVE_TYPE );
    }

    public static UpSell fromJSON(JSONObject json) {
        try {
            // getString and getInt throw JSONException when Name or SiteId is missing, which makes
            // the method return null; the dates and the value are optional.
            String upsellName = json.getString(UpSellApiKey.Name.name());
            // Timestamps are read as seconds and scaled to milliseconds, e.g. 5 becomes 5000; a
            // missing key reads as 0.
            long startDateLong = json.optLong( UpSellApiKey.StartDate.name() ) * 1000L;
            // A missing end date becomes 0, so the entry counts as expired in hasNotExpired
            // because the current time is past 0.
            long endDateLong = json.optLong( UpSellApiKey.EndDate.name() ) * 1000L;
            int siteId = json.getInt( UpSellApiKey.SiteId.name() );
            String value = json.optString( UpSellApiKey.Value.name() );

            UpSell ret = new UpSell( upsellName );
            ret.setStartDate( startDateLong );
            ret.setEndDate( endDateLong );
            ret.setSiteId( siteId );
            ret.setValue( value );
            return ret;

        } catch (JSONException e) {
            // Any parse failure is logged and signalled by null, which parseJson skips.
            ATLog.e("at_data", e);
            return null;
        }
    }

    public static UpSell fromJson(final JSONObject json) {
        try {
            // Unlike fromJSON, every key here is required, including Value, and the dates are
            // server date strings rather than seconds.
            final String upsellName = json.getString("_Type");
            final String startDate = json.getString("_StartDate");
            final String endDate = json.getString("_EndDate");
            final int siteId = json.getInt("_SiteID");
            final String value = json.getString( "Value" );

            final UpSell upsell = new UpSell( upsellName );
            // The String overloads parse through parseDateToUTCMillis, so an empty date string
            // leaves the date at -1.
            upsell.setStartDate( startDate );
            upsell.setEndDate( endDate );
            upsell.setSiteId( siteId );
            upsell.setValue( value );
            return upsell;

        } catch (final JSONException e) {
            ATLog.e("at_data", e);
            return null;
        }
    }

    private boolean isDrOnlineSellerPlusMbg() {
        return type.equals( DR_ONLINE_SELLER_PLUS_MBG_TYPE );
    }

    private boolean isSwipePro() {
        return type.equals( SWIPE_PRO_TYPE );
    }

    private boolean isTopSpot() {
        return type.equals( TYPE_TOP_SPOT );
    }

    private boolean isDrOnlineSellerPlusTbyb() {
        return type.equals( DR_ONLINE_SELLER_PLUS_TBYB_TYPE );
    }

    private boolean isCrossPlatformPriorityListing() {
        return type.equals( TYPE_XPL );
    }

    /**
	 * Parses the upsell array of a vehicle and sets the matching provisions on the vehicle.
	 * Expired upsells are ignored.
     */
	public static void parseJson(JSONArray jsonArray, ATVehicle atVehicle) {
		// no response
		if (jsonArray == null) {
			return;
		}

		// empty array still marks the vehicle as having upsell data
		if (jsonArray.length() == 0) {
			atVehicle.setHasUpSell(true);
			return;
		}

		for (int i=0; i<jsonArray.length(); i++) {
			JSONObject upSellJson = jsonArray.optJSONObject(i);

			if (upSellJson != null) { // - check if there was an ‘UpSell’ provided
				// Any object entry marks the vehicle, even one that later fails to parse or has
				// expired.
				if (!atVehicle.hasUpSell()) {
					atVehicle.setHasUpSell(true);
				}

				UpSell upsell = fromJSON(upSellJson);
				// A null from fromJSON, or an entry outside its start/end window, contributes no
				// provision.
				if (upsell != null && upsell.hasNotExpired()) {
					// Flags behind a has-check are only ever turned on, never cleared, so one
					// matching entry anywhere in the array is enough and entry order does not
					// matter for them.
					if (!atVehicle.hasMobileBoostProvision() &&
							upsell.hasTypeMobileBoost()) {
						atVehicle.setHasMobileBoostProvision(true);
					}

					if (!atVehicle.hasMobileHighlightListing() &&
							upsell.hasTypeHighlightListing()) {
						atVehicle.setHasMobileHighlightListing(true);
						atVehicle.addProperty("advertiserdealermobilehighlightlisting", Boolean.toString(true));
					}

					if (!atVehicle.hasMobileHighlightListingTreatment3() &&
							upsell.hasTypeMobileHighlightListingTreatment3()) {
						atVehicle.setHasMobileHighlightListingTreatment3(true);
					}

					if (!atVehicle.hasTopAdProvision() &&
							upsell.hasTopAdListing()) {
						atVehicle.setHasTopAdProvision(true);
					}

					if (!atVehicle.hasPlProvision() &&
							upsell.hasPriorityListing()) {
						atVehicle.setHasPriorityListing(true);
					}

                    // These three flags are set without a prior check; a repeated entry just sets
                    // true again.
                    if (upsell.isCrossPlatformPriorityListing() ) {
                        atVehicle.setHasXplProvision(true);
                    }

                    if (upsell.isSwipePro() ) {
                        atVehicle.setHasSwipeProProvision(true);
                    }

                    if ( upsell.isTopSpot() ) {
                        atVehicle.setHasTopSpotProvision( true );
                    }

                    if (!atVehicle.hasPplProvision() &&
							upsell.hasProvincialPriorityListing()) {
						atVehicle.setHasProvincialPriorityListing(true);
					}

					// A video end time of 0 means none is recorded yet, so the first live
					// MarketPlaceVideo entry in array order supplies it and later ones are
					// ignored.
					if (atVehicle.getVideoExpiredDateTime() == 0 && upsell.hasTypeMarketplaceVideo()) {
						atVehicle.setVideoExpiredDateTime(upsell.getEndDate());
					}

					// set Digital Retail
					if ( upsell.isDigitalRetail() ) {
						atVehicle.setDigitalRetail(true);
						// Each DigitalRetail entry overwrites the URL, so with several such
						// entries the last one in the array wins.
						atVehicle.setDigitalRetailUrl( upsell.getValue() );
					}

					if ( upsell.isHomeDelivery() ) {
						atVehicle.setHomeDelivery(true);
					}

					if ( upsell.isHomeTestDrive() ) {
						atVehicle.setHomeTestDrive(true);
					}

					if ( upsell.isDealerAppointment() ) {
						atVehicle.setBookAppointment(true);
					}

					if ( upsell.isDrOnlineSellerPlusTbyb() ) {
						atVehicle.setTryBeforeYouBuyEnabled(true);
					}

					if ( upsell.isDrOnlineSellerPlusMbg() ) {
						atVehicle.setMoneyBackGuarantee(true);
					}
				}
			}
		}

		// debug sanity check: Mobile Boost must never be set on a vehicle without the 'hasUpSell' flag
        if ( ATLog.DEBUG_D_ON ) {
            // Inside the loop hasUpSell is set before any provision, so this check can only fail
            // when Mobile Boost was already set before the call; it throws only while debug
            // logging is on.
            if (atVehicle.hasMobileBoostProvision() && !atVehicle.hasUpSell()) {
                throw new RuntimeException();
            }
        }
	}

    public long getEndDate() {
        return this.endDate;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Both bounds are inclusive: with start 1000 and end 2000 the entry is live at 1000 and at
     * 2000, and expired at 2001.
     */
    public boolean hasNotExpired() {
        long currentTime = System.currentTimeMillis();
        return currentTime >= this.startDate && currentTime <= this.endDate;
    }

	public boolean hasPriorityListing() {
		// Calling equals on the constant makes this and the other hasType checks return false, not
		// throw, when type is null.
		return TYPE_PRIORITY_LISTING.equals(type);
	}

    public boolean hasProvincialPriorityListing() {
        // Any of the three provincial variants counts; this form calls type.equals, so it needs a
        // non-null type.
        return type.equals(TYPE_PROVINCIAL_PRIORITY_LISTING) || type.equals(TYPE_PROVINCIAL_PRIORITY_LISTING_PLUS) || type.equals(TYPE_PROVINCIAL_PRIORITY_LISTING_PLUS_NATIONAL);
    }

    public boolean hasTopAdListing() {
		return TYPE_TOP_AD.equals(type);
	}

	public boolean hasTypeHighlightListing() {
		return TYPE_HIGHLIGHT_LISTING.equals(type);
	}

	public boolean hasTypeMarketplaceVideo() {
		return TYPE_MARKETPLACE_VIDEO.equals(type);
	}

	public boolean hasTypeMobileBoost() {
		return TYPE_MOBILE_BOOST.equals(type);
	}

	public boolean hasTypeMobileHighlightListingTreatment3() {
		return TYPE_MOBILE_HIGHLIGHT_LISTING_TREATMENT_3.equals(type);
	}

	/**
	 * Parse server date string to UTC millis.
	 * @param dateStr server date string
	 * @return UTC millis in long, or -1 for an empty string.
	 */
	protected long parseDateToUTCMillis(String dateStr) {
		if (!StringHelper.isEmpty(dateStr)) {
			long dateMills = StringHelper.convertServerDateToMillis(dateStr);
			// Converting through a UTC ZonedDateTime and back keeps the same instant, so the
			// result equals the millis from convertServerDateToMillis.
			Instant instant = Instant.ofEpochMilli(dateMills);
			ZonedDateTime zoned = ZonedDateTime.ofInstant(instant, ZoneId.of("UTC"));
			Instant toUtc = zoned.toInstant();
			return toUtc.toEpochMilli();
		}
		return -1L;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public UpSell(String name) {
		// This is the only constructor that sets type, and both factories call it with the JSON
		// type name.
		this.type = name;
	}
	
	/**
	 * Constant names are used verbatim as JSON keys through name(), so renaming one changes the
	 * key that fromJSON reads.
	 */
	public enum UpSellApiKey {
		Name,
		StartDate,
		EndDate,
		SiteId,
		Value;
	}
	/**
	 * Sets the start date from a server date string.
	 * @param dateStr server date string
	 */
	public void setStartDate(String dateStr) {
		startDate = parseDateToUTCMillis( dateStr );
	}
	/**
	 * Sets the end date from a server date string.
	 * @param endDate server date string
	 */
	public void setEndDate(String endDate) {
		this.endDate = parseDateToUTCMillis( endDate );
	}
	
}
