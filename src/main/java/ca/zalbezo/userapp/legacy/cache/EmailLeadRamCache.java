/*
 * Keeps emailed-in lead records in a static map keyed by vehicle cache key, so lead checks avoid a
 * database query. loadCachedLeads replaces the map with every EMAIL_LEAD record from LocalAdInfo,
 * and add inserts or replaces one record. hasLead looks a vehicle up and lazily evicts an expired
 * record from both the map and the database. Every method synchronizes on the class, so loads,
 * lookups and evictions never interleave.
 */
package ca.zalbezo.userapp.legacy.cache;

import ca.zalbezo.userapp.model.localadinfo.EmailLeadRecord;
import ca.zalbezo.userapp.model.localadinfo.LocalAdInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.ATLog;

import java.util.HashMap;

/**
 * Check the emailed in leads from RAM instead of hitting the DB.
 */
public class EmailLeadRamCache {

    /**
     * Maps the key from ATVehicleHelper.getVehicleCacheKey(foreignId, sourceId) to its record, and
     * a second record with the same key replaces the first.
     */
    private static HashMap<String, EmailLeadRecord> leads = new HashMap<>();

    public static synchronized void add(EmailLeadRecord record){
        String key = ATVehicleHelper.getVehicleCacheKey(record.getForeignId(), record.getSourceId());
        leads.put(key, record);
    }

    public static synchronized int getSize(){
        return leads.size();
    }

    public static synchronized boolean hasLead(ATVehicle vehicle){
        // The int source id becomes its decimal string so this overload shares the string lookup
        // and eviction path.
        return hasLead(vehicle.getForeignID(), Integer.toString(vehicle.getSourceID()));
    }

    public static synchronized void loadCachedLeads(){
        // Clearing first makes each load a full replace, so records gone from storage do not
        // linger in RAM.
        leads.clear();

        for(LocalAdInfo record : LocalAdInfo.load(LocalAdInfo.LocalAdInfoType.EMAIL_LEAD)){
            String key = ATVehicleHelper.getVehicleCacheKey(record.getForeignId(), record.getSourceId());
            // Assumes every EMAIL_LEAD result is an EmailLeadRecord, and any other type throws
            // ClassCastException here.
            leads.put(key, (EmailLeadRecord)record);
        }
    }

    public static synchronized boolean hasLead(String foreignId, String sourceId){
        String key = ATVehicleHelper.getVehicleCacheKey(foreignId, sourceId);
        EmailLeadRecord record = leads.get(key);
        if(record != null){
            // A record is live while its timestamp is at or after the cutoff, e.g. expire time
            // 1000, now 5000, cutoff 4000: timestamp 4000 returns true and 3999 is evicted.
            long expiredTime = System.currentTimeMillis() - LocalAdInfo.getEmailLeadExpireTime();
            if(record.getTimeStamp() >= expiredTime){
                return true;
            }else{
                // Removing it from the map and the database stops the next load from bringing it
                // back, and the method returns false whether or not the delete succeeds.
                leads.remove(key);

                boolean success = record.deleteFromDB();
                if (ATLog.DEBUG_V_ON) ATLog.v("at_data", " delete " + record.toString() + " result=" + success);
                return false;
            }
        }
        return false;
    }
}
