/*
 * Requests compare attributes from the app API in the background. If that request fails or throws,
 * it falls back on the main thread to the bundled compareAttribute.json file, parsed and stored
 * through ApiCompareAttributeProcessor. The background result is true only when the adapter
 * reports no failure, and every caught exception maps to false. On success, onPostExecute does
 * nothing more.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.compare;

import android.util.Log;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.compare.GetCompareAttributeAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.compare.helper.ApiCompareAttributeProcessor;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This AsyncTask will call API to get CompareAttribute
 */
public class GetCompareAttributeAsynTask extends ATAsyncTask<String, Integer, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        GetCompareAttributeAdapter adapter = new GetCompareAttributeAdapter();
        try {
            adapter.callAppApi();
            // A call that returns normally can still be flagged as failed by the adapter, which
            // also yields false.
            return (!adapter.failed());
        } catch (NetworkCommunicationException e) {
            ATLog.e(ATLog.TAG, "GetCompareAttributeAsynTask NetworkCommunicationException", e);
            return false;
        } catch (AuthenticationFailedException e) {
            // Authentication errors are logged under the at_api tag, while the other cases use the
            // general tag.
            ATLog.e("at_api", "GetCompareAttributeAsynTask Authentication error", e);
            return false;
        } catch (Exception e) {
            ATLog.e(ATLog.TAG, "GetCompareAttributeAsynTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // success is never null, because every path in doInBackground returns a boolean. A flagged
        // failure and a caught exception both lead to this fallback.
        if (!success) {
            loadLocalAttributes();
            ATLog.e(ATLog.TAG, "GetCompareAttributeAsynTask Use Local CompareAttribute");
        }
    }

    /**
     * Load compareAttribute data from the local compareAttribute.json file.
     */
    private void loadLocalAttributes() {
        JSONObject json;
        try {
            // Only JSONException is handled in this method, so an unchecked exception from loading
            // or processing the file is not caught here.
            String data = StringHelper.loadFileToString(ATApp.getApp(), "compareAttribute.json");
            ApiCompareAttributeProcessor processor = new ApiCompareAttributeProcessor();
            json = new JSONObject(data);
            processor.processAttributeData(json);
            processor.storeData();
        } catch (JSONException e) {
            Log.e("at_data", "CompareAttribute Error: " + e.getMessage());
        }
    }
}
