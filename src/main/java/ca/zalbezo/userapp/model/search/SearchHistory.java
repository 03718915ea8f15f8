/*
 * Records one past vehicle search (body type, make, model, price range, condition, category and
 * time), built either from stored values or from the current SearchParameters. The parameter-based
 * constructor reads make and model from the refinement parameters, derives a condition string from
 * the new/used flags and stamps the current time. getMostRecentSearchHistoryForSplashPlusAd
 * fetches the latest stored record through SearchContentProviderHelper, and
 * getPriceForSplashPlusAdRequest formats that record's price range for an ad request.
 */
package ca.zalbezo.userapp.model.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;

public class SearchHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String BUNDLE_KEY_BODY_TYPE = "body_type";
    public static final String BUNDLE_KEY_MAKE = "make";
    public static final String BUNDLE_KEY_MODEL = "model";
    public static final String BUNDLE_KEY_PRICE  = "price";
    public static final String BUNDLE_KEY_CONDITION = "condition";
    public static final String BUNDLE_KEY_CATEGORY = "category";

    /**
     * Condition strings produced by getConditionFromParameters.
     */
    public static final String USED = "used";
    public static final String NEW = "new";
    public static final String ANY = "any";

    public final int id;

    /**
     * Body Type of the Vehicle
     */
    public final String bodyType;

    /**
     * Make of the Vehicle
     */
    public final String make;

    /**
     * Model of the Vehicle
     */
    public final String model;

    private final int minPrice;

    private final int maxPrice;

    /**
     * Result of getConditionFromParameters
     */
    public final String condition;

    /**
     * Vehicle Category of the Vehicle
     */
    public final VehicleCategory category;

    private final long searchTimeMs;

    /**
     * Null or empty strings are stored as "" so readers need no null checks; category may still be
     * null.
     */
    public SearchHistory(int id, String bodyType, String make, String model, int minPrice, int maxPrice,
            String condition, VehicleCategory category, long searchTimeMs) {
        this.id = id;
        this.bodyType = StringHelper.isEmpty(bodyType) ? "" : bodyType;
        this.make = StringHelper.isEmpty(make) ? "" : make;
        this.model = StringHelper.isEmpty(model) ? "" : model;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.condition = StringHelper.isEmpty(condition) ? "" : condition;
        this.category = category;
        this.searchTimeMs = searchTimeMs;
    }

    /**
     * Unlike the other constructor, bodyType is stored as given and may be null or empty. Make and
     * model become "" when the refinement parameters or their items are missing.
     */
    public SearchHistory(@NonNull SearchParameters searchParameters, String bodyType) {
        this.id = 0; // Default id
        this.bodyType = bodyType;

        RefinementParameters refinementParameters = searchParameters.getRefinementParams();
        if (refinementParameters != null) {
            RefinementParameters.RefinementParamItem refinementMake = refinementParameters.getMakeParam();
            if (refinementMake != null) {
                this.make = refinementMake.getValue();
            } else {
                this.make = "";
            }
            RefinementParameters.RefinementParamItem refinementModel = refinementParameters.getModelParam();
            if (refinementModel != null) {
                this.model = refinementModel.getValue();
            } else {
                this.model = "";
            }
        } else {
            this.make = "";
            this.model = "";
        }

        this.category = searchParameters.getCategory();
        this.condition = getConditionFromParameters(searchParameters);
        this.searchTimeMs = TimeHelper.nowInMs();

        if (searchParameters.getPriceRange() != null) {
            // Integer.MAX_VALUE at either end is stored as 0, the same value used when there is no
            // price range at all.
            this.minPrice = (searchParameters.getPriceRange().getFrom() == Integer.MAX_VALUE) ? 0 : searchParameters.getPriceRange().getFrom();
            this.maxPrice = (searchParameters.getPriceRange().getTo() == Integer.MAX_VALUE) ? 0 : searchParameters.getPriceRange().getTo();
        } else {
            this.minPrice = 0;
            this.maxPrice = 0;
        }
    }

    /**
     * Both new and used give "any", only new gives "new", only used gives "used". Any other
     * combination returns "", and an error is reported through TMGLog when pre-owned is also
     * false.
     */
    private String getConditionFromParameters(SearchParameters sp) {

        if (  sp == null ) {
            return "";
        }

        if (  sp.getSearchNew() == true && sp.getSearchUsed() == true ) {
            return ANY;
        } else if (  sp.getSearchNew() == true && sp.getSearchUsed() == false ) {
            return NEW;
        } else if (  sp.getSearchNew() == false && sp.getSearchUsed() == true ) {
            return USED;
        } else {
            if (  sp.getSearchNew()  || sp.getSearchUsed()  || sp.getSearchPreOwned() ) {
                //noop
            } else {
                TMGLog.eLogErrorAndCrashInDev("at_data", "getVehicleCondition all new and used and cpo are false.", true);
            }
            return "";
        }
    }

    /**
     * Returns null when nothing is stored or the stored record has no body type, so callers only
     * receive records with a body type; the method is synchronized on the class.
     */
    @Nullable
    public static synchronized SearchHistory getMostRecentSearchHistoryForSplashPlusAd() {

        SearchHistory mostRecent = SearchContentProviderHelper.getMostRecentSearchHistoryForSplashPlusAd();
        if (  mostRecent == null || StringHelper.isEmpty(mostRecent.bodyType) ) {
            return null;
        }

        return mostRecent;
    }

    @NonNull
    public String getPriceForSplashPlusAdRequest() {
        return "$" + minPrice + "$" + maxPrice;
    }

    @Override
    @NonNull
    public String toString() {
        // The search time is formatted with a 12-hour hour field and an AM/PM marker.
        return "id: " + this.id +
                "\nbdtype: " + this.bodyType +
                ", mk: " + (!StringHelper.isEmpty(this.make) ? this.make : "") +
                ", mdl: " + (!StringHelper.isEmpty(this.model) ? this.model : "") +
                "\nsprice: " + this.minPrice +
                ", eprice: " + this.maxPrice +
                ", cond: " + (!StringHelper.isEmpty(this.condition) ? this.condition : "") +
                "\ncatEnStr: " + (this.category != null ? this.category.toEnString() : "") +
                "\nsearchDate: " + StringHelper.getStringDate(this.searchTimeMs, "yyyy-MM-dd hh:mm:ss aaa") + "\n";
    }

}
