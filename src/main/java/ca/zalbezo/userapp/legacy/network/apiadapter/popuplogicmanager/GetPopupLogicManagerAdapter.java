/*
 * Downloads the popup logic configuration and hands it to PopupLogicManager. The GET request goes
 * to the market endpoint plus a fixed path and a file name read from FirebaseConfigEnum. On a
 * successful parse the raw JSON is stored for later use; otherwise the last stored copy is loaded.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.popuplogicmanager;

import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicManager;

import org.json.JSONObject;

public class GetPopupLogicManagerAdapter extends WebServiceApiAdapater {
    @Override
    public String getBaseUrl() {
        // The file name comes from configuration, so changing that value points the app at a
        // different popup logic file without changing this path.
        return Config.Endpoints.INSTANCE.getMarketUrl()
                + "/config/logic/popupdb/json/"
                + FirebaseConfigEnum.PopupLogicFileName.getString();
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    @Override
    public boolean processResponse(JSONObject result) {
        boolean loaded = PopupLogicManager.loadFromJson(result);
        if (loaded) {
            //set raw file to local cache for later usage
            PopupLogicManager.storeLastPopupLogicDataFile(result);
            return true;
        } else {
            // When the new JSON cannot be loaded, the previously stored file is loaded instead,
            // and false reports the response as not processed.
            PopupLogicManager.loadFromFile();
            return false;
        }
    }
}
