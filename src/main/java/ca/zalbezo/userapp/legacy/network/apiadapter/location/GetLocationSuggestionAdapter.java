/*
 * Fetches place-name suggestions for typed text from a suggestion web service and hands them to a
 * callback. A caller sets a callback and calls triggerLocationSuggestion. That starts a background
 * task which builds a second, fresh adapter for the text, runs sendAndProcess on it, and returns
 * its list, or null on failure. A static counter shared by every instance numbers each task, and
 * onPostExecute forwards a result only when its number is still the latest, so replies that arrive
 * late are dropped. The worker adapter posts a count of 20 and the prefix, wraps the reply's "d"
 * value under LOCATION_ARRAY, and strips double quotes from each entry.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.location;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.apiclient.BaseMobileApiAdapter;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class GetLocationSuggestionAdapter extends BaseMobileApiAdapter {
    /**
     * Filled by processResult and never cleared. Each task uses a new adapter, so every request
     * starts from an empty list.
     */
    private ArrayList<String> locationList = new ArrayList<String>();
    private String searchPrefix;

    /**
     * Shared across all instances and touched only through the two synchronized static methods
     * below, so "latest request" is global to the class.
     */
    private static int callCounter;
    private IGetLocationSuggestionCallback callback;

    /**
     * A reply equal to exactly this string is treated as a failure without being parsed. The
     * comparison is exact, so any other spelling of an empty array goes through normal parsing
     * instead.
     */
    private static final String EMPTY_RESPONSE_JSON = "{\"d\":[]}";

    public static final String LOCATION_ARRAY = "locationarray";
    public static final String PREFIX_TEXT = "prefixText";

    public static final String SUGGESTION_RESULT_COUNT = "count";
    
    public GetLocationSuggestionAdapter(String prefix) {
        searchPrefix = prefix;
    }

    public interface IGetLocationSuggestionCallback {
        void onLocationSuggestionRetrieved(List<String> suggestions);
    }

    private class LocationSuggestionTask extends ATAsyncTask<String, Integer, ArrayList<String>> {
        private String searchText = "";
        private int requestId;
        
        public LocationSuggestionTask(String text) {
            searchText = text;
            // The id is taken when the task is constructed, on the calling thread, so creation
            // order decides which task counts as the latest.
            requestId = nextRequestId();
        }

        @Override
        protected ArrayList<String> doInBackground(String... param) {
            try {
    
                // A separate adapter per task keeps the list and the failed flag of concurrent
                // requests apart. Its own searchPrefix is the text passed to this task, not the
                // outer adapter's prefix.
                GetLocationSuggestionAdapter api = new GetLocationSuggestionAdapter(searchText);
                api.sendAndProcess();
                // Null tells onPostExecute, and then the callback, that the request failed.
                return !api.failed() ? api.getLocationList() : null;

            } catch (NetworkCommunicationException e) {
                ATLog.e("at_api", GetLocationSuggestionAdapter.class.getSimpleName(), e);
    
                return null;
    
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> suggestions) {
            // For example, tasks 3 and 4 are started and 3 completes after 4. currentRequestId()
            // is then 4, so task 3's result is ignored, whichever order they finish in.
            if (requestId != GetLocationSuggestionAdapter.currentRequestId()) {
                // do nothing if this task is not the latest one
                return;
            }
            
            if(callback != null){
                // The callback is the one on the adapter that triggered the task. It can receive
                // null when the request failed.
                callback.onLocationSuggestionRetrieved(suggestions);
            }
        }
        
    }
    
    public void setCallback(IGetLocationSuggestionCallback c) {
        callback = c;
    }

    public void triggerLocationSuggestion(String searchText) {
        // doInBackground ignores the string argument and reads searchText instead.
        new LocationSuggestionTask(searchText).executeParallel("");
    }

    /**
     * Pre-increment, so the first id handed out is 1 and currentRequestId() matches the newest
     * task.
     */
    private synchronized static int nextRequestId() {
        return ++callCounter;
    }
    
    private synchronized static int currentRequestId() {
        return callCounter;
    }


    @Override
    public void processError(JSONObject error) {

    }

    @Override
    public String getBaseUrl() {
        return ATApp.getApp().getString(R.string.location_suggestion_url) + "/SuggestionService.asmx/GetLocationSuggestions";
    }

    @Override
    public String getAPIPath() {
        return "";
    }

    @Override
    public String getRequestData() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Asks the service for 20 suggestions.
        jsonObject.put(SUGGESTION_RESULT_COUNT, 20);
        jsonObject.put(PREFIX_TEXT, searchPrefix);

        ATLog.e("at_api", jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    public boolean processResult(JSONObject rootData) {
        try {
            // optJSONArray gives null when the key is missing or is not an array. The list then
            // stays empty and the result still counts as a success.
            JSONArray locationJsonArray = rootData.optJSONArray(LOCATION_ARRAY);
            if (locationJsonArray != null) {
                int nbLocation = locationJsonArray.length();
                for (int i = 0; i < nbLocation; i++) {
                    String locationStr = locationJsonArray.getString(i);
                    // Removes every double-quote character, so an entry such as "\"Toronto, ON\""
                    // becomes Toronto, ON.
                    locationStr = locationStr.replace("\"", "");
                    locationList.add(locationStr);
                }
            }
        } catch (JSONException e) {
            ATLog.e("at_api", getClass().getSimpleName() + " processResult error", e);
            setFailed(true);
            return false;
        }
        setFailed(false);
        return true;

    }

    @Override
    public JSONObject retrieveRootData(JSONObject jsonObject) throws JSONException {
        JSONObject locationSuggestionJsonData = new JSONObject();
        // The whole "d" value is wrapped under LOCATION_ARRAY. get throws JSONException if "d" is
        // missing, and sendAndProcess catches it.
        return locationSuggestionJsonData.put(LOCATION_ARRAY, jsonObject.get("d"));
        
    }

    public ArrayList<String> getLocationList() {
        return locationList;
    }
    
    private final void sendAndProcess() throws NetworkCommunicationException
    {
        try
        {
            String response = sendApiCall();
            if(response != null)
            {
                if(!response.equals(EMPTY_RESPONSE_JSON))
                {
                    JSONObject jsonData = new JSONObject(response);
                    JSONObject rootData = retrieveRootData(jsonData);


                    // rootData only ever holds LOCATION_ARRAY, so "Error" is always absent and
                    // this check always passes.
                    if (rootData.isNull("Error")) {
                        if(ATLog.DEBUG_V_ON) {
                            ATLog.v("at_api", "start processing results for Aadapter:" + getClass().getSimpleName());
                        }
                        if(processResult(rootData))
                        {
                            setFailed(false);
                        }
                    }
                }
                else
                {
                    // Marks the empty reply as failed so doInBackground returns null rather than
                    // an empty list.
                    setFailed(true);
                }
            }
        }
        catch(JSONException e)
        {
            // JSON errors are only logged. The failed flag keeps whatever value it already had.
            ATLog.e("at_api", e);
        }
        catch(UnknownHostException e)
        {
            if(ATLog.DEBUG_D_ON)
            {
                ATLog.e("at_api", "Caught Exception: Unknown Host Exception: " + e.getMessage());
                e.printStackTrace();
            }
            // Connection and protocol failures are rethrown as NetworkCommunicationException,
            // which doInBackground turns into a null result.
            throw new NetworkCommunicationException(e.toString());
        }
        catch(MalformedURLException e)
        {
            throw new NetworkCommunicationException(e.toString());
        }
        catch(ProtocolException e)
        {
            throw new NetworkCommunicationException(e.toString());
        }
        catch(IOException e)
        {
            throw new NetworkCommunicationException(e.toString());
        }

        catch(IllegalStateException e)
        {
            throw new NetworkCommunicationException(e.toString());
        }
        catch(RuntimeException e)
        {
            // Matched by class name. Only this exception type is converted, and other runtime
            // exceptions are rethrown unchanged.
            if(e.getClass().getName().contains("ASN1Exception"))
            {
                throw new NetworkCommunicationException(e.toString());
            }
            throw e;
        }
    }
}
