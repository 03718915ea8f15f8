/*
 * Shared base for anonymous profile requests. It builds the profile v2 URL from the market
 * endpoint plus the id from the profile id provider, and adds identity headers to those the parent
 * fills. Subclasses supply the HTTP method and the response handling.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous;

import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider;
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;

import java.util.HashMap;

public abstract class BaseAnonymousUserInfoApiAdapter extends WebServiceApiAdapater {
    private final ProfileIdProvider profileIdProvider;
    private final PrivateCatIdProvider catIdProvider;

    public BaseAnonymousUserInfoApiAdapter(PrivateCatIdProvider catIdProvider, ProfileIdProvider profileIdProvider) {
        this.profileIdProvider = profileIdProvider;
        this.catIdProvider = catIdProvider;
    }

    @Override
    public void fillHeaderHash(HashMap<String, String> param) {
        super.fillHeaderHash(param);
        // Username is sent only when the user is an SSO user and a user object exists. The catId
        // header below is added whenever its provider returns non-null, whether or not anyone is
        // signed in.
        if (SSODataManager.isSSOUser() && SSODataManager.getSSOUser() != null) {
            param.put("Username", SSODataManager.getSSOUser().getEmail());
        }
        String catId = catIdProvider.get();
        if (catId != null) {
            param.put("catId", catId);
        }
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + "/api/profile/v2/" + profileIdProvider.get();
    }


    public enum UserInfoKeys {
        SavedSearches,
        SavedVehicles,
        Settings
    }
}
