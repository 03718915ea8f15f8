/*
 * Holds the Text and Url values of the SubPrime object nested in a listing JSON.
 */
package ca.zalbezo.userapp.model.vehicle;

import ca.zalbezo.userapp.model.search.AdSearch;

import java.io.Serializable;

import org.json.JSONObject;

public class SubPrime implements Serializable {
    private String text;
    private String url;

    /**
     * Both fields keep their earlier values when the SubPrime key is absent or not an object. A
     * present object with no Text or Url sets that field to an empty string.
     */
    public void fromJson(JSONObject jsonObject) {
        if (!jsonObject.has(AdSearch.AdSearchKeys.SubPrime.name())) {
            return;
        }
        
        jsonObject = jsonObject.optJSONObject(AdSearch.AdSearchKeys.SubPrime.name());
        if (jsonObject != null) {
            text = jsonObject.optString(Keys.Text.name());
            url = jsonObject.optString(Keys.Url.name());
        }
    }

    public enum Keys {
        Text,
        Url
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
