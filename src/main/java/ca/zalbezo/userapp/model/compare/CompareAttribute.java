/*
 * Describes one row of the compare view: a type key, English and French labels, a parent type, and
 * the fallback to show when a vehicle has no value. loadCompareAttributeList reads the rows with a
 * given parenttype from the trader database. Through readAttributeFromCursor it recurses into each
 * row's own type, so children are collected into one flat list. getVehicleAttributeString maps the
 * type to a vehicle value with resolveAttributeValue and, when that value is empty, substitutes
 * the text chosen by defaultType. toContentValues writes the same columns back, storing
 * defaultType as its ordinal, which getDefaultCategory reads back.
 */
package ca.zalbezo.userapp.model.compare;

import android.content.ContentValues;
import android.database.Cursor;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Object that wraps the attribute of a vehicle option in the compare view
 *
 * The attribute either extracts info from the ATVehicle model object or from the
 * compare categories.
 */
public class CompareAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String englishName;
    private String frenchName;
    private String parentType;
    private DefaultCompareCategory defaultType = DefaultCompareCategory.EMPTY;

    /**
     * Create the compare attribute
     */
    public CompareAttribute(String type, String english, String french, String parentType, int defaultType) {
        this.type = type;
        this.englishName = english;
        this.frenchName = french;
        this.parentType = parentType;

        // The stored integer is mapped back to an enum, and any number outside 0 to 6 becomes
        // EMPTY.
        this.defaultType = DefaultCompareCategory.getDefaultCategory(defaultType);
    }

    /**
     * parse the vehicle and resolve the string for the compare
     */
    private String resolveAttributeValue(ATVehicle vehicle) {
        String attributeValue = "";
        // Types with no branch here, such as HEATED_SEATS, OPTIONS, VEHICLE_HIGHLIGHTS or
        // VEHICLE_IMAGE, and a null type, all return "", so defaultType alone decides what is
        // shown.
        if (AttributeType.STATUS.equals(type)) {
            attributeValue = vehicle.getStatus();
        } else if (AttributeType.CALL_SELLER.equals(type)) {
            // The result is the localized call label, not the number itself, and only when the
            // number is both displayed and non-empty.
            if (vehicle.isPhoneNumberDisplayed() && !StringHelper.isEmpty(vehicle.advertiserPhoneNumber()))
                attributeValue = ATApp.getApp().getString(R.string.call_seller);
        } else if (AttributeType.EMAIL_SELLER.equals(type)) {
            if (!StringHelper.isEmpty(vehicle.advertiserMainEmail())) {
                attributeValue = ATApp.getApp().getString(R.string.email_seller);
            }
        } else if (AttributeType.BODY_TYPE.equals(type)) {
            attributeValue = vehicle.getBodyStyle();
        } else if (AttributeType.YEAR.equals(type)) {
            attributeValue = vehicle.getYear();
        } else if (AttributeType.TRIM.equals(type)) {
            attributeValue = vehicle.getTrim();
        } else if (AttributeType.KILOMETRES.equals(type)) {
            // A mileage of 0 or less leaves the value empty so the fallback applies. For example,
            // 0 km with NOT_AVAILABLE shows the n/a string.
            if (vehicle.getMileage() > 0) {
                attributeValue = vehicle.getFormattedMileage() + " km";
            }
        } else if (AttributeType.ENGINE.equals(type)) {
            attributeValue = vehicle.getEngineSize();
        } else if (AttributeType.TRANSMISSION.equals(type)) {
            attributeValue = vehicle.getTransmission();
        } else if (AttributeType.DRIVETRAIN.equals(type)) {
            attributeValue = vehicle.getDrive();
        } else if (AttributeType.EXTERIOR.equals(type)) {
            attributeValue = vehicle.exteriorColour();
        } else if (AttributeType.FUEL_TYPE.equals(type)) {
            attributeValue = vehicle.getFuelType();
        } else if (AttributeType.CITY.equals(type)) {
            attributeValue = vehicle.getCityFuelEconomy();
        } else if (AttributeType.HIGHWAY.equals(type)) {
            attributeValue = vehicle.getHighwayFuelEconomy();
        } else if (AttributeType.OVERALL_RATING.equals(type)) {
            attributeValue = vehicle.overallRating();
        } else if (AttributeType.WARRANTY.equals(type)) {
            if (vehicle.getWarrantyAvailable()) {
                attributeValue = ATApp.getApp().getString(R.string.available);
            }
        } else if (AttributeType.CARPROOF.equals(type)) {
            if (vehicle.getCarProofMode() != null) {
                int carProofMode = vehicle.getCarProofMode().getMode();
                // Only CarProof modes 2 and 4 give the localized yes. Any other mode, or a missing
                // mode, leaves the value empty.
                if (carProofMode == 2 || carProofMode == 4) {
                    attributeValue = ATApp.getApp().getString(R.string.yes);
                }
            }
        } else if (AttributeType.OPTIONS_ITEM.equals(type)) {
            final ArrayList<String> options = vehicle.getAdOptions();
            // The match uses the localized label, so it depends on the device language. Options
            // are checked only for used vehicles and highlights only for new ones, so a vehicle
            // can be checked for only one of the two kinds.
            if (!vehicle.isNew() && options.contains(getLabel())) {
                attributeValue = "\u2713"; // \u2713 is the check mark symbol
            }
        } else if (AttributeType.VEHICLE_HIGHLIGHTS_ITEM.equals(type)) {
            final NewCarPricingInfo info = vehicle.getNewCarPricingInfo();
            if (vehicle.isNew() && (info != null) && info.containHighlight(getLabel())) {
                attributeValue = "\u2713";
            }
        }

        return attributeValue;
    }

    /**
     * Adds the current row and then recurses with that row's type as the parent. Each child
     * therefore follows its parent in the list (depth-first). The nested query opens a new cursor
     * while this one is still open.
     */
    private static ArrayList<CompareAttribute> readAttributeFromCursor(Cursor cursor, ArrayList<CompareAttribute> attributes) {
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String english = cursor.getString(cursor.getColumnIndex("english"));
        String french = cursor.getString(cursor.getColumnIndex("french"));
        String parentType = cursor.getString(cursor.getColumnIndex("parenttype"));
        int defaultType = cursor.getInt(cursor.getColumnIndex("defaulttype"));

        attributes.add(new CompareAttribute(type, english, french, parentType, defaultType));
        loadCompareAttributeList(type, attributes);

        return attributes;
    }

    /**
     * load the attribute list from the database(cache).
     * @param parentType
     * @param attrItems reference of the array
     * @return reference of the array you passed in or a new array
     */
    public static ArrayList<CompareAttribute> loadCompareAttributeList(String parentType, ArrayList<CompareAttribute> attrItems) {
        // With null, a new list is started; otherwise rows are appended to the caller's list,
        // which is also returned.
        if (attrItems == null) {
            attrItems = new ArrayList<>();
        }

        Cursor cursor = TraderApplication.getTraderDB().queryCompareAttribute(TraderProviderContract.CompareVehicleAttributeColumns.PROJECTION, "parenttype=?", new String[]{ parentType }, null);
        // check the cursor and see if any sub option or sub-features.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readAttributeFromCursor(cursor, attrItems);
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row or a nested load throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return attrItems;
    }

    /**
     * parse the the attribute from the vehicle and return the string
     * representation of it.
     *
     * @param vehicle instance
     * @return string representing this attribute
     */
    public String getVehicleAttributeString(ATVehicle vehicle) {
        if (vehicle == null) {
            return "";
        }
        String attributeValue = resolveAttributeValue(vehicle);

        // The fallback applies only when the resolved value is empty. CHECK_LIST and IMAGE reach
        // the default branch and stay empty.
        if (StringHelper.isEmpty(attributeValue)) {
            switch (defaultType) {
                case EMPTY:
                    attributeValue = "";
                    break;
                case NOT_AVAILABLE:
                    attributeValue = ATApp.getApp().getString(R.string.n_a);
                    break;
                case NO:
                    // This "no" string comes from the utils library resources, not the app's own
                    // R.
                    attributeValue = ATApp.getApp().getString(ca.zalbezo.utils.android.R.string.no);
                    break;
                case NONE:
                    attributeValue = ATApp.getApp().getString(R.string.none);
                    break;
                case DASH:
                    attributeValue = DASH_DEFAULT;
                    break;
                default:
                    break;
            }
        }

        return attributeValue;
    }

    public ContentValues toContentValues(String categoryId) {
        ContentValues cv = new ContentValues();
        cv.put("type", type);
        cv.put("english", englishName);
        cv.put("french", frenchName);
        cv.put("parenttype", parentType);
        cv.put("categoryid", categoryId);
        // The ordinal round-trips only because getDefaultCategory maps 0 to 6 in declaration
        // order. Reordering or inserting enum constants would change which fallback stored rows
        // get.
        cv.put("defaulttype", defaultType.ordinal());

        return cv;
    }

    public DefaultCompareCategory getDefaultType() {
        return this.defaultType;
    }

    /**
     * @return translated label corresponding to the user's locale
     */
    public String getLabel() {
        // The French or English name is chosen at call time, so the same object gives a different
        // label after a locale change.
        return AndroidUtils.isFrench() ? frenchName : englishName;
    }

    public String getParentType() {
        return this.parentType;
    }

    public String getType() {
        return this.type;
    }

    public interface AttributeType {
        String STATUS = "status";
        String CALL_SELLER = "call_seller";
        String EMAIL_SELLER = "email_seller";
        String BODY_TYPE = "bodytype";
        String YEAR = "year";
        String TRIM = "trim";
        String KILOMETRES = "kilometres";
        String ENGINE = "engine";
        String TRANSMISSION = "transmission";
        String DRIVETRAIN = "drivetrain";
        String EXTERIOR = "exterior";
        String FUEL_TYPE = "fuel_type";
        String CITY = "city";
        String HIGHWAY = "highway";
        String OVERALL_RATING = "overall_rating";
        String WARRANTY = "warranty";
        String CARPROOF = "carproof";
        String HEATED_SEATS = "heated_seats";
        String CRUISE_CONTROL = "cruise_control";
        String NAVIGATION = "navigation";
        String PARKING_SENSORS_CAMERA = "parking_sensors_camera";
        String OPTIONS = "options";
        String OPTIONS_ITEM = "options_item";
        String VEHICLE_HIGHLIGHTS = "vehicle_highlights";
        String VEHICLE_HIGHLIGHTS_ITEM = "vehicle_highlights_item";
        String VEHICLE_IMAGE = "vehicleimage";
    }

    // plain hyphen-minus (0x2d), not the long dash (0x2014)
    public static final String DASH_DEFAULT = "-";

    // what to display when the vehicle has no value for the attribute
    public enum DefaultCompareCategory {
        EMPTY,
        NOT_AVAILABLE,
        NO,
        NONE,
        CHECK_LIST,
        IMAGE,
        DASH;

        // the default case it'll be an empty

        public static DefaultCompareCategory getDefaultCategory(int index) {
            // Case numbers follow the declaration order of the constants, matching the ordinal
            // written by toContentValues.
            switch (index) {
                case 0:
                    return EMPTY;
                case 1:
                    return NOT_AVAILABLE;
                case 2:
                    return NO;
                case 3:
                    return NONE;
                case 4:
                    return CHECK_LIST;
                case 5:
                    return IMAGE;
                case 6:
                    return DASH;
                default:
                    return EMPTY;
            }
        }
    }
}
