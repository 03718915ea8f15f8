/*
 * Holds a signed-in user's profile and converts it to and from two JSON forms. The local storage
 * form is flat and keeps the flags as JSON booleans. The server form wraps the values in a
 * Collection object, sends the flags as strings made by WordUtils.capitalizeFully, and reads them
 * back ignoring case. The language code is stored as read, but setLanguageCode logs an error for
 * anything other than English or French. The server form always sends the device language instead
 * of the stored code.
 */
package ca.zalbezo.userapp.model.sso;

import ca.zalbezo.userapp.legacy.util.WordUtils;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOAccountProfile implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The short keys below are shared by both JSON forms, so changing one means data written under
     * the old key is no longer read.
     */
    public static final String PROFILE_VALUES = "ProfileValues";
    public final static String DISPLAY_NAME = "dspname";
    public final static String FIRST_NAME = "fname";
    public static final String COLLECTION = "Collection";
    public final static String LAST_NAME = "lname";
    public final static String PHONE = "phnum";
    public final static String POSTAL_CODE = "pcode";

    public final static String LANGUAGE = "lngcde";
    /**
     * Same text as the literals checked in isSupportedLanguageCode and the only values
     * getDeviceLanguageCode returns.
     */
    public final static String LANGUAGE_CODE_ENGLISH = "English";
    public final static String LANGUAGE_CODE_FRENCH = "French";

    public final static String PUSH_ENABLED = "mnenbld";
    public final static String PROMOTION_ALERTS = "rcvdisc";
    public final static String THIRD_PARTY_UDPATES = "rcvofrs";

    /**
     * Null until set, and it stays null when the language key is absent or the server JSON has no
     * Collection object.
     */
    private String languageCode = null;

    private String displayName = "";
    private String firstName = "";
    private String lastName = "";
    private String postalCode = "";
    private String phone = "";

    private boolean promotionAlertsOn = false;
    private boolean thirdPartyUpdatesOn = false;
    private boolean pushEnabled = false;

    /**
     * A null input gives null. Missing string keys read as empty strings and missing flags as
     * false, but a missing language key stays null, which setLanguageCode logs as invalid.
     */
    public static SSOAccountProfile fromLocalStorageJson(JSONObject json)
    {
        if (json == null)
        {
            return null;
        }
        final String displayName = json.optString(DISPLAY_NAME);
        final String firstName = json.optString(FIRST_NAME);
        final String lastName = json.optString(LAST_NAME);
        final String postalCode = json.optString(POSTAL_CODE);
        final String phone = json.optString(PHONE);

        final boolean promotionAlertOn = json.optBoolean(PROMOTION_ALERTS);
        final boolean thirdPartyUpdatesOn = json.optBoolean(THIRD_PARTY_UDPATES);
        final boolean pushEnabled = json.optBoolean(PUSH_ENABLED);
        final String languageCode = json.optString(LANGUAGE, null);

        final SSOAccountProfile profile = new SSOAccountProfile();
        profile.setDisplayName(displayName);
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        profile.setPostalCode(postalCode);
        profile.setPhone(phone);

        profile.setPromotionAlertsOn(promotionAlertOn);
        profile.setThirdPartyUpdatesOn(thirdPartyUpdatesOn);
        profile.setPushEnabled(pushEnabled);
        profile.setLanguageCode(languageCode);

        return profile;
    }

    /**
     * The argument must be non-null, since it is logged and read without a check. A missing
     * Collection object returns a profile holding only defaults, and setLanguageCode is not called
     * for it.
     */
    public static SSOAccountProfile fromServerProfileValuesJson(JSONObject profileValuesJSON)
    {
        if (ATLog.DEBUG_V_ON)
        {
            ATLog.v("at_sso", "profileValuesJSON = " + profileValuesJSON.toString());
        }

        final SSOAccountProfile profile = new SSOAccountProfile();
        final JSONObject json = profileValuesJSON.optJSONObject(COLLECTION);
        if (json != null)
        {
            // isNull is true both for an absent key and for an explicit JSON null, and either case
            // gives an empty display name.
            final String displayName = json.isNull(DISPLAY_NAME) == false ? json.optString(DISPLAY_NAME) : "";
            final String firstName = json.optString(FIRST_NAME);
            final String lastName = json.optString(LAST_NAME);
            final String postalCode = json.optString(POSTAL_CODE);
            final String phone = json.optString(PHONE);

            final String promotionAlert = json.optString(PROMOTION_ALERTS);
            final String pushEnabled = json.optString(PUSH_ENABLED);
            final String languageCode = json.optString(LANGUAGE, null);
            ATLog.v("at_sso", "fromServerProfileValuesJson serverLanguageCode=" + languageCode);
            // Matching ignores case, so any capitalization of true turns the flag on. Any other
            // text, including the empty string from a missing key, turns it off.
            final boolean promotionAlertsOn = Boolean.TRUE.toString().equalsIgnoreCase(promotionAlert);

            final String thirdParUpdateString = json.optString(THIRD_PARTY_UDPATES);
            final boolean thirdPartyUpdatesOn = Boolean.TRUE.toString().equalsIgnoreCase(thirdParUpdateString);

            final boolean pEnabled = Boolean.TRUE.toString().equalsIgnoreCase(pushEnabled);

            profile.setDisplayName(displayName);
            profile.setFirstName(firstName);
            profile.setLastName(lastName);
            profile.setPostalCode(postalCode);
            profile.setPhone(phone);

            profile.setPromotionAlertsOn(promotionAlertsOn);
            profile.setThirdPartyUpdatesOn(thirdPartyUpdatesOn);
            profile.setPushEnabled(pEnabled);

            profile.setLanguageCode(languageCode);

        }
        return profile;
    }

    private static boolean isSupportedLanguageCode(String language)
    {
        return "English".equals(language)
            || "French".equals(language);
    }

    public void setLanguageCode(String languages)
    {
        languageCode = languages;
        // An unsupported code, null included, is still stored; the only effect is an error log.
        if (!isSupportedLanguageCode(languageCode))
        {
            ATLog.e("at_sso", "Profile invalid language code " + languageCode);
        }
    }

    public JSONObject toLocalStorageJson() throws JSONException
    {
        final JSONObject json = new JSONObject();
        json.put(DISPLAY_NAME, displayName);
        json.put(FIRST_NAME, firstName);
        json.put(LAST_NAME, lastName);
        json.put(POSTAL_CODE, postalCode);
        json.put(PHONE, phone);

        json.put(PROMOTION_ALERTS, promotionAlertsOn);
        json.put(THIRD_PARTY_UDPATES, thirdPartyUpdatesOn);
        json.put(PUSH_ENABLED, pushEnabled);
        // org.json's put with a null value removes the key, so a null language code is left out
        // and reads back as null in fromLocalStorageJson.
        json.put(LANGUAGE, languageCode);

        return json;
    }

    public JSONObject toServerProfileValuesJson() throws JSONException
    {
        final JSONObject jsonValues = new JSONObject();
        jsonValues.put(DISPLAY_NAME, displayName);
        jsonValues.put(FIRST_NAME, firstName);
        jsonValues.put(LAST_NAME, lastName);
        jsonValues.put(POSTAL_CODE, postalCode);
        jsonValues.put(PHONE, phone);

        // Each flag is sent as the text WordUtils.capitalizeFully makes from "true" or "false".
        // fromServerProfileValuesJson reads it back ignoring case.
        jsonValues.put(PROMOTION_ALERTS, WordUtils.capitalizeFully(Boolean.toString(promotionAlertsOn)));
        jsonValues.put(THIRD_PARTY_UDPATES, WordUtils.capitalizeFully(Boolean.toString(thirdPartyUpdatesOn)));
        jsonValues.put(PUSH_ENABLED, WordUtils.capitalizeFully(Boolean.toString(pushEnabled)));
        // The device language is sent rather than languageCode, so a code read from the server is
        // replaced by the current device setting on the next upload.
        jsonValues.put(LANGUAGE, getDeviceLanguageCode());

        final JSONObject jsonCollection = new JSONObject();
        jsonCollection.put(COLLECTION, jsonValues);

        return jsonCollection;
    }

    /**
     * Picks between the two constants from AndroidUtils.isFrench(), so every device where that is
     * false is reported as English.
     */
    public static String getDeviceLanguageCode()
    {
        return AndroidUtils.isFrench() ? LANGUAGE_CODE_FRENCH : LANGUAGE_CODE_ENGLISH;
    }

    //
    // getter / setters
    //

    public String getDisplayName()
    {
        return displayName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public boolean isPromotionAlertsOn()
    {
        return promotionAlertsOn;
    }

    public boolean isPushEanbled()
    {
        return pushEnabled;
    }

    public boolean isThirdPartyUpdatesOn()
    {
        return thirdPartyUpdatesOn;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public void setPromotionAlertsOn(boolean promotionAlertsOn)
    {
        this.promotionAlertsOn = promotionAlertsOn;
    }

    public void setPushEnabled(boolean pushEnabled)
    {
        this.pushEnabled = pushEnabled;
    }

    public void setThirdPartyUpdatesOn(boolean thirdPartyUpdatesOn)
    {
        this.thirdPartyUpdatesOn = thirdPartyUpdatesOn;
    }
}
