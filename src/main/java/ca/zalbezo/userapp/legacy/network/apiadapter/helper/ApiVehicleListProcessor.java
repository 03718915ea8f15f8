/*
 * Turns listing JSON from the server into two parallel results, ATVehicle objects and
 * ContentValues rows, by handing both lists to an ApiVehicleProcessor that appends to them as it
 * parses each ad. One of the public process methods must run first. It sets mHaseProcessedResult,
 * which unlocks the getters and storeData and makes any later public process call throw, so each
 * instance serves one batch. storeData then bulk-inserts the ContentValues rows into the trader
 * database and reports whether every row went in.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.helper;

import android.content.ContentValues;
import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiVehicleListProcessor {
    /**
     * Created anew by each process call around this instance's two lists, so whatever it parses
     * ends up in simpleVehicles and vehicleContentValues.
     */
    ApiVehicleProcessor vehicleProcessor;
    private ArrayList<ATVehicle> simpleVehicles = new ArrayList<ATVehicle>();
    private ArrayList<ContentValues> vehicleContentValues = new ArrayList<ContentValues>();
    /**
     * Stays false until a public process method completes; getters and storeData throw while it is
     * false, and the public process methods throw once it is true.
     */
    protected boolean mHaseProcessedResult = false;

    /**
     * Preallocates both lists for the expected ad count, for example 25 slots for a 25-entry
     * response, so appends during parsing do not resize repeatedly.
     */
    protected void ensureCapacity(int size) {
        vehicleContentValues.ensureCapacity(size);
        simpleVehicles.ensureCapacity(size);
    }

    public ArrayList<ATVehicle> getSimpleVehicleList() {
        if (!mHaseProcessedResult)
            throw new RuntimeException("no processed data yet");

        // Returns the list the processor filled, not a copy.
        return simpleVehicles;
    }

    public ArrayList<ContentValues> getVehicleContentValues() {
        if (!mHaseProcessedResult)
            throw new RuntimeException("no processed data yet");

        return vehicleContentValues;
    }

    /**
     * Parses one listing object as is, without looking for an "Ad" wrapper, and returns true.
     * numAds is fixed at 1 and only feeds the log line. An exception from processAdData propagates
     * before the flag is set.
     */
    public boolean processOneAd(JSONObject listing, String language) throws JSONException {
        if (mHaseProcessedResult)
            throw new RuntimeException("This processor has been used. Please create a new one to process new data.");

        long t0, t1;
        t0 = System.currentTimeMillis();
        int numAds = 1;

        // Sets the language key on this processor and parses the ad with that same processor.
        vehicleProcessor = new ApiVehicleProcessor(vehicleContentValues, simpleVehicles);
        vehicleProcessor.setLanguageKey(language);

        ensureCapacity(1);
        vehicleProcessor.processAdData(listing);

        t1 = System.currentTimeMillis();
        if (ATLog.DEBUG_V_ON) ATLog.v("at_api", "== process vehicle list =" + numAds);
        if (ATLog.DEBUG_V_ON) ATLog.v("at_api", "== Time to process search result " + (t1 - t0));

        mHaseProcessedResult = true;

        return mHaseProcessedResult;
    }

    /******************
     * process the vehicle list result
     *
     * @param response the ads to process, may be null
     * @param languageKey the language key for the vehicle processor
     * @return true once the result has been processed
     * @throws org.json.JSONException
     */
    public boolean processVehicleListFromServer(JSONArray response, String languageKey) throws JSONException {
        if (mHaseProcessedResult)
            throw new RuntimeException("This processor has been used. Please create a new one to process new data.");

        // A null response counts as processed with both lists empty, so the getters return empty
        // lists and storeData returns true without touching the database.
        if (response == null) {
            mHaseProcessedResult = true;
            return mHaseProcessedResult;
        }

        long t0, t1;
        t0 = System.currentTimeMillis();
        int numAds = response.length();

        ensureCapacity(numAds);

        vehicleProcessor = new ApiVehicleProcessor(vehicleContentValues, simpleVehicles);
        vehicleProcessor.setLanguageKey(languageKey);

        // An entry may wrap the ad under an "Ad" key. {"Ad":{...}} parses the inner object, while
        // an entry without that key is parsed itself.
        for (int i = 0; i < numAds; i++) {
            JSONObject entry = response.getJSONObject(i);
            if (entry == null) {
                if (!ATApp.isManifestDebuggable()) {
                    continue;
                }
            }
            JSONObject ad = entry.optJSONObject("Ad");

            // In a release build a failing ad is logged and skipped so the remaining ads still
            // parse; a debuggable build rethrows so the failure surfaces at once.
            try {
                if (ad != null)
                    vehicleProcessor.processAdData(ad);
                else
                    vehicleProcessor.processAdData(entry);
            } catch (Exception e) {
                CrashlyticsHelper.logError("Parsing vehicle failed", e);
                if (ATApp.isManifestDebuggable())
                    throw new RuntimeException(e);
            }
        }

        t1 = System.currentTimeMillis();
        if (ATLog.DEBUG_V_ON) ATLog.v("at_api", "== process vehicle list =" + numAds);
        if (ATLog.DEBUG_V_ON) ATLog.v("at_api", "== Time to process search result " + (t1 - t0));

        mHaseProcessedResult = true;

        return mHaseProcessedResult;
    }

    /**
     * *******************
     * bulk insert the Vehicles to database
     * could be long running, do this in a Background Thread
     */
    public boolean storeData() {
        if (!mHaseProcessedResult)
            throw new RuntimeException("no processed data yet");

        // Nothing to insert counts as success.
        if (vehicleContentValues.size() == 0)
            return true;

        ContentValues[] adArray = new ContentValues[vehicleContentValues.size()];
        vehicleContentValues.toArray(adArray);
        // The first element of the returned pair is the number of rows the database reports as
        // inserted.
        Pair<Integer, ?> numInserted = TraderApplication.getTraderDB().bulkInsertVehicles(adArray);
        // For example, 20 rows with 18 inserted logs a warning and returns false.
        if (numInserted.first != vehicleContentValues.size()) {
            ATLog.w("at_api", "Insert vehicles list, some vehicles were not inserted: " + "expected=" + vehicleContentValues.size() + ": inserted=" + numInserted.first);

            return false;
        }

        return true;
    }

    /**
     * Unlike the public overload, this one sets no language key and neither checks nor sets
     * mHaseProcessedResult.
     */
    protected void processOneAd(JSONObject listing) throws JSONException {
        ensureCapacity(1);
        vehicleProcessor = new ApiVehicleProcessor(vehicleContentValues, simpleVehicles);
        vehicleProcessor.processAdData(listing);
    }
}
