/*
 * Converts a search between a SearchParameters object and short string key/value query pairs, in
 * both directions. Each SearchQueryKeys constant carries a wire key. fillSearchParameter parses
 * one incoming value into the matching SearchParameters field. getQuery reads that field back and
 * returns a key/value Pair, or null when there is nothing to send. The static key arrays group the
 * constants that make up each kind of request, so a caller can walk one array and call getQuery
 * once per key. Both directions read resources through ATApp.getApp(), so the application object
 * must exist first. For make, model, trim, type and subtype, the localized "any" labels mean that
 * no filter is set.
 */
package ca.zalbezo.userapp.model.search;

import android.content.res.Resources;
import android.util.Pair;

import androidx.annotation.ArrayRes;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.StringKt;
import ca.zalbezo.models.search.MileageRange;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search.SearchRange;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Holds the key sets for each request type, the "any" label lookup, the key enum itself, and the
 * helper that maps the car/truck/SUV type refinement to its index.
 */
public class SearchQuery {

    /**
     * Keys for the main search results request. Both location keys are listed, but getQuery yields
     * a pair for each only when the location has coordinates or a place string, respectively. The
     * hasPrice, freeCarProof, hasCustomPhoto, top and skip keys produce a value on every call, so
     * they are always present.
     */
    public static final SearchQueryKeys[] SRP_QUERY = {
            SearchQueryKeys.sort,
            SearchQueryKeys.hasCustomPhoto,
            SearchQueryKeys.photoCount,
            SearchQueryKeys.transmission,
            SearchQueryKeys.fuelType,
            SearchQueryKeys.price,
            SearchQueryKeys.hasPrice,
            SearchQueryKeys.keywords,
            SearchQueryKeys.listingType,
            SearchQueryKeys.exteriorColour,
            SearchQueryKeys.year,
            SearchQueryKeys.odometer,
            SearchQueryKeys.numberOfHour,
            SearchQueryKeys.lengthFeet,
            SearchQueryKeys.horsePower,
            SearchQueryKeys.status,
            SearchQueryKeys.cpoStatus,
            SearchQueryKeys.freeCarProof,
            SearchQueryKeys.category2,
            SearchQueryKeys.category3,
            SearchQueryKeys.category4,
            SearchQueryKeys.make,
            SearchQueryKeys.model,
            SearchQueryKeys.trim,
            SearchQueryKeys.companyIds,
            SearchQueryKeys.top,
            SearchQueryKeys.skip,
            SearchQueryKeys.numberOfDoors,
            SearchQueryKeys.drivetrain,
            SearchQueryKeys.engineType,
            SearchQueryKeys.seatingCapacity,
            SearchQueryKeys.paymentRange,
            SearchQueryKeys.paymentFrequency,
            SearchQueryKeys.paymentTerm,
            SearchQueryKeys.paymentCashDown,
            SearchQueryKeys.paymentTradeIn,
            SearchQueryKeys.pointRadius,
            SearchQueryKeys.pointRadiusLocation,

            SearchQueryKeys.hasContactlessServices,
            SearchQueryKeys.hasHomeDelivery,
            SearchQueryKeys.hasHomeTestDrive,
            SearchQueryKeys.hasDigitalRetail,
            SearchQueryKeys.hasLiveChat,
            SearchQueryKeys.hasVirtualAppraisal,
            SearchQueryKeys.hasOnlineReservation,
            SearchQueryKeys.hasTryBeforeYouBuy,
            SearchQueryKeys.hasMoneyBackGuarantee,

            SearchQueryKeys.engineSize,
            SearchQueryKeys.body,

            SearchQueryKeys.weight,
            SearchQueryKeys.wheelbase,
            SearchQueryKeys.sleep,
            SearchQueryKeys.slideOut,
    };

    /**
     * Keys for a similar-vehicle request. ExcludedCompositeId, vehicle_price and vehicle_year read
     * the ad-specific fields (foreign id, source id, ad price, ad year), so those must be set on
     * the SearchParameters before getQuery is called with this set.
     */
    public static final SearchQueryKeys[] SIMILAR_VEHICLE_QUERY = {
            SearchQueryKeys.category2,
            SearchQueryKeys.make,
            SearchQueryKeys.model,
            SearchQueryKeys.ExcludedCompositeId,
            SearchQueryKeys.companyIds,
            SearchQueryKeys.similarVehicles,
            SearchQueryKeys.listingType,
            SearchQueryKeys.vehicle_price,
            SearchQueryKeys.vehicle_year,
            SearchQueryKeys.top,
            SearchQueryKeys.skip,
            SearchQueryKeys.pointRadius,
            SearchQueryKeys.pointRadiusLocation
    };

    /**
     * Same as the similar-vehicle set, minus make, model and companyIds, so the results are
     * matched only on category, listing type, ad price and year, paging and location.
     */
    public static final SearchQueryKeys[] TOASTR_QUERY = {
            SearchQueryKeys.category2,
            SearchQueryKeys.ExcludedCompositeId,
            SearchQueryKeys.similarVehicles,
            SearchQueryKeys.listingType,
            SearchQueryKeys.vehicle_price,
            SearchQueryKeys.vehicle_year,
            SearchQueryKeys.top,
            SearchQueryKeys.skip,
            SearchQueryKeys.pointRadius,
            SearchQueryKeys.pointRadiusLocation
    };

    /**
     * Basic search keys for the analytics event. hasAdvance reports the advanced flag, which
     * fillSearchParameter sets when it parses keywords, colour, car-proof, engine, doors, seating,
     * drivetrain, sleep, slide-out or body values.
     */
    public static final SearchQueryKeys[] FIREBASE_SRP_SEARCH = {
            SearchQueryKeys.listingType,
            SearchQueryKeys.year,
            SearchQueryKeys.make,
            SearchQueryKeys.hasAdvance,
            SearchQueryKeys.model,
            SearchQueryKeys.price,
            SearchQueryKeys.sort,
            SearchQueryKeys.status,
            SearchQueryKeys.category2,
            SearchQueryKeys.category3,
            SearchQueryKeys.category4,
    };

    /**
     * Advanced-filter keys for the analytics event. Several of them (transmission, fuelType,
     * exteriorColour, engineType, numberOfDoors, seatingCapacity, drivetrain) are emitted under
     * their language-specific En/Fr key rather than their own key.
     */
    public static final SearchQueryKeys[] FIREBASE_SRP_ADVANCE = {
            SearchQueryKeys.transmission,
            SearchQueryKeys.fuelType,
            SearchQueryKeys.hasPrice,
            SearchQueryKeys.hasCustomPhoto,
            SearchQueryKeys.keywords,
            SearchQueryKeys.exteriorColour,
            SearchQueryKeys.odometer,
            SearchQueryKeys.freeCarProof,
            SearchQueryKeys.numberOfHour,
            SearchQueryKeys.lengthFeet,
            SearchQueryKeys.horsePower,
            SearchQueryKeys.numberOfDoors,
            SearchQueryKeys.drivetrain,
            SearchQueryKeys.engineType,
            SearchQueryKeys.seatingCapacity
    };

    /**
     * Returns the localized "any" label. The flag picks the any_m or any_f resource. In getQuery,
     * the type, subtype and model checks pass true, while make and trim pass false. A refinement
     * whose value equals the label for its form is omitted from the query.
     */
    static String getAnyString(boolean male) {
        return loadAnyString(male);
    }

    /**
     * Reads the string resource on every call, so the result follows the app's current resource
     * configuration.
     */
    private static String loadAnyString(boolean male) {
        if (male) {
            return ATApp.getApp().getResources().getString(R.string.any_m);
        } else {
            return ATApp.getApp().getResources().getString(R.string.any_f);
        }
    }

    /**
     * Keys meant for getQueryParamsForSrpWebUrl only. Passing them to getQuery falls into its
     * default branch, which logs an error and returns null.
     */
    public static final SearchQueryKeys[] SRP_WEB_URL = {SearchQueryKeys.MakeSrpWeb, SearchQueryKeys.ModelSrpWeb};

    /**
     * One constant per query parameter. Most constants take an explicit short key. debug and
     * exteriorColour use the no-argument constructor, so their key is the constant name itself.
     * Language variants (En/Fr) exist so that getQuery can send a localized key, and so that
     * fillSearchParameter accepts any of the three spellings.
     */
    public enum SearchQueryKeys {
        top("t"),
        skip("p"),
        count("c"),
        debug,
        documents("d"),
        version("v"),
        facets("fct"),
        sort("srt"),
        category1("c1"),
        category1En("c1en"),
        category1Fr("c1fr"),
        category2("c2"),
        category2En("c2en"),
        category2Fr("c2fr"),
        category3("c3"),
        category3En("c3en"),
        category3Fr("c3fr"),
        category4("c4"),
        category4En("c4en"),
        category4Fr("c4fr"),
        pointRadius("ptrad"),
        pointRadiusLocation("ptradloc"),
        province("prv"),
        city("cty"),
        companyIds("cpny"),
        companyOwner("cown"),
        companyOwnerComposite("cown2"),
        createdDate("cdate"),
        lastModification("ldate"),
        indexingDate("idate"),
        phoneNumber("phn"),
        id("id"),
        sites("s"),
        upsell("up"),
        start("sdate"),
        end("edate"),
        year("yr"),
        vehicle_year("vyr"),
        make("mk"),
        model("md"),
        trim("trim"),
        listingType("lt"),
        status("st"),
        bidders("bidr"),
        relisted("rlst"),
        negotiationStatus("nst"),
        arbitrationStatus("ast"),
        lastBidder("lbdr"),
        winner("wnr"),
        firstLetter("fl"),

        name("nm"),
        body("bdy"),
        bodyEn("bdyen"),
        bodyFr("bdyfr"),
        fuelType("ft"),
        fuelTypeEn("ften"),
        fuelTypeFr("ftfr"),
        transmission("trn"),
        transmissionEn("trnen"),
        transmissionFr("trnfr"),
        isCommercial("icml"),
        vehicleProfile("vp"),

        price("pr"),
        vehicle_price("vpr"),
        hasPrice("haspr"),
        exteriorColour,
        exteriorColourEn("eclren"),
        exteriorColourFr("eclrfr"),
        vehicleSpecialist("vs"),
        keywords("q"),
        hasCustomPhoto("hcp"),
        freeCarProof("fcpf"),
        manufacturerProgram("mp"),

        odometer("odm"),
        lengthFeet("lf"),
        numberOfHour("noh"),
        horsePower("hop"),
        cpoStatus("cps"),
        photoCount("pc"),
        ExcludedCompositeId("excid"),
        hasTopAd("tapp"),
        hasSwipePL("hasSwp"),
        isHotDeal("sps"),

        similarVehicles("sv"),
        processingError("pe"),

        sleep("slp"),
        slideOut("slo"),
        weight("wgt"),
        wheelbase("whb"),
        numberOfDoors("nod"),
        numberOfDoorsEn("noden"),
        numberOfDoorsFr("nodfr"),
        seatingCapacity("sc"),
        seatingCapacityEn("scen"),
        seatingCapacityFr("scfr"),
        drivetrain("drv"),
        drivetrainEn("drven"),
        drivetrainFr("drvfr"),
        engineType("eng"),
        engineTypeEn("engen"),
        engineTypeFr("engfr"),
        engineSize("es"),

        hasAdvance("hasadv"),

        paymentRange("pmtrng"),
        paymentFrequency("pmtfrq"),
        paymentTerm("pmttrm"),
        paymentCreditRating("pmtcr"),
        paymentCashDown("pmtcd"),
        paymentTradeIn("pmtti"),

        hasHomeTestDrive("hhtd"),
        hasHomeDelivery("hhd"),
        hasLiveChat("halc"),
        hasVirtualAppraisal("hva"),
        hasOnlineReservation("hor"),
        hasContactlessServices("hcs"),
        hasDigitalRetail("hdr"),
        hasTryBeforeYouBuy("htb"),
        hasMoneyBackGuarantee("hmb"),

        MakeSrpWeb("make"),
        ModelSrpWeb("mdl");

        /**
         * Set only by the two constructors. getName() and fromName() both work on this value, not
         * on the enum name.
         */
        private String queryKey;

        /**
         * Uses the Java constant name as the wire key, so renaming such a constant also changes
         * what is sent and what fromName matches.
         */
        SearchQueryKeys() {
            this.queryKey = name();
        }

        SearchQueryKeys(String key) {
            this.queryKey = key;
        }

        /**
         * Parses "min,max" into a SearchRange bounded by the integer resource array. String.split
         * drops trailing empty parts, so "100," gives one part and returns null, while ",100"
         * gives ["", "100"] and the minimum falls back to the array's first entry. A non-empty
         * part that is not numeric makes Integer.parseInt throw NumberFormatException to the
         * caller.
         */
        private SearchRange parseSearchRange(String valuesString, @ArrayRes int min_max_id) {
            String values[] = valuesString.split(",");
            if (values.length < 2) {
                return null;
            }

            // An empty side takes defaultValues[0] for the minimum or the last entry for the
            // maximum. For example, with an array of {0, 10, 20} and the input ",10", the call is
            // fromRange(..., 0, 10).
            int defaultValues[] = ATApp.getApp().getResources().getIntArray(min_max_id);
            SearchRange range = SearchRange.fromRange(ATApp.getApp(), min_max_id, StringHelper.isEmpty(values[0]) ? defaultValues[0] : Integer.parseInt(values[0]), StringHelper.isEmpty(values[1]) ? defaultValues[defaultValues.length - 1] : Integer.parseInt(values[1]));
            return range;
        }

        /**
         * Unlike parseSearchRange, any input without exactly two parts leaves the current mileage
         * range untouched instead of clearing it. "5000," splits to one part and is ignored. A
         * fresh MileageRange for the category supplies its own min and max as the fallbacks handed
         * to safeParseInt.
         */
        private void parseMileageRange(VehicleCategory category, SearchParameters searchParam, String valuesString) {
            String values[] = valuesString.split(Pattern.quote(","));
            if (values.length == 2) {
                Resources res = ATApp.getApp().getResources();
                MileageRange range = new MileageRange(res, category);
                range.setMinMaxValues(
                        StringKt.safeParseInt(values[0], range.getMin()),
                        StringKt.safeParseInt(values[1], range.getMax()),
                        res, category);
                searchParam.setMileageRange(range);
            }
        }

        /**
         * Looks up a constant by its wire key (for example "mk" returns make, not "make"),
         * scanning in declaration order and returning the first match. Returns null for an unknown
         * key.
         */
        public static SearchQueryKeys fromName(String name) {
            for (SearchQueryKeys key : SearchQueryKeys.values()) {
                if (key.getName().equals(name)) return key;
            }
            return null;
        }

        public String getName() {
            return queryKey;
        }

        /**
         * Applies one query value to searchParam, chosen by this constant. An empty value returns
         * before anything changes. Keys without a case here, such as skip, count, hasTopAd,
         * hasAdvance or ExcludedCompositeId, are silently ignored. The integer parses for top,
         * vehicle_price and the pointRadius/pointRadiusLocation distances are not caught, so a
         * non-numeric value throws NumberFormatException.
         */
        public void fillSearchParameter(SearchParameters searchParam, String value) {
            if (searchParam == null) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "search parameters object is null", true);
            }

            if (StringHelper.isEmpty(value)){
                return;
            }

            // category is read once, before the switch. The category3, odometer and pointRadius
            // cases use this value, while the category4 case asks searchParam for its category
            // again.
            VehicleCategory category = searchParam.getCategory();
            RefinementParameters refinements = searchParam.getRefinementParams();

            // A fresh RefinementParameters is stored back only by the category and make cases.
            // The model and trim cases change refinements without calling setRefinementParams.
            if (refinements == null)
                refinements = new RefinementParameters();

            switch (this) {
                // Only the page size is restored. The skip offset that getQuery derives from the
                // page index has no case here.
                case top:
                    searchParam.setPageSize(Integer.parseInt(value));
                    break;
                // The value is the numeric sort key. An unknown number maps to RecommendedAsc. A
                // non-numeric value throws NumberFormatException, which is an
                // IllegalArgumentException, so it is logged and the current sorting string is
                // kept.
                case sort:
                    try {
                        SearchParameterKeys.SortSearchKey key = SearchParameterKeys.SortSearchKey.fromKey(Integer.parseInt(value));

                        if (key == null) {
                            searchParam.setSortingString(SearchParameterKeys.SortSearchKey.RecommendedAsc.name());
                        } else {
                            searchParam.setSortingString(key.name());
                        }
                    } catch (IllegalArgumentException e) {
                        TMGLog.eLogErrorAndCrashInDev("at_data", "no SortSearch Key found: " + searchParam.getSortingString(), e, true);
                    }
                    break;

                // Both keys drive the single setShowAdsWithPhoto flag. It becomes true for the
                // literal "[1,]" or for "true" in any case (Boolean.valueOf ignores case).
                // getQuery, by contrast, reads two separate getters for these keys.
                case hasCustomPhoto:
                case photoCount:
                    searchParam.setShowAdsWithPhoto("[1,]".equals(value) || Boolean.valueOf(value));
                    break;
                case companyIds:
                    searchParam.setCompanyId(value);
                    break;
                // The value is a category id path. The resolved category gives the path's index.
                // For CarsTrucksSuvs, that index selects the matching entry of types_car_truck_suv
                // as the type refinement. For example, index 2 stores type[2], which
                // getIndexForPVType maps back to 2 when the query is rebuilt.
                case category2:
                    VehicleCategory cat = CategoryLevelHelper.getCategoryFromCategoryIds(value);
                    int position = cat.getCategoryPathIntIndex(value);
                    if (VehicleCategory.CarsTrucksSuvs.equals(cat)) {
                        String[] type = ATApp.getApp().getResources().getStringArray(R.array.types_car_truck_suv);
                        JSONArray inData = new JSONArray();
                        inData.put(type[position]);
                        refinements.setTypeParam(new RefinementParameters.RefinementParamItem(inData));
                    }
                    refinements.setCategory(cat);
                    searchParam.setRefinementParams(refinements);
                    break;
                // Only categories other than CarsTrucksSuvs that support a type refinement take
                // the raw value. CarsTrucksSuvs gets its type from category2 instead. The
                // refinements are stored back even when the condition fails, so a null refinement
                // set becomes an empty one.
                case category3:
                case category3Fr:
                case category3En:
                    if (!category.equals(VehicleCategory.CarsTrucksSuvs) && searchParam.getCategory().hasTypeRefinement()) {
                        JSONArray inData = new JSONArray();
                        inData.put(value);
                        RefinementParameters.RefinementParamItem inDataObj = new RefinementParameters.RefinementParamItem(inData);
                        // Marks the item as holding only the raw value, as the subtype, make,
                        // model and trim items also are.
                        inDataObj.setDataFullyLoaded(false);
                        refinements.setTypeParam(inDataObj);
                    }
                    searchParam.setRefinementParams(refinements);
                    break;
                // Unlike category3, this case does not exclude CarsTrucksSuvs; it depends only on
                // hasSubtypeRefinement.
                case category4:
                case category4Fr:
                case category4En:
                    if (searchParam.getCategory().hasSubtypeRefinement()) {
                        JSONArray inData = new JSONArray();
                        inData.put(value);
                        RefinementParameters.RefinementParamItem inDataObj = new RefinementParameters.RefinementParamItem(inData);
                        inDataObj.setDataFullyLoaded(false);
                        refinements.setSubtypeParam(inDataObj);
                    }
                    searchParam.setRefinementParams(refinements);
                    break;
                // The make is stored as a one-element JSONArray item. This case also stores a
                // fresh RefinementParameters when there was none, which lets later model and trim
                // values stick.
                case make:
                    JSONArray inData = new JSONArray();
                    inData.put(value);
                    RefinementParameters.RefinementParamItem item = new RefinementParameters.RefinementParamItem(inData);
                    item.setDataFullyLoaded(false);
                    refinements.setMakeParam(item);
                    searchParam.setRefinementParams(refinements);
                    break;
                // Model is applied only when a make is already present, so a make value must be
                // processed before its model. Otherwise the model is dropped.
                case model:
                    if (refinements.getMakeParam() != null) {
                        JSONArray inData2 = new JSONArray();
                        inData2.put(value);
                        RefinementParameters.RefinementParamItem item2 = new RefinementParameters.RefinementParamItem(inData2);
                        item2.setDataFullyLoaded(false);
                        refinements.setModelParam(item2);
                    }
                    break;
                // No make check here, but the refinements are not stored back. The trim only
                // survives when searchParam already held a RefinementParameters, for example after
                // make or a category key was filled.
                case trim:
                    JSONArray inData3 = new JSONArray();
                    inData3.put(value);
                    RefinementParameters.RefinementParamItem item3 = new RefinementParameters.RefinementParamItem(inData3);
                    item3.setDataFullyLoaded(false);
                    refinements.setTrimParam(item3);
                    break;
                // Accepts "lat,long" or "lat,long,distance". With "10.0,20.0,50", the distance is
                // 50 and the index is looked up from 50. With "10.0,20.0", the category's default
                // distance index is used and the distance is derived from it. Any other token
                // count is logged and leaves the location unchanged.
                case pointRadius:
                    String[] tokens = value.split(",");
                    if (tokens.length == 3 || tokens.length == 2) {
                        SearchLocation loc = searchParam.getLocation();
                        if (loc == null) {
                            loc = new SearchLocation();
                        }
                        loc.setLocation(true, tokens[0], tokens[1], "");
                        searchParam.setLocation(loc);
                        if (tokens.length == 2) {
                            searchParam.setDistanceIdx(SearchParameterDataHelper.getDefaultDistanceIdx(category));
                            searchParam.setDistance(SearchParameterDataHelper.getDistanceFromIndex(searchParam.getDistanceIdx()));
                        } else {
                            int distance = Integer.parseInt(tokens[2]);
                            searchParam.setDistance(distance);
                            searchParam.setDistanceIdx(SearchParameterDataHelper.getIndexFromDistance(distance));
                        }
                    } else {
                        TMGLog.eLogErrorAndCrashInDev("at_data", "search parameters invalid pointRadius string: " + value, true);
                    }
                    break;
                // Expects "distance,place". The split limit of 2 keeps commas inside the place, so
                // "100,Some Town, XY" gives distance 100 and place "Some Town, XY". This matches
                // what getQuery writes for this key.
                case pointRadiusLocation:
                    String[] distantAndLocation = value.split(",", 2);
                    if (distantAndLocation.length == 2) {
                        SearchLocation loc = searchParam.getLocation();
                        if (loc == null) {
                            loc = new SearchLocation();
                        }
                        loc.setPlace(distantAndLocation[1]);
                        searchParam.setLocation(loc);

                        int k = Integer.parseInt(distantAndLocation[0]);
                        searchParam.setDistance(k);
                        searchParam.setDistanceIdx(SearchParameterDataHelper.getIndexFromDistance(k));
                    } else {
                        TMGLog.eLogErrorAndCrashInDev("at_data", "search parameters invalid pointRadiusLocation string: " + value, true);
                    }
                    break;
                // Any of the three spellings fills the same field. getQuery always writes it back
                // under the En or Fr key for the current language.
                case transmission:
                case transmissionFr:
                case transmissionEn:
                    searchParam.setTransmission(value);
                    break;
                case fuelType:
                case fuelTypeFr:
                case fuelTypeEn:
                    searchParam.setFuel(value);
                    break;
                // The ad price must be a plain integer; it has no fallback.
                case vehicle_price:
                    searchParam.setAdPrice(Integer.parseInt(value));
                    break;
                // The whole "min,max" string is handed to PriceRange for parsing.
                case price:
                    PriceRange range = PriceRange.fromApiValue(value, ATApp.getApp());
                    searchParam.setPriceRange(range);
                    break;
                // Boolean.parseBoolean treats anything other than "true" (in any case) as false.
                case hasPrice:
                    searchParam.setHideZero(Boolean.parseBoolean(value));
                    break;
                // Setting the advanced flag here and in the other advanced-filter cases is what
                // getQuery later reports for hasAdvance.
                case keywords:
                    searchParam.setAdvanced(true);
                    searchParam.setKeywords(value);
                    break;
                // The listing type string is mapped to a SellerType by
                // SellerType.fromStringToEnum.
                case listingType:
                    searchParam.setSellerType(SearchParameterKeys.SellerType.fromStringToEnum(value));
                    break;
                case exteriorColour:
                case exteriorColourFr:
                case exteriorColourEn:
                    searchParam.setAdvanced(true);
                    searchParam.setExtColor(value);
                    break;
                case vehicle_year:
                    searchParam.setAdYear(value);
                    break;
                // Expects "min,max" years. An empty minimum becomes 0, and an empty maximum
                // becomes next calendar year (current year plus 1). A trailing-empty input such as
                // "X," splits to one part and is ignored. A non-numeric year is reported to
                // Crashlytics and replaced by the full range from 0 to next year.
                case year:
                    String[] years = value.split(",");
                    if (years.length == 2) {
                        int cYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
                        YearRange yRange;
                        ATApp context = ATApp.getApp();
                        try {
                            yRange = YearRange.fromRange(
                                    StringHelper.isEmpty(years[0]) ? 0 : Integer.parseInt(years[0]),
                                    StringHelper.isEmpty(years[1]) ? cYear : Integer.parseInt(years[1]),
                                    context);
                        } catch (NumberFormatException e) {
                            CrashlyticsHelper.logException(e);
                            yRange = YearRange.fromRange(0, cYear, context);
                        }
                        searchParam.setYearRange(yRange);
                    }
                    break;
                // The category matters because MileageRange builds its bounds per category.
                case odometer:
                    parseMileageRange(category, searchParam, value);
                    break;
                // The hours, length, horsepower, weight, wheelbase and engine-size cases all go
                // through parseSearchRange with their own default array. Input with fewer than two
                // parts sets the range to null, clearing any earlier value.
                case numberOfHour:
                    SearchRange hoursRange = parseSearchRange(value, R.array.hours);
                    searchParam.setHoursRange(hoursRange);
                    break;
                case lengthFeet:
                    SearchRange lengthRange = parseSearchRange(value, R.array.length);
                    searchParam.setLengthRange(lengthRange);
                    break;
                case horsePower:
                    SearchRange hpRange = parseSearchRange(value, R.array.horsepower);
                    searchParam.setHorsePowerRange(hpRange);
                    break;
                case weight:
                    // The weight, wheelbase and engine-size default arrays come from the
                    // search_fragment module's resources rather than the utils R class.
                    SearchRange weightRange = parseSearchRange(value, ca.zalbezo.search_fragment.R.array.weight);
                    searchParam.setWeight(weightRange);
                    break;
                case wheelbase:
                    SearchRange wheelbaseRange = parseSearchRange(value, ca.zalbezo.search_fragment.R.array.wheelbase);
                    searchParam.setWheelbase(wheelbaseRange);
                    break;
                case engineSize:
                    SearchRange esRange = parseSearchRange(value, ca.zalbezo.search_fragment.R.array.engine_size);
                    searchParam.setEngineSize(esRange);
                    break;
                case freeCarProof:
                    searchParam.setAdvanced(true);
                    searchParam.setCarproof(Boolean.parseBoolean(value));
                    break;
                // Only the exact strings "New" and "Used" change the flags. Any other value leaves
                // both as they were.
                case status:
                    if ("New".equals(value)) {
                        searchParam.setSearchNew(true);
                        searchParam.setSearchUsed(false);
                    } else if ("Used".equals(value)) {
                        searchParam.setSearchNew(false);
                        searchParam.setSearchUsed(true);
                    }
                    break;
                // "2" selects pre-owned only and clears new and used. "1" clears only the
                // pre-owned flag. Because both this case and status write the new/used flags,
                // whichever key is processed last decides them.
                case cpoStatus:
                    if ("2".equals(value)) {
                        searchParam.setSearchPreOwned(true);
                        searchParam.setSearchNew(false);
                        searchParam.setSearchUsed(false);
                    } else if ("1".equals(value)) {
                        searchParam.setSearchPreOwned(false);
                    }
                    break;
                case similarVehicles:
                    searchParam.setSimilarVehicleKey(value);
                    break;
                case engineType:
                case engineTypeEn:
                case engineTypeFr:
                    searchParam.setEngine(value);
                    searchParam.setAdvanced(true);
                    break;
                case numberOfDoors:
                case numberOfDoorsEn:
                case numberOfDoorsFr:
                    searchParam.setDoors(value);
                    searchParam.setAdvanced(true);
                    break;
                case seatingCapacity:
                case seatingCapacityEn:
                case seatingCapacityFr:
                    searchParam.setSeatingCapacity(value);
                    searchParam.setAdvanced(true);
                    break;
                case drivetrain:
                case drivetrainEn:
                case drivetrainFr:
                    searchParam.setDriveTrain(value);
                    searchParam.setAdvanced(true);
                    break;
                case sleep:
                    searchParam.setSleeps(value);
                    searchParam.setAdvanced(true);
                    break;
                case slideOut:
                    searchParam.setSlideOuts(value);
                    searchParam.setAdvanced(true);
                    break;

                case body:
                case bodyFr:
                case bodyEn:
                    searchParam.setBodyType(value);
                    searchParam.setAdvanced(true);
                    break;

                // The five payment keys share one SearchByPayment. It is created and attached on
                // first use, so later keys add to the same object through fromApi.
                case paymentRange:
                case paymentFrequency:
                case paymentTerm:
                case paymentCashDown:
                case paymentTradeIn:
                    SearchByPayment payment = searchParam.getSearchByPayment();
                    if (payment == null) {
                        payment = new SearchByPayment();
                        searchParam.setSearchByPayment(payment);
                    }
                    payment.fromApi(this, value);
                    break;
                // The feature flags below are true only for "true" in any case. Any other text
                // sets them to false.
                case hasContactlessServices:
                    searchParam.setContactLessServices(Boolean.parseBoolean(value));
                    break;
                case hasHomeDelivery:
                    searchParam.setHomeDelivery(Boolean.parseBoolean(value));
                    break;
                case hasHomeTestDrive:
                    searchParam.setHomeTestDrive(Boolean.parseBoolean(value));
                    break;
                case hasVirtualAppraisal:
                    searchParam.setVirtualAppraisal(Boolean.parseBoolean(value));
                    break;
                case hasDigitalRetail:
                    searchParam.setDigitalRetail(Boolean.parseBoolean(value));
                    break;
                case hasLiveChat:
                    searchParam.setLiveChat(Boolean.parseBoolean(value));
                    break;
                case hasOnlineReservation:
                    searchParam.setOnlineReservation(Boolean.parseBoolean(value));
                    break;
                case hasTryBeforeYouBuy:
                    searchParam.setTryBeforeYouBuy(Boolean.parseBoolean(value));
                    break;
                case hasMoneyBackGuarantee:
                    searchParam.setMoneyBackGuarantee(Boolean.parseBoolean(value));
                    break;
            }
        }

        /**
         * Builds the (key, value) pair for this constant from searchParam. The key starts as this
         * constant's own key, and some cases replace it with the En/Fr variant for the current
         * language. When the value ends up empty, null is returned so the caller can leave the
         * parameter out. Cases that append with += always produce text, so top, vehicle_price,
         * hasPrice, freeCarProof, hasTopAd and skip are always returned.
         */
        public Pair<String, String> getQuery(SearchParameters searchParam) {
            if (searchParam == null) {
                TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "search parameters object is null", true);
                return null;
            }

            String key = queryKey;
            String value = "";
            switch (this) {
                case top:
                    value += searchParam.getPageSize();
                    break;
                case sort:
                    try {
                        // The sorting string must be a SortSearchKey name. An unknown name throws
                        // IllegalArgumentException, which is logged, and no pair is returned.
                        SearchParameterKeys.SortSearchKey sortKey = SearchParameterKeys.SortSearchKey.valueOf(searchParam.getSortingString());
                        // default sits above RecommendedAsc with no break, so every other key
                        // appends its numeric key and then falls through to the break.
                        // RecommendedAsc appends nothing, so it is never sent.
                        switch (sortKey) {
                            default:
                                value += sortKey.getKey();
                            case RecommendedAsc:
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "no SortSearch Key found: " + searchParam.getSortingString(), e, true);
                    }
                    break;
                // The literal "[1,]" is sent only when the photos-only flag is on. Otherwise the
                // key is omitted.
                case photoCount:
                    if (searchParam.getShowAdsWithPhotosOnly()) {
                        value = "[1,]";
                    }
                    break;
                // Always produces "true" or "false", so this key is present on every call.
                case hasCustomPhoto:
                    if (searchParam.getShowAdsWithCustomPhotosOnly()) {
                        value = Boolean.TRUE.toString();
                    } else {
                        value = Boolean.FALSE.toString();
                    }
                    break;
                case companyIds:
                    if (StringHelper.isNotEmpty(searchParam.getCompanyId())) {
                        value = searchParam.getCompanyId();
                    }
                    break;
                // For CarsTrucksSuvs, the path is chosen by the type refinement's index in
                // types_car_truck_suv, with index 0 when no type matches. Other categories use
                // their plain path.
                case category2:
                    if (searchParam.getCategory().equals(VehicleCategory.CarsTrucksSuvs)) {
                        int position = getIndexForPVType(searchParam.getRefinementParams());
                        value = searchParam.getCategory().getCategoryPathInt(position);
                    } else {
                        value = searchParam.getCategory().getCategoryPathInt();
                    }
                    break;
                // Sent under c3fr or c3en, and only for categories other than CarsTrucksSuvs that
                // support a type. A type equal to the masculine "any" label is omitted.
                case category3:
                    key = AndroidUtils.isFrench() ? category3Fr.getName() : category3En.getName();
                    if (!searchParam.getCategory().equals(VehicleCategory.CarsTrucksSuvs) && searchParam.getCategory().hasTypeRefinement()) {
                        if (searchParam.getRefinementParams() != null &&
                                searchParam.getRefinementParams().getTypeParam() != null &&
                                !searchParam.getRefinementParams().getTypeParam().getValue().equals(getAnyString(true))) {
                            value = searchParam.getRefinementParams().getTypeParam().getValue();
                        }
                    }
                    break;
                // Uses the masculine "any" label as the no-filter marker and, unlike category3,
                // applies no category check.
                case category4:
                    key = AndroidUtils.isFrench() ? category4Fr.getName() : category4En.getName();
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getSubtypeParam() != null &&
                            !searchParam.getRefinementParams().getSubtypeParam().getValue().equals(getAnyString(true))) {
                        value = searchParam.getRefinementParams().getSubtypeParam().getValue();
                    }
                    break;
                // make and trim compare against the feminine "any" label, while model compares
                // against the masculine one.
                case make:
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getMakeParam() != null &&
                            !searchParam.getRefinementParams().getMakeParam().getValue().equals(getAnyString(false))) {
                        value = searchParam.getRefinementParams().getMakeParam().getValue();
                    }
                    break;
                case model:
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getModelParam() != null &&
                            !searchParam.getRefinementParams().getModelParam().getValue().equals(getAnyString(true))) {
                        value = searchParam.getRefinementParams().getModelParam().getValue();
                    }
                    break;
                case trim:
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getTrimParam() != null &&
                            !searchParam.getRefinementParams().getTrimParam().getValue().equals(getAnyString(false))) {
                        value = searchParam.getRefinementParams().getTrimParam().getValue();
                    }
                    break;
                // Always written as three tokens, "lat,long,distance", which fillSearchParameter
                // reads through its three-token branch.
                case pointRadius:
                    if (searchParam.getLocation() != null &&
                            searchParam.getLocation().hasLatLong()) {
                        value = searchParam.getLocation().getLatitude() + "," +
                                searchParam.getLocation().getLongitude() + "," +
                                searchParam.getDistance();
                    }
                    break;
                // Written as "distance,place" with the distance first, because the reader splits
                // on the first comma only.
                case pointRadiusLocation:
                    if (searchParam.getLocation() != null &&
                            searchParam.getLocation().hasLocationString()) {
                        value = searchParam.getDistance() + ","
                                + searchParam.getLocation().getPlace();
                    }
                    break;
                case transmission:
                    key = AndroidUtils.isFrench() ? transmissionFr.getName() : transmissionEn.getName();
                    value = searchParam.getTransmission();
                    break;
                case fuelType:
                    key = AndroidUtils.isFrench() ? fuelTypeFr.getName() : fuelTypeEn.getName();
                    value = searchParam.getFuel();
                    break;
                case vehicle_price:
                    value += searchParam.getAdPrice();
                    break;
                case price:
                    PriceRange pRange = searchParam.getPriceRange();
                    if (pRange != null) {
                        value = pRange.getApiValue();
                    }
                    break;
                case hasPrice:
                    value += searchParam.getHideZero();
                    break;
                case keywords:
                    value = searchParam.getKeywords();
                    break;
                // The listing type value itself is localized by toValue, according to the app
                // language.
                case listingType:
                    value = searchParam.getSellerType().toValue(AndroidUtils.isFrench());
                    break;
                case exteriorColour:
                    key = AndroidUtils.isFrench() ? exteriorColourFr.getName() : exteriorColourEn.getName();
                    value = searchParam.getExtColor();
                    break;
                case vehicle_year:
                    value = searchParam.getAdYear();
                    break;
                case year:
                    YearRange yRange = searchParam.getYearRange();
                    if (yRange != null) {
                        value = yRange.getApiValue();
                    }
                    break;
                case odometer:
                    MileageRange mRange = searchParam.getMileageRange();
                    if (mRange != null) {
                        value = mRange.toApiRange();
                    }
                    break;
                case numberOfHour:
                    SearchRange hoursRange = searchParam.getHoursRange();
                    if (hoursRange != null) {
                        value = hoursRange.toApiString();
                    }
                    break;
                case lengthFeet:
                    SearchRange lengthRange = searchParam.getLengthRange();
                    if (lengthRange != null) {
                        value = lengthRange.toApiString();
                    }
                    break;
                case horsePower:
                    SearchRange hpRange = searchParam.getHorsePowerRange();
                    if (hpRange != null) {
                        value = hpRange.toApiString();
                    }
                    break;
                case weight:
                    // Reassigning key to this constant's own name leaves it unchanged. The same
                    // holds for wheelbase, engineSize, sleep and slideOut.
                    key = weight.getName();
                    SearchRange weightRange = searchParam.getWeight();
                    if (weightRange != null) {
                        value = weightRange.toApiString();
                    }
                    break;
                case wheelbase:
                    key = wheelbase.getName();
                    SearchRange wheelbaseRange = searchParam.getWheelbase();
                    if (wheelbaseRange != null) {
                        value = wheelbaseRange.toApiString();
                    }
                    break;
                case engineSize:
                    key = engineSize.getName();
                    SearchRange esRange = searchParam.getEngineSize();
                    if (esRange != null) {
                        value = esRange.toApiString();
                    }
                    break;

                case freeCarProof:
                    value += searchParam.getCarproof();
                    break;
                // "New" or "Used" is sent only when exactly one of the two flags is set. Both true
                // or both false sends nothing.
                case status:
                    if (searchParam.getSearchNew() && !searchParam.getSearchUsed()) {
                        value = "New";
                    } else if (!searchParam.getSearchNew() && searchParam.getSearchUsed()) {
                        value = "Used";
                    }
                    break;
                // "2" when only pre-owned is set, and "1" whenever pre-owned is off. For example,
                // new=true with preOwned=false gives "1". Pre-owned together with new or used
                // sends nothing.
                case cpoStatus:
                    if (!searchParam.getSearchNew() && !searchParam.getSearchUsed() && searchParam.getSearchPreOwned()) {
                        value = "2";
                    } else if (!searchParam.getSearchPreOwned()) {
                        value = "1";
                    }
                    break;
                case similarVehicles:
                    value = searchParam.getSimilarVehicleKey();
                    break;

                case engineType:
                    key = AndroidUtils.isFrench() ? engineTypeFr.getName() : engineTypeEn.getName();
                    value = searchParam.getEngine();
                    break;
                case numberOfDoors:
                    key = AndroidUtils.isFrench() ? numberOfDoorsFr.getName() : numberOfDoorsEn.getName();
                    value = searchParam.getDoors();
                    break;
                case seatingCapacity:
                    key = AndroidUtils.isFrench() ? seatingCapacityFr.getName() : seatingCapacityEn.getName();
                    value = searchParam.getSeatingCapacity();
                    break;
                case drivetrain:
                    key = AndroidUtils.isFrench() ? drivetrainFr.getName() : drivetrainEn.getName();
                    value = searchParam.getDriveTrain();
                    break;
                case sleep:
                    key = sleep.getName();
                    value = searchParam.getSleeps();
                    break;
                case slideOut:
                    key = slideOut.getName();
                    value = searchParam.getSlideOuts();
                    break;

                case body:
                case bodyEn:
                case bodyFr:
                    key = AndroidUtils.isFrench() ? bodyFr.getName() : bodyEn.getName();
                    value = searchParam.getBodyType();
                    break;

                // The payment filters are sent only when a SearchByPayment exists. The term is
                // sent when it is 0 or more (greater than -1), while cash down and trade-in are
                // sent only when positive.
                case paymentRange:
                    if (searchParam.getSearchByPayment() != null) {
                        value = searchParam.getSearchByPayment().toApiPaymentRange();
                    }
                    break;
                case paymentFrequency:
                    if (searchParam.getSearchByPayment() != null) {
                        value = searchParam.getSearchByPayment().getFrequency().toApiValue() + "";
                    }
                    break;
                case paymentTerm:
                    if (searchParam.getSearchByPayment() != null && searchParam.getSearchByPayment().getTerm() > -1) {
                        value = searchParam.getSearchByPayment().getTerm() + "";
                    }
                    break;
                case paymentCashDown:
                    if (searchParam.getSearchByPayment() != null && searchParam.getSearchByPayment().getCashDown() > 0) {
                        value = searchParam.getSearchByPayment().getCashDown() + "";
                    }
                    break;
                case paymentTradeIn:
                    if (searchParam.getSearchByPayment() != null && searchParam.getSearchByPayment().getTradeIn() > 0) {
                        value = searchParam.getSearchByPayment().getTradeIn() + "";
                    }
                    break;

                // Each feature flag is sent as "true" only when set. False is never sent, so the
                // key is simply absent.
                case hasContactlessServices:
                    if (searchParam.hasContactLessServices()) {
                        value = Boolean.toString(searchParam.hasContactLessServices());
                    }
                    break;
                case hasHomeDelivery:
                    if (searchParam.hasHomeDelivery()) {
                        value = Boolean.toString(searchParam.hasHomeDelivery());
                    }
                    break;
                case hasHomeTestDrive:
                    if (searchParam.hasHomeTestDrive()) {
                        value = Boolean.toString(searchParam.hasHomeTestDrive());
                    }
                    break;
                case hasVirtualAppraisal:
                    if (searchParam.hasVirtualAppraisal()) {
                        value = Boolean.toString(searchParam.hasVirtualAppraisal());
                    }
                    break;
                case hasDigitalRetail:
                    if (searchParam.hasDigitalRetail()) {
                        value = Boolean.toString(searchParam.hasDigitalRetail());
                    }
                    break;
                case hasLiveChat:
                    if (searchParam.hasLiveChat()) {
                        value = Boolean.toString(searchParam.hasLiveChat());
                    }
                    break;
                case hasOnlineReservation:
                    if (searchParam.hasOnlineReservation()) {
                        value = Boolean.toString(searchParam.hasOnlineReservation());
                    }
                    break;
                case hasTryBeforeYouBuy:
                    if (searchParam.hasTryBeforeYouBuy()) {
                        value = Boolean.toString(searchParam.hasTryBeforeYouBuy());
                    }
                    break;
                case hasMoneyBackGuarantee:
                    if (searchParam.hasMoneyBackGuarantee()) {
                        value = Boolean.toString(searchParam.hasMoneyBackGuarantee());
                    }
                    break;

                // Always sends "true".
                case hasTopAd:
                    value += Boolean.toString(true);
                    break;
                case hasSwipePL:
                    // always sent with a fixed value
                    value = "1";
                    break;
                // Converts the page index to an item offset. For example, pageIndex 2 with
                // pageSize 15 gives "30".
                case skip: {
                    value += searchParam.getPageIndex() * searchParam.getPageSize();
                    break;
                }
                // The id of the ad to exclude is composed from its foreign id and source id by
                // ATVehicleHelper.buildAdId.
                case ExcludedCompositeId:
                    value = ATVehicleHelper.buildAdId(searchParam.getAdForeignId(), searchParam.getAdSourceId());
                    break;
                // Sends the advanced flag as "true" or "false".
                case hasAdvance: {
                    value = Boolean.toString(searchParam.getAdvanced());
                    break;
                }
                // Reached by constants with no case here, such as category1, count, the En/Fr
                // variants of category3 and category4, and the SRP web keys. It logs an error and,
                // with the value still empty, returns null.
                default:
                    TMGLog.eLogErrorAndCrashInDev("at_data", "no SearchQuery Key found: " + getName(), true);
                    break;
            }

            if (StringHelper.isNotEmpty(value)) {
                return new Pair<>(key, value);
            } else {
                return null;
            }
        }

        /**
         * Handles only MakeSrpWeb and ModelSrpWeb, sending the make or model under "make" or "mdl"
         * unless it equals the matching "any" label. Every other constant leaves the value empty,
         * so null is returned, and nothing is logged.
         */
        public Pair<String, String> getQueryParamsForSrpWebUrl(SearchParameters searchParam) {
            if (searchParam == null) {
                TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "search parameters object is null", true);
                return null;
            }
            String key = queryKey;
            String value = "";
            switch (this) {
                case MakeSrpWeb:
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getMakeParam() != null &&
                            !searchParam.getRefinementParams().getMakeParam().getValue().equals(getAnyString(false))) {
                        value = searchParam.getRefinementParams().getMakeParam().getValue();
                    }
                    break;
                case ModelSrpWeb:
                    if (searchParam.getRefinementParams() != null &&
                            searchParam.getRefinementParams().getModelParam() != null &&
                            !searchParam.getRefinementParams().getModelParam().getValue().equals(getAnyString(true))) {
                        value = searchParam.getRefinementParams().getModelParam().getValue();
                    }
                    break;
            }

            if (StringHelper.isNotEmpty(value)) {
                return new Pair<>(key, value);
            } else {
                return null;
            }
        }
    }

    /**
     * Finds the position of the current type refinement in types_car_truck_suv by exact string
     * match. If the value equals type[3], it returns 3. getQuery's category2 case uses this
     * position to pick the category path, mirroring the index lookup in fillSearchParameter.
     */
    public static int getIndexForPVType(RefinementParameters params) {
        // the first type is the default
        int index = 0;
        // if param is not valid, returns the default.
        String[] type = ATApp.getApp().getResources().getStringArray(R.array.types_car_truck_suv);
        if (params == null || params.getTypeParam() == null) return index;
        for (int i = 0; i < type.length; i++) {
            if (params.getTypeParam().getValue().equals(type[i])) {
                return i;
            }
        }
        return index;
    }
}
