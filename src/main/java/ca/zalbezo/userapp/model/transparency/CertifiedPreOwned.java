/*
 * Parses the certified pre-owned block of a vehicle response into a title and a description. The
 * enum names are used directly as JSON keys, so renaming a constant changes the key that is read.
 */
package ca.zalbezo.userapp.model.transparency;

import java.io.Serializable;

import org.json.JSONObject;

public class CertifiedPreOwned implements Serializable {

    public enum CertifiedPreOwnedApiKey {
        Cpo,
        Title,
        Description;
    }

    private String title;

    private String description;

    public static CertifiedPreOwned fromJson(JSONObject jsonObj) {
        CertifiedPreOwned certifiedPreOwned = null;

        // Returns null when jsonObj is null or when Cpo is missing, JSON null or not an object.
        if (jsonObj != null && !jsonObj.isNull(CertifiedPreOwnedApiKey.Cpo.name())) {
            JSONObject responseItemObjectJsonObject = jsonObj.optJSONObject(CertifiedPreOwnedApiKey.Cpo.name());
            if (responseItemObjectJsonObject != null) {
                certifiedPreOwned = new CertifiedPreOwned();
                // optString gives an empty string for a missing Title or Description, not null.
                certifiedPreOwned.setTitle(responseItemObjectJsonObject.optString(CertifiedPreOwnedApiKey.Title.name()));
                certifiedPreOwned.setDescription(responseItemObjectJsonObject.optString(CertifiedPreOwnedApiKey.Description.name()));
            }
        }
        return certifiedPreOwned;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
