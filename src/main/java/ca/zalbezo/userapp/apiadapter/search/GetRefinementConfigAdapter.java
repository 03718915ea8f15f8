/*
 * Fetches the CacheConfig.json index from the search cache path with a GET and keeps the string
 * stored under the key returned by getCategoryPathInt(1). The base adapter calls the overrides
 * below to build and parse the request, and callers read the result through the getter once
 * processResponse has run.
 */
package ca.zalbezo.userapp.apiadapter.search;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.HashMap;

import org.json.JSONObject;

public class GetRefinementConfigAdapter extends WebServiceApiAdapater {
    private VehicleCategory vehicleCategory;
    private final String cacheConfigFileName = "CacheConfig.json";
    private String refinementConfigFileName;

    public GetRefinementConfigAdapter(VehicleCategory vehicleCategory){
        this.vehicleCategory = vehicleCategory;
    }

    @Override
    public void fillHeaderHash(HashMap<String, String> headers) {
        // super must run first so the inherited headers exist before they are removed; removing
        // them earlier would let the base class put them back.
        super.fillHeaderHash(headers);
        // The cache files are fetched without the auth and language headers
        headers.remove("Authorization");
        headers.remove("Accept-Language");
    }

    @Override
    public String getBaseUrl() {
        // Joins blob_url, the search cache path and the file name with single slashes, so "B" and
        // "S" give "B/S/CacheConfig.json".
        return ATApp.getApp().getApplicationContext().getString(R.string.blob_url) + "/"+ Config.Endpoints.INSTANCE.getSearchCacheUrl()+"/" + cacheConfigFileName;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    protected BaseWebServiceApiAdapter.JSONType responseType() {
        return BaseWebServiceApiAdapter.JSONType.JSON_OBJECT;
    }

    @Override
    public boolean processResponse(JSONObject objResults) {
        if (objResults != null) {
            refinementConfigFileName = objResults.optString(vehicleCategory.getCategoryPathInt(1));
        }

        // optString gives an empty string, not null, for a missing key, so this is false only
        // while no response object has set the name.
        return refinementConfigFileName != null;
    }

    public String getRefinementConfigFileName() {
        return refinementConfigFileName;
    }
}
