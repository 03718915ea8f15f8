/*
 * Requests in-demand data for one vehicle ad with a GET to the market ad-detail endpoint, passing
 * foreignid and sourceid as CGI parameters. The parsed InDemand is kept for the caller to read
 * after the call, and the response is expected to be a JSON object.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.vdp;

import android.util.Pair;

import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.vehicle.InDemand;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class GetInDemandAdapter extends WebServiceApiAdapater {

    private String foreignId = null;
    private String sourceId = null;
    private InDemand inDemand = null;

    public GetInDemandAdapter(String foreignId, String sourceId) {
        this.foreignId = foreignId;
        this.sourceId = sourceId;
    }

    @Override
    protected BaseWebServiceApiAdapter.JSONType responseType() {
        return BaseWebServiceApiAdapter.JSONType.JSON_OBJECT;
    }


    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        // The order is fixed, foreignid then sourceid, and a null id is placed in its pair as is.
        return new ArrayList<>(
            Arrays.asList(
                new Pair<String, String>("foreignid", foreignId),
                new Pair<String, String>("sourceid", sourceId))
        );
    }

    @Override
    public boolean processResponse(JSONObject response) {
        // A fresh InDemand replaces any earlier result before fromJSON fills it from the response.
        inDemand = new InDemand();
        inDemand.fromJSON(response);
        return inDemand != null;
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + "/api/ad/detail/indemand";
    }

    public InDemand getInDemand() {
        return inDemand;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }
}
