/*
 * Collects vehicles from paginated search results into a static list while the app runs in
 * development, and once more than thirty are held turns them into a JSON vehicle list that is
 * discarded after building. genTestData is the entry point and calls the builder once the cap is
 * crossed.
 */
package ca.zalbezo.userapp.legacy.search;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewTestGenerator {
    public static final boolean ENABLED = false;
    public static final int TOTAL_COUNT = 30;
    /**
     * Shared across all calls and never cleared, so collection happens once per process.
     */
    public static final ArrayList<ATVehicle> sData = new ArrayList<>();

    // Builds a JSON document from the collected vehicles; the result is not kept.
    private static void buildVehicleListJson() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray jsonVehicleArray = new JSONArray();
        for (ATVehicle one : sData) {
            JSONObject one_json = new JSONObject();
            one_json.put("id", one.getAdId());
            one_json.put("make", one.getMake());
            one_json.put("model", one.getModel());
            one_json.put("year", one.getYear());
            one_json.put("price", one.getPrice());
            one_json.put("mileage", one.getMileage());
            one_json.put("photoUrl", one.getMainImageUrl());
            String description = one.adText();
            // A description over 197 characters becomes its first 197 plus an ellipsis, 200 in
            // all; shorter or empty text is kept as is.
            if (StringHelper.isNotEmpty(description) && description.length() > 197) {
                description = description.substring(0, 197) + "...";
            }
            one_json.put("description", description);

            jsonVehicleArray.put(one_json);
        }
        root.put("vehicleList", jsonVehicleArray);
    }

    public static void genTestData(PaginateResult<ATVehicle> data_list) {
        if (!ATApp.getApp().isInDevelopment()) return;
        // With pages of 20, the first call holds 20, the second 40 and builds the JSON, and the
        // third returns here because 40 already meets the cap.
        if (sData.size() >= TOTAL_COUNT || data_list.getDataList() == null) return;
        sData.addAll(data_list.getDataList());
        if (sData.size() > TOTAL_COUNT) {
            try {
                buildVehicleListJson();
            } catch (Exception e) {
                ATLog.e(ATLog.TAG, e);
            }
        }
    }
}
