/*
 * Chooses how a vehicle's mobile highlight listing is presented. A vehicle with the highlight flag
 * takes the treatment number cached in client settings. One flagged only for treatment 3 gets
 * TREATMENT_3, and any other gets NONE. The enum maps numeric ids to treatments and falls back to
 * NONE for an unknown id.
 */
package ca.zalbezo.userapp.legacy.util;

import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.TMGLog;

public class MobileHLHelper {
	
	public static MobileHLTreatment getMobileHLTreatment(ATVehicle vehicle) {
		MobileHLTreatment mobileHLTreatment = MobileHLTreatment.NONE;
		
		if (vehicle.hasMobileHighlightListing()) {
			Integer cacheMobileHLModel = MobileClientSettings.getMobileHighlightListing();
			// A negative cached setting is reported and clamped to 0, which getTreatment maps to
			// NONE.
			if (cacheMobileHLModel < 0) {
				TMGLog.eLogErrorAndCrashInDev("at_data", "getMobileHLTreatment returns invalid value.", true);
				cacheMobileHLModel = 0;
			}			
			
			mobileHLTreatment =	MobileHLTreatment.getTreatment(cacheMobileHLModel);				
		} else if (vehicle.hasMobileHighlightListingTreatment3()) {
			mobileHLTreatment = MobileHLTreatment.TREATMENT_3;
		}
		
		return mobileHLTreatment;
	}
	
	public static String getDebugString() {
		String debugString =
				"Dealer Ads (From MobileClientSettings): "	  + MobileHLTreatment.getTreatment(MobileClientSettings.getMobileHighlightListing()) + "\n" +
		        "Private Ads (From Ad Upsell): " + MobileHLTreatment.TREATMENT_3;
		return debugString;
	}
	
	public enum MobileHLTreatment {
		NONE(0),
		TREATMENT_1(1),
		TREATMENT_2(2),
		TREATMENT_3(3);
		
		public final int mTreatmentId;
		 
	    MobileHLTreatment(int treatmentId) {
	        mTreatmentId = treatmentId;
	    }
		 
	    /**
	     * Boxed values are compared with equals, so a null id matches nothing and yields NONE; for
	     * example, 2 gives TREATMENT_2 and 7 gives NONE.
	     */
	    public static MobileHLTreatment getTreatment(Integer treatmentId) {
	        if (Integer.valueOf(TREATMENT_1.mTreatmentId).equals(treatmentId))
	            return TREATMENT_1;
	        if (Integer.valueOf(TREATMENT_2.mTreatmentId).equals(treatmentId))
	            return TREATMENT_2;
	        if (Integer.valueOf(TREATMENT_3.mTreatmentId).equals(treatmentId))
	            return TREATMENT_3;
	        return NONE;
	    }
	}
}
