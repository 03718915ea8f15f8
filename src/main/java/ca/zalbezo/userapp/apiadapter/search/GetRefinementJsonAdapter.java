/*
 * Fetches a refinement file from the same search cache path the config adapter uses, naming it by
 * the constructor argument, and turns its "list" array into RefinementCacheData items. The base
 * adapter calls the overrides below, and callers read the list through the getter after
 * processResponse.
 */
package ca.zalbezo.userapp.apiadapter.search;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.model.search.RefinementCacheData;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetRefinementJsonAdapter extends WebServiceApiAdapater {
    private List<RefinementCacheData> refinementList;
    private String fileName;

    public GetRefinementJsonAdapter(String fileName){
        this.fileName = fileName;
    }

    @Override
    public void fillHeaderHash(HashMap<String, String> headers) {
        // The base headers are filled first and stripped only afterwards, in the same order as the
        // config adapter.
        super.fillHeaderHash(headers);
        // The cache files are fetched without the auth and language headers
        headers.remove("Authorization");
        headers.remove("Accept-Language");
    }

    @Override
    public String getBaseUrl() {
        // The name is appended as given, so a null name yields a URL ending in "/null".
        return ATApp.getApp().getApplicationContext().getString(R.string.blob_url) + "/"+Config.Endpoints.INSTANCE.getSearchCacheUrl()+"/" + fileName;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    protected BaseWebServiceApiAdapter.JSONType responseType() {
        return BaseWebServiceApiAdapter.JSONType.JSON_ARRAY;
    }

    @Override
    public boolean processResponse(JSONObject objResults) {
        if (objResults != null) {
            // The array is read from the "list" key of the object handed in; the cast is
            // unchecked, so the element type depends on the helper building instances of the class
            // passed to it.
            refinementList = (List<RefinementCacheData>) JSONHelper.fromJSONArray(RefinementCacheData.class, objResults.optJSONArray("list")) ;
        }

        return refinementList != null;
    }

    public List<RefinementCacheData> getRefinementList() {
        return refinementList;
    }

}
