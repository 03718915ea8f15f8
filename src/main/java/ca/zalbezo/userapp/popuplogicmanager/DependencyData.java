/*
 * Decides whether a popup may be shown after a trigger event. fromJson turns one JSON rule into
 * one object per trigger event, each holding rows of string columns (event, key, operation, value,
 * expected result) placed by a position table. passValidation later reads each row through the
 * same table, compares the named event's recorded count, time or version against the value, and
 * needs every row to match its expected result. SplashPlus popups get an extra rule that can force
 * a row true from the latest search's vehicle category.
 */
package ca.zalbezo.userapp.popuplogicmanager;

import android.util.SparseArray;

import ca.zalbezo.userapp.model.search.SearchHistory;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
@SuppressWarnings("unused")
public class DependencyData implements Serializable {

    /**
     * Each inner list is one dependency row whose columns follow the index table's positions;
     * fromJson keeps only rows where every column validated.
     */
    private ArrayList<ArrayList<String>> dependencyValues = new ArrayList<>();
    private String dependencyPopup;
    private String dependencyTriggerEvent;
    public static final String DEPENDENCY_DATA_DELIMETER = "|";

    public DependencyData(String popup, String triggerEvent){
        dependencyPopup = popup;
        dependencyTriggerEvent = triggerEvent;
    }

    /**
     * Can only turn false into true: with a personal-vehicle latest search, shown or failed events
     * of the NPV variant count as met; with any other category, those of the PV variant do. No
     * recent search leaves the result unchanged.
     */
    private boolean applySplashPlusOverride(String eventNameKey, boolean originalResult){
        SearchHistory mostRecentSearch = SearchHistory.getMostRecentSearchHistoryForSplashPlusAd();
        boolean holdResult = originalResult;

        if(mostRecentSearch != null) {

            if (mostRecentSearch.category.isPersonalVehicle()) {
                if (PopupLogicData.EventType.PopupXFailed.toEventName(PopupLogicData.PopupType.SplashPlusNPV).equals(eventNameKey) ||
                        PopupLogicData.EventType.PopupXShown.toEventName(PopupLogicData.PopupType.SplashPlusNPV).equals(eventNameKey)) {
                    holdResult = true;
                }
            } else {
                if (PopupLogicData.EventType.PopupXFailed.toEventName(PopupLogicData.PopupType.SplashPlusPV).equals(eventNameKey) ||
                    PopupLogicData.EventType.PopupXShown.toEventName(PopupLogicData.PopupType.SplashPlusPV).equals(eventNameKey)) {
                    holdResult = true;
                }
            }

        }

        return holdResult;
    }

    /**
     * An event never logged gives null from getValueFromKey, and that null goes to the operation
     * as is; an unrecognised operation string gives a null operator and the row evaluates false.
     */
    private boolean evaluateDependency(HashMap<String, EventTypeData> eventTypeDataTable, String dependencyEvent, String dependencyKey, PopupLogicData.DependencyOperation dependencyOperation, String dependencyValue){
        EventTypeData eventTypeData = eventTypeDataTable.get(dependencyEvent);
        Object data = EventTypeData.EventTypeDataKey.getValueFromKey(dependencyKey, eventTypeData);

        data = convertTimeStampValue(dependencyOperation, data, dependencyKey);

        ATLog.v("at_popup_manager", "data=" + data);

        if(dependencyOperation != null) {
            return dependencyOperation.isValid(data, dependencyValue);
        }

        return false;
    }

    /**
     * Only for the "Time" key with a Long value do comparison and Mod operators get seconds
     * elapsed instead of the raw millisecond stamp, so a stamp from ten minutes ago compares as
     * 600. Other operators and keys see the value unchanged.
     */
    private Object convertTimeStampValue(PopupLogicData.DependencyOperation operator, Object data, String dependencyKey){
        if(EventTypeData.EventTypeDataKey.EventTypeTimeStamp.getKey().equals(dependencyKey) && data instanceof Long && operator != null){

            switch(operator){
                case Equal:
                case Less:
                case LessOrEqual:
                case Greater:
                case GreaterOrEqual:
                case Mod:
                    // elapsed time since the time stamp, in seconds
                    long holdResult = (System.currentTimeMillis() - Long.parseLong(data.toString())) / 1000L;
                    return holdResult;

                default:
                    return data;
            }

        }
        return data;
    }

    /**
     * Expects a Popup string, a TriggerEvent array and a Dependency array of arrays. Returns null
     * when an argument is null, the popup or trigger list is empty, no row survives, or parsing
     * throws.
     */
    public static ArrayList<DependencyData> fromJson(SparseArray<PopupLogicData.DependencyKeyPosition> dependencyDataIndexTable, JSONObject jsonDependencyData){
        try {
            if(jsonDependencyData != null && dependencyDataIndexTable != null) {
                final String dependencyPopup = jsonDependencyData.getString(DependencyData.DependencyDataKey.Popup.name());
                final JSONArray dependencyTriggerEventList = jsonDependencyData.getJSONArray(DependencyData.DependencyDataKey.TriggerEvent.name());
                if(!StringHelper.isEmpty(dependencyPopup) && dependencyTriggerEventList.length() != 0) {
                    ArrayList<DependencyData> listDependencyData = new ArrayList<>();

                    for( int triggerEventIndex = 0; triggerEventIndex < dependencyTriggerEventList.length(); triggerEventIndex++ ) {
                        String dependencyTriggerEvent = dependencyTriggerEventList.getString(triggerEventIndex);

                        // Every trigger event gets its own object with the Dependency rows parsed
                        // again, so all objects from one rule carry identical rows.
                        DependencyData dependencyData = new DependencyData(dependencyPopup, dependencyTriggerEvent);
                        final JSONArray dependencyDataList = jsonDependencyData.getJSONArray(DependencyData.DependencyDataKey.Dependency.name());
                        for (int dependencyDataIndex = 0; dependencyDataIndex < dependencyDataList.length(); dependencyDataIndex++) {
                            final JSONArray dependencyValues = dependencyDataList.getJSONArray(dependencyDataIndex);
                            final ArrayList<String> oneDepValue = new ArrayList<>();

                            //check if dependency value is valid
                            for (int i = 0; i < dependencyDataIndexTable.size(); i++) {
                                String value = dependencyValues.optString(i);
                                oneDepValue.add(value);
                                if (!dependencyDataIndexTable.get(i).isValidData(value)) {
                                    oneDepValue.clear();
                                    break;
                                }
                            }

                            if (!oneDepValue.isEmpty())
                                dependencyData.addDependencyValue(oneDepValue);
                        }


                        if(!dependencyData.getDependencyValues().isEmpty()) {
                            listDependencyData.add(dependencyData);
                        }
                    }


                    if( !listDependencyData.isEmpty() ) {
                        return listDependencyData;
                    }
                }

            }
        }catch (JSONException e){
            // jsonDependencyData is non-null here, since every throwing call runs inside the null
            // check.
            TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Error Parsing DependencyData:\n" + jsonDependencyData.toString(), e, true);
        }
        return null;
    }

    public void addDependencyValue(ArrayList<String> dependencyValue){
        dependencyValues.add(dependencyValue);
    }

    @Override
    public boolean equals(Object o) {
        if( o instanceof DependencyData) {
            DependencyData compare = (DependencyData) o;
            return StringHelper.isNotEmpty(dependencyPopup) && dependencyPopup.equals(compare.getDependencyPopup())
                && StringHelper.isNotEmpty(dependencyTriggerEvent) && dependencyTriggerEvent.equals(compare.getDependencyTriggerEvent());
        }

        return super.equals(o);
    }

    public String getDependencyPopup() {
        return dependencyPopup;
    }

    /**
     * Popup "A" with trigger "B" gives "A|B"; it also tags validation errors.
     */
    public String getDependencyPrimaryKey(){
        return dependencyPopup + DEPENDENCY_DATA_DELIMETER + dependencyTriggerEvent;
    }

    public String getDependencyTriggerEvent() {
        return dependencyTriggerEvent;
    }

    public ArrayList<ArrayList<String>> getDependencyValues() {
        return dependencyValues;
    }

    /**
     * Rows are ANDed: the first row whose result differs from its expected flag, or that throws,
     * returns false; an object with no rows passes.
     */
    public boolean passValidation(SparseArray<PopupLogicData.DependencyKeyPosition> dependencyDataIndexTable, HashMap<String, EventTypeData> eventTypeDataTable){
        boolean holdFinalValidation = true;

        //loop through all dependencyValues to validate each dependency
        for(ArrayList<String> dependency : dependencyValues){
            try {
                ATLog.v("at_popup_manager", "passValidation: current dependency=" + dependency);
                String dependencyEvent, dependencyKey, dependencyValue;
                boolean expectedResultForConditionMet;
                boolean holdValidation;
                PopupLogicData.DependencyOperation dependencyOperator;

                // indexOfValue gives the enum's position in the table, which is the column index
                // because fromJson filled columns by keys 0 to size-1; a position absent from the
                // table gives -1, and the get throws.
                dependencyEvent = dependency.get(dependencyDataIndexTable.indexOfValue(PopupLogicData.DependencyKeyPosition.Event));

                dependencyKey = dependency.get(dependencyDataIndexTable.indexOfValue(PopupLogicData.DependencyKeyPosition.Key));
                dependencyOperator = PopupLogicData.DependencyOperation.getOperation(dependency.get(dependencyDataIndexTable.indexOfValue(PopupLogicData.DependencyKeyPosition.Operation)));
                dependencyValue = dependency.get(dependencyDataIndexTable.indexOfValue(PopupLogicData.DependencyKeyPosition.Value));
                // Only "true", in any case, means the condition is expected to hold; any other
                // text means it is expected to fail.
                expectedResultForConditionMet = Boolean.parseBoolean(dependency.get(dependencyDataIndexTable.indexOfValue(PopupLogicData.DependencyKeyPosition.ExpectedResultForConditionMet)));

                holdValidation = evaluateDependency(eventTypeDataTable, dependencyEvent, dependencyKey, dependencyOperator, dependencyValue);

                if(PopupLogicData.PopupType.SplashPlus.name().equals(dependencyPopup)){
                    holdValidation = applySplashPlusOverride(dependencyEvent, holdValidation);
                }

                // Same as holdValidation == expectedResultForConditionMet: a row whose condition
                // is false passes when its expected flag is false.
                if ((holdValidation && expectedResultForConditionMet) || (!holdValidation && !expectedResultForConditionMet)) {
                    holdFinalValidation = true;
                } else {
                    //popup fails validation if any validation fails
                    ATLog.v("at_popup_manager", "passValidation: false");
                    return false;
                }
            }catch(Exception e){
                TMGLog.eLogErrorAndCrashInDev("at_popup_manager", getDependencyPrimaryKey(), e, true);
                ATLog.v("at_popup_manager", "passValidation: false");
                return false;
            }
        }

        ATLog.v("at_popup_manager", "passValidation: " + holdFinalValidation);
        return holdFinalValidation;
    }

    @Override
    public String toString() {
        String depValues = "";
        for(ArrayList<String> values : dependencyValues){
            depValues += values.toString();
        }

        return "DependencyPopup: " + dependencyPopup +
                "\nDependencyTriggerEvent: " + dependencyTriggerEvent +
                "\nDependency: " + depValues;
    }

    /**
     * Constant names are used verbatim as the JSON field names in fromJson.
     */
    public enum DependencyDataKey {
        Dependency, Popup, TriggerEvent
    }

}
