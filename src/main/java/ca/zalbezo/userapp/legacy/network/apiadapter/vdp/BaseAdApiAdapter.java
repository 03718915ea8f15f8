/*
 * Base class for ad endpoints. The request URL is the market URL, then "/api/ad/", then a path
 * that each subclass supplies. Headers come unchanged from the parent, and no CGI parameter list
 * is given (null).
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.vdp;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseAdApiAdapter extends WebServiceApiAdapater {

    public abstract String getRelativePathAfterAd();

    @Override
    public void fillHeaderHash(HashMap<String, String> headerHash) {
        super.fillHeaderHash(headerHash);
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + "/api/ad/" + getRelativePathAfterAd();
    }

    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        return null;
    }
}
