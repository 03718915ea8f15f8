/*
 * Clears the user's cached data on the device. It stores empty lists for saved vehicles and saved
 * searches, then stores null for each of the five profile values kept in shared preferences, using
 * the app instance from ATApp.getApp().
 */
package ca.zalbezo.userapp.legacy;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.model.sso.SavedVehicles;

import java.util.ArrayList;

public class UserCacheService {

    private UserCacheService() {
        // empty constructor
    }

    public static void clearUserCache() {
        SavedVehicles.storeSavedVehicles(new ArrayList<>(), true);
        SavedSearches.storeSavedSearches(new ArrayList<>(), true);

        ATApp atApp = ATApp.getApp();
        UserAppSharedPref.storeEmailSellerUserEmail(atApp, null);
        UserAppSharedPref.storeEmailSellerUserName(atApp, null);
        UserAppSharedPref.storeUserPhoneNumber(atApp, null);
        UserAppSharedPref.storeUserFirstName(atApp, null);
        UserAppSharedPref.storeUserLastName(atApp, null);
    }
}
