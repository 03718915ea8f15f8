/*
 * Turns an incoming deep link URI into navigation. The constructor hands the URI to a
 * DeepLinkController, which holds the parsed DeepLink and calls back into this class to map a
 * target to its main tab. navigateToDeepLinkContentPage switches on the link's target and builds a
 * MainTabsActivity intent with extras such as the tab, search parameters or URL, then starts it.
 * VDP and TBYB_MAGIC_LINK targets instead load one vehicle from the server in an async task, and
 * the task's callbacks relaunch the main tabs. The shouldFinish flag is fixed at construction and
 * decides whether the calling activity is finished after a launch.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.deep_link.IDeepLinkInterface;
import ca.zalbezo.deep_link.IDeepLinkTabMappingHelper;
import ca.zalbezo.deep_link.controller.DeepLinkController;
import ca.zalbezo.deep_link.model.DeepLink;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleFromServerAsyncTask;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.modules.whatsmycarworth.WMCWWebViewActivity;
import ca.zalbezo.userapp.popuplogicmanager.splashplus.SplashPlusManager;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.locale.LocaleType;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class DeepLinkingController implements IDeepLinkTabMappingHelper {

    /**
     * All routing reads the parsed link through getDeepLinkData on this object, so the URI is
     * parsed once in the constructor rather than on each navigation.
     */
    private final IDeepLinkInterface deepLinkInterface;

    /**
     * Used in two places: it is passed as the resettable flag of startActivitiesAndFinish, and on
     * a successful vehicle load it makes the callback relaunch the main tabs.
     */
    private final boolean shouldFinish;
    private Activity activity;

    /**
     * Passes this instance to DeepLinkController as the IDeepLinkTabMappingHelper, so
     * target-to-tab lookups come back to getTabTypeForDeepLinkTarget below.
     */
    public DeepLinkingController(Activity activity, String uri, boolean shouldFinish) {
        deepLinkInterface = new DeepLinkController(uri, this);
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    public IDeepLinkInterface getDeepLinkInterface() {
        return deepLinkInterface;
    }

    //region deeplink-specific constants and fields
    public static final String LINK_TYPE = "type";
    public static final String LINK_FLOW = "flow";
    /**
     * Used as the intent extra key that carries the link's vehicle category for the HOME_CATEGORY
     * target.
     */
    public static final String HOME_CATEGORY = "home category";
    public static final String NOTIFICATION_IMAGE_STATUS = "notification_image_status";
    //endregion

    /********************* vars ******************/
    private LoadSingleVehicleFromServerAsyncTask vehicleTask;

    //region Modifiers
    public void onReceivedTBYBUrl(String url) {
        // A null URL is ignored, so the link is neither reconfigured nor loaded.
        if(url == null) {
            return;
        }

        // Mutates the link data held by the interface, then starts the vehicle load only if the
        // reconfigured link passes isVDPLinkValid; otherwise nothing is launched.
        DeepLink deepLink = deepLinkInterface.getDeepLinkData();
        deepLink.configDeepLinkForTBYB(url);
        if(deepLink.isVDPLinkValid()) {
            startGetVehicleFromServerTask(deepLink);
        }
    }

    /**
     * Returns the value unchanged unless the key is the body type and the value is not a known
     * English or French body type, in which case the "any" value is returned.
     */
    private String validateBodyType(@NonNull String key, String value) {
        // Only the "body" query key is checked; every other parameter passes through unchanged.
        if (!key.equals("body")) {
            return value;
        }
        String[] eBodyTypesEN = AndroidUtils.getStringArray(ATApp.getApp(), R.array.body_type, LocaleType.En);
        String[] eBodyTypesFR = AndroidUtils.getStringArray(ATApp.getApp(), R.array.body_type, LocaleType.Fr);
        boolean isFound = false;
        // The French array is indexed with the English length, so both localized body_type arrays
        // must have the same length. A value equal to the French entry at index 3 counts as found
        // and is kept in French.
        for (int i = 0; i < eBodyTypesEN.length; i++) {
            if (eBodyTypesEN[i].equals(value) || eBodyTypesFR[i].equals(value)) {
                isFound = true;
                break;
            }
        }
        // An unmatched value is logged and replaced by the app's any_m string. A null value is
        // also unmatched, because equals(null) is false.
        if (!isFound) {
            CrashlyticsHelper.logException(new Exception("Body Type not found : " + value));
            value = ATApp.getApp().getString(ca.zalbezo.utils.android.R.string.any_m);
        }
        return value;
    }

    private SearchParameters parseSearchParametersFromUri(Uri deepLinkUri) {
        SearchParameters searchParameters = null;
        try {
            JSONObject paramsAsJson = new JSONObject();
            // Path segments are written into the JSON first and query parameters are put
            // afterwards. A query key with the same name as a path-derived key therefore overrides
            // it.
            paramsAsJson = SearchParameters.fromPathSegments(deepLinkUri.getPathSegments(), paramsAsJson);

            // add query parameters
            for (String key : deepLinkUri.getQueryParameterNames()) {
                String value = deepLinkUri.getQueryParameter(key);
                value = validateBodyType(key, value);
                paramsAsJson.put(key, value);
            }

            ATLog.i("at_data", "Deeplinking key value pairs: " + paramsAsJson.toString());

            // A saved search id takes precedence: if the lookup returns parameters, the other
            // parsed keys are ignored. If it returns null, the code falls back to building the
            // parameters from the JSON.
            if (StringHelper.isNotEmpty(paramsAsJson.optString("savedSearchId"))) {
                searchParameters = SavedSearches.getSearchParametersForSavedSearchId
                        (paramsAsJson.optString("savedSearchId"), null);
            }

            // only if searchParameters is null
            if (searchParameters == null) {
                searchParameters = SearchParameters.fromDeepLinkJSON(paramsAsJson);
            }
        } catch (JSONException jsonEx) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "dpl getSearchParamsFromDeepLinkingUri JSONExecption: " + jsonEx.getMessage(), true);
        } catch (Exception ex) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "dpl getSearchParamsFromDeepLinkingUri e: " + ex.getMessage(), true);
        }
        return searchParameters;
    }

    private void cancelVehicleTask() {
        // Only a task reported alive is cancelled, and false is passed to cancel.
        if (ATAsyncTask.isTaskAlive(vehicleTask)) {
            vehicleTask.cancel(false);
        }
    }

    /**
     * Wrapper for startActivities. This lets us use the Java varargs feature
     * along with mandatory parameters.
     * this should only be used if we are not relying on valid return values from activities.
     *
     * @param resettable true if the calling activity should be finished
     * @param intents    intents to pass
     */
    private void startActivitiesAndFinish(final Activity activity, boolean resettable, final Intent... intents) {
        // startActivities places the intents as a stack with the last one on top, which lets WMCW
        // put its web view above the main tabs.
        activity.startActivities(intents);
        if (resettable) {
            activity.finish();
        }
    }
    //endregion

    /**
     * Routes the user to the screen targeted by the deep link.
     */
    public void navigateToDeepLinkContentPage() {
        // The static flag is set for every target, including VDP links that fail validation and
        // start nothing.
        SplashPlusManager.IS_FROM_DEEPLINK = true;

        DeepLink deeplink = deepLinkInterface.getDeepLinkData();
        // One intent marked "is from deeplink" is built up front. It is used by every case except
        // VDP, TBYB_MAGIC_LINK and the ICO else branch, which start other screens or nothing.
        Intent intent = new Intent(activity, MainTabsActivity.class);
        intent.putExtra("is from deeplink", true);
        switch (deeplink.getDeepLinkTarget()) {
            case UNDEFINED:
                // route user to main home screen
                startActivitiesAndFinish(activity, shouldFinish, intent);
                break;
            case HOME_CATEGORY:
                // route user to the particular tab with body type filter
                intent.putExtra(HOME_CATEGORY, deeplink.getVehicleCategory());
                // Only a non-negative tab position is passed as LoadTab; -1 adds no LoadTab extra.
                if (deeplink.getTabPosition() > -1) {
                    intent.putExtra("LoadTab", deeplink.getTabPosition());
                }
                startActivitiesAndFinish(activity, shouldFinish, intent);
                break;
            case ICO:
                // Main tabs open with the ICO web view flag only when there is a tab and the app
                // had been in the background or shut down. Otherwise the web view activity is
                // started directly, and the calling activity is not finished even if shouldFinish
                // is true.
                if (deeplink.getTabPosition() > -1 && SessionTracker.appWasInBackgroundOrShutDown()) {
                    intent.putExtra("LoadTab", deeplink.getTabPosition());
                    intent.putExtra("open_ico_webview", true);
                    startActivitiesAndFinish(activity, shouldFinish, intent);
                } else {
                    AppHelper.startIcoWebViewActivity(activity, null, null);
                }
                break;
            case SRP:
                if (deeplink.getTabPosition() > -1) {
                    intent.putExtra("LoadTab", deeplink.getTabPosition());
                }
                // parseSearchParametersFromUri can return null, so the search id is set only on a result.
                SearchParameters searchParameters = parseSearchParametersFromUri(deeplink.getUri());
                if (searchParameters != null) {
                    searchParameters.setSearchId(SearchParameterDataHelper.getNextSearchId());
                }

                // The extra is added even when parsing returned null.
                intent.putExtra("SearchParams", searchParameters);
                intent.putExtra("ForeignId", deeplink.getForeignId());
                intent.putExtra("SourceId", deeplink.getSourceId());
                intent.putExtra("DeeplinkAction", deeplink.getAction());

                startActivitiesAndFinish(activity, shouldFinish, intent);
                break;
            case VDP:
                if (deeplink.isVDPLinkValid()) {
                    startGetVehicleFromServerTask(deeplink);
                }
                break;
            case EDITORIAL_REVIEWS:
                if (deeplink.getTabPosition() > -1) {
                    intent.putExtra("LoadTab", deeplink.getTabPosition());
                }
                // The full link URL is handed on under key_opening_url for the editorial screen.
                intent.putExtra("key_opening_url", deeplink.getUri().toString());
                startActivitiesAndFinish(activity, shouldFinish, intent);
                break;
            case PRIVATE_SELL:
                if (deeplink.getTabPosition() > -1) {
                    intent.putExtra("LoadTab", deeplink.getTabPosition());

                    // entry flows
                    ArrayList<String> PRIVATE_SELL_DEEPLINK_URLS = new ArrayList<>();
                    StringHelper.makeStrings(DeepLink.PRIVATE_SELL_DEEPLINK_URLS_WORD_SET, PRIVATE_SELL_DEEPLINK_URLS, "", 0, 0);
                    if (deeplink.getUri() != null && PRIVATE_SELL_DEEPLINK_URLS.contains(deeplink.getUri().toString())) {
                        if (SessionTracker.appWasInBackgroundOrShutDown()) {
                            intent.putExtra("open_private_sell", true);
                        }
                    }
                }
                startActivitiesAndFinish(activity, shouldFinish, intent);
                break;
            case TBYB_MAGIC_LINK:
                // No main-tabs intent is started here; onReceivedTBYBUrl reconfigures the link and
                // may start the vehicle load.
                onReceivedTBYBUrl(deeplink.getUri().toString());
                break;
            case WMCW:
                // This is the last case, so it needs no break. Targets not listed in the switch
                // start nothing.
                startActivitiesAndFinish(activity, shouldFinish, intent, WMCWWebViewActivity.Companion.newInstance(activity));
        }
    }

    //region deeplinkTabHelper methods
    @Override
    public int getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget target) {
        // ICO and PRIVATE_SELL both map to the Sell tab. -1 means no parent tab and is returned
        // for UNDEFINED, VDP, TBYB_MAGIC_LINK and any other target, such as WMCW.
        switch (target) {
            case HOME_CATEGORY:
                return TabType.Home.getId();
            case ICO:
                return TabType.Sell.getId();
            case SRP:
                return TabType.Srp.getId();
            case EDITORIAL_REVIEWS:
                return TabType.Editorial.getId();
            case PRIVATE_SELL:
                return TabType.Sell.getId();
            case UNDEFINED:
                // fall through
            case VDP:
                // fall through
            case TBYB_MAGIC_LINK:
                // fall through
            default:
                // vdp has no parent tab
                return -1;
        }
    }
    //endregion

    //region get Vehicle async task helpers
    public void startGetVehicleFromServerTask(DeepLink deepLink) {
        // Only one vehicle load is kept: a previous task is cancelled before the field is
        // replaced.
        cancelVehicleTask();

        vehicleTask = new LoadSingleVehicleFromServerAsyncTask(activity, new LoadSingleVehicleFromServerAsyncTask.LoadSingleVehicleCallback() {

            @Override
            public void handlePostExecute(Object input) {
                // On success with shouldFinish, the caller is finished and the main tabs are
                // relaunched before the result goes to handlePostExecuteByDefault with the link's
                // VDP action. The vehicleTask field is read when the callback runs.
                if (shouldFinish) {
                    relaunchMainTabs(-1);
                }
                vehicleTask.handlePostExecuteByDefault(input, deepLink.getVDPAction());
            }

            @Override
            public void handleCancelled(Object input) {
                // Cancellation relaunches the main tabs regardless of shouldFinish.
                relaunchMainTabs(-1);
            }
        }, AdLocationHelper.AdLocation.NOT_SPECIFIED);

        // The source id is passed as a string together with the foreign id.
        vehicleTask.execute(deepLink.getForeignId(), String.valueOf(deepLink.getSourceId()));
    }

    /**
     * Finishes the current activity first, then starts main tabs with CLEAR_TOP and CLEAR_TASK
     * through SessionTracker. Both callers here pass -1, so no LoadTab extra is added.
     */
    private void relaunchMainTabs(int tabPosition) {
        activity.finish();
        Intent intent = new Intent(activity, MainTabsActivity.class);
        if (tabPosition > -1) {
            intent.putExtra("LoadTab", tabPosition);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SessionTracker.startActivity(activity, intent);
    }
    //endregion
}
