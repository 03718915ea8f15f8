/*
 * Requests the version-two vehicle specification mappings from the search API and hands the reply
 * to a processor, which parses the data and then stores it. A parse error and a failed store both
 * mark the adapter failed and return false, so callers see one failure path for both cases.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.compare;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.compare.helper.ApiCompareAttributeProcessor;
import ca.zalbezo.utils.ATLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCompareAttributeAdapter extends BaseSearchApiAdapter {

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        final JSONObject jobj = new JSONObject();
        // The request body carries only this mapping version field.
        jobj.put("mappingVersion", "v2");
        return jobj;
    }

    @Override
    public boolean processResult(JSONObject jobj) {
        try {
            ApiCompareAttributeProcessor processor = new ApiCompareAttributeProcessor();
            processor.processAttributeData(jobj);
            // storeData runs only after parsing finished without a JSONException, and a false
            // result here is handled the same way as a parse error.
            if (!processor.storeData()) {
                setFailed(true);
                return false;
            }
        } catch (JSONException e) {
            ATLog.e("at_api", this.getClass().getSimpleName() + " processResult error", e);
            setFailed(true);
            return false;
        }
        return true;
    }

    @Override
    public String getAPIPath() {
        return "GetVehicleSpecificationMappings";
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return false;
    }
}
