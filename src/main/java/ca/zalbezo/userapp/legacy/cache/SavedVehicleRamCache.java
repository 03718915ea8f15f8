/*
 * Mirrors the saved_vehicle table in RAM as two independent key sets, one for vehicles saved and
 * one for vehicles with P/D notifications enabled. loadFromDB rebuilds both from two queries, and
 * addAll and addAllPdn merge caller lists or replace the sets with them. Lookups build a key from
 * an ATVehicle or from foreign and source id strings and test membership. The remove methods touch
 * only their own set, so unsaving a vehicle leaves its pdn key until removePdnForVehicle is
 * called. Every method is static synchronized on the class lock.
 */
package ca.zalbezo.userapp.legacy.cache;

import android.database.Cursor;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps in RAM the keys of saved vehicles and, separately, the keys of saved vehicles
 * with P/D notifications enabled.
 */
public class SavedVehicleRamCache {

    /**
     * Keys of rows with SavedEnabled=1, as built by ATVehicleHelper.getVehicleCacheKey.
     */
    private static final HashSet<String> savedKeys = new HashSet<String>();
    /**
     * Keys of rows with PdnEnabled=1, kept apart from savedKeys, so a key may be in either set,
     * both or neither.
     */
    private static final HashSet<String> pdnKeys = new HashSet<String>();

    /**
     * When resetList is true the list replaces the set, and when it is false the keys are merged,
     * with duplicates collapsing in the HashSet.
     */
    public static synchronized void addAll(ArrayList<String> keys, boolean resetList) {
        if(resetList){
            savedKeys.clear();
        }
        savedKeys.addAll(keys);
    }

    public static synchronized void addAllPdn(ArrayList<String> keys, boolean resetList) {
        if(resetList){
            pdnKeys.clear();
        }
        pdnKeys.addAll(keys);
    }

    /**
     * Keys here come from ATVehicle.getVehicleCacheKey while loads use ATVehicleHelper, so both
     * must produce the same format for a hit.
     */
    public static synchronized boolean isPdnEnabledForSavedVehicle(ATVehicle vehicle) {
        String key = ATVehicle.getVehicleCacheKey(vehicle);
        return pdnKeys.contains(key);
    }

    public static synchronized boolean isSavedVehicle(ATVehicle vehicle) {
        String key = ATVehicle.getVehicleCacheKey(vehicle);
        return savedKeys.contains(key);
    }

    public static synchronized void loadFromDB(){
        // Both sets are emptied before querying, so a null cursor or a query with no rows leaves
        // that set empty rather than stale.
        savedKeys.clear();
        pdnKeys.clear();

        // The column order matters: index 0 is read as the foreign id and index 1 as the source
        // id.
        String[] projection = new String[] { "saved_vehicle.foreign_id", "saved_vehicle.source_id"};
        // The flag is bound as the string "1", matching rows where SavedEnabled equals 1.
        String selections = "SavedEnabled=?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        Cursor cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(), projection, selections, selectionArgs, null);
        if(cursor != null && cursor.getCount() > 0){
            try{
                if(cursor.moveToFirst()){
                    do{
                        String foreignID = cursor.getString(0);
                        String sourceID = cursor.getString(1);
                        savedKeys.add(ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID));
                    }while(cursor.moveToNext());
                }
            }finally{
                // The finally block closes the cursor even if reading a row throws.
                IOHelper.closeCursor(cursor);
            }
        }

        // load pdn
        projection = new String[] { "saved_vehicle.foreign_id", "saved_vehicle.source_id"};
        // A second pass runs the same read for PdnEnabled=1 and fills pdnKeys.
        selections = "PdnEnabled=?";
        selectionArgs = new String[]{String.valueOf(1)};
        cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(), projection, selections, selectionArgs, null);
        if(cursor != null && cursor.getCount() > 0){
            try{
                if(cursor.moveToFirst()){
                    do{
                        String foreignID = cursor.getString(0);
                        String sourceID = cursor.getString(1);
                        pdnKeys.add(ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID));
                    }while(cursor.moveToNext());
                }
            }finally{
                IOHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * Only the saved set changes, so the pdn key must be removed separately.
     */
    public static synchronized void remove(String foreignID, String sourceID) {
        String key = ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID);
        savedKeys.remove(key);
    }

    public static synchronized void removePdnForVehicle(String foreignID, String sourceID){
        String key = ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID);
        pdnKeys.remove(key);
    }

    /**
     * Counts saved keys only, and pdn keys are not included.
     */
    public static synchronized int size() {
        return savedKeys.size();
    }

    public static synchronized boolean isPdnEnabledForSavedVehicle(String foreignID, String sourceID){
        String key = ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID);
        return pdnKeys.contains(key);
    }

    public static synchronized boolean isSavedVehicle(String foreignID, String sourceID){
        String key = ATVehicleHelper.getVehicleCacheKey(foreignID, sourceID);
        return savedKeys.contains(key);
    }
}
