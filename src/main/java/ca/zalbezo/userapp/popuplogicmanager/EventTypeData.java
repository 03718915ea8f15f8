/*
 * Tracks, per named app event, how often it was logged, when and under which app version, in an
 * in-memory table owned by PopupLogicManager that is mirrored as one JSON string per event in a
 * preference file. logEventTypeData and initEventTypeData update an entry and write it back at
 * once; fromSharedPref rebuilds the table from storage; EventTypeDataKey lets popup dependency
 * rows read one field by a short key.
 */
package ca.zalbezo.userapp.popuplogicmanager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * EventTypeData records what events were logged by the app, their associated counts,
 * and the latest time stamp in long
 *
 * It is converted to a JSONObject for JSON serialization/deserialization
 * It is stored in SharedPref in a serialized manner
 */

@Instrumented
@SuppressWarnings("unused")
public class EventTypeData implements Serializable{

    private String eventName;                    //EventType
    private int eventCount;                      //num occurrence
    private long eventTimeStamp;                 //latest time stamp in milliseconds from System.currentTimeMillis()
    private String eventAppVersion;              //version of app that last logged this event

    /**
     * Preference file name; each key in it is an event name.
     */
    public static final String EVENT_TYPE_DATA_PREF = "EventTypeDataPref";

    /**
     * A new entry starts at count 0, stamped now with the current version; fromJson then
     * overwrites every field.
     */
    public EventTypeData(String initEventName){
        eventName = initEventName;
        eventCount = 0;
        eventTimeStamp = System.currentTimeMillis();
        eventAppVersion = AppVersionHelper.getAppVersionName(ATApp.getPackageInfo());
    }

    /**
     * After event e is logged, each event listed for e in the reset table is removed from the
     * preference file and the in-memory table, so its count and stamp start over when next logged.
     */
    private static void clearResetTableEntries(EventTypeData e){
        ArrayList<String> resetEntries = PopupLogicManager.getEventTypeDataResetTable().get(e.getEventName());
        if( resetEntries != null){
            for( String resetEntry : resetEntries){
                SharedPrefHelper.removePreference(ATApp.getApp(), EVENT_TYPE_DATA_PREF, resetEntry);
                PopupLogicManager.getEventTypeDataTable().remove(resetEntry);
            }
        }
    }

    /**
     * Stored keys are the enum constant names, not EventTypeDataKey's short keys; fromJson reads
     * the same names, so both must change together.
     */
    private JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        jsonObj.putOpt(EventTypeDataKey.EventTypeName.name(), eventName);
        jsonObj.putOpt(EventTypeDataKey.EventTypeCount.name(), eventCount);
        jsonObj.putOpt(EventTypeDataKey.EventTypeTimeStamp.name(), eventTimeStamp);
        jsonObj.putOpt(EventTypeDataKey.EventTypeAppVersion.name(), eventAppVersion);

        return jsonObj;
    }

    public static EventTypeData fromJson(JSONObject jsonObj) throws JSONException{
        if(jsonObj == null)
            return null;

        EventTypeData eventTypeData = new EventTypeData(jsonObj.getString(EventTypeDataKey.EventTypeName.name()));
        eventTypeData.setEventCount(jsonObj.getInt(EventTypeDataKey.EventTypeCount.name()));
        eventTypeData.setEventTimeStamp(jsonObj.getLong(EventTypeDataKey.EventTypeTimeStamp.name()));
        eventTypeData.setEventAppVersion(jsonObj.getString(EventTypeDataKey.EventTypeAppVersion.name()));

        return eventTypeData;
    }

    /**
     * Entries that fail to parse are logged and skipped. The map key comes from the stored name,
     * which matches the preference key because storeToSharedPref stores under the event name.
     */
    public static HashMap<String, EventTypeData> fromSharedPref(){
        Map<String, ?> dataTable = SharedPrefHelper.getAllPreference(ATApp.getApp(), EVENT_TYPE_DATA_PREF);
        HashMap<String, EventTypeData> eventTypeDataTable = new HashMap<>();

        for( Map.Entry<String, ?> entry : dataTable.entrySet()){
            try {
                JSONObject jsonEventTypeData = new JSONObject(entry.getValue().toString());
                EventTypeData eventTypeData = EventTypeData.fromJson(jsonEventTypeData);
                eventTypeDataTable.put(eventTypeData.getEventName(), eventTypeData);
            }catch (JSONException e){
                TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error getting EventTypeData from Shared Preference", e, true);
            }
        }

        return eventTypeDataTable;
    }

    /**
     * The first log of an event creates it at 0 and raises it to 1; the entry is updated and
     * persisted before the events it resets are cleared.
     */
    public static void logEventTypeData(String logEventType){
        final HashMap<String, EventTypeData> eventTypeDataTable = PopupLogicManager.getEventTypeDataTable();
        EventTypeData eventTypeData = eventTypeDataTable.get(logEventType);

        if(eventTypeData == null){
            eventTypeData = new EventTypeData(logEventType);
            eventTypeDataTable.put(logEventType, eventTypeData);
        }

        eventTypeData.incrementEventCount();
        eventTypeData.recordTimeStamp();
        eventTypeData.recordAppVersion();
        eventTypeData.storeToSharedPref();

        clearResetTableEntries(eventTypeData);

        if(ATLog.DEBUG_V_ON)
            ATLog.d("at_popup_manager", "logEventTypeData:" + logEventType);
    }

    /**
     * Like logEventTypeData but leaves the count alone, so a new event is stored with count 0;
     * only time and version are refreshed, and no reset entries are cleared.
     */
    public static void initEventTypeData(String eventTypeData){
        final HashMap<String, EventTypeData> eventTypeDataTable = PopupLogicManager.getEventTypeDataTable();
        EventTypeData initEventTypeData = eventTypeDataTable.get(eventTypeData);

        if(initEventTypeData == null){
            initEventTypeData = new EventTypeData(eventTypeData);
            eventTypeDataTable.put(eventTypeData, initEventTypeData);
        }

        initEventTypeData.recordTimeStamp();
        initEventTypeData.recordAppVersion();
        initEventTypeData.storeToSharedPref();

        if(ATLog.DEBUG_V_ON)
            ATLog.d("at_popup_manager", "logEventTypeData:" + eventTypeData);
    }

    public String getEventAppVersion() {
        return eventAppVersion;
    }

    public int getEventCount() {
        return eventCount;
    }

    public String getEventName() {
        return eventName;
    }

    public long getEventTimeStamp() {
        return eventTimeStamp;
    }

    public void incrementEventCount(){
        ++eventCount;
    }

    public void recordAppVersion(){
        this.eventAppVersion = AppVersionHelper.getAppVersionName(ATApp.getPackageInfo());
    }

    public void recordTimeStamp(){
        this.eventTimeStamp = System.currentTimeMillis();
    }

    public void recordTimeStampAs28DaysAgo(){
        // 28 days × 86,400,000 ms per day = 2,419,200,000 ms, so time-based dependencies see the
        // event as 28 days old.
        this.eventTimeStamp = new Date(System.currentTimeMillis() - 2419200000L).getTime();
    }

    public void setEventAppVersion(String appVersion) {
        this.eventAppVersion = appVersion;
    }

    public void setEventCount(int count) {
        this.eventCount = count;
    }

    public void setEventTimeStamp(long timeStampInMilliSec) {
        this.eventTimeStamp = timeStampInMilliSec;
    }

    public boolean storeToSharedPref(){
        boolean holdResult = false;
        try {
            final JSONObject storeData = toJson();
            // storeData is declared a JSONObject and is non-null, so the instrumented toString
            // branch runs. Returns false when toJson throws, otherwise the storage helper's
            // result.
            holdResult = SharedPrefHelper.storePreference(ATApp.getApp(), EVENT_TYPE_DATA_PREF, this.getEventName(), !(storeData instanceof JSONObject) ? storeData.toString() : JSONObjectInstrumentation.toString(storeData));
        }catch(JSONException e){
            TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error Logging Event", e, true);
        }

        return holdResult;
    }

    @Override
    public String toString() {
        // Shows the stamp as a readable date in the default time zone beside the raw milliseconds.
        Calendar timeStamp = Calendar.getInstance();
        timeStamp.setTimeInMillis(this.eventTimeStamp);

        return "EventName: " + this.eventName +
        "\nEventCount: " + this.eventCount +
        "\nEventAppVersion: " + this.eventAppVersion +
        "\nEventTimeStamp: " + this.eventTimeStamp +
        "\nEventTime: " + timeStamp.getTime().toString();
    }

    public enum EventTypeDataKey {
        /**
         * Short keys are what dependency rows name in their key column.
         */
        EventTypeName("Name"), EventTypeCount("Count"), EventTypeTimeStamp("Time"), EventTypeAppVersion("Version");

        private String key;

        EventTypeDataKey(String k){
            this.key = k;
        }

        /**
         * Linear match on the short key; an unknown key gives null.
         */
        private static EventTypeDataKey findByKey(String key){
            for(EventTypeDataKey d : EventTypeDataKey.values()){
                if (d.getKey().equals(key))
                    return d;
            }
            return null;
        }

        /**
         * Null for a null entry, an unknown key, or "Name", which has no case; count comes back as
         * Integer and time stamp as Long, the type convertTimeStampValue checks for.
         */
        public static Object getValueFromKey(String key, EventTypeData eventTypeData){
            if(eventTypeData == null)
                return null;

            EventTypeDataKey holdKey;

            holdKey = EventTypeDataKey.findByKey(key);

            if(holdKey != null) {
                switch (holdKey) {
                    case EventTypeCount:
                        return eventTypeData.getEventCount();

                    case EventTypeTimeStamp:
                        return eventTypeData.getEventTimeStamp();

                    case EventTypeAppVersion:
                        return eventTypeData.getEventAppVersion();

                    default:
                        return null;
                }
            }

            return null;
        }

        public String getKey() {
            return key;
        }

    }


}
