package ca.zalbezo.userapp.legacy.network.apiadapter.helper;

import android.content.Context;

import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.model.sso.SSOAccountProfile;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process user data from Session Web Service response when calling GetSession.
 */
@Instrumented
public class ApiSSOUserProcessor {

    /**
     * Each instance processes one response only; the flags below make a second processing attempt
     * throw.
     */
    private SSOAccountProfile accountProfile;
    private ArrayList<String> linkedAccounts;

    private boolean profileProcessed = false;
    private boolean linkedAccountsProcessed = false;

    private boolean processProfile(JSONObject serverSSOAccountProfileJSON) {
        // A second call would overwrite earlier results, so it fails loudly instead.
        if (profileProcessed) {
            throw new RuntimeException("ApiSSOUserProcessor - AccountProfile has been processed already.");
        }
        if (null == serverSSOAccountProfileJSON) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_sso", "ApiSSOUserProcessor - No account profile.");
            }
            // A missing profile still counts as processed; storeData then treats the null profile
            // as nothing to store.
            profileProcessed = true;
        } else {
            accountProfile = SSOAccountProfile.fromServerProfileValuesJson(serverSSOAccountProfileJSON);
            profileProcessed = true;
        }
        return profileProcessed;
    }

    private boolean processLinkedAccounts(JSONArray linkedAccountArray) {
        if (linkedAccountsProcessed) {
            throw new RuntimeException("ApiSSOUserProcessor - LinkedAccounts have been processed already.");
        }
        if(ATLog.DEBUG_V_ON) {
            ATLog.v("at_sso", "ApiSSOUserProcessor - linked accounts: " + linkedAccountArray);
        }
        // A null or missing IdentityProviders array is passed straight through; storeData returns
        // false if this yields null.
        linkedAccounts = StringHelper.getArrayListStringFromJSONArray(linkedAccountArray);
        linkedAccountsProcessed = true;
        return true;
    }


    /**
     * Get the JSON of data that returned from the session service, process it's fields into this DTO.
     * @param serverResponseJSON session service response
     * @return true once both the profile and the linked accounts have been processed
     */
    public boolean processSSOUserFromServer(JSONObject serverResponseJSON) {
        // Reusing a processor throws, so callers must create a new one per response.
        if (isDataProcessed()) {
            throw new RuntimeException("ApiSSOUserProcessor - This processor has been used. Please create a new one to process new data.");
        }

        // get the ProfileValues
        JSONObject profileJSON = serverResponseJSON.optJSONObject("ProfileValues");
        processProfile(profileJSON);

        // get the linkedAccounts
        JSONArray linkedAccountArray = serverResponseJSON.optJSONArray("IdentityProviders");
        processLinkedAccounts(linkedAccountArray);

        // Always true on return, because both helpers set their flags or throw.
        return isDataProcessed();
    }

    /**
     * Store the AccountProfile and LinkedAccounts. Data that was retrieved from the Session Service.
     *
     * @return File IO may be done, return true if successfully stored.
     */
    public boolean storeData(Context context) {
        // Calling storeData before processSSOUserFromServer is a programming error and throws.
        if (!isDataProcessed()) {
            throw new RuntimeException("ApiSSOUserProcessor - no processed data yet");
        }

        if ((null == accountProfile) || (null == linkedAccounts)) {
            // No user data to store.
            ATLog.w("at_sso", "ApiSSOUserProcessor - No user data to store.");
            return false;
        }

        SSOUser ssoUser = SSODataManager.getSSOUser();

        ssoUser.setAccountProfile(accountProfile);
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_sso", "ApiSSOUserProcessor - account profile stored");
        }

        // remove the current login provider from the linked accounts list before storing it
        linkedAccounts.remove(ssoUser.accountType.toAPIValue());

        ssoUser.setLinkedAccounts(linkedAccounts);
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_sso", "ApiSSOUserProcessor - linked accounts stored");
        }

        // Profile and linked accounts are set on the shared SSO user before saving, so they change
        // in memory even if the save returns false.
        return SSODataManager.saveSSOUserData(ssoUser);
    }

    private boolean isDataProcessed() {
        // They don't need to exist as long as the object has been created and at least processed
        return profileProcessed && linkedAccountsProcessed;
    }
}
