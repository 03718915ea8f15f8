/*
 * Builds the request body for the GetRefinement endpoint and parses the reply into a list of
 * display strings. Each factory method picks a mode. One uses refinement parameters alone. The
 * other uses full search parameters, forces the target type to body type, and also tracks the
 * display value with the largest count. getRequestJSON wraps an "adSearch" object (token, language
 * and an optional Parameters.Collection) together with the target type's ordinal. processResult
 * fills refinementItems and bodyTypeWithHighestCount and sets the failed flag. The two static
 * helpers turn RefinementParameters into request JSON fields.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.RefinementParameters.RefinementParamItem;
import ca.zalbezo.models.search.RefinementParameters.RefinementType;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This adapter will perform API call to get refinement items.
 * It has 2 types:
 * 1. newInstanceToGetRefinement(..) is used to get refinement items by using 'refinementType' in 'RefinementParameters'.
 *    It does not use the 'SearchParameters'.
 * 2. newInstanceToGetBodyTypeWithHighestCount(..) is used to get the body type with highest count.
 *    It must use the 'SearchParameters'.
 */
@Instrumented
public class GetRefinementItemAdapter extends BaseSearchApiAdapter {

    // Display values parsed from the json array
    private ArrayList<String> refinementItems = new ArrayList<String>();

    // Request Parameters
    private SearchParameters searchParameters;
    private RefinementParameters refinementParams;
    private String cofId;
    private String cosId;

    // the body type with the highest count
    // Note: this is only set when search parameters are provided
    private String bodyTypeWithHighestCount = "";

    private GetRefinementItemAdapter(RefinementParameters searchParameters) {
        this.refinementParams = searchParameters;
    }

    private GetRefinementItemAdapter(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
        this.refinementParams = searchParameters.getRefinementParams();
        // Fixes the target type, so the reply lists body types whatever target the refinement
        // parameters held before.
        this.refinementParams.setTargetType(RefinementParameters.RefinementType.BodyType);
    }

    /**
     * Category-level fields go into the outer json, while body, c4t and make go into the
     * collection. Early returns cut the list at the target type: for Make it writes
     * CategoriesLevel2, body, CategoriesLevel3Text and c4t, but not make.
     */
    public static void fillAdSearchJsonWithRefinement(
            JSONObject json, RefinementParameters searchParams, JSONObject adSearchCountJson, RefinementType type) throws JSONException {
        json.put("CategoriesLevel2", CategoryLevelHelper.getCategoryIDsForCategory(
                searchParams.getCategory(), searchParams, ATApp.getApp().getResources()));

        RefinementParamItem param = searchParams.getBodyTypeParam();
        if (null != param) {
            adSearchCountJson.put("body", param.getValue());
        }
        // Asking for level-3 categories sends only the category IDs and body type, so the reply is
        // not narrowed by the level being requested.
        if (type.equals(RefinementType.CategoryLevel3)) {
            return;
        }
        // The type is not sent for cars, trucks and SUVs
        if (!searchParams.getCategory().equals(VehicleCategory.CarsTrucksSuvs)) {
            if (searchParams.getCategory().hasTypeRefinement()) {
                if (null != searchParams.getTypeParam()) {
                    json.put("CategoriesLevel3Text", searchParams.getTypeParam().getValue());
                }
            }
        }
        if (type.equals(RefinementType.CategoryLevel4)) {
            return;
        }
        if (null != searchParams.getSubtypeParam()) {
            adSearchCountJson.put("c4t", searchParams.getSubtypeParam().getValue());
        }
        if (type.equals(RefinementType.Make)) {
            return;
        }
        if (null != searchParams.getMakeParam()) {
            adSearchCountJson.put("make", searchParams.getMakeParam().getValue());
        }
    }

    /**
     * Writes each refinement into the collection under its short key (cat2, c3t, c4t, make, mdl,
     * trim, body). Only present parameters are written.
     */
    public static void fillCollectionJsonWithRefinement(RefinementParameters searchParams, JSONObject collection)
            throws JSONException {
        collection.put("cat2", CategoryLevelHelper.getCategoryIDsForCategory(
                searchParams.getCategory(), searchParams, ATApp.getApp().getResources()));

        // The type is not sent for cars, trucks and SUVs
        if (!searchParams.getCategory().equals(VehicleCategory.CarsTrucksSuvs)) {
            if (searchParams.getCategory().hasTypeRefinement()) {
                if (null != searchParams.getTypeParam()) {
                    collection.put("c3t", searchParams.getTypeParam().getValue());
                }
            }
        }
        final RefinementParamItem subtypeParam = searchParams.getSubtypeParam();
        // The outer check only gates the two inner checks, which test c4t and make separately.
        if ((subtypeParam != null && subtypeParam.getValue() != null) || searchParams.getMakeParam() != null) {
            if (subtypeParam != null && subtypeParam.getValue() != null) {
                collection.put("c4t", subtypeParam.getValue());
            }
            if (searchParams.getMakeParam() != null && searchParams.getMakeParam().getValue() != null) {
                collection.put("make", searchParams.getMakeParam().getValue());
            }
        }

        RefinementParamItem param = searchParams.getModelParam();
        if (null != param && null != param.getValue()) {
            collection.put("mdl", param.getValue());
        }

        param = searchParams.getTrimParam();
        if (null != param) {
            collection.put("trim", param.getValue());
        }

        param = searchParams.getBodyTypeParam();
        if (null != param && null != param.getValue()) {
            collection.put("body", param.getValue());
        }
    }

    /**
     * Call GetRefinement API
     */
    public static GetRefinementItemAdapter newInstanceToGetRefinement(RefinementParameters refinements) {
        return new GetRefinementItemAdapter(refinements);
    }

    /**
     * Creates an adapter that finds the body type with the highest count.
     */
    public static GetRefinementItemAdapter newInstanceToGetBodyTypeWithHighestCount(SearchParameters searchParams) {
        // Only the first page is accepted. Any other page index is logged and returns null, so
        // callers must null-check the result.
        if (searchParams.getPageIndex() != 0) {
            TMGLog.eLogErrorAndCrashInDev("at_api",
                    "IllegalArgument: To get body type, the page number must be zero", true);
            return null;
        }

        return new GetRefinementItemAdapter(searchParams);
    }

    @Override
    public final String getAPIPath() {
        return "GetRefinement";
    }

    public String getBodyTypeWithHighestCount() {
        return bodyTypeWithHighestCount;
    }

    @Override
    public final JSONObject getRequestJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Token", constructTokenData());
        // 1 means French and 0 any other language. In search-parameters mode this is later
        // overwritten with 0.
        json.put("Language", AndroidUtils.isFrench() ? 1 : 0);

        // if searchParams are null, then use refinementParams json ONLY
        JSONObject adSearchCountCollectionJson;
        if (searchParameters == null) {
            adSearchCountCollectionJson = new JSONObject();
            fillAdSearchJsonWithRefinement(json, refinementParams, adSearchCountCollectionJson,
                    refinementParams.getTargetType());
        } else {
            // In search mode the collection comes from the full search parameters and not from the
            // refinement helper.
            adSearchCountCollectionJson = searchParameters.toSSOSearchCollectionJSON();

            JSONArray nameArray = adSearchCountCollectionJson.names();
            if (nameArray != null) {
                for (int i = 0; i < nameArray.length(); i++) {
                    String key = nameArray.getString(i);
                    String value = adSearchCountCollectionJson.getString(key);
                    // Values equal to the localized "any" strings (masculine or feminine form)
                    // mean no filter, so they are blanked rather than sent as literal text.
                    if (ATApp.getApp().getString(R.string.any_m).equals(value)
                            || ATApp.getApp().getString(R.string.any_f).equals(value)) {
                        adSearchCountCollectionJson.put(key, "");
                    }
                }
            }
            // Language is always 0 when search parameters are provided.
            json.put("Language", 0);
        }

        // Passing cofId and cosId in the API
        if (!StringHelper.isEmpty(cofId) && !StringHelper.isEmpty(cosId)) {
            adSearchCountCollectionJson.put("cofid", cofId);
            adSearchCountCollectionJson.put("cosid", cosId);
        }

        // An empty collection leaves out the whole Parameters object.
        if (adSearchCountCollectionJson.length() > 0) {
            // For personal vehicles with more than one make, only the first make is sent.
            if (searchParameters != null && searchParameters.getCategory().isPersonalVehicle()
                && adSearchCountCollectionJson.has("make")) {
                String make = adSearchCountCollectionJson.getString("make");
                // For example "Honda,Toyota" becomes "Honda". A value without a comma is left
                // unchanged.
                if (make != null && make.contains(",")) {
                    String[] allMakes = make.split(",");
                    if (allMakes.length > 0) {
                        make = allMakes[0];
                        adSearchCountCollectionJson.put("make", make);
                    }
                }
            }
            JSONObject parameters = new JSONObject();
            json.put("Parameters", parameters);
            parameters.put("Collection", adSearchCountCollectionJson);
        }
        JSONObject result = new JSONObject();
        result.put("adSearch", json);
        // Sends the enum's ordinal, so the server depends on the declaration order of
        // RefinementType.
        result.put("refinementType", refinementParams.getTargetType().ordinal());
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", JSONObjectInstrumentation.toString(result));
        }
        return result;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    @Override
    public final boolean processResult(JSONObject jsonObject) {
        try {
            // A reply with no RefinementItems array still counts as success, with an empty list.
            JSONArray refinementArray = jsonObject.optJSONArray("RefinementItems");
            if (refinementArray != null) {
                int volume = refinementArray.length();

                refinementItems.ensureCapacity(volume);
                int maxCount = 0;
                for (int x = 0; x < volume; ++x) {
                    JSONObject refinementItemJson = refinementArray.getJSONObject(x);

                    String displayValue = StringHelper.getStringFromJSON(refinementItemJson, "Display");
                    if (!StringHelper.isEmpty(displayValue)) {
                        refinementItems.add(refinementItemJson.optString("Display"));

                        if (searchParameters != null) {
                            if (!refinementItemJson.isNull("Count")) {
                                int count = refinementItemJson.optInt("Count", 0);
                                // The comparison is strict, so ties keep the earlier item. Counts
                                // 5, 9, 9 pick the second item, and counts of zero or less never
                                // replace the empty default.
                                if (count > maxCount) {
                                    bodyTypeWithHighestCount = displayValue;
                                    maxCount = count;
                                }
                            }
                        }

                    } else {
                        // Items with an empty display value are skipped and logged instead of
                        // being added.
                        ATLog.e("at_api", "Refinement json array has a null objet at " + x);
                    }
                }
            }
        } catch (JSONException e) {
            // Items parsed before the exception stay in refinementItems even though the call is
            // marked failed.
            ATLog.e("at_api", this.getClass().getSimpleName() + " processResult error", e);
            setFailed(true);
            return false;
        }

        setFailed(false);

        return true;
    }
}
