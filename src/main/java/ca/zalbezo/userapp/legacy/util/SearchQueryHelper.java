/*
 * Converts between search parameters and URL query strings. Parsing decodes a full URL or a bare
 * query and keeps the recognised key=value pairs. Each SearchQueryKeys constant then fills the
 * parameters in enum order, and missing refinements, year range and price range get defaults. In
 * the other direction, chosen keys produce name/value pairs. These become a JSON object or,
 * through AbstractHttpAdapter, the query part of the results-page web URL.
 */
package ca.zalbezo.userapp.legacy.util;

import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchQueryHelper {
    private static final String UTF8_CHARSET_NAME = "UTF-8";

    /**
     * Only what is missing is filled, so values parsed from the query survive. Type and subtype
     * defaults are added only when the category supports them. Each default refinement is the
     * "any" choice at index 0, marked as not fully loaded. The price range defaults to the whole
     * prices resource array, from its first entry to its last.
     */
    private static void applyDefaultSearchParameters(SearchParameters sp){
        VehicleCategory category = sp.getCategory();
        RefinementParameters rp = sp.getRefinementParams();
        // A newly created refinements object is set back on sp further down, so it is not lost.
        if(rp == null){
            rp = new RefinementParameters(category);
        }
        if(category.hasTypeRefinement() && rp.getTypeParam()==null){
            RefinementParameters.RefinementParamItem pi = new RefinementParameters.RefinementParamItem(new String[]{
                    RefinementParameters.RefinementType.CategoryLevel3.getAnyString(ATApp.getApp())}, 0);
            pi.setDataFullyLoaded(false);
            rp.setTypeParam(pi);
        }
        if(category.hasSubtypeRefinement() && rp.getSubtypeParam()==null){
            RefinementParameters.RefinementParamItem pi = new RefinementParameters.RefinementParamItem(new String[]{
                    RefinementParameters.RefinementType.CategoryLevel4.getAnyString(ATApp.getApp())}, 0);
            pi.setDataFullyLoaded(false);
            rp.setSubtypeParam(pi);
        }

        if(rp.getMakeParam() == null){
            RefinementParameters.RefinementParamItem pi = new RefinementParameters.RefinementParamItem(new String[]{
                    RefinementParameters.RefinementType.Make.getAnyString(ATApp.getApp())}, 0);
            pi.setDataFullyLoaded(false);
            rp.setMakeParam(pi);
        }

        if(rp.getModelParam() == null){
            RefinementParameters.RefinementParamItem pi = new RefinementParameters.RefinementParamItem(new String[]{
                    RefinementParameters.RefinementType.Model.getAnyString(ATApp.getApp())}, 0);
            pi.setDataFullyLoaded(false);
            rp.setModelParam(pi);
        }

        sp.setRefinementParams(rp);

        if(sp.getYearRange() == null){
            sp.setYearRange(new YearRange(ATApp.getApp()));
        }

        if(sp.getPriceRange() == null){
            int[] pricesArray = ATApp.getApp().getResources().getIntArray(R.array.prices);
            sp.setPriceRange(new PriceRange(pricesArray, 0, pricesArray.length - 1));
        }
    }

    public static SearchParameters fromQueryStringToSearchParameters(String queryString){
        SearchParameters sp = new SearchParameters();
        try {
            // The query is everything after the first "?", or the whole string when there is none;
            // for example, "srp?make=x&model=y" yields "make=x&model=y".
            String[] queryResult = URLDecoder.decode (queryString, UTF8_CHARSET_NAME).split("\\?");
            String queryStr = queryResult[0];
            if(queryResult.length>1){
                queryStr = queryResult[1];
            }
            String[] queryStringParams = queryStr.split("\\&");
            ArrayList<Pair<SearchQuery.SearchQueryKeys, String>> searchParamList = new ArrayList<>();
            for(String queryParam:queryStringParams){
                String[] queryKeyValue = queryParam.split("=");
                // A parameter without exactly one "=" is reported, and a key whose name is not
                // recognised is dropped without a report.
                if(queryKeyValue.length==2){
                    SearchQuery.SearchQueryKeys key = SearchQuery.SearchQueryKeys.fromName(queryKeyValue[0]);
                    if (key != null) {
                        searchParamList.add(new Pair<>(key, queryKeyValue[1]));
                    }
                }else{
                    TMGLog.eLogErrorAndCrashInDev("at_data", "queryString error: " + queryParam, true);
                }
            }
            // Looping over the enum first makes parameters fill in declaration order, whatever
            // their order in the URL, and the break means only the first occurrence of a repeated
            // key is applied.
            for(SearchQuery.SearchQueryKeys key:SearchQuery.SearchQueryKeys.values()){
                for(Pair<SearchQuery.SearchQueryKeys, String> pair:searchParamList){
                    if(pair.first.equals(key)){
                        key.fillSearchParameter(sp, pair.second);
                        break;
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "decode Url error: " + queryString, e, true);
        }

        // Defaults are applied even after a decoding failure, so the caller still gets a filled
        // object.
        applyDefaultSearchParameters(sp);
        return sp;
    }

    /**
     * Prefers the pointRadius form and falls back to pointRadiusLocation only when the first
     * returns null; the result is null if both do.
     */
    public static Pair<String, String> getLocationQueryString(SearchParameters sp){
        Pair<String, String> lqs = SearchQuery.SearchQueryKeys.pointRadius.getQuery(sp);

        if (lqs == null) {
            lqs = SearchQuery.SearchQueryKeys.pointRadiusLocation.getQuery(sp);
        }

        return lqs;
    }

    /**
     * Keys whose getQuery returns null are skipped, so the list may be shorter than the keys
     * given, or empty.
     */
    public static ArrayList<Pair<String, String>> getQueryString(SearchParameters sp, SearchQuery.SearchQueryKeys... queryKesys){
        ArrayList<Pair<String, String>> queryStrings = new ArrayList<>();
        for(SearchQuery.SearchQueryKeys key:queryKesys){
            Pair<String, String> qs = key.getQuery(sp);
            if(qs != null){
                queryStrings.add(qs);
            }
        }
        return queryStrings;
    }

    /**
     * A later pair with the same name overwrites an earlier one; if any put throws, everything
     * collected so far is discarded and an empty object is returned.
     */
    public static JSONObject getQueryStringJson(ArrayList<Pair<String, String>> queryStrings){
        JSONObject json = new JSONObject();
        try {
            for (Pair<String, String> pair : queryStrings) {
                json.put(pair.first, pair.second);
            }
        } catch (JSONException e) {
            json = new JSONObject();
        }

        return json;
    }

    /**
     * Works like getQueryString but uses each key's results-page web URL form.
     */
    public static ArrayList<Pair<String, String>> getQueryStringParams(SearchParameters sp, SearchQuery.SearchQueryKeys... queryKesys){
        ArrayList<Pair<String, String>> queryStrings = new ArrayList<>();
        for(SearchQuery.SearchQueryKeys key:queryKesys){
            Pair<String, String> qs = key.getQueryParamsForSrpWebUrl(sp);
            if(qs != null){
                queryStrings.add(qs);
            }
        }
        return queryStrings;
    }

    public static String searchParamsToSrpWebUrl(SearchParameters sp) {
        StringBuilder sb = new StringBuilder();
        sb.append(ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.srp_webview_base_url));
        // A null sp yields just the base URL. Otherwise the category segment is added, then
        // "/bc/surrey/" for personal vehicles or "/all/bc/" for others, then the query built from
        // the SRP_WEB_URL keys.
        if (sp != null) {
            sb.append(sp.getCategory().toSrpWebViewUrlCategory());
            if (sp.getCategory().isPersonalVehicle()) {
                sb.append("/bc/surrey/?");
            } else {
                sb.append("/all/bc/?");
            }
            try {
                sb.append(AbstractHttpAdapter.buildQueryString(getQueryStringParams(sp,
                        SearchQuery.SRP_WEB_URL)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }
}
