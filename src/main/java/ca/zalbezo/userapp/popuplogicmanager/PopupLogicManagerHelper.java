package ca.zalbezo.userapp.popuplogicmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.AppStartStatus;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.DependencyKeyPosition;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.EventType;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.PopupType;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class PopupLogicManagerHelper {

    public static interface Delegate {

        Context getContext();
        Intent doGetIntent();
        void doFinish();
        void doOnNewIntent(Intent i);
    }

    // DisplayPopupInterface ------------------------------------------------------------------------------------------------------------------------------------

    public static interface DisplayPopupInterface {
        public void postAction();
    }

    /**
     * Only AppUpdate is displayed and logged as shown. postAction runs only for None, so any other
     * type does nothing at all.
     */
    public static void displayPopup(PopupType popupShown, Activity activity, DisplayPopupInterface displayInterface) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_popup_manager", "displayPopup:" + popupShown.name());
        }

        switch (popupShown) {
            case AppUpdate:
                PopupLogicManager.logPopupShown(popupShown);
                // The cast needs the caller to be a FragmentActivity whenever AppUpdate can be
                // returned.
                UpdateAppDialogFragment.displayDialog((FragmentActivity) activity);
                break;
            case None:
                if (displayInterface != null) {
                    displayInterface.postAction();// None
                }
                break;
            default:
                break;
        }
    }


    /**
     * After an Activity Launched this method should be called to check for a popup then display any popups if necessary
     */
    public static void handlePopupLogic(
            Activity activity,
            boolean isColdStart,
            boolean isInitialInstall,
            boolean isExistingPopupPotentiallyAvailable,
            DisplayPopupInterface displayPopupInterface
    ) {
        // STOP here if popups are suppressed for this intent or it was opened from a deep link
        if (activity.getIntent().getBooleanExtra("VdpNotShowPopUp", false) || activity.getIntent().getBooleanExtra("is from deeplink", false)) {
            return;
        }

        PopupType popupToShow = PopupType.None;

        // Order matters: the ColdStart event is read before it is logged, so a missing entry means
        // first run and a version mismatch means upgrade.
        if (isColdStart) {
            HashMap<String, EventTypeData> eventTypeTable = PopupLogicManager.getEventTypeDataTable();
            EventType appStart = EventType.AppStartShown;
            AppStartStatus coldStart = AppStartStatus.ColdStart;
            EventTypeData eventData = eventTypeTable.get(appStart.toEventName(coldStart));

            // Check for the Upgrade/ Re-install
            if (eventData == null) {
                // No cold start was ever logged, so this is treated as a new install
                popupToShow = PopupLogicManager.logAppStart(AppStartStatus.InitialStart, !isExistingPopupPotentiallyAvailable);
                // A first run is also logged as an upgrade so later version checks have a
                // baseline; this call never checks for a popup.
                PopupLogicManager.logAppStart(AppStartStatus.UpgradeStart, false);
                // Do not check for a popup again when logging the Cold Start

                isColdStart = false;
            } else if (!AppVersionHelper.getAppVersionName(ATApp.getPackageInfo()).equals(eventData.getEventAppVersion())) {
                // else see if we know the last run is no longer the same as the current code version
                popupToShow = PopupLogicManager.logAppStart(AppStartStatus.UpgradeStart, !isExistingPopupPotentiallyAvailable);// We can check a popup if one isn't already available

                isColdStart = false; // Keeps the Cold Start log below from checking for a popup again
            }
            // Only checks for a popup if no earlier start event did
            PopupType coldPopup = PopupLogicManager.logAppStart(coldStart, isColdStart);

            // The cold start popup only replaces the result when it was checked
            if (isColdStart) {
                popupToShow = coldPopup;
            }

        } else {
            // Resuming into the app: check for a popup unless one is already pending
            popupToShow = PopupLogicManager.logAppStart(AppStartStatus.ResumeStart, !isExistingPopupPotentiallyAvailable);
        }

        // Display the popup, or run the post action when there is none
        displayPopup(popupToShow, activity, displayPopupInterface);
    }

    public static boolean isAllDependecyKeyPositionFilled() {
        // SparseArray.get(index) looks up by key, so this only passes when the positions are
        // exactly 0 to size-1 with no gaps, e.g. keys {0,1,2,3,4}; keys {0,2} fail.
        for (int index = 0; index < PopupLogicManager.getDependencyKeyPositionTable().size(); index++) {
            if (PopupLogicManager.getDependencyKeyPositionTable().get(index) == null) {
                // One of the Local Variables Has not been set yet
                return false;
            }
        }
        return true;
    }

    // Maps each DependencyKeyPosition name to its column in the dependency values
    public static void parseDependencyKeyPositionTableFromJson(JSONObject dependencyKeyPositionObj) {

        if (dependencyKeyPositionObj != null) {

            Iterator<?> dependencyKeyPositionPositions = dependencyKeyPositionObj.keys();
            if (dependencyKeyPositionPositions.hasNext()) {
                // The old table is cleared only when the JSON has at least one key; an empty
                // object leaves the current entries.
                PopupLogicManager.getDependencyKeyPositionTable().clear();

                do {
                    DependencyKeyPosition dependencyKeyPosition;
                    int dependencyKeyPositionPosition;
                    String dependencyKey = dependencyKeyPositionPositions.next().toString();
                    // Non-integer or negative positions are skipped without error.
                    dependencyKeyPositionPosition = dependencyKeyPositionObj.optInt(dependencyKey, -1);

                    if (dependencyKeyPositionPosition >= 0) {
                        try {
                            dependencyKeyPosition = DependencyKeyPosition.valueOf(dependencyKey);
                            // A repeated position overwrites the earlier name.
                            PopupLogicManager.getDependencyKeyPositionTable().put(dependencyKeyPositionPosition, dependencyKeyPosition);
                        } catch (IllegalArgumentException illegalArgumentExc) {
                            TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error transferring from Api value to PopupType:\n" + JSONObjectInstrumentation.toString(dependencyKeyPositionObj), illegalArgumentExc, true);
                        }
                    }
                } while (dependencyKeyPositionPositions.hasNext());
            }
        }
    }

    public static void parseDependencyValuesFromJson(JSONArray dependencyDataArray) {
        if (dependencyDataArray != null) {
            for (int index = 0; index < dependencyDataArray.length(); index++) {
                JSONObject dependencyDataObj = dependencyDataArray.optJSONObject(index);
                // A row may give several dependencies; each is stored under its primary key, so a
                // later duplicate replaces an earlier one.
                ArrayList<DependencyData> dependencies = DependencyData.fromJson(PopupLogicManager.getDependencyKeyPositionTable(), dependencyDataObj);
                if (dependencies != null) {
                    for (DependencyData dependency : dependencies) {
                        PopupLogicManager.putDependencyValue(dependency);
                    }
                }
            }
        }
    }

    // Maps an event name to its popups, highest priority first
    public static void parseEventPopupTableFromJson(JSONObject eventsObj) {
        if (eventsObj != null) {
            Iterator<?> eventPopUpIterator = eventsObj.keys();
            if (eventPopUpIterator.hasNext()) {
                PopupLogicManager.getEventPopupTable().clear();
                do {
                    ArrayList<PopupType> eventPopUpArray = new ArrayList<>();
                    String popupEventName = eventPopUpIterator.next().toString();
                    JSONArray popUpTypesAJA = eventsObj.optJSONArray(popupEventName);

                    if (popUpTypesAJA != null) {
                        for (int index = 0; index < popUpTypesAJA.length(); index++) {
                            try {
                                String popUptypeStr = popUpTypesAJA.optString(index);
                                PopupType convertToType = PopupType.valueOf(popUptypeStr);
                                eventPopUpArray.add(convertToType);

                            } catch (IllegalArgumentException illegalArgumentExc) {
                                TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error transferring from Api value to PopupType\n" + JSONObjectInstrumentation.toString(eventsObj), illegalArgumentExc, true);
                            }
                        }
                        // Unknown type names are dropped one by one; an event left with no known
                        // types is not stored.
                        if (!eventPopUpArray.isEmpty()) { // only non-empty lists go in the table
                            PopupLogicManager.getEventPopupTable().put(popupEventName, eventPopUpArray);
                        }
                    }
                } while (eventPopUpIterator.hasNext());
            }
        }
    }

    // Maps a key to the event names that get reset
    public static void parseEventTypeDataResetTableFromJson(JSONObject eventResetObj) {
        if (eventResetObj != null) {
            Iterator<?> eventsResetIterator = eventResetObj.keys();
            if (eventsResetIterator.hasNext()) {
                PopupLogicManager.getEventTypeDataResetTable().clear();
                do {
                    ArrayList<String> eventResetObjList = new ArrayList<>();
                    String popupTypeName = eventsResetIterator.next().toString();
                    JSONArray eventResetArray = eventResetObj.optJSONArray(popupTypeName);

                    if (eventResetArray != null) {
                        for (int index = 0; index < eventResetArray.length(); index++) {
                            // optString gives an empty string for null entries, and these are
                            // kept.
                            eventResetObjList.add(eventResetArray.optString(index));
                        }
                    }

                    if (!eventResetObjList.isEmpty()) {
                        PopupLogicManager.getEventTypeDataResetTable().put(popupTypeName, eventResetObjList);
                    }
                } while (eventsResetIterator.hasNext());
            }
        }
    }

    /**
     * Only restartActivity has an effect; the other flags and finish are not used, and the new
     * activity starts with empty extras.
     */
    public static void startFunctionalActivity(Delegate activityDelegate, boolean finishActivity, boolean keepCachedData, boolean restartActivity) {
        if (restartActivity) {
            Bundle extras = new Bundle();
            AndroidUtils.startActivityClearTop(activityDelegate.getContext(), MainTabsActivity.class, extras);
        }
    }

}
