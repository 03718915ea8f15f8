/*
 * Describes a request to a caller-supplied address, sent with the GET method, where any response
 * that reaches processing is accepted without being read.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sell;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;

import org.json.JSONObject;

public class DeleteSellItemsAdAdapter extends WebServiceApiAdapater {
    private String baseUrl;

    public DeleteSellItemsAdAdapter(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public boolean processResponse(JSONObject jsonObject) {
        // Returns true without reading the JSON, so every response handed to this method counts as
        // processed.
        return true;
    }
}
