/*
 * Turns vehicles and search parameters into analytics values. GAVehicleInfo and GASearchInfo each
 * pair a reporting key, from getName, with getValue, which reads one attribute of an ATVehicle or
 * a SearchParameters. Search attributes that are blank or equal the app's "any" choice report
 * Const.NOT_USED. Both getValue methods log through TMGLog and return an empty string when given
 * null. Static fields also hold page path constants and a splash-loaded flag shared by its getter
 * and setter.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

public class AnalyticsHelper {

    // Interaction analytics configuration
    public static final String ICO_HOME_PAGE = "homepage";
    public static final String ICO_VDP = "vdp";

    /**
     * Process-wide flag, false until setIsSplashPlusLoaded changes it; the getter reads the same
     * static field.
     */
    private static boolean isSplashPlusLoaded = false;

    public static boolean getIsSplashPlusLoaded() {
        return isSplashPlusLoaded;
    }

    public static void setIsSplashPlusLoaded(boolean isLoaded) {
        isSplashPlusLoaded = isLoaded;
    }

    public static final class Const {
        public static final String LONGEST_AVAILABLE = "longest available";
        public static final String NOT_USED = "not used";
    }

    /**
     * Constants built without an argument report their own name() as the key; vehicleCategory
     * reports "category" instead.
     */
    public enum GAVehicleInfo {
        condition (),
        vehicleCategory ("category"),
        make (),
        model (),
        year ();

        private String displayName;

        GAVehicleInfo(String key) {
            displayName = key;
        }

        GAVehicleInfo() {
            displayName = name();
        }

        public String getName() {
            return displayName;
        }

        public Object getValue(ATVehicle v) {
            if (v == null) {
                TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "vehicle object is null", true);
                return "";
            }

            switch(this) {
                case vehicleCategory: {
                    // Commercial vehicles report the HeavyTrucks category string whatever their
                    // own category is; for other vehicles a null category gives an empty string.
                    String category = (v.getCategory() != null) ? v.getCategory().toOriginalString(): "";
                    return v.isCommercialVehicle() ? VehicleCategory.HeavyTrucks.toOriginalString(): category;
                }
                case make:
                    return v.getMake();
                case model:
                    return v.getModel();
                case year:
                    return v.getYear();
                case condition:
                    return (v.isNew() ? "new" : "used");
                default: return 1;
            }
        }
    }


    // list of all our screen names.
    public static final String LANDING_PAGE = "/";
    public static final String SEARCH_HOME = "/search";
    public static final String SEARCH_RESULT = "/search/results";
    public static final String AD_DETAIL = "/ad-details/";
    public static final String DEALER_INVENTORY = "/dealer-inventory/";
    public static final String LOGIN_EMAIL = "/login/email";
    public static final String REGISTER = "/register/";
    public static final String REGISTER_SUCCESS = "/register/success";
    public static final String MY_GARAGE = "/my-garage/";
    public static final String VALUATIONS_INITIAL = "/valuations/initial/";
    public static final String VALUATIONS_YMM_ENTERED = "/valuations/make-model-year-entered/";
    public static final String VALUATIONS_RESULTS = "/valuations/results/";
    public static final String VALUATIONS_FROM_HOME = "/valuations/results-from-home/";
    public static final String OWNER_REVIEWS = "/owner-reviews";
    public static final String EDITORIAL_REVIEWS = "/expert-advice/";
    public static final String SUBMIT_FEEDBACK = "/submit-feedback";
    /**
     * Format template with two %s slots, keyword first and category second:
     * String.format(SEARCH_KW_CAT, "a", "b") yields "/search/results?search_kw=a&search_cat=b".
     */
    public static final String SEARCH_KW_CAT ="/search/results?search_kw=%s&search_cat=%s";

    /**
     * Every constant here reports its name() as the key, so renaming a constant changes the key
     * that is reported.
     */
    public enum GASearchInfo {
        category (),
        fuelType (),
        make (),
        model (),
        bodyType();

        private String displayName;

        GASearchInfo() {
            displayName = name();
        }

        public String getName() {
            return displayName;
        }

        public Object getValue(SearchParameters search) {
            if (search == null) {
                TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "search parameters object is null", true);
                return "";
            }

            switch(this) {
                case category: {
                    VehicleCategory category = search.getCategory();
                    // Only VehicleCategory.Unknown reports NOT_USED; every other category goes on
                    // to the label lookup.
                    boolean isCategoryNull = VehicleCategory.Unknown.equals(category);
                    if (isCategoryNull) {
                        return Const.NOT_USED;
                    }
                    // The string array is indexed by the enum's ordinal, so R.array.category must
                    // list its labels in the same order as VehicleCategory's constants.
                    return ATApp.getApp().getResources().getStringArray(R.array.category)[search.getCategory().ordinal()];
                }
                case fuelType:
                    return getFuelValue(search);
                case bodyType:
                    return getBodyTypeValue(search);
                case make: {
                    boolean isMakeUnset = isRefinementUnset(search.getMake(), RefinementParameters.RefinementType.Make);
                    // A set make list is reported pipe-separated, so "A, B" becomes "A|B"; the
                    // model branch below works the same way.
                    return !isMakeUnset ? search.getMake().replace(", ", "|").trim() : Const.NOT_USED;
                }
                case model: {
                    boolean isModelUnset = isRefinementUnset(search.getModel(), RefinementParameters.RefinementType.Model);
                    return !isModelUnset ? search.getModel().replace(", ", "|").trim() : Const.NOT_USED;
                }
                default:
                    TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "no matching GASearchInfo enum:" + name(), true);
                    return "";
            }
        }

        private String getFuelValue(SearchParameters search) {
            return StringHelper.isEmpty(search.getFuel()) ? Const.NOT_USED : search.getFuel();
        }

        private String getBodyTypeValue(SearchParameters search) {
            final String bodyType;
            final String subtype;

            // The type is checked against the BodyType "any" label and the subtype against the
            // CategoryLevel4 one, and each unset part becomes NOT_USED on its own.
            boolean isTypeUnset = isRefinementUnset(search.getType(), RefinementParameters.RefinementType.BodyType);
            boolean isSubtypeUnset = isRefinementUnset(search.getSubType(), RefinementParameters.RefinementType.CategoryLevel4);

            if (isTypeUnset) {
                bodyType = Const.NOT_USED;
            } else {
                bodyType = search.getType();
            }

            if (isSubtypeUnset) {
                subtype = Const.NOT_USED;
            } else {
                subtype = search.getSubType();
            }

            // Only boats report the subtype, joined by a pipe: type "X" with no subtype gives
            // "X|not used". Other categories return the type alone and drop the subtype.
            if (VehicleCategory.Boats.equals(search.getCategory())) {
                return bodyType + "|" + subtype;
            } else {
                return bodyType;
            }
        }

        /**
         * A value counts as unset when it is empty or equals the "any" label that
         * type.getAnyString returns for the app.
         */
        private boolean isRefinementUnset(String refinementValue, RefinementParameters.RefinementType type) {
            return StringHelper.isEmpty(refinementValue) || type.getAnyString(ATApp.getApp()).equals(refinementValue);
        }
    }

}
