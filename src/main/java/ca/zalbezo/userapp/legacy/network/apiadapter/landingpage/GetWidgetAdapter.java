/*
 * Fetches a single landing-page widget with a GET to the market URL joined with a caller-given
 * path. The response's "Widgets" array is parsed and only its first widget is kept, which
 * getWidget exposes afterward.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.landingpage;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.List;

import org.json.JSONObject;

public class GetWidgetAdapter extends WebServiceApiAdapater {

    private String widgetPath;
    private BaseWidget widget;

    public GetWidgetAdapter(String path) {
        this.widgetPath = path;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public String getBaseUrl() {
        // The path is appended as is, with no separator added.
        return Config.Endpoints.INSTANCE.getMarketUrl() + widgetPath;
    }

    public BaseWidget getWidget() {
        return widget;
    }

    @Override
    public boolean processResponse(JSONObject response) {

        // A missing "Widgets" key gives a null array, and a null or empty result is guarded before
        // indexing.
        List<BaseWidget> widgets = LandingPageWidgetBuilder.fromJsonArrayToList(response.optJSONArray("Widgets"));
        if (widgets != null && widgets.size() > 0)
            widget = widgets.get(0);

        // Succeeds only when at least one widget was parsed; any extra widgets are ignored and
        // getWidget stays null otherwise.
        return widget != null;
    }

}
