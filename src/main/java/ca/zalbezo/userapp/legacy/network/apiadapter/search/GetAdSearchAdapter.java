/*
 * Runs an ad search as a GET to "search/v2", with query parameters built from SearchParameters,
 * and turns the JSON reply into one page of vehicles. getCGI picks a query template by search type
 * and seller type, and can append swipe and top-ad flags. fillHeaderHash adds remote-config user
 * and attribute headers tagged with the "SRP" page type. processResponse saves the total count,
 * vehicles, location and content URL into fields that getSearchResults, getSearchLocation,
 * getContentUrl and storeVehicleData read afterwards, so those getters only reflect a response
 * once one has been processed.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import android.util.Pair;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.remote_config.RemoteConfigCore;
import ca.zalbezo.remote_config.interfaces.RemoteConfig;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.BaseAdApiAdapter;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.search.AdSearch;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Instrumented
public class GetAdSearchAdapter extends BaseAdApiAdapter {

    private static final String SEARCH_PAGE_TYPE = "SRP";

    private ArrayList<ATVehicle> vehicles;
    private SearchParameters searchParameters = null;
    private SearchLocation searchLocation;
    private String contentUrl;
    private int totalCount = 0;
    /**
     * Must be set through setIsTopAd before the request is built, because getCGI reads it.
     */
    private boolean isTopAd = false;

    public GetAdSearchAdapter(SearchParameters sp) {
        searchParameters = sp;
        setDisplayUrlAndPayload(false);
    }

    @Override
    public void fillHeaderHash(HashMap<String, String> headerHash) {
        super.fillHeaderHash(headerHash);

        // set OptimizelyUserId and OptimizelyAttributes headers
        headerHash.put("OptimizelyUserId", RemoteConfigCore.getRemoteConfig().getUserId());

        // The Page attribute is set to "SRP" in this map, and Gson then serializes the whole map
        // as JSON into one header value.
        Map<String, Object> map = RemoteConfigCore.getRemoteConfig().getAttributes();
        map.put(RemoteConfig.Attributes.Page.getKey(), SEARCH_PAGE_TYPE);
        headerHash.put("OptimizelyAttributes", new Gson().toJson(map));
    }

    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        ArrayList<Pair<String, String>> params;
        // SIMILAR_AD uses TOASTR_QUERY for private sellers and SIMILAR_VEHICLE_QUERY for anyone
        // else. SWIPE_PRO uses SRP_QUERY plus the hasSwipePL parameter. Every other type uses
        // SRP_QUERY alone.
        switch (searchParameters.getSearchType()) {
            case SIMILAR_AD:
                if (SearchParameterKeys.SellerType.PRIVATE.equals(searchParameters.getSellerType())) {
                    params = SearchQueryHelper.getQueryString(searchParameters, SearchQuery.TOASTR_QUERY);
                } else {
                    params = SearchQueryHelper.getQueryString(searchParameters, SearchQuery.SIMILAR_VEHICLE_QUERY);
                }
                break;
            case SWIPE_PRO:
                params = SearchQueryHelper.getQueryString(searchParameters, SearchQuery.SRP_QUERY);
                params.add(SearchQuery.SearchQueryKeys.hasSwipePL.getQuery(searchParameters));
                break;
            default:
                params = SearchQueryHelper.getQueryString(searchParameters, SearchQuery.SRP_QUERY);
                break;
        }

        // Appended after the type-specific parameters, whatever the search type.
        if (isTopAd) {
            params.add(SearchQuery.SearchQueryKeys.hasTopAd.getQuery(searchParameters));
        }

        return params;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public String getRelativePathAfterAd() {
        return "search/v2";
    }

    public SearchLocation getSearchLocation() {
        return searchLocation;
    }

    public PaginateResult<ATVehicle> getSearchResults() {
        // Before processResponse runs, totalCount is 0 and vehicles is null, so the page has no
        // data list.
        PaginateResult<ATVehicle> result = new PaginateResult<ATVehicle>(searchParameters.getPageSize(),
                searchParameters.getPageIndex(), totalCount);
        result.setDataList(vehicles);

        return result;
    }

    @Override
    public boolean processResponse(JSONObject jsonData) {
        boolean isSuccess = false;
        // Logging only. getFullUrl can throw UnsupportedEncodingException, which is reported here
        // rather than failing the search.
        if (ATLog.DEBUG_D_ON) {
            try {
                ATLog.v("at_api", "URL:" + getFullUrl());
                ATLog.v("at_api", AdSearch.AdSearchKeys.TotalSummaries.name() + ":"
                        + jsonData.optInt(AdSearch.AdSearchKeys.TotalSummaries.name()));
            } catch (UnsupportedEncodingException e) {
                TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
            }
        }

        // optInt yields 0 when TotalSummaries is missing.
        totalCount = jsonData.optInt(AdSearch.AdSearchKeys.TotalSummaries.name());
        vehicles = AdSearch.fromJsonArrayToVehicleList(jsonData.optJSONArray(AdSearch.AdSearchKeys.Summaries.name()));
        searchLocation = SearchLocation.fromJsonGetAdSearch(jsonData.optJSONObject(AdSearch.AdSearchKeys.Location
                .name()));
        // An absent or JSON-null ContentUrl becomes "", so getContentUrl returns null only when no
        // response has been processed.
        contentUrl = (jsonData.isNull(AdSearch.AdSearchKeys.ContentUrl.name())) ? "" : jsonData
                .optString(AdSearch.AdSearchKeys.ContentUrl.name());

        // Always reports success. Missing fields leave defaults instead of failing the request.
        isSuccess = true;
        return isSuccess;
    }

    public void setIsTopAd(boolean isTopAd) {
        this.isTopAd = isTopAd;
    }

    public boolean storeVehicleData() {
        // Stores the vehicles from the most recent response.
        return ATVehicleHelper.storeVehicleData(vehicles);
    }
}
