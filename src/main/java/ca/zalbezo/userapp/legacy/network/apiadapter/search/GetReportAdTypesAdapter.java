/*
 * Requests the list of report-ad reasons in the device language and parses each reply entry into a
 * Name/Value pair kept in order. Call processResult before reading the list.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReportAdTypesAdapter extends BaseSearchApiAdapter {

    private ArrayList<FraudTypeItem> fraudTypeItems = new ArrayList<FraudTypeItem>();

    /**
     * A non-static inner class, so each instance is tied to an adapter instance.
     */
    public class FraudTypeItem {

        public String name;
        public String value;

        public FraudTypeItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

    }

    @Override
    public String getAPIPath() {
        return "GetFraudTypes";
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("languageCode", AndroidUtils.isFrench() ? 1 : 0);
        return json;
    }

    /**
     * Returns the live list, so a caller's changes affect the adapter's own state.
     */
    public ArrayList<FraudTypeItem> getmFraudTypes() {

        return fraudTypeItems;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return false;
    }

    @Override
    public boolean processResult(JSONObject jsonObject) {
        try {
            JSONArray fraudTypeItemsArray = jsonObject.optJSONArray("FraudTypeItems");
            if (fraudTypeItemsArray != null) {
                int volume = fraudTypeItemsArray.length();
                for (int x = 0; x < volume; ++x) {
                    JSONObject fraudTypeItemJson = fraudTypeItemsArray.getJSONObject(x);
                    // getString throws when Name or Value is missing, which ends the parse as a
                    // failure. Entries added before that point remain in the list.
                    FraudTypeItem fraudTypeItem = new FraudTypeItem(fraudTypeItemJson.getString("Name"),
                            fraudTypeItemJson.getString("Value"));
                    fraudTypeItems.add(fraudTypeItem);
                }
            }

        } catch (JSONException e) {
            ATLog.e("at_api", this.getClass().getSimpleName() + " processResult error", e);
            setFailed(true);
            return false;
        }

        setFailed(false);
        return true;
    }
}
