/*
 * Creates, updates or deletes a saved search through the UpdateSavedSearch path and mirrors the
 * change in the local database. The request puts the action, the name and, for inserts, scheduling
 * fields under Properties.Collection, and the parsed search parameters under
 * SearchCriteria.Collection. After the response, an insert stores the search locally under the
 * server-returned name, or the requested one if none came back. A delete removes local rows with
 * that name, and an update changes nothing locally. isTokenKeyUpperCase returns false here, unlike
 * the other adapters in this package.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import android.content.ContentValues;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOSavedSearchAdapter extends BaseSearchApiAdapter {
    /**
     * toString gives the capitalised word placed in the action field, e.g. INSERT becomes Insert,
     * whereas name() would give the upper-case constant.
     */
    public enum SSOSavedSearchAction {
        INSERT,
        DELETE,
        UPDATE;

        @Override
        public final String toString() {
            switch (this) {
                case INSERT: return "Insert";
                case DELETE: return "Delete";
                case UPDATE: return "Update";
                default: throw new RuntimeException("You should not get here");
            }
        }
    }
    /**
     * Must be a JSON object in text form, because createSavedSearchActionJson parses it and throws
     * JSONException otherwise.
     */
    private String searchParams;
    /**
     * Replaced by the server-returned name after an insert response that carries one.
     */
    private String searchName;
    private SSOSavedSearchAction action;

    public SSOSavedSearchAdapter(String params, String name, SSOSavedSearchAction a) {
        searchParams = params;
        searchName = name;
        action = a;
    }

    /**
     * Reads SavedSearchItems[0].Properties.Collection.name; any missing level gives an empty
     * string, and optString also gives empty when name itself is absent.
     */
    private String extractSearchName(JSONObject response) {
        // Get new search name, existing search name, or empty string
        String name = "";
        JSONArray savedSearches = response.optJSONArray("SavedSearchItems");
        if (savedSearches != null && savedSearches.length() > 0) {
            JSONObject ssObject = (JSONObject) savedSearches.opt(0);
            if (ssObject == null) {
                return "";
            }
            JSONObject properties = ssObject.optJSONObject("Properties");
            if (properties == null) {
                return "";
            }
            JSONObject collection = properties.optJSONObject("Collection");
            if (collection == null) {
                return "";
            }
            name = collection.optString("name");
        }
        return name;

    }

    public static JSONObject createSavedSearchActionJson(String aSearchName, String aSearchParams, SSOSavedSearchAction aAction) throws JSONException {
        JSONObject collection = new JSONObject(aSearchParams);
        JSONObject properties = new JSONObject();
        properties.put("action", aAction.toString());
        properties.put("name", aSearchName);

        // Only INSERT adds a Daily frequency, sndupt false and the current time; DELETE and UPDATE
        // carry just the action and the name.
        if (aAction.equals(SSOSavedSearchAction.INSERT)) {
            String freq = "Daily";
            boolean sndupt = false;
            // The timestamp is taken in UTC at the moment the request body is built.
            ZonedDateTime utc = ZonedDateTime.now(ZoneId.of("UTC"));
            String srchstme = utc.format(DateTimeFormatter.ofPattern("dd/MM/yyy h:mm:ss a"));

            properties.put("freq", freq);//hardcode daily
            properties.put("sndupt", sndupt);
            properties.put("srchstme", srchstme);
        }

        JSONObject propertiesWrapper = new JSONObject();
        JSONObject collectionWrapper = new JSONObject();
        propertiesWrapper.put("Collection", properties);
        collectionWrapper.put("Collection", collection);

        JSONObject searchParamObj = new JSONObject();
        searchParamObj.put("Properties", propertiesWrapper);
        searchParamObj.put("SearchCriteria", collectionWrapper);

        return searchParamObj;
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        JSONObject searchParamObj = createSavedSearchActionJson(searchName, searchParams, action);

        JSONObject param = new JSONObject();
        param.put("savedSearchItem", searchParamObj);

        return param;
    }

    @Override
    public boolean processResult(JSONObject jsonObject) {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_sso",
                !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject));
        String temp;

        switch (action) {
            case INSERT:
                temp = extractSearchName(jsonObject);
                // An empty extracted name keeps the requested one; e.g. a response without
                // SavedSearchItems leaves searchName unchanged.
                searchName = StringHelper.isEmpty(temp) ? searchName : temp;
                insertSearch(searchParams, searchName);
                break;

            case DELETE:
                deleteSearch(searchName);
                break;

            // UPDATE reaches here and leaves the local table as it is.
            default:
        }

        // Marks the call as succeeded after the local change, whatever failure state was set
        // before.
        setFailed(false);

        return true;
    }

    @Override
    public String getAPIPath() {
        return "UpdateSavedSearch";
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return false;
    }

    private void insertSearch(final String param, final String name) {
        ContentValues cv = new ContentValues();
        cv.put("search_param", param);
        cv.put("search_name", name);
        // Stores the raw parameter text and the final name as one row.
        SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), cv);
    }

    private void deleteSearch(final String name) {
        // Deletes every local row whose name matches, so all rows sharing that name are removed.
        String where = "search_name=?";
        String[] selectionArgs = new String[] { name };
        SSODBHelper.deleteSearch(TraderApplication.getTraderDB(), where, selectionArgs);
    }
}
