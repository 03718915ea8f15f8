/*
 * Uploads the saved-vehicles list with a POST to the marketplace profile API, for the profile
 * named by the injected provider. The header hook adds analytics and category identifiers on top
 * of the inherited headers. The URL embeds the profile id, and the body is the JSON form of the
 * saved vehicles. The reply body is never inspected, so any response that reaches processResponse
 * counts as success.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous;

import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider;
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.sso.SavedVehicles;
import ca.zalbezo.userapp.modules.build_config.Config;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated(since = "2024/07/01")
public class AnonymousSavedAdApiAdapter extends WebServiceApiAdapater {

    private final ProfileIdProvider profileIdProvider;

    private final PrivateCatIdProvider catIdProvider;

    private final SavedVehicles savedVehicles;

    public AnonymousSavedAdApiAdapter(PrivateCatIdProvider catIdProvider,
                                      ProfileIdProvider profileIdProvider,
                                      SavedVehicles savedVehicles) {
        this.catIdProvider = catIdProvider;
        this.profileIdProvider = profileIdProvider;
        this.savedVehicles = savedVehicles;
    }

    @Override
    public void fillHeaderHash(HashMap<String, String> hash) {
        // The inherited headers go in first, so the entries put below replace any headers of the
        // same name. The gacid header is added even when its value is null, while catId is added
        // only when the provider returns one.
        super.fillHeaderHash(hash);
        hash.put("gacid", AnalyticsIdentifiersService.INSTANCE.getGaClientId());
        String catId = catIdProvider.get();
        if (catId != null) {
            hash.put("catId", catId);
        }
    }

    @Override
    public String getBaseUrl() {
        // For a profile id "p1" the path ends in "/api/profile/v2/p1/savedad". A null profile id
        // becomes the text "null" in the URL.
        return Config.Endpoints.INSTANCE.getMarketUrl() + "/api/profile/v2/" +
                profileIdProvider.get() + "/" +
                "savedad";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPostData() throws JSONException {
        return savedVehicles.toJson().toString();
    }

    @Override
    public boolean processResponse(JSONObject json) {
        return true;
    }
}
