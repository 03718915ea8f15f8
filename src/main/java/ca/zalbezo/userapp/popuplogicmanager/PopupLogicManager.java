/*
 * Holds static in-memory tables that map events to candidate popups and to dependency conditions,
 * logs app and screen events, and picks which popup to show for an event. init fills the tables
 * from the last saved JSON or a bundled default, then starts a background task. loadFromJson
 * clears the tables and rebuilds them through PopupLogicManagerHelper, parsing the key-position
 * table first because the dependency values are read against it. The logging methods record an
 * event name through EventTypeData and, when asked, call findPopupToShow. That method walks the
 * event's popups in order and returns the first one that is enabled and whose dependency passes
 * validation.
 */
package ca.zalbezo.userapp.popuplogicmanager;

import android.util.SparseArray;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.network.asyntasks.popuplogicmanager.GetPopupLogicManagerAsyncTask;
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.AppStartStatus;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.DependencyKeyPosition;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.EventType;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.PopupType;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.ScreenLocation;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PopupLogicManager {

    /**
     * The enum names are the top-level JSON keys that loadFromJson reads, so renaming a constant
     * changes the expected JSON format.
     */
    public enum PopupLogicManagerApiKey {
        DependencyKeyPosition,
        DependencyValues,
        EventPopupTable,
        EventsResetTable
    }

    // Fields --------------------------------------------------------------------------------------------------------------------------------------------

    private
    static HashMap<String, EventTypeData> eventTypeDataTable; //KEY:EventName, Value: EventTypeData

    /**
     * List order is priority: findPopupToShow returns the first popup in the list that passes, so
     * earlier entries win.
     */
    private
    static HashMap<String, ArrayList<PopupType>> eventPopupTable; //KEY:Event, Value:PopupType

    private
    static HashMap<String, ArrayList<String>> eventTypeDataResetTable;//All Popups that are reseted after being shown | VALUE: Event that is in eventsTable

    private
    static SparseArray<DependencyKeyPosition> dependencyKeyPositionTable;// This array represents the Order of PopupLogicManagerApiKey in Dependency Values

    /**
     * findPopupToShow looks entries up by PopupType name, a pipe and the event name; for example,
     * AppUpdate on a cold start is "AppUpdate|ColdStart".
     */
    private
    static HashMap<String, DependencyData> dependencyValuesTable;//KEY:PopUpType|Event, VALUE:DependencyData

    private static final String DEFAULT_POPUP_LOGIC_FILE = "defaultPopupLogic.json";
    private static final String LAST_POPUP_LOGIC_KEY = "last_popup_logic";

    // Public Methods ------------------------------------------------------------------------------------------------------------------------------------

    public static void clearPopupTables() {
        getEventPopupTable().clear();
        getDependencyKeyPositionTable().clear();
        getDependencyValuesTable().clear();
        getEventTypeDataResetTable().clear();
    }

    /**
     * Returns None when the event has no popup list or when no popup in it passes; the loop stops
     * at the first popup that passes.
     */
    public static synchronized PopupType findPopupToShow(String event) {
        ATLog.v("at_popup_manager", "findPopupToShow: triggerEvent=" + event);

        PopupType popup = PopupType.None;
        ArrayList<PopupType> potentialPopups = getEventPopupTable().get(event);
        if (potentialPopups != null) {
            for (PopupType potentialPopup : potentialPopups) {
                // The enabled check runs before the dependency lookup, and a popup with no
                // dependency entry for this event can never be chosen.
                if (isPopupEnabled(potentialPopup)) {
                    String dependencyKey = potentialPopup.name() + "|" + event;
                    DependencyData dependencyData = getDependencyValuesTable().get(dependencyKey);
                    if (dependencyData != null && dependencyData.passValidation(getDependencyKeyPositionTable(), getEventTypeDataTable())) {
                        popup = potentialPopup;
                        break;
                    }
                }
            }
        }

        ATLog.v("at_popup_manager", "findPopupToShow: found popup=" + popup);
        return popup;
    }

    public static SparseArray<DependencyKeyPosition> getDependencyKeyPositionTable() {
        if (dependencyKeyPositionTable == null) {
            dependencyKeyPositionTable = new SparseArray<>();
        }
        return dependencyKeyPositionTable;
    }

    public static HashMap<String, DependencyData> getDependencyValuesTable() {
        if (dependencyValuesTable == null) {
            dependencyValuesTable = new HashMap<>();
        }
        return dependencyValuesTable;
    }

    public static HashMap<String, ArrayList<PopupType>> getEventPopupTable() {
        if (eventPopupTable == null) {
            eventPopupTable = new HashMap<>();
        }
        return eventPopupTable;
    }

    public static HashMap<String, ArrayList<String>> getEventTypeDataResetTable() {
        if (eventTypeDataResetTable == null) {
            eventTypeDataResetTable = new HashMap<>();
        }
        return eventTypeDataResetTable;
    }

    public static HashMap<String, EventTypeData> getEventTypeDataTable() {
        if (eventTypeDataTable == null) {
            // Unlike the other tables, this one starts from EventTypeData.fromSharedPref on first
            // access rather than empty.
            eventTypeDataTable = EventTypeData.fromSharedPref();
        }
        return eventTypeDataTable;
    }

    public static void init() {
        // The local rules load synchronously first, so the tables are already filled before the
        // background task is started.
        loadFromFile();
        new GetPopupLogicManagerAsyncTask().executeParallel();
    }

    public static void loadFromFile() {
        // A saved copy takes precedence; the bundled default is used only when the saved string is
        // empty or missing.
        String dataString = TraderApplication.getDataFromFile(LAST_POPUP_LOGIC_KEY);
        if (StringHelper.isEmpty(dataString)) {
            dataString = StringHelper.loadFileToString(ATApp.getApp(), DEFAULT_POPUP_LOGIC_FILE);
        }

        if (StringHelper.isNotEmpty(dataString)) {
            try {
                JSONObject json = new JSONObject(dataString);
                loadFromJson(json);
            } catch (Exception e) {
                // Clearing on failure means a broken file leaves no popups rather than a partial
                // rule set.
                clearPopupTables();
                TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error loading from local file:\n" + dataString, e, true);
            }
        }
    }

    public static synchronized boolean loadFromJson(JSONObject json) {
        if (json == null) {
            return false;
        }

        // The tables are cleared before parsing so that no rules from an earlier load mix with the
        // new ones.
        try {
            // Always reset on paring JSON if there is a failure it needs to reset
            clearPopupTables();

            // Dependency Key Position Table
            JSONObject dependencyKeyPositionObj = json.getJSONObject(PopupLogicManagerApiKey.DependencyKeyPosition.name());
            // This must come first, because parseDependencyValuesFromJson uses the key-position
            // table to find each column in the dependency values.
            PopupLogicManagerHelper.parseDependencyKeyPositionTableFromJson(dependencyKeyPositionObj);

            // Positions must run from 0 without gaps: with positions 0, 1, 2 and 4 the size is 4,
            // get(3) returns null, the check fails and the tables are cleared. An empty table
            // passes the check.
            if (PopupLogicManagerHelper.isAllDependecyKeyPositionFilled()) {

                JSONArray dependencyDataArray = json.getJSONArray(PopupLogicManagerApiKey.DependencyValues.name());
                PopupLogicManagerHelper.parseDependencyValuesFromJson(dependencyDataArray);

                // Table of All the Popups for an Event
                JSONObject eventsObj = json.getJSONObject(PopupLogicManagerApiKey.EventPopupTable.name());
                PopupLogicManagerHelper.parseEventPopupTableFromJson(eventsObj);

                // Table of all the Event Data that should be reset when a popup is shown
                // Key: PopupType : AssociatedEvent
                JSONObject resetObj = json.getJSONObject(PopupLogicManagerApiKey.EventsResetTable.name());
                PopupLogicManagerHelper.parseEventTypeDataResetTableFromJson(resetObj);

                // true is returned only after all four sections are parsed. A missing section
                // makes getJSONObject or getJSONArray throw a JSONException, which leads to the
                // clear and false below.
                return true;
            }
        } catch (JSONException e) {
            TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "loadFromJson:\n" + JSONObjectInstrumentation.toString(json), e, true);
        }

        // If failure during parsing, just clear all temp lists and return false...
        // Parsing might throw an exception if incorrect formatting is sent
        // DependencyKeys must always be set
        clearPopupTables();
        // Reached for a gap in the key positions or a JSONException; a null json returns false
        // earlier without clearing the tables.
        return false;
    }

    public static void logAppCrashed() {
        // Log Crash
        String eventTypeKey = PopupLogicData.EventType.AppCrashed.toEventName(null);
        EventTypeData.logEventTypeData(eventTypeKey);
    }

    public static PopupType logAppStart(AppStartStatus status, boolean shouldCheckForPopup) {
        // For AppStartShown, the event name is the status name alone, e.g. "ColdStart", which is
        // the same key that handlePopupLogic checks to detect a first run.
        String eventTypeKey = EventType.AppStartShown.toEventName(status);
        EventTypeData.logEventTypeData(eventTypeKey);

        // find the popup to show if popup should be checked for is true
        if (shouldCheckForPopup) {
            return findPopupToShow(eventTypeKey);
        }

        return PopupType.None;
    }

    public static void logPopupFailed(PopupType popup, int posValue) {
        // For AppUpdate this logs "PopupAppUpdateFailed". The caller's posValue goes to analytics,
        // whereas logPopupShown passes Integer.MIN_VALUE instead.
        String eventTypeKey = PopupLogicData.EventType.PopupXFailed.toEventName(popup);
        EventTypeData.logEventTypeData(eventTypeKey);
        FirebaseAnalyticsHelper.trackPopupView(eventTypeKey, posValue);
    }

    public static void logPopupShown(PopupType popup) {
        String eventTypeKey = PopupLogicData.EventType.PopupXShown.toEventName(popup);
        EventTypeData.logEventTypeData(eventTypeKey);
        //Log Firebase Event
        FirebaseAnalyticsHelper.trackPopupView(eventTypeKey, Integer.MIN_VALUE);
    }

    /**
     Logs the screen Event and returns the highest priority PopupType that is available.
     @param screenLocation position to be logged
     @return the popup type that should be shown.
     */
    public static PopupType logScreenLocation(ScreenLocation screenLocation) {
        return logScreenLocation(screenLocation, true);
    }

    /**
     * Only records the swipe, e.g. "VDPSwipe". It never checks for a popup and always returns
     * None, and AppStart is not logged at all.
     */
    public static PopupType logSwipeScreenLocation(ScreenLocation screenLocation) {
        switch (screenLocation) {
            case AppStart:
                break;
            default:
                String eventTypeKey = EventType.LocationSwipe.toEventName(screenLocation);
                EventTypeData.logEventTypeData(eventTypeKey);
                break;
        }

        return PopupType.None;
    }

    /**
     * An entry with the same primary key is replaced, so when keys repeat in the JSON the last one
     * parsed wins.
     */
    public static void putDependencyValue(DependencyData data) {
        String key = data.getDependencyPrimaryKey();
        getDependencyValuesTable().put(key, data);
    }

    public static void removeLastPopupLogicDataFile() {
        TraderApplication.deleteDataFromFile(LAST_POPUP_LOGIC_KEY);
    }

    /**
     * The string is saved under the same key that loadFromFile reads first, so the next start uses
     * these rules in place of the bundled default.
     */
    public static void storeLastPopupLogicDataFile(JSONObject json) {
        String dataString = (json instanceof JSONObject) ? JSONObjectInstrumentation.toString(json) : json.toString();
        TraderApplication.putDataFromFile(LAST_POPUP_LOGIC_KEY, dataString);
    }

    /**
     * AppStart is skipped here because app starts are logged through logAppStart. Any other
     * location, e.g. VDP, logs "VDPShown" and, if requested, passes that same name to
     * findPopupToShow.
     */
    public static PopupType logScreenLocation(ScreenLocation screenLocation, boolean shouldCheckForPopup) {

        switch (screenLocation) {
            case AppStart:
                break;
            default:
                String eventTypeKey = EventType.LocationShown.toEventName(screenLocation);
                EventTypeData.logEventTypeData(eventTypeKey);

                if (shouldCheckForPopup) {
                    return findPopupToShow(eventTypeKey);
                }
                break;
        }

        return PopupType.None;
    }

    // Private Methods -----------------------------------------------------------------------------------------------------------------------------------

    /**
     * @param popup        The Popup Type {@link PopupType} to see if it is enabled.
     * @return if the desired PopUp should be considered a possible popup
     */
    private static boolean isPopupEnabled(PopupType popup) {
        // Only AppUpdate and the two push subscription types can ever be enabled. Every other
        // type, such as RateMyApp or SplashPlus, returns false, so listing it in the event table
        // has no effect.
        switch (popup) {
            case AppUpdate:
                return UpdateAppDialogFragment.isCurrentVersionLessThanLatestAppVersion();
            case PushNotificationPriceDropSubscription:
            case PushNotificationSavedSearchSubscription:
                return FirebaseConfigEnum.PushNotification.getBoolean();
            // Default Specifically Disabled
            default:
                return false;
        }
    }

}
