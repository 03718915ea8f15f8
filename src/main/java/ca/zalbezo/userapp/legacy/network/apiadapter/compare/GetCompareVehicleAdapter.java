package ca.zalbezo.userapp.legacy.network.apiadapter.compare;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.BaseAdApiAdapter;
import ca.zalbezo.userapp.model.compare.AdCompare;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get latest information of Vehicles that are selected for comparison.
 * The response updates the matching {@link ATVehicle}s from input.
 */
@Instrumented
public class GetCompareVehicleAdapter extends BaseAdApiAdapter {

    private ArrayList<ATVehicle> vehicles;

    /**
     * The list is held, not copied; processResponse updates its elements in place, so the caller
     * sees results in its own list.
     */
    public GetCompareVehicleAdapter(ArrayList<ATVehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public String getRelativePathAfterAd() {
        return "compare";
    }

    @Override
    protected BaseWebServiceApiAdapter.JSONType responseType() {
        // The response is a JSON array, and processResponse reads it from the "list" key of the
        // object it is given.
        return BaseWebServiceApiAdapter.JSONType.JSON_ARRAY;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        final ArrayList<Pair<String, String>> cgis = new ArrayList<Pair<String, String>>(1);

        // A single "criteria" query parameter carries every vehicle chosen for comparison.
        cgis.add(new Pair<String, String>(AdCompare.CompareQueryKeys.criteria.name(),
                AdCompare.CompareQueryKeys.getVehicleQuery(vehicles)));

        return cgis;
    }

    @Override
    public boolean processResponse(JSONObject jobj) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.d("at_api", jobj.toString());
        }

        // With no "list" array nothing is updated, and the call still reports success.
        final JSONArray jList = jobj.optJSONArray("list");
        if (jList != null) {
            // One vehicle object reused for matching each entry of the list
            final ATVehicle udObj = new ATVehicle();
            for (int i = 0; i < jList.length(); i++) {
                // get car id from vehicle list
                JSONObject vehObj = jList.optJSONObject(i);
                if (vehObj != null) {
                    // set ids from json object, then see if our list contains a matching
                    // ATVehicle, update if it does
                    udObj.setSourceID(vehObj.optInt(AdCompare.AdCompareKeys.SourceId.name()));
                    udObj.setForeignID(vehObj.optString(AdCompare.AdCompareKeys.ForeignId.name()));

                    // See if you can find matching Vehicle
                    int idx = vehicles.indexOf(udObj);
                    if (idx > -1) {
                        // found a matching vehicle, let's update
                        AdCompare.parseCompareToATVehicle(vehObj, vehicles.get(idx));
                    }
                }
            }
        }

        return true;
    }


}
