/*
 * Abstract base for dealer web-service adapters. It builds each request URL as the configured
 * market URL, then "/api/dealer/", then a path the subclass supplies, and by default sends no
 * query parameters.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.dealer;

import android.util.Pair;

import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;

import java.util.ArrayList;

abstract public class BaseDealerAdpater extends WebServiceApiAdapater {

    static final String FOREIGN_ID_KEY = "foreignId";
    static final String SOURCE_ID_KEY = "sourceId";

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + "/api/dealer/" + getRelativePathAfterDealer();
    }

    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        return null;
    }

    /**
     * Segment appended after "/api/dealer/"; for example "detail" gives a URL ending in
     * "/api/dealer/detail".
     */
    abstract public String getRelativePathAfterDealer();
}
