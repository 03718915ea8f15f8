package ca.zalbezo.userapp.legacy;

import ca.zalbezo.userapp.legacy.cache.EmailLeadRamCache;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.model.localadinfo.LocalAdInfo;

/**
 * Loads saved vehicles and cached email leads into ram, trimming expired email lead records first.
 *
 */
public class InitialLoadingThread extends Thread {

	@Override
	public void run() {
		// Saved vehicles load first; expired email lead records are trimmed before the lead cache
		// loads, so stale leads never enter RAM.
		SavedVehicleRamCache.loadFromDB();
		LocalAdInfo.trimObsoleteRecord(LocalAdInfo.LocalAdInfoType.EMAIL_LEAD, LocalAdInfo.getEmailLeadExpireTime());
		EmailLeadRamCache.loadCachedLeads();
	}

}
