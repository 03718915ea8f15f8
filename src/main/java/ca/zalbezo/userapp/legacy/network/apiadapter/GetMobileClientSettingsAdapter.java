/*
 * Fetches the "GetMobileClientSettings" resource with an empty JSON request and turns its
 * "MobileClientSettings" array of Name/Value objects into string pairs. The valid pairs go into
 * the in-memory MobileClientSettings map and, as one JSON object, into shared preferences. The
 * refresh time is updated only when that store succeeds.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import android.content.Context;

import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMobileClientSettingsAdapter extends BaseSearchApiAdapter {

  private Context context;

  public GetMobileClientSettingsAdapter(Context context) {
    // Holds the application context instead of the passed one, so the adapter keeps no reference
    // to a shorter-lived context such as an activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public final String getAPIPath() {
    return "GetMobileClientSettings";
  }

  @Override
  public boolean isTokenKeyUpperCase() {
    return false;
  }

  @Override
  public final JSONObject getRequestJSON() throws JSONException {
    return new JSONObject();
  }

  @Override
  public final boolean processResult(JSONObject result) {
    try {
      JSONArray settingsArray = result.optJSONArray("MobileClientSettings");
      HashMap<String, String> sharedMap = new HashMap<>();
      JSONObject settingsObject = new JSONObject();

      // A missing key, or a value that is not an array, skips all storing, yet the method still
      // returns true.
      if (settingsArray != null) {
        int length = settingsArray.length();
        int i = 0;
        while (i < length) {
          // An element that is not an object throws JSONException here, which ends the method with
          // false.
          JSONObject eachSetting = settingsArray.getJSONObject(i);
          String name = eachSetting.optString("Name");
          String value = eachSetting.optString("Value");
          // optString gives "" for a missing key, so a pair like {"Name":"A"} is skipped. A
          // repeated name keeps the last value in both the map and the object.
          if (!StringHelper.isEmpty(name) && !(StringHelper.isEmpty(value))) {
            sharedMap.put(name, value);
            settingsObject.put(name, value);
          }
          i = i + 1;
        }
        MobileClientSettings.putAll(sharedMap);

        // The object is empty only when no pair passed the check above, and in that case nothing
        // is stored.
        if (settingsObject.length() > 0) {
          boolean success =
              CommonSharedPref.storeMobileClientSettings(context, settingsObject.toString());
          if (success) {
            // only update time here
            // don't clear map, as we want to update values
            MobileClientSettings.updateRefreshTime(System.currentTimeMillis(), context);
            if (ATLog.DEBUG_V_ON) {
              ATLog.v("at_api", "MOBILE CLIENT SETTINGS updated!");
            }
          }
        } else {
          ATLog.e("at_api", "empty mobile client settings");
        }
      }
    } catch (JSONException jex) {
      ATLog.e("at_api", this.getClass().getSimpleName() + " processResult error", jex);
      setFailed(true);
      return false;
    }

    // success regardless of storing data
    setFailed(false);
    return true;
  }
}
