/*
 * Keeps the expanded or collapsed state of sections by name in one process-wide static map of
 * strings, and saves or reloads that map as a JSON object through shared preferences. Callers read
 * with isSectionExpanded and write with putVdpSectionState. They must call restoreVdpSectionState
 * to load saved values and storeVdpSectionState to persist them.
 */
package ca.zalbezo.userapp.model;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class VdpSectionState {

    private static Map<String, String> sectionStates = new HashMap<String, String>();

    public static String getVdpSectionState(String sectionName) {
        return sectionStates.get(sectionName);
    }

    public static boolean isSectionExpanded(String sectionName, boolean defaultState) {
        String sectionState = getVdpSectionState(sectionName);
        // A stored value other than a case-insensitive "true" parses as false, while a missing or
        // empty value gives defaultState.
        if(StringHelper.isNotEmpty(sectionState) && sectionStates.containsKey(sectionName)) {
            return Boolean.parseBoolean(sectionState);
        }
        return defaultState;
    }

    public static void putVdpSectionState(String key, Object expandedState) {
        // Stores toString() of the value, so Boolean true becomes "true"; a null value throws
        // NullPointerException.
        sectionStates.put(key, expandedState.toString());
    }

    public static void restoreVdpSectionState() {
        String sectionStateJson = UserAppSharedPref.getVdpSectionState(ATApp.getApp());
        if(StringHelper.isNotEmpty(sectionStateJson)) {
            // The map is cleared only when saved JSON exists, so an empty preference keeps the
            // in-memory states; a malformed string throws in the JSONObject constructor and leaves
            // the map empty.
            sectionStates.clear();

            try {
                JSONObject json = new JSONObject(sectionStateJson);
                Iterator<String> keys = json.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    putVdpSectionState(key, json.optString(key));
                }
            } catch (JSONException e) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "Error Parsing VdpSectionState:" + e.getMessage(), true);
            }
        }
    }

    public static boolean storeVdpSectionState() {
        // Writes the whole map in one JSON string and returns the preference store's result.
        return UserAppSharedPref.storeVdpSectionState(ATApp.getApp(), JSONObjectInstrumentation.toString(new JSONObject(sectionStates)));
    }
}
