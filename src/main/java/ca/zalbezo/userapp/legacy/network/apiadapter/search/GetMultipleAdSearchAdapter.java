/*
 * Fetches full ad data for one page of the user's saved vehicles and caches the returned vehicles
 * locally. getPostData reads the saved list from the database and POSTs a JSON array of source and
 * foreign ids for the requested page slice. processResponse parses the "list" array into vehicles
 * and stores them at once; getVehicleArrayList exposes them.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.search.AdSearch;
import ca.zalbezo.userapp.model.sso.SavedVehicles;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.modules.build_config.Config;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class GetMultipleAdSearchAdapter extends WebServiceApiAdapater {
    private ArrayList<ATVehicle> vehicleList;
    private int pageIndex;
    private int pageSize;

    public GetMultipleAdSearchAdapter(int pageIndex,int pageSize){
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    @Override
    public String getPostData() throws JSONException {
        ArrayList<SavedVehicles> vehiclesList = SavedVehicles.getSavedVehiclesFromDB();
        // For example, pageIndex 2 and pageSize 10 select indices 20 to 29. With 25 saved vehicles
        // only 20 to 24 are sent, and a start past the end sends "[]".
        int startVehId = pageIndex * pageSize;
        int endVehId = startVehId + pageSize;
        JSONArray jsonArray = new JSONArray();
        for (int index = startVehId; index < vehiclesList.size() && index < endVehId; index++){
            SavedVehicles savedVehicles = vehiclesList.get(index);
            JSONObject searchData = new JSONObject();
            // SourceId is sent as a string through concatenation, while ForeignId keeps its own
            // type.
            searchData.put(AdSearch.AdSearchKeys.SourceId.name(), "" + savedVehicles.getSourceId());
            searchData.put(AdSearch.AdSearchKeys.ForeignId.name(), savedVehicles.getForeignId());
            jsonArray.put(searchData);
        }
        return jsonArray.toString();

    }
    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getAdsSearchUrl();
    }

    @Override
    public boolean processResponse(JSONObject jsonObject) {
        boolean isSuccess;
        vehicleList = AdSearch.fromJsonArrayToVehicleList(jsonObject.optJSONArray("list"));
        // Storage happens during response handling, and its boolean result is ignored, so this
        // method always returns true.
        storeVehicleData();

        isSuccess = true;
        return isSuccess;
    }
    public boolean storeVehicleData() {
        return ATVehicleHelper.storeVehicleData(vehicleList);
    }
    public ArrayList<ATVehicle> getVehicleArrayList()
    {
        return vehicleList;
    }
    @Override
    protected BaseWebServiceApiAdapter.JSONType responseType() {
        return BaseWebServiceApiAdapter.JSONType.JSON_ARRAY;
    }
}
