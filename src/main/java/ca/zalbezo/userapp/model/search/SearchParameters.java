/*
 * Holds one vehicle search as a mutable, serializable set of filters and converts it between
 * several JSON shapes. For a deep link, fromPathSegments first maps the URL path segments into
 * API-style keys, and fromDeepLinkJSON then builds an instance from those keys.
 * fromSSOSearchCollection reads the same kind of API keys. fromJSON reads the app's own storage
 * format written by toJson, and hands JSON without that format's marker key to the API reader.
 * toSSOSearchCollectionJSON writes API keys back out, and toSavedSearchName builds a display
 * label. The last search is stored as toJson text under one database key and read back through
 * fromJSONStr, and copy also round-trips through toJson and fromJSON, so a field survives only if
 * both methods handle it.
 */
package ca.zalbezo.userapp.model.search;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.location.LocationRepository;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.search.MileageRange;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search.SearchRange;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetRefinementItemAdapter;
import ca.zalbezo.userapp.legacy.paginate.PaginateParameter;
import ca.zalbezo.userapp.legacy.provider.TraderDB;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.searchModelMapping.SearchModelsMapping;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.provider.RefinementParamsFromDBHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters used when running a search and show search results
 */
@Instrumented
public class SearchParameters extends PaginateParameter implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * Sort keys, ordered by sorting index
     */
    public static final String[] SORT_KEYS;


    /**
     * Dealer Inventory sort keys, a subset of the sort keys
     */
    public static final String[] DEALER_INVENTORY_SORT_KEYS;


    static {
        // Order matters here: a sorting index is a position in this array, and
        // getCurrentSortSearchKey and setSortingString map between index and key through it.
        // Reordering the entries changes which key a given index selects.
        SORT_KEYS = new String[] {
                SearchParameterKeys.SortSearchKey.RecommendedAsc.name(),
                SearchParameterKeys.SortSearchKey.PriceAsc.name(),
                SearchParameterKeys.SortSearchKey.PriceDesc.name(),
                SearchParameterKeys.SortSearchKey.DistanceAsc.name(),
                SearchParameterKeys.SortSearchKey.OdometerAsc.name(),
                SearchParameterKeys.SortSearchKey.OdometerDesc.name(),
                SearchParameterKeys.SortSearchKey.YearDesc.name(),
                SearchParameterKeys.SortSearchKey.YearAsc.name(),
                SearchParameterKeys.SortSearchKey.CreatedDateDesc.name(),
                SearchParameterKeys.SortSearchKey.CreatedDateAsc.name(),
        };
        // Positions here do not line up with SORT_KEYS: index 0 is PriceAsc here but
        // RecommendedAsc there. An index into this array is therefore not a valid sortingIndex.
        // getSortKeysArray returns it only for the dealer inventory sort resource.
        DEALER_INVENTORY_SORT_KEYS = new String[] {
                SearchParameterKeys.SortSearchKey.PriceAsc.name(),
                SearchParameterKeys.SortSearchKey.PriceDesc.name(),
                SearchParameterKeys.SortSearchKey.OdometerAsc.name(),
                SearchParameterKeys.SortSearchKey.OdometerDesc.name(),
                SearchParameterKeys.SortSearchKey.YearDesc.name(),
                SearchParameterKeys.SortSearchKey.YearAsc.name(),
        };
    }
    private static final boolean debugFlag = false;

    // search param keys with a special way to handle
    private static String yearPattern = "\\d{4}";
    /**
     * Used with String.matches, which must match the whole segment. Only a lowercase two-letter
     * code from this list counts, so "ON" or "ont" falls through to the make, model or city
     * branches of addPathSegmentsToJson.
     */
    private static String provincePattern = "ab|bc|mb|nb|nl|ns|on|pe|qc|sk|nt|nu|yt";
    /**
     * Also applied through String.matches, so only the exact lowercase segment "keyword" marks the
     * following segment as search keywords.
     */
    private static String keywordKey = "keyword";

    /**
     * Starts at -1 and changes only through setSearchId. toJson does not write it, so copy, equals
     * and a restored last search never carry it.
     */
    private long searchId = -1;

    /**
     * Defaults to true, but both fromDeepLinkJSON and fromSSOSearchCollection set it from hprc.
     * Because an absent hprc reads as "false", searches built by those readers hide zero prices
     * only when hprc is "true" or "1".
     */
    private boolean hideZero = true;
    /**
     * The two photo flags exclude each other. Each setter clears the other flag, and
     * setShowAdsWithPhoto decides from MobileClientSettings which one receives the value.
     */
    private boolean showAdsWithPhotosOnly = true;
    private boolean showAdsWithCustomPhotosOnly = false;
    /**
     * searchUsed, searchNew and searchPreOwned together form the vehicle status filter. Both API
     * readers reset all three to true if their input would leave all three false.
     */
    private boolean searchUsed = true;
    private boolean searchNew = true;
    private boolean searchPreOwned = true;
    /**
     * sortingString and sortingIndex are kept as a pair. With the defaults and after
     * setSortingString, SORT_KEYS[sortingIndex] equals sortingString. toJson stores only the
     * string, and fromJSON derives the index again from it.
     */
    private String sortingString = SORT_KEYS[0];
    private int sortingIndex = 0;
    /**
     * adForeignId and adSourceId are set together through setAdIds. toJson and
     * toSSOSearchCollectionJSON write them only when both are non-empty.
     */
    private String adForeignId;
    private String adSourceId;
    /**
     * When this is empty, getCompanySourceId substitutes a code derived from sellerType. Code that
     * needs the effective value should call the getter; isValidCompanyInformation deliberately
     * reads this raw field.
     */
    private String companySourceId;
    private String companyForeignId;
    private String companyId;
    /**
     * adPrice, adYear and similarVehicleKey are only stored and returned. toJson does not write
     * them, so copy and the stored last search drop them.
     */
    private int adPrice;
    private String adYear;
    private String extColor;
    private String driveTrain;
    private String engine;
    private String slideOuts;
    private String similarVehicleKey;

    private boolean carproof = false;
    private String doors;
    private String sleeps;
    private String seatingCapacity;
    /**
     * Defaults to true. When it is false, toJson leaves out color, mileage, seller, transmission,
     * fuel, length, hours, horse power, keywords, carproof, doors, seating, drive train and
     * engine. Those filters are then lost on copy or restore. The parsers set it to true whenever
     * they apply one of the detailed filters.
     */
    private boolean advanced = true;
    /**
     * Holds the category and the make, model, trim, type, subtype and body selections. getCategory
     * and the string getters tolerate null here. setBodyType silently does nothing while it is
     * null, and toSavedSearchName reads it directly, so it must be set first.
     */
    private RefinementParameters refinementParams;
    private MileageRange mileageRange;
    private SearchRange weight;
    private SearchRange wheelbase;
    private SearchRange engineSize;
    private SearchRange horsePowerRange;
    /**
     * ANY sends no adtype in toSSOSearchCollectionJSON and gives -1 from getSellerTypeCode. toJson
     * stores the enum ordinal, so the order of the SellerType constants is part of the saved
     * format.
     */
    private SearchParameterKeys.SellerType sellerType = SearchParameterKeys.SellerType.ANY;
    private String fuel;
    private String transmission;
    private SearchRange hoursRange;
    private SearchRange lengthRange;
    private String keywords;
    private SearchLocation location;
    private YearRange yearRange;
    private PriceRange priceRange;
    private SearchByPayment searchByPayment;

    /**
     * The search distance; -1 and -2 are special values
     */
    private int distance = -1;
    /**
     * The index of the selected distance in the distance array
     */
    private int distanceIdx = -1;
    /**
     * Master switch for the contactless service flags below. toSSOSearchCollectionJSON sends the
     * individual flags only while this is true. fromDeepLinkJSON turns it on when any service key
     * appears, and fromJSON restores it from its own key.
     */
    private boolean contactLessServices = false;
    private boolean liveChat = false;
    private boolean digitalRetail = false;
    private boolean virtualAppraisal = false;
    private boolean homeTestDrive = false;
    private boolean homeDelivery = false;
    private boolean onlineReservation = false;
    private boolean tryBeforeYouBuy = false;
    private boolean moneyBackGuarantee = false;
    /**
     * Not written by toJson and not read by any parser here. It keeps REGULAR_AD unless
     * setSearchType changes it, and copies fall back to REGULAR_AD.
     */
    private SearchType searchType = SearchType.REGULAR_AD;

    /**
     * The setting a search runs in; this class only stores and returns it.
     */
    public enum SearchType {
        REGULAR_AD,
        SIMILAR_AD,
        DEALER_PAGE,
        SWIPE_PRO
    }


    /**
     * Lets toSavedSearchName join optional parts. A null or empty part adds nothing, so an empty
     * year between "New" and a category does not leave a double space.
     */
    private String appendSpace(String s) {
        if(TextUtils.isEmpty(s))
            return "";
        return s + " ";
    }

    /**
     * The caller must ensure location is non-null, as toSavedSearchName does. The name comes from
     * the device's current address when the search uses the current location, and from the stored
     * city otherwise. Only a non-empty name gets the localized for-sale prefix and a space. A null
     * or empty name is returned unchanged, so the saved name simply has no location part.
     */
    private String buildLocationLabel(Application application) {
        Resources resources = application.getResources();
        String loc;
        if (location.useCurrentLocation()) {
            loc = getCurrentLocation(application.getApplicationContext());
        } else {
            loc = location.getCity();
        }
        if (!TextUtils.isEmpty(loc)) {
            String forSale = resources.getString(R.string.for_sale_in);
            loc = forSale + " " + loc;
        }
        return loc;
    }

    /**
     * Maps the url path segments that follow the category to search param keys
     *
     * @param segments split segments from url, the first one is the category
     * @param json map segments to param keys
     * @return json object for use in api search url calling
     * @throws JSONException json exception
     */
    private static JSONObject addPathSegmentsToJson(List<String> segments, JSONObject json) throws JSONException {
        // The branches go by list size, with index 0 always the category. A list of size 1, or
        // larger than 6, adds nothing and returns the json unchanged. The json is changed in place
        // and also returned.
        int segmentSize = segments.size();
        // One segment after the category. A plausible year becomes a single-year range, so "2019"
        // gives yRng "2019,2019". A listed province code becomes prbr, and anything else is taken
        // as a make.
        if (segmentSize == 2) {
            // <year>, <province> or <make>
            String firstSegment = segments.get(1);
            if (isYear(firstSegment)) {
                json.put("yRng", firstSegment + "," + firstSegment);
            } else if (firstSegment.matches(provincePattern)) {
                json.put("prbr", firstSegment);
            } else {
                json.put("make", firstSegment);
            }
        }
        // Two segments: year then province, province then city, the literal keyword then the
        // keywords, or otherwise a make followed by a province, year or model. For example [cat,
        // "on", city] gives prbr "on" and cty city.
        if (segmentSize == 3) {
            String firstSegment = segments.get(1);
            String secondSegment = segments.get(2);
            if (isYear(firstSegment)) {
                json.put("yRng", firstSegment + "," + firstSegment);
                json.put("prbr", secondSegment);
            } else if (firstSegment.matches(provincePattern)) {
                json.put("prbr", firstSegment);
                json.put("cty", secondSegment);
            } else if (firstSegment.matches(keywordKey)) {
                json.put("kwd", secondSegment);
            } else { // when second segment is either year or model for linked urls
                json.put("make", firstSegment);
                // The province test runs before the model lookup, so a model whose name equals a
                // province code is read as a province.
                if (secondSegment.matches(provincePattern)) {
                    json.put("prbr", secondSegment);
                } else {
                    // isYearOrModel looks in the stored model names first, so a model named like a
                    // year still goes to mdl. Only an unknown value that passes isYear becomes a
                    // year.
                    RefinementParameters.RefinementType type = isYearOrModel(secondSegment);
                    if (type == RefinementParameters.RefinementType.Year) {
                        json.put("yRng", secondSegment + "," + secondSegment);
                    } else {
                        json.put("mdl", secondSegment);
                    }
                }
            }
        }
        // Three segments. A year leads to province and city. Otherwise the make leads to year plus
        // province, province plus city, or model plus an optional year or province. A third
        // segment after a model that is neither a year nor a province is dropped.
        if (segmentSize == 4) {
            String firstSegment = segments.get(1);
            String secondSegment = segments.get(2);
            String thirdSegment = segments.get(3);
            if (isYear(firstSegment)) {
                json.put("yRng", firstSegment + "," + firstSegment);
                json.put("prbr", secondSegment);
                json.put("cty", thirdSegment);
            } else {
                json.put("make", firstSegment);
                if (isYear(secondSegment)) {
                    // second segment could be either year or province
                    json.put("yRng", secondSegment + "," + secondSegment);
                    json.put("prbr", thirdSegment);
                } else if (secondSegment.matches(provincePattern)) {
                    json.put("prbr", secondSegment);
                    json.put("cty", thirdSegment);
                } else {
                    json.put("mdl", secondSegment);
                    if (isYear(thirdSegment)) {
                        json.put("yRng", thirdSegment + "," + thirdSegment);
                    } else if (thirdSegment.matches(provincePattern)) {
                        json.put("prbr", thirdSegment);
                    }
                }
            }
        }
        // Four segments always start with the make. If the second is a year, province and city
        // follow. Otherwise it is a model, followed by year plus province or by province plus
        // city. Example: [cat, make, model, "on", city] gives make, mdl, prbr "on" and cty city,
        // because "on" fails isYear and matches the province list.
        if (segmentSize == 5) {
            String firstSegment = segments.get(1);
            String secondSegment = segments.get(2);
            String thirdSegment = segments.get(3);
            String fourthSegment = segments.get(4);
            json.put("make", firstSegment);
            RefinementParameters.RefinementType secondSegType = isYearOrModel(secondSegment);
            if (secondSegType == RefinementParameters.RefinementType.Year) {
                json.put("yRng", secondSegment + "," + secondSegment);
                json.put("prbr", thirdSegment);
                json.put("cty", fourthSegment);
            } else {
                json.put("mdl", secondSegment);
                if (isYear(thirdSegment)) {
                    // third segment could be either year or province
                    json.put("yRng", thirdSegment + "," + thirdSegment);
                    json.put("prbr", fourthSegment);
                } else if (thirdSegment.matches(provincePattern)) {
                    json.put("prbr", thirdSegment);
                    json.put("cty", fourthSegment);
                }
            }
        }
        // Five segments are taken by position with no checks. Unlike the shorter cases, the year
        // here is not validated by isYear.
        if (segmentSize == 6) {
            // <make>/<model>/<year>/<province>/<city>
            String firstSegment = segments.get(1);
            String secondSegment = segments.get(2);
            String thirdSegment = segments.get(3);
            String fourthSegment = segments.get(4);
            String fifthSegment = segments.get(5);
            json.put("make", firstSegment);
            json.put("mdl", secondSegment);
            json.put("yRng", thirdSegment + "," + thirdSegment);
            json.put("prbr", fourthSegment);
            json.put("cty", fifthSegment);
        }
        return json;
    }

    /**
     * convert distance to index of distance array
     * @param distance current distance
     * @return the index
     */
    public static int convertDistanceToIndex(int distance){
        // Positive distances are looked up in the distance array. binarySearch requires that array
        // to be sorted ascending. A distance of 0, or any negative other than -1 and -2, returns
        // 0.
        int value = 0;
        if (distance > 0) {
            value = Arrays.binarySearch(SearchParameterKeys.getDistanceArray(ATApp.getApp()), distance);
            // On a miss, binarySearch returns -(insertion point) - 1, and this line recovers the
            // insertion point, which is the position of the next larger distance. With an array
            // {25, 50, 100} and distance 75, the search returns -3 and the index becomes 2.
            // Distance 150 gives -4, then 3, which is clamped to the last index, 2.
            if (value < 0) {
                value = value * -1 - 1;
                if (value >= SearchParameterKeys.getDistanceArray(ATApp.getApp()).length) {
                    value = SearchParameterKeys.getDistanceArray(ATApp.getApp()).length - 1;
                }
            }
        } else if (distance == -2) {
            value = 8;
        } else if (distance == -1 ) {
            value = 9;
        }
        return value;
    }

    /**
     * Creates a copy of an instance
     *
     * @param from The Instance to copy
     * @return The new Search Param initialized to copied
     */
    public static SearchParameters copy(SearchParameters from, Context context) {
        // Copies by writing toJson and parsing it back with fromJSON. Only what toJson writes
        // survives, so searchId, searchType, ad price and year and the similar vehicle key are
        // lost. When advanced is false the detailed filters are lost as well. A failed parse gives
        // null.
        return SearchParameters.fromJSON(from.toJson(), context);
    }

    /**
     * Returns string encoded make string or Title Cases it
     *
     * @param notEncodedMake the case of the make may vary
     * @return Provides the correct Title Cased encoded Make String
     */
    private static String resolveMake(String notEncodedMake) {
        // Prefers the spelling stored in the refinement data, matched without regard to case. If
        // nothing matches, toTitleCase is used, so an unknown "some make" becomes "Some Make".
        String mappedMake = RefinementParamsFromDBHelper.getCaseInsensitiveRefinementValue(RefinementParameters.RefinementType.Make,
                notEncodedMake);
        if(StringHelper.isNotEmpty(mappedMake)) {
            return (mappedMake);
        } else {
            return toTitleCase(notEncodedMake);
        }
    }

    /**
     * Builds search params from deep link json
     * @param deepLinkJson supplied json
     * @return new search param instance
     */
    public static SearchParameters fromDeepLinkJSON(JSONObject deepLinkJson) {
        // The category comes from the raw cat value. A fresh RefinementParameters is attached
        // before anything else because setBodyType, called later, does nothing while refinement
        // params are null.
        SearchParameters sp = new SearchParameters();
        VehicleCategory category = VehicleCategory.getCategoryFromMicroSiteName(deepLinkJson.optString("cat"));
        RefinementParameters r = new RefinementParameters(category);
        sp.setRefinementParams(r);

        // year range
        // case 1:
        String yearRangeApiFormat = StringHelper.getStringFromJSON(deepLinkJson, "yRng");
        String yearApiFormat = StringHelper.getStringFromJSON(deepLinkJson, "year");

        // An explicit yRng wins over a single year. Either side of the range may be missing or
        // unparseable. That side stays at Integer.MIN_VALUE or Integer.MAX_VALUE and is passed to
        // YearRange.fromRange as an open bound, and the parse error is only logged.
        if (!StringHelper.isEmpty(yearRangeApiFormat)) {
            int minimumYear = Integer.MIN_VALUE;
            int maximumYear = Integer.MAX_VALUE;
            Pair<String, String> values = StringHelper.parseRange(yearRangeApiFormat);
            try {
                if (!StringHelper.isEmpty(values.first)) {
                    minimumYear = Integer.parseInt(values.first);
                }
            } catch (Exception ex) {
                ATLog.e("at_data", ex);
            }

            try {
                if (!StringHelper.isEmpty(values.second)) {
                    maximumYear = Integer.parseInt(values.second);
                }
            } catch (Exception ex) {
                ATLog.e("at_data", ex);
            }
            sp.setYearRange(YearRange.fromRange(minimumYear, maximumYear, ATApp.getApp()));
        } else {
            // case 2
            if (!StringHelper.isEmpty(yearApiFormat) && TextUtils.isDigitsOnly(yearApiFormat)) {
                // Reached only for a digits-only year, which becomes a one-year range. Anything
                // else gives a default YearRange.
                int year = Integer.parseInt(yearApiFormat);
                sp.setYearRange(new YearRange(year, year, ATApp.getApp()));
            } else {
                sp.setYearRange(new YearRange(ATApp.getApp()));
            }
        }

        // location
        SearchLocation location = new SearchLocation();
        // prx falls back to the category's default distance. The value is stored now but turned
        // into an index only after the location step, which may replace it with -2.
        int distance = deepLinkJson.optInt("prx", SearchParameterDataHelper.getDefaultDistance(category));
        sp.setDistance(distance); // sync later to distance array index
        String city = deepLinkJson.optString("cty");
        String provinceAbbr = deepLinkJson.optString("prbr");
        String loc = deepLinkJson.optString("loc");
        //Condition to use last entered location, if location is empty
        if (StringHelper.isEmpty(loc) && StringHelper.isEmpty(city) && StringHelper.isEmpty(provinceAbbr)) {
            // With no loc, city or province at all, the location of the last stored search is
            // reused when such a search and location exist. Otherwise the empty SearchLocation
            // created above is kept.
            SearchParameters lastParams = SearchParameters.getLastSearchParams();
            if (lastParams != null) {
                SearchLocation location_from_last_params = lastParams.getLocation();
                if (location_from_last_params != null) {
                    location = location_from_last_params;
                }
            }
        } else {
            // An explicit loc takes precedence. Without it, the city becomes the place. Only when
            // the city is also empty does the province become the place, and then the distance
            // changes to -2, which convertDistanceToIndex turns into index 8.
            if (StringHelper.isEmpty(loc)) {
                if (StringHelper.isNotEmpty(city)) {
                    // prioritize city over province
                    loc = (city);
                } else if (StringHelper.isNotEmpty(provinceAbbr)) {
                    // set province search
                    sp.setDistance(-2);
                    // use province as location
                    loc = (provinceAbbr);
                }
            }
            // set location
            location.setCity(city);
            location.setProvinceAbbreviation(provinceAbbr);
            location.setPlace(loc);
        }
        sp.setLocation(location);

        // convert distance to index
        int value = convertDistanceToIndex(sp.getDistance());
        // This must follow the location step, so that a province-only link gets the index for -2
        // instead of the index for its prx value.
        sp.setDistanceIdx(value);

        //Refinement search param
        //          Keywords
        if (!deepLinkJson.isNull("kwd")) {
            // isNull is true for a missing key as well as for JSON null, so keywords are set only
            // when kwd carries a value.
            String keywords = deepLinkJson.optString("kwd");
            sp.setKeywords(keywords);
        }
        //          Make
        String make = StringHelper.getStringFromJSON(deepLinkJson, "make");
        // A comma means several makes, which a single item cannot hold here. Such a value falls
        // back to the feminine-free Any text of the Make type, exactly like an empty make.
        if (StringHelper.isNotEmpty(make) && !make.contains(",")) {
            RefinementParameters.RefinementParamItem makeItem =
                    new RefinementParameters.RefinementParamItem(new String[]{
                            resolveMake(make)
                    }, 0);
            makeItem.setDataFullyLoaded(false);
            r.setMakeParam(makeItem);
        } else {
            r.setMakeParam(new RefinementParameters.RefinementParamItem(
                    new String[]{(RefinementParameters.RefinementType.Make.getAnyString(ATApp.getApp()))}, 0
            ));
            r.getMakeParam().setDataFullyLoaded(false);
        }
        //          Models
        String model = StringHelper.getStringFromJSON(deepLinkJson, "mdl");
        // Same rule as for make: one model is resolved against the stored model names, while
        // several or none become the Model type's Any value.
        if (StringHelper.isNotEmpty(model) && !model.contains(",")) {
            RefinementParameters.RefinementParamItem modelItem =
                    new RefinementParameters.RefinementParamItem(new String[]{
                            resolveModel(model)
                    }, 0);
            modelItem.setDataFullyLoaded(false);
            r.setModelParam(modelItem);
        } else {
            r.setModelParam(new RefinementParameters.RefinementParamItem(
                    new String[]{(RefinementParameters.RefinementType.Model.getAnyString(ATApp.getApp()))}, 0
            ));
            r.getModelParam().setDataFullyLoaded(false);
        }
        //          Trim
        String trim = StringHelper.getStringFromJSON(deepLinkJson, "trim");
        // Trim is used exactly as given, without case resolution. Several or none become the Trim
        // type's Any value.
        if (StringHelper.isNotEmpty(trim) && !trim.contains(",")) {
            RefinementParameters.RefinementParamItem trimItem = new RefinementParameters.RefinementParamItem(new String[]{
                    trim
            }, 0);
            trimItem.setDataFullyLoaded(false);
            r.setTrimParam(trimItem);
        } else {
            r.setTrimParam(new RefinementParameters.RefinementParamItem(
                    new String[]{(RefinementParameters.RefinementType.Trim.getAnyString(ATApp.getApp()))}, 0
            ));
            r.getTrimParam().setDataFullyLoaded(false);
        }
        //          Type
        if (category.hasTypeRefinement()) {
            // Title case everything but Any
            RefinementParameters.RefinementParamItem typeItem = null;
            // For the cars category the type slot is filled from body, and only when body is
            // present, so no Any item is set there. Other categories read c3t, where an empty
            // value or "all" becomes Any.
            if (VehicleCategory.CarsTrucksSuvs.equals(category)) {
                String bodyType = StringHelper.getStringFromJSON(deepLinkJson, "body");
                if (StringHelper.isNotEmpty(bodyType)) {
                    typeItem = new RefinementParameters.RefinementParamItem(new String[]{
                            toTitleCase(bodyType)
                    }, 0);
                    typeItem.setDataFullyLoaded(false);
                }
            } else {
                String type = StringHelper.getStringFromJSON(deepLinkJson, "c3t");
                if (StringHelper.isNotEmpty(type) && !type.equals("all")) {
                    typeItem = new RefinementParameters.RefinementParamItem(new String[]{
                            toTitleCase(type)
                    }, 0);
                    typeItem.setDataFullyLoaded(false);
                } else {
                    typeItem = new RefinementParameters.RefinementParamItem(
                            new String[]{(RefinementParameters.RefinementType.CategoryLevel3.getAnyString(ATApp.getApp()))}, 0
                    );
                    typeItem.setDataFullyLoaded(false);
                }
            }

            if (typeItem != null) {
                r.setTypeParam(typeItem);
            }
        }
        //          Subtype
        if (category.hasSubtypeRefinement()) {
            // Subtype comes from c4t under the same rule: an empty value or "all" becomes Any, and
            // anything else is title cased.
            String subtype = StringHelper.getStringFromJSON(deepLinkJson, "c4t");
            if (StringHelper.isNotEmpty(subtype) && !subtype.equals("all")) {
                RefinementParameters.RefinementParamItem subtypeItem =
                        new RefinementParameters.RefinementParamItem(new String[]{
                                toTitleCase(subtype)
                        }, 0);
                subtypeItem.setDataFullyLoaded(false);
                r.setSubtypeParam(subtypeItem);
            } else {
                r.setSubtypeParam(new RefinementParameters.RefinementParamItem(
                        new String[]{(RefinementParameters.RefinementType.CategoryLevel4.getAnyString(ATApp.getApp()))}, 0
                ));
                r.getSubtypeParam().setDataFullyLoaded(false);
            }
        }

        //Price Range
        String srpPriceRangesApiFormat = StringHelper.getStringFromJSON(deepLinkJson, "pRng");
        // The raw pRng text goes straight to PriceRange.fromApiValue, which decides the defaults
        // when the key is absent.
        PriceRange priceRange = PriceRange.fromApiValue(srpPriceRangesApiFormat, ATApp.getApp());
        sp.setPriceRange(priceRange);

        // hide zero price filter.
        String hideZeroFilter = deepLinkJson.optString("hprc", Boolean.FALSE.toString());
        // When hprc is absent, optString returns the "false" fallback, so this branch also runs
        // then and clears hideZero. "true" or "1" turn it on, and any other text turns it off.
        if (StringHelper.isNotEmpty(hideZeroFilter)) {
            sp.setHideZero(Boolean.parseBoolean(hideZeroFilter) || "1".equals(hideZeroFilter));
        }

        //contact less services
        boolean hasServices = false;
        // Each service key that is present sets its flag from the text, where only a
        // case-insensitive "true" gives true, and records that some service was named. Absent keys
        // leave their flag at false.
        String hasHomeTestDrive = StringHelper.getStringFromJSON(deepLinkJson, "hhtd");
        if (StringHelper.isNotEmpty(hasHomeTestDrive)){
            sp.setHomeTestDrive(Boolean.parseBoolean(hasHomeTestDrive));
            hasServices = true;
        }
        String hasHomeDelivery = StringHelper.getStringFromJSON(deepLinkJson, "hhd");
        if (StringHelper.isNotEmpty(hasHomeDelivery)){
            sp.setHomeDelivery(Boolean.parseBoolean(hasHomeDelivery));
            hasServices = true;
        }
        String hasLiveChat = StringHelper.getStringFromJSON(deepLinkJson, "hlc");
        if (StringHelper.isNotEmpty(hasLiveChat)){
            sp.setLiveChat(Boolean.parseBoolean(hasLiveChat));
            hasServices = true;
        }
        String hasVirtualAppraisal = StringHelper.getStringFromJSON(deepLinkJson, "hva");
        if (StringHelper.isNotEmpty(hasVirtualAppraisal)){
            sp.setVirtualAppraisal(Boolean.parseBoolean(hasVirtualAppraisal));
            hasServices = true;
        }
        String hasOnlineReservation = StringHelper.getStringFromJSON(deepLinkJson, "hor");
        if (StringHelper.isNotEmpty(hasOnlineReservation)){
            sp.setOnlineReservation(Boolean.parseBoolean(hasOnlineReservation));
            hasServices = true;
        }
        String hasDigitalRetail = StringHelper.getStringFromJSON(deepLinkJson, "hdr");
        if (StringHelper.isNotEmpty(hasDigitalRetail)){
            sp.setDigitalRetail(Boolean.parseBoolean(hasDigitalRetail));
            hasServices = true;
        }
        String hasTryBeforeYouBuy= StringHelper.getStringFromJSON(deepLinkJson, "htbyb");
        if (StringHelper.isNotEmpty(hasTryBeforeYouBuy)){
            sp.setTryBeforeYouBuy(Boolean.parseBoolean(hasTryBeforeYouBuy));
            hasServices = true;
        }
        String hasMoneyBackGuarantee = StringHelper.getStringFromJSON(deepLinkJson, "hmbg");
        if (StringHelper.isNotEmpty(hasMoneyBackGuarantee)){
            sp.setMoneyBackGuarantee(Boolean.parseBoolean(hasMoneyBackGuarantee));
            hasServices = true;
        }

        // The master contactless flag is only ever turned on here, never off. A link that names
        // any service key enables it even if every service value is false.
        if (hasServices) {
            sp.setContactLessServices(hasServices);
        }
        //New, Used, CPO logic.
        String sts = StringHelper.getStringFromJSON(deepLinkJson, "sts");
        String cpo = StringHelper.getStringFromJSON(deepLinkJson, "showcpo");
        // sts is matched by substring in English or French, so a value holding both words selects
        // new and used. When sts is absent, both keep their default true.
        if (StringHelper.isNotEmpty(sts)){
            sp.setSearchNew(sts.contains("New") || sts.contains("Neuf"));
            sp.setSearchUsed(sts.contains("Used") || sts.contains("Occasion"));
        }
        // showcpo "1" excludes certified pre-owned and "2" means certified pre-owned only. Any
        // other value, or none, includes it.
        sp.setSearchPreOwned(!"1".equals(cpo));
        if ("2".equals(cpo)) {
            sp.setSearchNew(false);
            sp.setSearchUsed(false);
            sp.setSearchPreOwned(true);
        }
        // Excluding any status counts as an advanced search.
        if (!sp.getSearchNew() || !sp.getSearchUsed() || !sp.getSearchPreOwned()) {
            sp.setAdvanced(true);
        }

        // All three false would match nothing. This happens for example when sts names neither
        // recognised word and showcpo is "1". The flags are then reported and reset to all true.
        if (!sp.getSearchNew() && !sp.getSearchUsed() && !sp.getSearchPreOwned()) {
            // Should never be all false. Set all to true
            TMGLog.eLogErrorAndCrashInDev("at_data", "fromDeepLinkJSON invalid vehicle status: all false", true);
            sp.setSearchNew(true);
            sp.setSearchUsed(true);
            sp.setSearchPreOwned(true);
        }

        // wcp
        if (!deepLinkJson.isNull("wcp")) {
            // optBoolean accepts a boolean or the text "true" or "false". Any other value gives
            // false.
            sp.setShowAdsWithPhoto(deepLinkJson.optBoolean("wcp"));
        }

        // Transmission
        String transmision = StringHelper.getStringFromJSON(deepLinkJson, "trans");
        // Transmission and fuel take a single value only. A comma list is ignored and the field
        // stays null.
        if (StringHelper.isNotEmpty(transmision) && !transmision.contains(",")) {
            sp.setTransmission(transmision);
        }

        // Fuel
        String fuelType = StringHelper.getStringFromJSON(deepLinkJson, "fuel");
        if (StringHelper.isNotEmpty(fuelType) && !fuelType.contains(",")) {
            sp.setFuel(fuelType);
        }

        // Body
        String bodyFromUri = StringHelper.getStringFromJSON(deepLinkJson, "body");
        // A non-empty body is also stored as the body-type refinement and marks the search
        // advanced. For the cars category the same value was already used as the type above.
        if (!StringHelper.isEmpty(bodyFromUri)) {
            sp.setBodyType(bodyFromUri);
            sp.setAdvanced(true);
        }
        // Sleeps
        String sleepFromUri = StringHelper.getStringFromJSON(deepLinkJson, SearchQuery.SearchQueryKeys.sleep.getName());
        if(!StringHelper.isEmpty(sleepFromUri)) {
            sp.setSleeps(sleepFromUri);
            sp.setAdvanced(true);
        }
        // Slide Outs
        String slideOutsFromUri = StringHelper.getStringFromJSON(deepLinkJson, SearchQuery.SearchQueryKeys.slideOut.getName());
        if(!StringHelper.isEmpty(slideOutsFromUri)) {
            sp.setSlideOuts(slideOutsFromUri);
            sp.setAdvanced(true);
        }
        // adtype
        String adType = StringHelper.getStringFromJSON(deepLinkJson, "adtype");
        // adtype is matched against fixed English words here. fromSSOSearchCollection instead
        // compares it with localized resource strings.
        if("Dealer".equals(adType)) {
            sp.setSellerType(SearchParameterKeys.SellerType.DEALER);
        } else if("Private".equals(adType)) {
            sp.setSellerType(SearchParameterKeys.SellerType.PRIVATE);
        }

        // color
        String color = StringHelper.getStringFromJSON(deepLinkJson, "clr");
        // Color takes a single value only. A comma list leaves extColor null.
        if (StringHelper.isNotEmpty(color) && !color.contains(",")) {
            sp.setExtColor(color);
        }

        // odometer
        String odometer = StringHelper.getStringFromJSON(deepLinkJson, "oRng");
        // The odometer filter applies only when the maximum side is present, and a missing minimum
        // becomes 0. A side that is not a number is logged and replaced by a default MileageRange
        // for the category, and in that case advanced is not raised.
        if (StringHelper.isNotEmpty(odometer)) {
            Pair<String, String> odometerRange = StringHelper.parseRange(odometer);
            if (StringHelper.isNotEmpty(odometerRange.second)) {
                String maxOdoS = odometerRange.second;
                String minOdoS = odometerRange.first;
                try {
                    MileageRange odo = new MileageRange(ATApp.getApp().getResources(), category);
                    if (StringHelper.isEmpty(minOdoS)) {
                        odo.setMinMaxValues(0, Integer.parseInt(maxOdoS),
                                ATApp.getApp().getResources(), category);
                    } else {
                        odo.setMinMaxValues(Integer.parseInt(minOdoS), Integer.parseInt(maxOdoS),
                                ATApp.getApp().getResources(), category);
                    }
                    sp.setMileageRange(odo);
                    sp.setAdvanced(true);
                } catch (Exception ex) {
                    ATLog.e("at_data", ex);
                    sp.setMileageRange(new MileageRange(ATApp.getApp().getResources(), category));
                }
            }
        }

        // length
        String length = StringHelper.getStringFromJSON(deepLinkJson, "lfRng");
        // Either side of the length range may be empty. A missing or unparseable minimum stays 0
        // and a missing or unparseable maximum stays Integer.MAX_VALUE, and SearchRange.fromRange
        // receives these bounds. Unlike the hours filter below, length does not set advanced here.
        if (StringHelper.isNotEmpty(length)) {
            Pair<String, String> lengthRange = StringHelper.parseRange(length);
            String minRange = lengthRange.first;
            String maxRange = lengthRange.second;
            if (StringHelper.isNotEmpty(minRange) || StringHelper.isNotEmpty(maxRange)) {
                int minrangeInt = 0;
                int maxRangeInt = Integer.MAX_VALUE;
                if (!StringHelper.isEmpty(minRange)) {
                    try {
                        minrangeInt = Integer.parseInt(minRange);
                    } catch (Exception ex) {
                        ATLog.e("at_data", ex);
                    }
                }

                if (StringHelper.isNotEmpty(maxRange)) {
                    try {
                        maxRangeInt = Integer.parseInt(maxRange);
                    } catch (Exception ex) {
                        ATLog.e("at_data", ex);
                    }
                }

                sp.setLengthRange(SearchRange.fromRange(ATApp.getApp(), R.array.length, minrangeInt, maxRangeInt));
            }
        }

        // hours
        String hours = StringHelper.getStringFromJSON(deepLinkJson, "nohRng");
        // Same bound rules as for length, but a present hours range also marks the search
        // advanced.
        if (StringHelper.isNotEmpty(hours)) {
            Pair<String, String> hoursRange = StringHelper.parseRange(hours);
            String minRange = hoursRange.first;
            String maxRange = hoursRange.second;
            if (StringHelper.isNotEmpty(minRange) || StringHelper.isNotEmpty(maxRange)) {
                int minrangeInt = 0;
                int maxRangeInt = Integer.MAX_VALUE;
                if (StringHelper.isNotEmpty(minRange)) {
                    try {
                        minrangeInt = Integer.parseInt(minRange);
                    } catch (Exception ex) {
                        ATLog.e("at_data", ex);
                    }
                }

                if (StringHelper.isNotEmpty(maxRange)) {
                    try {
                        maxRangeInt = Integer.parseInt(maxRange);
                    } catch (Exception ex) {
                        ATLog.e("at_data", ex);
                    }
                }

                sp.setHoursRange(SearchRange.fromRange(ATApp.getApp(), R.array.hours, minrangeInt, maxRangeInt));
                sp.setAdvanced(true);
            }
        }

        // engine size
        MinMaxRange engineSizeMinMax = parseMinMaxRange(deepLinkJson, "sesRng");
        // parseMinMaxRange returns null when the key is absent or both sides are empty. Engine
        // size, weight and wheelbase are therefore set, and advanced raised, only when at least
        // one bound was given.
        if (engineSizeMinMax != null) {
            sp.setEngineSize(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.engine_size, engineSizeMinMax.getMin(), engineSizeMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // weight
        MinMaxRange weightMinMax = parseMinMaxRange(deepLinkJson, "wRng");
        if (weightMinMax != null) {
            sp.setWeight(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.weight, weightMinMax.getMin(), weightMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // wheelbase
        MinMaxRange wheelbaseMinMax = parseMinMaxRange(deepLinkJson, "swbRng");
        if (wheelbaseMinMax != null) {
            sp.setWheelbase(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.wheelbase, wheelbaseMinMax.getMin(), wheelbaseMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // carproof
        if (!deepLinkJson.isNull("fcp")) {
            // getBoolean accepts a boolean or boolean text. Anything else throws, is logged, and
            // leaves carproof false without raising advanced.
            try {
                sp.setCarproof(deepLinkJson.getBoolean("fcp"));
                sp.setAdvanced(true);
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setCarproof(false);
            }
        }

        // doors
        String doors = StringHelper.getStringFromJSON(deepLinkJson, "nod");
        // Doors, seating capacity, engine and drive train follow the same rule: a single value
        // sets the field and advanced, and a comma list is ignored. The key names here (nod,
        // scpty, eng, dtn) differ in part from those fromSSOSearchCollection reads.
        if (StringHelper.isNotEmpty(doors) && !doors.contains(",")) {
            sp.setDoors(doors);
            sp.setAdvanced(true);
        }

        // seatingCapacity
        String seatingCapacity = StringHelper.getStringFromJSON(deepLinkJson, "scpty");
        if (StringHelper.isNotEmpty(seatingCapacity) && !seatingCapacity.contains(",")) {
            sp.setSeatingCapacity(seatingCapacity);
            sp.setAdvanced(true);
        }

        // engine
        String engine = StringHelper.getStringFromJSON(deepLinkJson, "eng");
        if (StringHelper.isNotEmpty(engine) && !engine.contains(",")) {
            sp.setEngine(engine);
            sp.setAdvanced(true);
        }

        // driverTrain
        String driveTrain = StringHelper.getStringFromJSON(deepLinkJson, "dtn");
        if (StringHelper.isNotEmpty(driveTrain) && !driveTrain.contains(",")) {
            sp.setDriveTrain(driveTrain);
            sp.setAdvanced(true);
        }

        // search by payment
        boolean hasPaymentValues = false;
        // Payment values are collected on a fresh object, and min and max are accepted only as
        // plain digits. The object is attached whenever any payment key was given, pmtti included.
        // Otherwise searchByPayment stays null, which keeps every payment key out of
        // toSSOSearchCollectionJSON.
        SearchByPayment searchPayment = new SearchByPayment();
        Pair<String, String> range = StringHelper.parseRange(deepLinkJson.optString("pmtrng"));
        if (StringHelper.isNotEmpty(range.first) && TextUtils.isDigitsOnly(range.first)) {
            searchPayment.setMinPayment(Integer.valueOf(range.first));
            hasPaymentValues = true;
        }
        if (StringHelper.isNotEmpty(range.second) && TextUtils.isDigitsOnly(range.second)) {
            searchPayment.setMaxPayment(Integer.valueOf(range.second));
            hasPaymentValues = true;
        }
        if (deepLinkJson.has("pmtfrq")){
            searchPayment.setFrequency(FinanceCalculatorData.Frequency.fromApiValue(deepLinkJson.optInt("pmtfrq")));
            hasPaymentValues = true;
        }
        if (deepLinkJson.has("pmttrm")){
            searchPayment.setTerm(deepLinkJson.optInt("pmttrm"));
            hasPaymentValues = true;
        }
        if (deepLinkJson.has("pmtcd")){
            searchPayment.setCashDown(deepLinkJson.optInt(("pmtcd")));
            hasPaymentValues = true;
        }
        if (deepLinkJson.has("pmtti")){
            searchPayment.setTradeIn(deepLinkJson.optInt("pmtti"));
            sp.setSearchByPayment(searchPayment);
        } else if (hasPaymentValues) {
            sp.setSearchByPayment(searchPayment);
        }

        // sort
        String sortingStringParam = StringHelper.getStringFromJSON(deepLinkJson, "srt");
        // Only a single sort value is used. setSortingStringFromDeepLinkParam compares it with the
        // sort keys' web codes and ignores unknown codes.
        if (StringHelper.isNotEmpty(sortingStringParam) && !sortingStringParam.contains(",")) {
            sp.setSortingStringFromDeepLinkParam(sortingStringParam);
        }

        return sp;
    }

    /**
     * Generates SearchParameters from a JSON object
     *
     * @param json the JSON object
     * @param context the app context
     * @return The SearchParameter object built from the params
     */
    public static SearchParameters fromJSON(JSONObject json, Context context) {
        try {
            // The presence of refinementParams tells the app's own format, written by toJson,
            // apart from an API-style search collection. The latter is handed to
            // fromSSOSearchCollection.
            if(!json.has("refinementParams")) {
                return fromSSOSearchCollection(json);
            } else {
                SearchParameters sp = new SearchParameters();

                // An empty sortString is reported and keeps the default sort, and a value that is
                // not one of the SORT_KEYS is ignored.
                sp.setSortingString(StringHelper.getStringFromJSON(json,  "sortString"));
                sp.setRefinementParams(
                        RefinementParameters.fromJSON(json.getJSONObject("refinementParams"), context));
                // distance, distIdx, location, yearRange and priceRange are required. getInt or
                // getJSONObject throws when one is missing, and the catch below turns that into a
                // null result instead of a partial object.
                sp.setDistance(json.getInt("distance"));
                sp.setDistanceIdx(json.getInt("distIdx"));
                sp.setLocation(SearchLocation.fromJson(json.getJSONObject("location")));
                sp.setYearRange(YearRange.fromJson(json.getJSONObject("yearRange"), ATApp.getApp()));
                sp.setPriceRange(PriceRange.fromJson(json.getJSONObject("priceRange"), ATApp.getApp()));
                // optJSONObject gives null when no payment was saved. What that produces is up to
                // SearchByPayment.fromJSON.
                sp.setSearchByPayment(SearchByPayment.fromJSON(json.optJSONObject("searchByPayment")));
                sp.setHideZero(json.optBoolean("hideZeroDollar", true));
                sp.setSearchNew(json.optBoolean("searchNew", true));
                sp.setSearchUsed(json.optBoolean("searchUsed", true));
                sp.setSearchPreOwned(json.optBoolean("searchPreOwned", true));
                // Each stored photo flag defaults to true when missing. The combined value goes
                // through setShowAdsWithPhoto, which puts it in whichever flag the client settings
                // enable.
                sp.setShowAdsWithPhoto(json.optBoolean("showAdsWithPhotosOnly", true) ||
                        json.optBoolean("showAdsWithCustomPhotosOnly", true));

                // Both company ids must be present to be restored. companyId is restored on its
                // own.
                if (!json.isNull("companyForeignId") && !json.isNull("companySourceId")) {
                    sp.setCompanyForeignId(json.getString("companyForeignId"));
                    sp.setCompanySourceId(json.getString("companySourceId"));
                }

                if (!json.isNull("companyId")) {
                    sp.setCompanyId(json.getString("companyId"));
                }

                // Missing advanced reads as true. Detailed filters that toJson skipped are simply
                // absent and keep their defaults.
                sp.setAdvanced(json.optBoolean("advanced", true));

                // extcolor
                if(!json.isNull("extcolor")) {
                    sp.setExtColor(json.getString("extcolor"));
                }

                // Body
                String body = StringHelper.getStringFromJSON(json, SearchQuery.SearchQueryKeys.body.getName());
                if(!StringHelper.isEmpty(body)) {
                    sp.setBodyType(body);
                    sp.setAdvanced(true);
                }
                // Sleeps
                String sleeps = StringHelper.getStringFromJSON(json, SearchQuery.SearchQueryKeys.sleep.getName());
                if(!StringHelper.isEmpty(sleeps)) {
                    sp.setSleeps(sleeps);
                    sp.setAdvanced(true);
                }
                // Slide Outs
                String slideOuts= StringHelper.getStringFromJSON(json, SearchQuery.SearchQueryKeys.slideOut.getName());
                if(!StringHelper.isEmpty(slideOuts)) {
                    sp.setSlideOuts(slideOuts);
                    sp.setAdvanced(true);
                }
                // mileage
                if(!json.isNull("mileage")) {
                    // The mileage range is built for the category of the refinement params, which
                    // must already have been set earlier in this method.
                    sp.setMileageRange(MileageRange.fromJson(json.getJSONObject("mileage"), ATApp.getApp().getResources(), sp.refinementParams.getCategory()));
                }
                // seller type
                if(!json.isNull("seller")) {
                    // seller holds the ordinal that toJson wrote, so reordering the SellerType
                    // constants changes what stored searches mean.
                    int selerInt = json.getInt("seller");
                    sp.setSellerType(SearchParameterKeys.SellerType.values()[selerInt]);
                }
                // transmission
                if(!json.isNull("trans")) {
                    sp.setTransmission(json.getString("trans"));
                }
                // fuel
                if(!json.isNull("fuel")) {
                    sp.setFuel(json.getString("fuel"));
                }
                // hours
                if(!json.isNull("hours")) {
                    JSONObject hoursObj = json.getJSONObject("hours");
                    sp.setHoursRange(SearchRange.fromJson(R.array.hours, hoursObj, ATApp.getApp()));
                }
                // horse power
                if(!json.isNull("horsePower")) {
                    JSONObject horsePowerObj = json.getJSONObject("horsePower");
                    sp.setHorsePowerRange(SearchRange.fromJson(R.array.horsepower, horsePowerObj, ATApp.getApp()));
                }
                // engine size
                if(!json.isNull(SearchQuery.SearchQueryKeys.engineSize.getName())) {
                    JSONObject engineSizeObj = json.getJSONObject(SearchQuery.SearchQueryKeys.engineSize.getName());
                    sp.setEngineSize(SearchRange.fromJson(ca.zalbezo.search_fragment.R.array.engine_size, engineSizeObj, ATApp.getApp()));
                }
                // weight
                if(!json.isNull(SearchQuery.SearchQueryKeys.weight.getName())) {
                    JSONObject weightObj = json.getJSONObject(SearchQuery.SearchQueryKeys.weight.getName());
                    sp.setWeight(SearchRange.fromJson(ca.zalbezo.search_fragment.R.array.weight, weightObj, ATApp.getApp()));
                }
                // wheelbase
                if(!json.isNull(SearchQuery.SearchQueryKeys.wheelbase.getName())) {
                    JSONObject wheelbaseObj = json.getJSONObject(SearchQuery.SearchQueryKeys.wheelbase.getName());
                    sp.setWheelbase(SearchRange.fromJson(ca.zalbezo.search_fragment.R.array.wheelbase, wheelbaseObj, ATApp.getApp()));
                }
                // length
                if(!json.isNull("length")) {
                    JSONObject lengthObj = json.getJSONObject("length");
                    sp.setLengthRange(SearchRange.fromJson(R.array.length, lengthObj, ATApp.getApp()));
                }
                // keywords
                if(!json.isNull("keywords")) {
                    sp.setKeywords(json.getString("keywords"));
                }
                // carproof
                if(!json.isNull("carproof")) {
                    sp.setCarproof(json.getBoolean("carproof"));
                }
                // doors
                if(!json.isNull("doors")) {
                    sp.setDoors(json.getString("doors"));
                }
                // seating capacity
                if(!json.isNull("seatingCapacity")) {
                    sp.setSeatingCapacity(json.getString("seatingCapacity"));
                }
                // drive train
                if(!json.isNull("driveTrain")) {
                    sp.setDriveTrain(json.getString("driveTrain"));
                }
                // engine
                if(!json.isNull("engine")) {
                    sp.setEngine(json.getString("engine"));
                }

                // Service flags default to false when absent. Here the master flag is restored
                // from its own key instead of being derived from the others.
                sp.setContactLessServices(json.optBoolean("contactlessServices", false));
                sp.setHomeTestDrive(json.optBoolean("homeTestDrive", false));
                sp.setHomeDelivery(json.optBoolean("homeDelivery", false));
                sp.setDigitalRetail(json.optBoolean("digitalRetail", false));
                sp.setVirtualAppraisal(json.optBoolean("virtualAppraisal", false));
                sp.setLiveChat(json.optBoolean("liveChat", false));
                sp.setOnlineReservation(json.optBoolean("onlineReservation", false));
                sp.setTryBeforeYouBuy(json.optBoolean("tryBeforeYouBuy", false));
                sp.setMoneyBackGuarantee(json.optBoolean("moneyBackGuarantee", false));

                return (sp);
            }
        } catch(JSONException e) {
            // Any JSON error gives a null result after being reported, so callers such as copy and
            // getLastSearchParams must handle null.
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchParameters fromJSON", e, true);
        }

        return (null);
    }

    /**
     * Parses text such as that stored by storeLastSearchParams. Malformed text is reported and
     * gives null, and fromJSON's own failures also give null.
     */
    public static SearchParameters fromJSONStr(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            return fromJSON(jo, ATApp.getApp());
        } catch(JSONException e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchParameters fromJSON", e, true);
        }
        return (null);
    }



    /**
     * Maps deep link url path segments to search params
     *
     * @param pathSegments the list of path segments as strings, the first one is the category
     * @return The JSONObject that apiSearch can parse the filters from
     */
    public static JSONObject fromPathSegments(List<String> pathSegments, JSONObject baseJSON) {
        // at least the category segment is needed
        if (pathSegments == null || pathSegments.size() < 1) {
            // This also covers a null list. A null baseJSON is returned as it is.
            return baseJSON; // just return base JSON
        }
        try {

            VehicleCategory category;
            // clone path segments
            final List<String> segments = new ArrayList<>(pathSegments);

            // The copy made above lets the type and subtype segments be removed without changing
            // the caller's list.
            int segmentSize = segments.size();

            // category form url
            final String categoryUrl = segments.get(0);
            // cat keeps the raw URL category, so that fromDeepLinkJSON can resolve the category
            // again.
            baseJSON.put("cat", categoryUrl);

            category = VehicleCategory.getCategoryFromMicroSiteName(categoryUrl);


            // Cars, watercraft and snowmobiles put make, year and location right after the
            // category. The categories in the second group put a type first; it goes to c3t and is
            // removed, so the rest parses like the first group. Any category not listed gets only
            // cat.
            switch (category) {
                case CarsTrucksSuvs:
                case Watercraft:
                case Snowmobiles:
                    baseJSON = addPathSegmentsToJson(segments, baseJSON);
                    break;

                case HeavyTrucks:
                case Trailers:
                case RVs:
                case HeavyEquipment:
                case FarmEquipment:
                case MotorcyclesAtvs: // <type>
                    // A link with only a type still reaches addPathSegmentsToJson, with one
                    // element left, and that adds nothing.
                    if (segmentSize >= 2) {
                        // add type and remove it
                        baseJSON.put("c3t", segments.get(1));
                        segments.remove(1);
                        baseJSON = addPathSegmentsToJson(segments, baseJSON);
                    }
                    break;

                // For [cat, type, subtype, ...], both the type and the subtype are removed. For
                // [cat, type, "keyword", words], only the type is removed, so the parser sees
                // [cat, "keyword", words] and sets kwd. A link with only a type sets c3t and skips
                // segment parsing.
                case Boats: // <type> then <subtype> or <keyword>
                    if (segmentSize >= 2) {

                        baseJSON.put("c3t", segments.get(1));
                        if (segmentSize >= 3) {
                            // check for keyword
                            String thirdSegment = segments.get(2);
                            if (thirdSegment.matches(keywordKey)) {
                                segments.remove(1);
                            } else {
                                baseJSON.put("c4t", segments.get(2));
                                segments.remove(1);
                                segments.remove(1);
                            }
                            baseJSON = addPathSegmentsToJson(segments, baseJSON);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Errors are reported, and whatever was put into baseJSON so far is returned. That
            // object is changed in place, so the caller may receive it partly filled.
            TMGLog.eLogErrorAndCrashInDev("at_data", "DeepLink SRP parsing JSONExecption: " + e.getMessage(), true);
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "DeepLink SRP parsing e: " + e.getMessage(), true);
        }
        return baseJSON;
    }

    /**
     * Generates SearchParameters from the search collection json object
     *
     * @param queryJSON The SSO search json
     * @return The SearchParameter object build from the search collection
     */
    public static SearchParameters fromSSOSearchCollection(JSONObject queryJSON) {
        // Reads API-style keys, largely the same names that toSSOSearchCollectionJSON writes, so
        // the reader and writer need to change together.
        SearchParameters sp = new SearchParameters();
        final Resources resources = ATApp.getApp().getResources();

        String cat2 = StringHelper.getStringFromJSON(queryJSON, "cat2");
        VehicleCategory cat;
        // Without cat2, the category comes from the category keys of the query, and cat2 takes a
        // fixed id list. cat2 is used again only for the cars type lookup below.
        if(StringHelper.isEmpty(cat2)) {
            cat = VehicleCategory.getCategoryFromMDotCategoryUriJSON(queryJSON);
            // default category ids
            cat2 = "7,11,10,9";
        } else {
            cat = CategoryLevelHelper.getCategoryFromCategoryIds(cat2);
        }

        RefinementParameters r = new RefinementParameters(cat);
        sp.setRefinementParams(r);

    // Type
        if(cat.hasTypeRefinement()) {
            RefinementParameters.RefinementParamItem typeItem = null;
            // For cars, a body value becomes the body-type refinement and no type item is set.
            // Without a body, the type shown is taken from the cars type array at the position
            // that matches cat2.
            if(VehicleCategory.CarsTrucksSuvs.equals(cat)) {
                // We use body search here
                String body = StringHelper.getStringFromJSON(queryJSON, "body");
                JSONArray bodyArr = new JSONArray();
                bodyArr.put(body);
                if(StringHelper.isNotEmpty(body)) {
                    typeItem = new RefinementParameters.RefinementParamItem(bodyArr);
                    typeItem.setDataFullyLoaded(false);
                    r.setBodyTypeParam(typeItem);
                    typeItem = null;
                } else {
                    // personal vehicle display body as type in apiSearch
                    int index = VehicleCategory.CarsTrucksSuvs.getCategoryPathIntIndex(cat2);
                    JSONArray typeArr = new JSONArray();
                    typeArr.put(resources.getStringArray(R.array.types_car_truck_suv)[index]);
                    typeItem = new RefinementParameters.RefinementParamItem(typeArr);
                }
            } else {
                // Other categories read c3t. An empty value or "all" becomes the masculine Any
                // value.
                String type = StringHelper.getStringFromJSON(queryJSON, "c3t");
                if(StringHelper.isEmpty(type) || "all".equals(type)) {
                    // use any
                    JSONArray typeArr = anyValueArray(true);
                    typeItem = new RefinementParameters.RefinementParamItem(typeArr);
                    typeItem.setDataFullyLoaded(false);
                } else {
                    JSONArray typeArr = new JSONArray();
                    typeArr.put(type);
                    typeItem = new RefinementParameters.RefinementParamItem(typeArr);
                    typeItem.setDataFullyLoaded(false);
                }
            }
            if(typeItem != null) {
                r.setTypeParam(typeItem);
            }
        }
    // Subtype
        if(cat.hasSubtypeRefinement()) {
            // An empty c4t becomes Any. Unlike the deep-link reader, the text "all" is kept here
            // as a literal subtype.
            String subtype = StringHelper.getStringFromJSON(queryJSON, "c4t");
            if(StringHelper.isEmpty(subtype)) {
                // use any
                r.setSubtypeParam(new RefinementParameters.RefinementParamItem(anyValueArray(true)));
                r.getSubtypeParam().setDataFullyLoaded(false);
            } else {
                JSONArray subtypeArr = new JSONArray();
                subtypeArr.put(subtype);
                RefinementParameters.RefinementParamItem subtypeItem = new RefinementParameters.RefinementParamItem(subtypeArr);
                subtypeItem.setDataFullyLoaded(false);
                r.setSubtypeParam(subtypeItem);
            }
        }

        // make
        String makeStr = StringHelper.getStringFromJSON(queryJSON, "make");
        // Make, model and trim are copied exactly as given, comma lists included, with no case
        // resolution. Missing values become Any: the feminine form for make and trim, the
        // masculine form for model.
        if(StringHelper.isEmpty(makeStr)) {
            r.setMakeParam(new RefinementParameters.RefinementParamItem(anyValueArray(false)));
            r.getMakeParam().setDataFullyLoaded(false);
        } else {
            JSONArray makeArr = new JSONArray();
            makeArr.put(makeStr);
            RefinementParameters.RefinementParamItem makeItem = new RefinementParameters.RefinementParamItem(makeArr);
            makeItem.setDataFullyLoaded(false);
            r.setMakeParam(makeItem);
        }

        // model
        String modelStr = StringHelper.getStringFromJSON(queryJSON, "mdl");
        if(StringHelper.isEmpty(modelStr)) {
            JSONArray modelArr = anyValueArray(true);
            r.setModelParam(new RefinementParameters.RefinementParamItem(modelArr));
            r.getModelParam().setDataFullyLoaded(false);
        } else {
            JSONArray modelArr = new JSONArray();
            modelArr.put(modelStr);
            RefinementParameters.RefinementParamItem modelItem = new RefinementParameters.RefinementParamItem(modelArr);
            modelItem.setDataFullyLoaded(false);
            r.setModelParam(modelItem);
        }

        // trim
        String trimStr = StringHelper.getStringFromJSON(queryJSON, "trim");
        if(StringHelper.isEmpty(trimStr)) {
            r.setTrimParam(new RefinementParameters.RefinementParamItem(anyValueArray(false)));
            r.getTrimParam().setDataFullyLoaded(false);
        } else {
            JSONArray trimArr = new JSONArray();
            trimArr.put(trimStr);
            RefinementParameters.RefinementParamItem trimItem = new RefinementParameters.RefinementParamItem(trimArr);
            trimItem.setDataFullyLoaded(false);
            r.setTrimParam(trimItem);
        }

        // location
        SearchLocation location = getLocationFromSSOSearchCollection(queryJSON);
        // getLocationFromSSOSearchCollection always returns an object. Without loc it falls back
        // to a current-location entry built from lat and lon.
        if(location != null) {
            sp.setLocation(location);
        }

        // distance
        if(queryJSON.has("prx")) {
            // Distance and its index are set only when prx is present; otherwise both keep their
            // -1 defaults. optInt gives 250 when prx cannot be read as a number.
            sp.setDistance(queryJSON.optInt("prx", 250));
            sp.setDistanceIdx(convertDistanceToIndex(sp.getDistance()));
        }

        // price range
        String priceRangeApiFormat = StringHelper.getStringFromJSON(queryJSON, "pRng");
        PriceRange priceRange = PriceRange.fromApiValue(priceRangeApiFormat, ATApp.getApp());
        sp.setPriceRange(priceRange);

        // hide zero price filter.
        String hideZeroFilter = queryJSON.optString("hprc", Boolean.FALSE.toString());
        // Same hprc rule as the deep-link reader: absent means false, and "true" or "1" means
        // true.
        if(StringHelper.isNotEmpty(hideZeroFilter)) {
            sp.setHideZero(Boolean.parseBoolean(hideZeroFilter) || "1".equals(hideZeroFilter));
        }

        // year range
        String yearRangeApiFormat = StringHelper.getStringFromJSON(queryJSON, "yRng");
        // Same open-bound handling as the deep-link reader. There is no single-year fallback here,
        // so without yRng the default YearRange is used.
        if(!StringHelper.isEmpty(yearRangeApiFormat)) {
             int minimumYear = Integer.MIN_VALUE;
             int maximumYear = Integer.MAX_VALUE;
             Pair<String, String> values = StringHelper.parseRange(yearRangeApiFormat);
             try {
                if(!StringHelper.isEmpty(values.first)) {
                    minimumYear = Integer.parseInt(values.first);
                }
            } catch(Exception ex) {
                ATLog.e("at_data", ex);
             }
            try {
                if(!StringHelper.isEmpty(values.second)) {
                    maximumYear = Integer.parseInt(values.second);
                }
            } catch(Exception ex) {
                ATLog.e("at_data", ex);
            }
            sp.setYearRange(YearRange.fromRange(minimumYear, maximumYear, ATApp.getApp()));
        } else {
            sp.setYearRange(new YearRange(ATApp.getApp()));
        }

        // new used
        String sts = StringHelper.getStringFromJSON(queryJSON, "sts");
        String cpo = StringHelper.getStringFromJSON(queryJSON, "showcpo");
        // The same status rules as in fromDeepLinkJSON apply, including the reset when all three
        // would be false.
        if (StringHelper.isNotEmpty(sts)){
            sp.setSearchNew(sts.contains("New") || sts.contains("Neuf"));
            sp.setSearchUsed(sts.contains("Used") || sts.contains("Occasion"));
        }
        sp.setSearchPreOwned(!"1".equals(cpo));
        if("2".equals(cpo)) {
            sp.setSearchNew(false);
            sp.setSearchUsed(false);
            sp.setSearchPreOwned(true);
        }
        if (!sp.getSearchNew() || !sp.getSearchUsed() || !sp.getSearchPreOwned()) {
            sp.setAdvanced(true);
        }

        if (!sp.getSearchNew() && !sp.getSearchUsed() && !sp.getSearchPreOwned()) {
            // Should never be all false. Set all to true
            TMGLog.eLogErrorAndCrashInDev("at_data", "fromSSOSearchCollection invalid vehicle status: all false", true);
            sp.setSearchNew(true);
            sp.setSearchUsed(true);
            sp.setSearchPreOwned(true);
        }

        //wcp
        String wcp = StringHelper.getStringFromJSON(queryJSON, "pcRng");
        // pcRng with any value, or wcp equal to true or "1", turns the photo filter on. Otherwise
        // it is off and the search is marked advanced. This mirrors toSSOSearchCollectionJSON,
        // which writes pcRng "1," or wcp "1".
        String withCustomPhoto = StringHelper.getStringFromJSON(queryJSON, "wcp");
        final boolean haspcRng = StringHelper.isNotEmpty(wcp);
        final boolean showPhoto =
                                    haspcRng
                                    || Boolean.parseBoolean(withCustomPhoto)
                                    || "1".equals(withCustomPhoto);
        sp.setShowAdsWithPhoto(showPhoto);
        if( ! showPhoto) sp.setAdvanced(true);

        // transmission
        String transmission = StringHelper.getStringFromJSON(queryJSON, "trans");
        // Transmission, fuel and the other text filters below are stored as given, comma lists
        // included, and each one marks the search advanced.
        if(!StringHelper.isEmpty(transmission)) {
            sp.setTransmission(transmission);
            sp.setAdvanced(true);
        }
        // fuel
        String fuel = StringHelper.getStringFromJSON(queryJSON, "fuel");
        if(!StringHelper.isEmpty(fuel)) {
            sp.setFuel(fuel);
            sp.setAdvanced(true);
        }
        // body
        String body = StringHelper.getStringFromJSON(queryJSON, SearchQuery.SearchQueryKeys.body.getName());
        if(!StringHelper.isEmpty(body)) {
            sp.setBodyType(body);
            sp.setAdvanced(true);
        }
        // Sleeps
        String sleeps = StringHelper.getStringFromJSON(queryJSON, SearchQuery.SearchQueryKeys.sleep.getName());
        if(!StringHelper.isEmpty(sleeps)) {
            sp.setSleeps(sleeps);
            sp.setAdvanced(true);
        }
        // Slide Outs
        String slideOuts = StringHelper.getStringFromJSON(queryJSON, SearchQuery.SearchQueryKeys.slideOut.getName());
        if(!StringHelper.isEmpty(slideOuts)) {
            sp.setSlideOuts(slideOuts);
            sp.setAdvanced(true);
        }

        //keywords
        String keywords = StringHelper.getStringFromJSON(queryJSON, "kwd");
        if(!StringHelper.isEmpty(keywords)) {
            sp.setKeywords(keywords);
            sp.setAdvanced(true);
        }

        // seller party type
        String adType = StringHelper.getStringFromJSON(queryJSON, "adtype");
        // adtype is compared with the localized seller strings, so whether it matches depends on
        // the app's current language. toSSOSearchCollectionJSON chooses English or French words
        // through AndroidUtils.isFrench().
        if(resources.getString(R.string.seller_dealer).equals(adType)) {
            sp.setSellerType(SearchParameterKeys.SellerType.DEALER);
            sp.setAdvanced(true);
        } else if(resources.getString(R.string.seller_private).equals(adType)) {
            sp.setSellerType(SearchParameterKeys.SellerType.PRIVATE);
            sp.setAdvanced(true);
        }

        // color
        String color = StringHelper.getStringFromJSON(queryJSON, "clr");
        if(!StringHelper.isEmpty(color)) {
            sp.setExtColor(color);
            sp.setAdvanced(true);
        }

        // odometer(Mileage)
        String odometer = StringHelper.getStringFromJSON(queryJSON, "oRng");
        // Same odometer rules as in the deep-link reader: the maximum is required, a missing
        // minimum becomes 0, and a failed parse gives a default MileageRange.
        if(!StringHelper.isEmpty(odometer)) {
            Pair<String, String> odometerRange = StringHelper.parseRange(odometer);
            if (!StringHelper.isEmpty(odometerRange.second)){
                String maxOdoS = odometerRange.second;
                String minOdoS = odometerRange.first;
                try {
                    MileageRange odo = new MileageRange(ATApp.getApp().getResources(), cat);
                    if(StringHelper.isEmpty(minOdoS)) {
                        odo.setMinMaxValues(0, Integer.parseInt(maxOdoS), 
                                        ATApp.getApp().getResources(), cat);
                    } else {
                        odo.setMinMaxValues(Integer.parseInt(minOdoS), Integer.parseInt(maxOdoS),
                                        ATApp.getApp().getResources(), cat);
                    }
                    sp.setMileageRange(odo);
                    sp.setAdvanced(true);
                } catch(Exception ex) {
                    ATLog.e("at_data", ex);
                    sp.setMileageRange(new MileageRange(ATApp.getApp().getResources(), cat));
                }
            }
        }

        // length
        MinMaxRange lengthMinMax = parseMinMaxRange(queryJSON, "lfRng");
        // Length, hours, horse power, engine size, weight and wheelbase all go through
        // parseMinMaxRange, and each one sets advanced when present. The key names for the last
        // three come from SearchQuery.
        if (lengthMinMax != null) {
            sp.setLengthRange(SearchRange.fromRange(ATApp.getApp(), R.array.length, lengthMinMax.getMin(), lengthMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // hours
        MinMaxRange hoursMinMax = parseMinMaxRange(queryJSON, "nohRng");
        if (hoursMinMax != null) {
            sp.setHoursRange(SearchRange.fromRange(ATApp.getApp(), R.array.hours, hoursMinMax.getMin(), hoursMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // horse power
        MinMaxRange horsePowerMinMax = parseMinMaxRange(queryJSON, "hpRng");
        if (horsePowerMinMax != null) {
            sp.setHorsePowerRange(SearchRange.fromRange(ATApp.getApp(), R.array.horsepower, horsePowerMinMax.getMin(), horsePowerMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // engine size
        MinMaxRange engineSizeMinMax = parseMinMaxRange(queryJSON, SearchQuery.SearchQueryKeys.engineSize.getName());
        if (engineSizeMinMax != null) {
            sp.setEngineSize(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.engine_size, engineSizeMinMax.getMin(), engineSizeMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // weight
        MinMaxRange weightMinMax = parseMinMaxRange(queryJSON, SearchQuery.SearchQueryKeys.weight.getName());
        if (weightMinMax != null) {
            sp.setWeight(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.weight, weightMinMax.getMin(), weightMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // wheelbase
        MinMaxRange wheelbaseMinMax = parseMinMaxRange(queryJSON, SearchQuery.SearchQueryKeys.wheelbase.getName());
        if (wheelbaseMinMax != null) {
            sp.setWheelbase(SearchRange.fromRange(ATApp.getApp(), ca.zalbezo.search_fragment.R.array.wheelbase, wheelbaseMinMax.getMin(), wheelbaseMinMax.getMax()));
            sp.setAdvanced(true);
        }

        // carproof
        if(!queryJSON.isNull("fcp")) {
            try {
                sp.setCarproof(queryJSON.getBoolean("fcp"));
                sp.setAdvanced(true);
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setCarproof(false);
            }
        }

        // doors
        String doors = StringHelper.getStringFromJSON(queryJSON, "nod");
        if(!StringHelper.isEmpty(doors)) {
            sp.setDoors(doors);
            sp.setAdvanced(true);
        }

        // seating capacity
        String seatingCapacity = StringHelper.getStringFromJSON(queryJSON, "sc");
        // Seating capacity is read from sc and drive train from drv, the same keys
        // toSSOSearchCollectionJSON writes.
        if(!StringHelper.isEmpty(seatingCapacity)) {
            sp.setSeatingCapacity(seatingCapacity);
            sp.setAdvanced(true);
        }

        // engine
        String engine = StringHelper.getStringFromJSON(queryJSON, "eng");
        if(!StringHelper.isEmpty(engine)) {
            sp.setEngine(engine);
            sp.setAdvanced(true);
        }

        // drive train
        String driveTrain = StringHelper.getStringFromJSON(queryJSON, "drv");
        if(!StringHelper.isEmpty(driveTrain)) {
            sp.setDriveTrain(driveTrain);
            sp.setAdvanced(true);
        }

        //Car Payment
        SearchByPayment carPayment = sp.getSearchByPayment();
        // A newly created SearchParameters has no payment object, so a fresh SearchByPayment is
        // always used here. It is attached whenever any payment key is present; otherwise
        // searchByPayment stays null.
        if (carPayment == null) {
            carPayment = new SearchByPayment();
        }
        boolean hasValidPaymentParam = false;
        if (queryJSON.has("pmtrng")){
            // pmtrng is parsed by SearchByPayment, the same class whose toApiPaymentRange produces
            // it on output.
            carPayment.fromApiPaymentRange(queryJSON.optString("pmtrng"));
            hasValidPaymentParam = true;
        }
        if (queryJSON.has("pmtfrq")){
            carPayment.setFrequency(FinanceCalculatorData.Frequency.fromApiValue(queryJSON.optInt(("pmtfrq"))));
            hasValidPaymentParam = true;
        }
        if (queryJSON.has("pmttrm")){
            carPayment.setTerm(queryJSON.optInt(("pmttrm")));
            hasValidPaymentParam = true;
        }
        if (queryJSON.has("pmtcd")){
            carPayment.setCashDown(queryJSON.optInt(("pmtcd")));
            hasValidPaymentParam = true;
        }
        if (queryJSON.has("pmtti")){
            carPayment.setTradeIn(queryJSON.optInt(("pmtti")));
            sp.setSearchByPayment(carPayment);
        } else if (hasValidPaymentParam) {
            sp.setSearchByPayment(carPayment);
        }

        // Each service key is read only when present and not null. Values that are neither
        // booleans nor boolean text are logged and treated as false. The master flag comes from
        // its own key and is not derived from the individual services.
        String key = SearchQuery.SearchQueryKeys.hasContactlessServices.getName();
        if (!queryJSON.isNull(key)) {
            try {
                sp.setContactLessServices(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setContactLessServices(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasHomeTestDrive.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setHomeTestDrive(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setHomeTestDrive(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasHomeDelivery.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setHomeDelivery(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setHomeDelivery(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasVirtualAppraisal.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setVirtualAppraisal(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setVirtualAppraisal(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasDigitalRetail.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setDigitalRetail(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setDigitalRetail(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasLiveChat.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setLiveChat(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setLiveChat(false);
            }
        }

        key = SearchQuery.SearchQueryKeys.hasOnlineReservation.getName();
        if(!queryJSON.isNull(key)) {
            try {
                sp.setOnlineReservation(queryJSON.getBoolean(key));
            } catch (JSONException ex) {
                ATLog.e("at_data", ex);
                sp.setOnlineReservation(false);
            }
        }

        // These two use optBoolean, so an unreadable value becomes false without being logged.
        key = SearchQuery.SearchQueryKeys.hasTryBeforeYouBuy.getName();
        if (!queryJSON.isNull(key)) {
            sp.setTryBeforeYouBuy(queryJSON.optBoolean(key, false));
        }

        key = SearchQuery.SearchQueryKeys.hasMoneyBackGuarantee.getName();
        if (!queryJSON.isNull(key)) {
            sp.setMoneyBackGuarantee(queryJSON.optBoolean(key, false));
        }
        return sp;
    }

    /**
     * Use to title case, e.g. only check first character
     * jeep grand cherokee -> Jeep Grand Cherokee
     * IT technician -> IT Technician
     * @param text String
     * @return String
     */
    @NonNull
    private static String toTitleCase(@NonNull String text) {
        // Is any First/Last, don't touch text
        if(text.equals(ATApp.getApp().getString(R.string.any_m))
                || text.equals(ATApp.getApp().getString(R.string.any_f))) {
            // The Any strings are returned unchanged, so they still compare equal to the resource
            // values used elsewhere.
            return (text);
        }

        // Strings of three characters or fewer are upper cased completely, so "gti" becomes "GTI".
        // This also applies to short ordinary words.
        final int length = text.length();

        // Only an ASCII a-z at the start, or after a space or hyphen, is raised, by subtracting 32
        // from its char code. Other letters keep their case. So "some-make x" gives "Some-Make X",
        // while an accented first letter stays lower case.
        if(length > 3) {
            char[] ch = text.toCharArray();
            for(int i = 0 ; i < ch.length; ++i) {
                // Title case if first char or char before is " " or "-"
                if(i == 0 || ch[i - 1] == ' ' || ch[i - 1] == '-') {
                    if(ch[i] <= 122 && ch[i] >= 97) { // a - z
                        // to upper case
                        ch[i] = (char) ((int) ch[i] - 32);
                    }
                }
            }
            return(new String(ch));
        } else {
            // length 3 or less, e.g. gt, gti, bmw, jbl, xt
            return text.toUpperCase();
        }
    }

    /**
     * Generates the default search param used by the Search Results Page
     */
    public static SearchParameters getDefaultSrpSearch(Context context) {
        // Builds the reset search: every refinement slot holds its Any value for the cars
        // category, mapped through SearchModelsMapping, with empty keywords and an empty location.
        SearchParameters sp = new SearchParameters();

        // Default is Any / All
        RefinementSearchOptions suggestions = new RefinementSearchOptions();
        suggestions.setCategory(VehicleCategory.CarsTrucksSuvs);
        suggestions.setSelectedSubtypeParam(context.getString(R.string.any_m));
        suggestions.setSelectedTypeParam(context.getString(R.string.any_m));
        suggestions.setSelectedMakeParam(context.getString(R.string.any_f));
        suggestions.setSelectedModelParam(context.getString(R.string.any_m));
        suggestions.setSelectedTrimParam(context.getString(R.string.any_f));
        RefinementParameters refinementParameters = SearchModelsMapping.mapRefinementParams(suggestions);
        sp.setRefinementParams(refinementParameters);
        sp.setKeywords("");

        // location
        SearchLocation location = new SearchLocation();
        sp.setLocation(location);

        // The index is set directly instead of being computed from the distance.
        sp.setDistanceIdx(8); // set to default idx
        sp.setDistance(-1);

        YearRange yearRange = new YearRange(true, context);
        // The price range spans the whole prices array, from its first entry, index 0, to its
        // last, index length - 1.
        int[] values = context.getResources().getIntArray(R.array.prices);
        PriceRange priceRange = new PriceRange(values, 0, values.length - 1);
        sp.setYearRange(yearRange);
        sp.setPriceRange(priceRange);

        // hide zero price is true
        sp.setHideZero(true);

        sp.setShowAdsWithPhoto(true);

        return sp;
    }

    /**
     * @return The sort keys matching the given sort array resource
     */
    public static String[] getSortKeysArray(int sortKeysId) {
        // Any resource id other than the two sort arrays falls back to SORT_KEYS.
        if(sortKeysId == ca.zalbezo.userapp.R.array.sort) {
            return SORT_KEYS;
        } else if(sortKeysId == ca.zalbezo.userapp.R.array.dealer_inventory_sort) {
            return DEALER_INVENTORY_SORT_KEYS;
        }
        return SORT_KEYS;
    }

    /**
     * Returns the stored model value matching the given one, or Title Cases it.
     *
     * @param notEncodedModel the case of the model may vary
     * @return Provides the correct Title Cased encoded Model String
     */
    private static String resolveModel(String notEncodedModel) {
        // Same lookup as resolveMake, but against the stored model names.
        String mappedModel = RefinementParamsFromDBHelper.getCaseInsensitiveRefinementValue(RefinementParameters.RefinementType.Model,
                                                                                          notEncodedModel);
        if(StringHelper.isNotEmpty(mappedModel)) {
            return (mappedModel);
        }
        return toTitleCase(notEncodedModel);
    }

    /**
     * return JSONArray that holds the any value only
     *
     * @param masculine is true if the values are masculine values, false for feminine values
     * @return JSONArray of the anyValue
     */
    private static JSONArray anyValueArray(boolean masculine) {
        // true picks any_m and false picks any_f. fromSSOSearchCollection uses the feminine form
        // for make and trim and the masculine form for model, type and subtype.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(
                (masculine)
                ? (ATApp.getApp().getResources().getString(R.string.any_m))
                : (ATApp.getApp().getResources().getString(R.string.any_f)));
        return (jsonArray);
    }

    /**
     * Checks that a string is a 4 digit year string
     * @param model the string to check
     *
     * @return true if it is 4 digits, not before the first year of the years array and not after next year
     */
    @VisibleForTesting
    public static boolean isYear(String model) {
        // The lower bound is the first entry of the years resource array. The upper bound is next
        // year by the device clock, so a four-digit year two years ahead fails. Because of
        // short-circuiting, parseInt only sees strings already known to be exactly four digits, so
        // it cannot throw here.
        return StringHelper.isNotEmpty(model)
                && model.matches(yearPattern)
                && Integer.parseInt(model) >= ATApp.getApp().getResources().getIntArray(R.array.years)[0]
                && Integer.parseInt(model) <= ZonedDateTime.now().getYear() + 1;
    }

    /**
     * The model lookup has priority: a value found in the stored model names is a Model even if it
     * looks like a year. Otherwise a valid year is a Year, and anything else defaults to Model.
     */
    @VisibleForTesting
    public static RefinementParameters.RefinementType isYearOrModel(String value) {
        RefinementParameters.RefinementType type = RefinementParameters.RefinementType.Model;
        String mappedModel = RefinementParamsFromDBHelper.getCaseInsensitiveRefinementValue(type,
                value);
        if (StringHelper.isNotEmpty(mappedModel)) {
            return type;
        }
        if (isYear(value)) {
            type = RefinementParameters.RefinementType.Year;
        }
        return type;
    }

    public String getAdForeignId() {
        return adForeignId;
    }

    public int getAdPrice() {
        return adPrice;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdYear() {
        return adYear;
    }

    public boolean getAdvanced() {
        return advanced;
    }

    public String getBodyType() {
        // This getter and the other refinement-based getters return an empty string instead of
        // null when there are no refinement params or no item.
        return (refinementParams != null && refinementParams.getBodyTypeParam() != null)
                ? (refinementParams.getBodyTypeParam().getValue()) : ("");
    }

    public boolean getCarproof() {
        return carproof;
    }

    public VehicleCategory getCategory() {
        // Without refinement params the category defaults to cars.
        return (this.refinementParams != null)
                ? (this.refinementParams.getCategory())
                : VehicleCategory.CarsTrucksSuvs;
    }

    public String getCompanyForeignId() {
        return companyForeignId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanySourceId() {
        // Falls back to the seller type code, so the result is never empty: "5" for a dealer, "19"
        // for a private seller and "-1" for ANY. toJson and toSSOSearchCollectionJSON rely on this
        // getter, so a foreign id alone is enough to write a source id.
        return StringHelper.isNotEmpty(companySourceId) ? companySourceId : String.valueOf(getSellerTypeCode());
    }

    public String getCurrentLocation(Context context) {
        // Asks the shared LocationRepository for the current address through a Geocoder. No
        // address gives an empty string. An Address without a locality gives null, which
        // buildLocationLabel treats as empty.
        Geocoder coder = new Geocoder(context);

        LocationRepository locationRepository = LocationRepository.Companion.getInstance(coder, false);
        Address currentAddress = locationRepository.getCurrentAddressLocation();

        if (currentAddress == null) return "";

        return currentAddress.getLocality();
    }

    public SearchParameterKeys.SortSearchKey getCurrentSortSearchKey() {
        // Uses the position in SORT_KEYS, not the enum's own order. An index outside SORT_KEYS
        // gives Random.
        if(sortingIndex > -1 && sortingIndex < SORT_KEYS.length) {
            return SearchParameterKeys.SortSearchKey.valueOf(SORT_KEYS[sortingIndex]);
        }
        return SearchParameterKeys.SortSearchKey.Random;
    }

    public int getDistance() {
        return distance;
    }

    public int getDistanceIdx() {
        return distanceIdx;
    }

    public String getDoors() {
        return doors;
    }

    public String getDriveTrain() {
        return driveTrain;
    }

    public String getEngine() {
        return engine;
    }

    public SearchRange getEngineSize() {
        return engineSize;
    }

    public String getExtColor() {
        return extColor;
    }

    public String getFuel() {
        return fuel;
    }

    public boolean getHideZero() {
        return hideZero;
    }

    public SearchRange getHorsePowerRange () {
        return horsePowerRange;
    }

    public SearchRange getHoursRange() {
        return hoursRange;
    }

    public String getKeywords() {
        return keywords;
    }

    public SearchRange getLengthRange() {
        return lengthRange;
    }


    public SearchLocation getLocation() {
        return location;
    }

    public String getMake() {
        return (refinementParams != null && refinementParams.getMakeParam() != null)
                ? (refinementParams.getMakeParam().getValue()) : ("");
    }

    public MileageRange getMileageRange() {
        return mileageRange;
    }

    public String getModel() {
        return (refinementParams != null && refinementParams.getModelParam() != null)
                ? (refinementParams.getModelParam().getValue()) : ("");
    }


    public PriceRange getPriceRange() {
        return priceRange;
    }

    public RefinementParameters getRefinementParams() {
        return refinementParams;
    }

    public SearchByPayment getSearchByPayment() { return searchByPayment;}

    public long getSearchId() {
        return searchId;
    }

    public boolean getSearchNew() {
        return searchNew;
    }

    public boolean getSearchPreOwned() {
        return searchPreOwned;
    }

    public SearchType getSearchType() { return searchType;}

    public boolean getSearchUsed() {
        return searchUsed;
    }

    public String getSeatingCapacity() {
        return seatingCapacity;
    }

    public SearchParameterKeys.SellerType getSellerType() {
        return sellerType;
    }

    public boolean getShowAdsWithCustomPhotosOnly() { return showAdsWithCustomPhotosOnly;}

    public boolean getShowAdsWithPhotosOnly() {
        return showAdsWithPhotosOnly;
    }

    public String getSimilarVehicleKey() {
        return similarVehicleKey;
    }

    public String getSleeps() {return sleeps;}

    public String getSlideOuts() {return slideOuts;}

    public int getSortingIndex() {
        return sortingIndex;
    }

    public String getSortingString() {
        return sortingString;
    }

    public String getSubType() {
        return (refinementParams != null && refinementParams.getSubtypeParam() != null)
                ? (refinementParams.getSubtypeParam().getValue()) : ("");
    }

    public String getTransmission() {
        return transmission;
    }

    public String getType() {
        return (refinementParams != null && refinementParams.getTypeParam() != null)
                ? (refinementParams.getTypeParam().getValue()) : ("");
    }

    public SearchRange getWeight() {
        return weight;
    }

    public SearchRange getWheelbase() {
        return wheelbase;
    }

    public YearRange getYearRange() {
        return yearRange;
    }

    public boolean hasContactLessServices() { return contactLessServices; }

    public boolean hasDigitalRetail() { return digitalRetail; }

    public boolean hasHomeDelivery() { return homeDelivery; }

    public boolean hasHomeTestDrive() { return homeTestDrive; }

    public boolean hasLiveChat() { return liveChat; }

    public boolean hasMoneyBackGuarantee() { return moneyBackGuarantee; }

    public boolean hasMultipleMakeModel() {
        String makes = getMake();
        String models = getModel();

        // Comma lists count as multiple values. Make "A,B" splits into two parts and returns true,
        // while a single value or an empty string splits into one part and does not.
        if ((makes != null && makes.split(",").length > 1) ||
                (models != null && models.split(",").length > 1))
            return true;
        return false;
    }

    public boolean hasOnlineReservation() { return onlineReservation; }

    public boolean hasTryBeforeYouBuy() { return tryBeforeYouBuy; }

    public boolean hasVirtualAppraisal() { return virtualAppraisal; }

    public boolean isValidCompanyInformation() {
         // Reads the raw companySourceId field, not the getter with its seller-code fallback. A
         // foreign id alone is therefore not valid unless companyId is also set.
         if ((StringHelper.isNotEmpty(companySourceId) && StringHelper.isNotEmpty(companyForeignId)) ||
             (StringHelper.isNotEmpty(companyId))){
            return true;
        }
        return false;
    }

    public void matchYearRangeWithSpinnerValue(Context context) {
        // Rebuilds a partial year range through YearRange.fromRange with the given context. Full
        // ranges, and a null context or range, are left as they are.
        if (context != null && yearRange != null && !yearRange.isFullRange()) {
            yearRange = YearRange.fromRange(yearRange.getFromYear(), yearRange.getToYear(), context);
        }
    }

    public void setAdIds(String adForeignId, String adSourceId) {
        // Both ids are needed together: toJson and toSSOSearchCollectionJSON skip them unless both
        // are non-empty.
        this.adForeignId = adForeignId;
        this.adSourceId = adSourceId;
    }

    public void setAdPrice(int adPrice) {
        this.adPrice = adPrice;
    }

    public void setAdYear(String adYear) {
        this.adYear = adYear;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public void setBodyType(String bodyTypeSearch) {
        // Does nothing when refinement params are null, so callers must set those first. The body
        // is stored as a one-element array item.
        if (refinementParams != null) {
            JSONArray bodyArray = new JSONArray();
            bodyArray.put(bodyTypeSearch);

            RefinementParameters.RefinementParamItem bodyItem = new RefinementParameters.RefinementParamItem(bodyArray);
            bodyItem.setDataFullyLoaded(false);
            refinementParams.setBodyTypeParam(new RefinementParameters.RefinementParamItem(bodyArray));
        }
    }

    public void setCarproof(boolean carproof) {
        this.carproof = carproof;
    }

    public void setCompanyForeignId(String companyForeignId) {
        this.companyForeignId = companyForeignId;
    }

    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public void setCompanySourceId(String companySourceId) {
        this.companySourceId = companySourceId;
    }

    public void setContactLessServices(boolean value) { this.contactLessServices = value; }

    public void setDigitalRetail(boolean value) { this.digitalRetail = value; }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceIdx(int distanceArrayIndex) {
        // The -1 default, like any negative index, becomes 0, so after any call the stored index
        // is at least 0.
        this.distanceIdx = distanceArrayIndex;
        // NEVER set a negative as safety
        if(this.distanceIdx < 0) {
            this.distanceIdx = 0;
        }
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public void setDriveTrain(String driveTrain) {
        this.driveTrain = driveTrain;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setEngineSize(SearchRange engineSize) {
        this.engineSize = engineSize;
    }

    public void setExtColor(String extcolor) {
        this.extColor = extcolor;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setHideZero(boolean hideZero) { this.hideZero = hideZero; }

    public void setHomeDelivery(boolean value) { this.homeDelivery = value; }

    public void setHomeTestDrive(boolean value) { this.homeTestDrive = value; }

    public void setHorsePowerRange(SearchRange horsePowerRange) { this.horsePowerRange = horsePowerRange; }

    public void setHoursRange(SearchRange hoursRange) {
        this.hoursRange = hoursRange;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLengthRange(SearchRange lengthRange) {
        this.lengthRange = lengthRange;
    }

    public void setLiveChat(boolean value) { this.liveChat = value; }

    public void setLocation(SearchLocation location) {
        this.location = location;
    }

    public void setMileageRange(MileageRange mileageRange) {
        this.mileageRange = mileageRange;
    }

    public void setMoneyBackGuarantee(boolean value) { this.moneyBackGuarantee = value; }

    public void setOnlineReservation(boolean value) { this.onlineReservation = value; }

    public void setPriceRange(PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    public void setRefinementParams(RefinementParameters refinementParams) {
        this.refinementParams = refinementParams;
    }

    public void setSearchByPayment(SearchByPayment searchByPayment) {
        this.searchByPayment = searchByPayment;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    public void setSearchNew(boolean searchNew) {
        this.searchNew = searchNew;
    }

    public void setSearchPreOwned(boolean searchPreOwned) {
        this.searchPreOwned = searchPreOwned;
    }

    public void setSearchType(SearchType index) { searchType = index;}

    public void setSearchUsed(boolean searchUsed) {
        this.searchUsed = searchUsed;
    }

    public void setSeatingCapacity(String seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    public void setSellerType(SearchParameterKeys.SellerType sellerType) {
        this.sellerType = sellerType;
    }

    public void setShowAdsWithCustomPhotosOnly(boolean value) {
        // Passing false here also clears the plain photo flag, which leaves no photo filter at
        // all.
        showAdsWithCustomPhotosOnly = value;
        // the two photo filters exclude each other
        showAdsWithPhotosOnly = false;
    }

    /** Sets the photo filter that the client settings enable */
    public void setShowAdsWithPhoto(boolean value) {
        // Passing false ends with both photo flags cleared whichever branch runs.
        // toSSOSearchCollectionJSON then sends neither wcp nor pcRng.
        if(MobileClientSettings.isCustomPhotosOnlyEnabled()) {
            setShowAdsWithCustomPhotosOnly(value);
        } else {
            setShowAdsWithPhotosOnly(value);
        }
    }

    public void setShowAdsWithPhotosOnly(boolean value) {
        showAdsWithPhotosOnly = value;
        // the two photo filters exclude each other
        showAdsWithCustomPhotosOnly = false;
    }

    public void setSimilarVehicleKey(String similarVehicleKey) {
        this.similarVehicleKey = similarVehicleKey;
    }

    public void setSleeps(String sleeps) { this.sleeps = sleeps;}

    public void setSlideOuts(String slideOuts) {this.slideOuts = slideOuts;}

    /**
     * Syncs the sortSearchIndex and the sortingString
     * Values that are not sort keys are ignored
     *
     * @param sour The Sorting String as defined by the array sort string
     */
    public void setSortingString(String sour) {

        // An empty value is reported and changes nothing, so the previous sort stays in effect.
        if(StringHelper.isEmpty(sour)) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "setSortingString empty sortingString", true);
            return;
        }

        // A value that is not one of the SORT_KEYS also leaves both the string and the index
        // unchanged.
        for (int i = 0; i < SORT_KEYS.length; ++i) {
            if(sour.equals(SORT_KEYS[i])) {
                sortingString = sour;
                sortingIndex = i;
                break;
            }
        }
    }

    /**
     * Syncs the sortSearchIndex and the sortingString from a deep link web sort key
     * Values that match no web key are ignored
     *
     * @param webParamValue The web sort key
     */
    public void setSortingStringFromDeepLinkParam(String webParamValue) {

        if(StringHelper.isEmpty(webParamValue)) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "sortingStringParam empty sortingStringParam", true);
            return;
        }

        // Sync sortingString by desired index
        SearchParameterKeys.SortSearchKey[] enumSortKeys = SearchParameterKeys.SortSearchKey.values();

        // The loop follows the enum's declaration order and stops at the length of SORT_KEYS, so
        // enum constants beyond that length are never matched. The stored index is the enum
        // position i. Example: if the constant at position 2 has web key 3, the value "3" stores
        // that constant's name and index 2.
        for (int i = 0; i < enumSortKeys.length && i < SORT_KEYS.length; ++i) {
            if(webParamValue.equals(Integer.toString(enumSortKeys[i].getWebKey()))) {
                sortingString = enumSortKeys[i].name();
                sortingIndex = i;
                break;
            }
        }
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setTryBeforeYouBuy(boolean value) { this.tryBeforeYouBuy = value; }

    public void setVirtualAppraisal(boolean value) { this.virtualAppraisal = value; }

    public void setWeight(SearchRange weight) {
        this.weight = weight;
    }

    public void setWheelbase(SearchRange wheelbase) {
        this.wheelbase = wheelbase;
    }

    public void setYearRange(YearRange yearRange) {
    	// A bound of 0 counts as unset and is widened to the range's own minimum or maximum year.
    	// The object passed in is changed in place and kept. A null range throws
    	// NullPointerException.
    	if (yearRange.getFromYear() == 0) {
    		yearRange.setFrom(yearRange.getMinYear());
    	}
    	if (yearRange.getToYear() == 0) {
    		yearRange.setTo(yearRange.getMaxYear());
    	}
        this.yearRange = yearRange;
    }

    // helper functions
    private static MinMaxRange parseMinMaxRange(JSONObject json, String key) {
        // Returns null when there is nothing to filter on. Otherwise a missing or unparseable
        // minimum becomes 0 and a missing or unparseable maximum becomes Integer.MAX_VALUE, so a
        // value with only its upper side gives minimum 0. Parse errors are only logged.
        String range = StringHelper.getStringFromJSON(json, key);
        if (StringHelper.isEmpty(range)) {
            return null;
        }
        Pair<String, String> minMax = StringHelper.parseRange(range);
        String min = minMax.first;
        String max = minMax.second;
        if (StringHelper.isEmpty(min) && StringHelper.isEmpty(max)) {
            return null;
        }
        int minInt = 0;
        int maxInt = Integer.MAX_VALUE;
        if (!StringHelper.isEmpty(min)) {
            try {
                minInt = Integer.parseInt(min);
            } catch (Exception ex) {
                ATLog.e("at_data", ex);
            }
        }

        if (!StringHelper.isEmpty(max)) {
            try {
                maxInt = Integer.parseInt(max);
            } catch (Exception ex) {
                ATLog.e("at_data", ex);
            }
        }
        return new MinMaxRange(minInt, maxInt);
    }

    private int getSellerTypeCode(){
        // Fixed codes for dealer and private sellers. Any other seller type logs a warning and
        // gives -1, which getCompanySourceId then returns as "-1".
        if (SearchParameterKeys.SellerType.DEALER.equals(sellerType)){
            return 5;
        } else if (SearchParameterKeys.SellerType.PRIVATE.equals(sellerType)) {
            return 19;
        }
        ATLog.w("at_data", "SearchParameters companySourceId get unknown seller type.");
        return -1;
    }

    /**
     * @return string description of new/used/new & used
     */
    private String getNewUsedLabel(Resources resources){
        // Only new and used are considered. With neither, as in a pre-owned-only search, the label
        // is empty and appendSpace drops it from the name.
        String newUsed = "";
        if (searchNew && searchUsed){
            newUsed = resources.getString(R.string.new_used_cars);
        } else if (searchNew){
            newUsed = resources.getString(R.string.new_cars);
        } else if (searchUsed){
            newUsed = resources.getString(R.string.used_cars);
        }
        return newUsed;
    }
   
    private String getYearRangeText(Resources resources) {
        // Empty for a full range, so the saved name shows no year part. Requires yearRange to be
        // non-null.
        String year = "";
        if (!yearRange.isFullRange()) {
            year = yearRange.getSaveCriteriaString(resources);
        }
        return year;
    }

    /**
     * Deletes the last stored search
     */
    public static void removeLastSearchParams() {
        // The filter cache is cleared even when the database delete fails.
        if(!TraderDB.deleteData("lastSearchParam")) {
            ATLog.e("at_data", "could not delete lastSearchParams result");
        }
        SearchFiltersCache.INSTANCE.clear();
    }


    /**
     * Stores the last user search
     */
    public static void storeLastSearchParams(SearchParameters sp) {
        // Writes the toJson text under the same key getLastSearchParams reads. The shared filter
        // cache then gets the refinements and keywords, whether or not the write succeeded.
        String json = JSONObjectInstrumentation.toString(sp.toJson());
        boolean result = TraderDB.putData("lastSearchParam", json);

        SearchFiltersCache cache = SearchFiltersCache.INSTANCE;
        cache.updateRefinement(sp.getRefinementParams());
        cache.updateKeyword(sp.getKeywords());

        if (ATLog.DEBUG_V_ON && result) {
            ATLog.v("at_data", "-- storeLastSearchParams result " + result + " str:" + json);
        }
    }

    /**
     * Gets the last user search
     *
     * @return The Search Parameters of the last search else null
     */
    public static SearchParameters getLastSearchParams() {

        String json = TraderDB.getData("lastSearchParam");
        if(ATLog.DEBUG_D_ON) {
            ATLog.v("at_data", "-- getLastSearchParams  str:" + json);
        }

        // Nothing stored gives null. Otherwise fromJSONStr parses the text, and it also returns
        // null for bad text.
        if(json == null) {return(null);}

        return (SearchParameters.fromJSONStr(json));
    }

    public static SearchLocation getLocationFromSSOSearchCollection(JSONObject queryJSON) {
        // The location is either a place ("loc") or longitude and latitude
        String loc = StringHelper.getStringFromJSON(queryJSON, "loc");
        if (!StringHelper.isEmpty(loc)){
            SearchLocation location = new SearchLocation();
            location.setUseCurrentLocation(false);
            location.setPlace(loc);
            return location;
        }

        String lon = StringHelper.getStringFromJSON(queryJSON, "lon");
        String lat = StringHelper.getStringFromJSON(queryJSON, "lat");
        SearchLocation location = new SearchLocation();
        location.setUseCurrentLocation(true);
        location.setLatitude(lat);
        location.setLongitude(lon);

        return location;
    }

    public static boolean getSearchDefaultWithPhoto(VehicleCategory category) {
        // Both defaults are true exactly for personal-vehicle categories.
        return (category.isPersonalVehicle());
    }

    public static boolean getSearchDefaultWithPrice(VehicleCategory category) {
        return (category.isPersonalVehicle());
    }

    /** Compares the JSON forms of both searches, ignoring the location */
    @Override
    public boolean equals(Object o) {
        // Compares the toJson text of both objects after removing location, so two searches that
        // differ only in place, or only in fields toJson leaves out, are equal. Both objects come
        // from the same toJson, which adds keys in a fixed order, and Android's org.json keeps
        // insertion order, so equal content gives equal text.
        if(o instanceof SearchParameters) {
            JSONObject thisSp = this.toJson();
            JSONObject thatSp = ((SearchParameters)o).toJson();

            if(thatSp == null || thisSp == null) {
                return (thatSp == thisSp);
            }

            // location is not compared
            thisSp.remove("location");
            thatSp.remove("location");
            return (JSONObjectInstrumentation.toString(thisSp).equals(JSONObjectInstrumentation.toString(thatSp)));
        }
        return super.equals(o);
    }

    /**
     * Turns off every contactless service filter
     */
    public void clearAllContactlessServices() {
        // The master flag is cleared together with every individual service flag.
        setContactLessServices(false);
        setLiveChat(false);
        setVirtualAppraisal(false);
        setHomeTestDrive(false);
        setHomeDelivery(false);
        setDigitalRetail(false);
        setOnlineReservation(false);
        setTryBeforeYouBuy(false);
        setMoneyBackGuarantee(false);
    }

    /**
     * To json
     *
     * @return A JSON object representing the search parameters, null on error
     */
    public JSONObject toJson() {
        try {
            // Writes the storage format that fromJSON reads. fromJSON recognises that format by
            // the refinementParams key, so when refinementParams is null the result would be read
            // as an API collection instead.
            JSONObject params = new JSONObject();

            if (refinementParams != null) {
                params.put("refinementParams", this.refinementParams.toJson());
            }

            // distance and distIdx are always written, because fromJSON reads them with getInt and
            // fails without them.
            params.put("sortString", sortingString);
            params.put("distance", distance);
            params.put("distIdx", distanceIdx);

            if (this.location != null) {
                params.put("location", this.location.toJson());
            }
            if (yearRange != null) {
                params.put("yearRange", this.yearRange.toJSON());
            }
            if (priceRange != null) {
                params.put("priceRange", this.priceRange.toJSON());
            }
            if (searchByPayment != null) {
                params.put("searchByPayment", this.searchByPayment.toJSON());
            }

            params.put("hideZeroDollar", hideZero);
            params.put("showAdsWithPhotosOnly", showAdsWithPhotosOnly);
            params.put("showAdsWithCustomPhotosOnly", showAdsWithCustomPhotosOnly);
            params.put("searchNew", searchNew);
            params.put("searchUsed", searchUsed);
            params.put("searchPreOwned", searchPreOwned);

            params.put("advanced", this.advanced);

            // Detailed filters are written only when advanced is true. fromJSON then finds them
            // null and keeps its defaults.
            if (advanced) {
                if(extColor != null){
                    params.put("extcolor", extColor);
                }
                if (mileageRange != null) {
                    params.put("mileage", this.mileageRange.toJSON());
                }
                if (sellerType != null) {
                    params.put("seller", sellerType.ordinal());
                }

                if (transmission != null) {
                    params.put("trans", transmission);
                }
                if (fuel != null) {
                    params.put("fuel", fuel);
                }
                if (lengthRange != null) {
                    params.put("length", this.lengthRange.toJSON());
                }

                if (hoursRange != null) {
                    params.put("hours", this.hoursRange.toJSON());
                }
                if (horsePowerRange != null) {
                    params.put("horsePower", this.horsePowerRange.toJSON());
                }

                if (keywords != null) {
                    params.put("keywords", keywords);
                }

                params.put("carproof", carproof);

                if (doors != null) {
                    params.put("doors", doors);
                }
                if (seatingCapacity != null) {
                    params.put("seatingCapacity", seatingCapacity);
                }
                if (driveTrain != null) {
                    params.put("driveTrain", driveTrain);
                }
                if (engine != null) {
                    params.put("engine", engine);
                }

            }

            // saved whether advanced or not
            if(engineSize != null) {
                params.put(SearchQuery.SearchQueryKeys.engineSize.getName(), this.engineSize.toJSON());
            }
            if(sleeps != null) {
                params.put(SearchQuery.SearchQueryKeys.sleep.getName(), sleeps);
            }
            if(slideOuts != null) {
                params.put(SearchQuery.SearchQueryKeys.slideOut.getName(), slideOuts);
            }
            if(wheelbase != null) {
                params.put(SearchQuery.SearchQueryKeys.wheelbase.getName(), this.wheelbase.toJSON());
            }
            if(weight != null) {
                params.put(SearchQuery.SearchQueryKeys.weight.getName(), this.weight.toJSON());
            }
            // Because of the getter's fallback, a non-empty companyForeignId alone is enough to
            // write both keys, and the source id may then be the seller code.
            if(StringHelper.isNotEmpty(getCompanyForeignId()) && StringHelper.isNotEmpty(getCompanySourceId())) {
                params.put("companyForeignId", getCompanyForeignId());
                params.put("companySourceId", getCompanySourceId());
            }
            if(StringHelper.isNotEmpty(getCompanyId())) {
                params.put("companyId", getCompanyId());
            }
            if (!StringHelper.isEmpty(adForeignId) && !StringHelper.isEmpty(adSourceId)) {
                params.put("adForeignId", adForeignId);
                params.put("adSourceId", adSourceId);
            }

            // contactless service filters
            params.put("contactlessServices",contactLessServices);
            params.put("liveChat", liveChat);
            params.put("homeTestDrive",homeTestDrive);
            params.put("homeDelivery",homeDelivery);
            params.put("virtualAppraisal",virtualAppraisal);
            params.put("onlineReservation",onlineReservation);
            params.put("digitalRetail",digitalRetail);
            params.put("tryBeforeYouBuy", tryBeforeYouBuy);
            params.put("moneyBackGuarantee", moneyBackGuarantee);

            return(params);
        }
        catch(JSONException e) {
            // A JSON error makes the whole result null, which callers such as copy, equals and
            // storeLastSearchParams receive as well.
            ATLog.e("at_data", e);
        }

        return(null);
    }

    /**
     * Converts the search params into the search collection JSON passed to apiSearch
     *
     * When the location is the current location, only lon and lat are passed,
     * otherwise only the place is passed.
     *
     * @return The json that can be serialized into the JSON string for search
     */
    public JSONObject toSSOSearchCollectionJSON() throws JSONException {

        JSONObject sCollection = new JSONObject();

        // photo filters
        if(showAdsWithCustomPhotosOnly) {
            // Only the flag that is on is written. With neither flag on, the API gets no photo
            // filter.
            sCollection.put("wcp", "1");
        }

        if(showAdsWithPhotosOnly) {
            sCollection.put("pcRng", "1,");
        }

        // Refinement selections are added into the same object by GetRefinementItemAdapter.
        GetRefinementItemAdapter.fillCollectionJsonWithRefinement(this.refinementParams, sCollection);


        // Location is sent only when it is valid, and in one form only: the place text, or
        // longitude and latitude.
        if(this.location != null && this.location.isLocationValid()) {

            if (!this.location.useCurrentLocation()){

                sCollection.put("loc", this.location.getPlace());

            }
            else{

                sCollection.put("lon", this.location.getLongitude());
                sCollection.put("lat", this.location.getLatitude());

            }

        }

        if(this.transmission != null) {
            sCollection.put("trans", this.transmission);
        }

        if (this.fuel != null) {
            sCollection.put("fuel", this.fuel);
        }

        // prx is always sent, including the special values -1 and -2.
        sCollection.put("prx", this.distance);

        if(this.priceRange != null && this.priceRange.getApiValue() != null) {

            sCollection.put("pRng", this.priceRange.getApiValue());

        }
        // hprc is sent only when zero prices are hidden. The parsers read its absence back as
        // false.
        if (this.hideZero) {
            sCollection.put("hprc", 1);
        }
        if (!StringHelper.isEmpty(this.keywords)) {
            sCollection.put("kwd", this.keywords);
        }
        if (sellerType != null) {
            // The seller word depends on the UI language, and ANY sends nothing.
            final boolean isFrench = AndroidUtils.isFrench();
            if (sellerType.equals(SearchParameterKeys.SellerType.DEALER)){
                sCollection.put("adtype", isFrench ? "Commercants" : "Dealer");
            } else if (sellerType.equals(SearchParameterKeys.SellerType.PRIVATE)) {
                sCollection.put("adtype", isFrench ? "Particuliers" : "Private");
            }
        }

        if (extColor != null) {
            sCollection.put("clr", extColor);
        }

        if(this.yearRange != null && this.yearRange.getApiValue() != null) {

            sCollection.put("yRng", this.yearRange.getApiValue());

        }

        if(this.mileageRange != null) {

            sCollection.put("oRng", this.mileageRange.toApiRange());

        }

        if(this.hoursRange != null) {
            sCollection.put("nohRng", this.hoursRange.toApiString());
        }

        if(this.lengthRange != null) {
            sCollection.put("lfRng", this.lengthRange.toApiString());
        }

        if(this.horsePowerRange != null) {
            sCollection.put("hpRng", this.horsePowerRange.toApiString());
        }

        if(this.carproof) {
            sCollection.put("fcp", "True");
        }

        if(this.doors != null) {
            sCollection.put("nod", this.doors);
        }

        if (this.driveTrain != null) {
            sCollection.put("drv", this.driveTrain);
        }

        if (this.seatingCapacity != null) {
            sCollection.put("sc", this.seatingCapacity);
        }

        if (this.engine != null) {
            sCollection.put("eng", this.engine);
        }

        if(this.engineSize != null) {
            sCollection.put(SearchQuery.SearchQueryKeys.engineSize.getName(), this.engineSize.toApiString());
        }

        if(this.weight != null) {
            sCollection.put(SearchQuery.SearchQueryKeys.weight.getName(), this.weight.toApiString());
        }

        if(this.wheelbase != null) {
            sCollection.put(SearchQuery.SearchQueryKeys.wheelbase.getName(), this.wheelbase.toApiString());
        }

        if(sleeps != null) {
            sCollection.put(SearchQuery.SearchQueryKeys.sleep.getName(), sleeps);
        }

        if(slideOuts != null) {
            sCollection.put(SearchQuery.SearchQueryKeys.slideOut.getName(), slideOuts);
        }

        // status is only sent when new and used are not both searched
        if((!this.searchNew || !this.searchUsed)) {
            // Reached when new and used are not both searched. New only sends "New", used only
            // sends "Used", and with neither no sts is sent, so the pre-owned handling falls to
            // showcpo.
            if(this.searchNew) {
                sCollection.put("sts", "New");
            } else if(this.searchUsed) {
                sCollection.put("sts", "Used");
            }
        }

        // Example: new false, used false and pre-owned true give showcpo "2". Pre-owned false
        // gives "1" whatever the other two are. Otherwise no showcpo is sent. The parsers read
        // these codes back the same way.
        if (!this.searchNew && !this.searchUsed && this.searchPreOwned) {
            // CPO only
            sCollection.put("showcpo", "2");
        } else if(!this.searchPreOwned) {
            // CPO omitted
            sCollection.put("showcpo", "1");
        }

        // Depends only on companyForeignId. cosid then comes from the getter and may be the seller
        // code.
        if(StringHelper.isNotEmpty(companyForeignId)) {
            sCollection.put("cofid", getCompanyForeignId());
            sCollection.put("cosid", getCompanySourceId());
        }
        if (!StringHelper.isEmpty(adForeignId) && !StringHelper.isEmpty(adSourceId)) {
            sCollection.put("frnID", adForeignId);
            sCollection.put("srcID", adSourceId);
        }

        if (this.searchByPayment != null){
            // All five payment keys are sent together whenever a payment object exists.
            sCollection.put("pmtrng", this.searchByPayment.toApiPaymentRange());
            sCollection.put("pmtfrq",this.searchByPayment.getFrequency().toApiValue());
            sCollection.put("pmttrm",this.searchByPayment.getTerm());
            sCollection.put("pmtcd",this.searchByPayment.getCashDown());
            sCollection.put("pmtti",this.searchByPayment.getTradeIn());
        }

        // Individual service flags are sent only while the master flag is on. When it is off none
        // of them are sent, even those that are true.
        if (this.contactLessServices){
                sCollection.put(SearchQuery.SearchQueryKeys.hasContactlessServices.getName(), this.contactLessServices);
                sCollection.put(SearchQuery.SearchQueryKeys.hasHomeDelivery.getName(), this.homeDelivery);
                sCollection.put(SearchQuery.SearchQueryKeys.hasHomeTestDrive.getName(), this.homeTestDrive);
                sCollection.put(SearchQuery.SearchQueryKeys.hasVirtualAppraisal.getName(), this.virtualAppraisal);
                sCollection.put(SearchQuery.SearchQueryKeys.hasOnlineReservation.getName(), this.onlineReservation);
                sCollection.put(SearchQuery.SearchQueryKeys.hasLiveChat.getName(), this.liveChat);
                sCollection.put(SearchQuery.SearchQueryKeys.hasDigitalRetail.getName(), this.digitalRetail);
                sCollection.put(SearchQuery.SearchQueryKeys.hasTryBeforeYouBuy.getName(), this.tryBeforeYouBuy);
                sCollection.put(SearchQuery.SearchQueryKeys.hasMoneyBackGuarantee.getName(), this.moneyBackGuarantee);
            }

        return sCollection;
    }

    /**
     * Saved Search Name, focus on Shorter title
     * For example: "New Cars in Richmond from 2016"
     *
     * @param application the application
     */
    public String toSavedSearchName(Application application) {
        Resources resources = application.getResources();
        // The type is compared with the Any string for the current language, while make and model
        // are compared with the fixed feminine and masculine Any strings.
        String any
                = resources.getString(
                AndroidUtils.isFrench() ? R.string.any_f : R.string.any_m);

        String newUsed = getNewUsedLabel(resources);
        String year = getYearRangeText(resources);
        String loc = (location != null) ? buildLocationLabel(application) : "";
        // The label is picked from the category array by the enum ordinal, so the array order must
        // follow VehicleCategory. The cars label is then replaced by a shorter word.
        String category = resources.getStringArray(R.array.category)[this.getCategory().ordinal()];
        if(category.equals(VehicleCategory.CarsTrucksSuvs.toDisplayString())) {
            category = resources.getString(R.string.cars);
        }
        String type = "";
        RefinementParameters.RefinementParamItem typeItem = refinementParams.getTypeParam();
        if (typeItem != null && !typeItem.getValue().equals(any)){
            type = refinementParams.getTypeParam().getValue();
        }

        String make = "";
        RefinementParameters.RefinementParamItem makeItem = refinementParams.getMakeParam();
        if (makeItem != null && !makeItem.getValue().equals(resources.getString(R.string.any_f))){
            make = makeItem.getValue();
        }
        String model = "";
        RefinementParameters.RefinementParamItem modelItem = refinementParams.getModelParam();
        if (modelItem != null && !modelItem.getValue().equals(resources.getString(R.string.any_m))){
            model = modelItem.getValue();
        }
        // A more specific label replaces the category: make and model together, else make alone,
        // else type. Example: make "A" and model "B" give "A B".
        if (!TextUtils.isEmpty(make) && !TextUtils.isEmpty(model)){
            category = make + " " + model;
        } else if (!TextUtils.isEmpty(make)) {
            category = make;
        } else if (!TextUtils.isEmpty(type)){
            category = type;
        }

        // French puts the category first and English puts new/used first. appendSpace skips empty
        // parts, and trim removes the final space. Example in English: "New", year text Y, "A B"
        // and no location give "New Y A B".
        String formatName = AndroidUtils.isFrench()
                ? String.format("%s%s%s%s", appendSpace(category), appendSpace(year), appendSpace(newUsed), appendSpace(loc))
                : String.format("%s%s%s%s", appendSpace(newUsed), appendSpace(year), appendSpace(category), appendSpace(loc));
        return formatName.trim();
    }
}
