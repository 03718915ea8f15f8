/*
 * Requests the list of landing-page widgets with a GET to the widget endpoint, sending the current
 * search parameters as query pairs in the search-results-page query format. processResponse parses
 * the "Widgets" array into a list that getWidgetList exposes afterward.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.landingpage;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetWidgetListAdapter extends WebServiceApiAdapater {

    private SearchParameters searchParameters;
    private List<BaseWidget> widgetList;

    public GetWidgetListAdapter(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getWidgetUrl();
    }

    /**
     * Builds the query pairs from searchParameters using the SRP_QUERY format, so the widget
     * request carries the same search filters as a results-page query.
     */
    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        return SearchQueryHelper.getQueryString(searchParameters, SearchQuery.SRP_QUERY);
    }

    /**
     * Null until processResponse has stored a parsed list.
     */
    public List<BaseWidget> getWidgetList() {
        return widgetList;
    }

    @Override
    public boolean processResponse(JSONObject response) {
        // A missing "Widgets" key gives a null array, which is passed on to the builder as is.
        JSONArray widgetListJsonMap = response.optJSONArray("Widgets");

        widgetList = LandingPageWidgetBuilder.fromJsonArrayToList(widgetListJsonMap);
        // Success only needs a non-null list, so an empty list still counts, unlike
        // GetWidgetAdapter, which needs at least one widget.
        return widgetList != null;
    }
}
