/*
 * Checks whether one ad, identified by compId and compKey, still exists and is active, by sending
 * a GetAd search limited to a single result. getRequestJSON builds the request and records the
 * language suffix that processResult later hands to ApiVehicleListProcessor, so the request must
 * be built before the result is processed. processResult sets the failed and expired flags, and
 * parses and stores the ad only when it is live. Callers read the stored data through
 * getVehicleListProcessor.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.helper.ApiVehicleListProcessor;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVehicleAdapter extends BaseSearchApiAdapter {
	@Override
	public JSONObject getRequestJSON() throws JSONException {

		JSONObject request = new JSONObject();

		// is it French or English?
		if (AndroidUtils.isFrench()) {
			request.put("Language", 1);
			languageSuffix = "_Fr";
		} else {
			request.put("Language", 0);
			languageSuffix = "_En";
		}
		request.put("Token", constructTokenData());
		request.put("MaxResults", 1);
		request.put("Page", "0");

		JSONObject settings = new JSONObject();
		// The ad key is joined as compId, a hyphen, then compKey; for example, 123 and "abc" give
		// "123-abc".
		settings.put("compid", compId + "-" + compKey);

		JSONObject parameters = new JSONObject();
		parameters.put("Collection", settings);
		request.put("Parameters", parameters);

		JSONObject jWrapper = new JSONObject();
		jWrapper.put("adSearch", request);

		return jWrapper;
	}

	@Override
	public boolean processResult(JSONObject jResult) {
		// Both flags are reset first, so an adapter that is run again keeps no earlier outcome.
		setFailed(false);
        expired = false;

		// we need to make sure the returned ad is active
		JSONArray ads = jResult.optJSONArray("Ads");
		// A missing or empty Ads array is treated as an expired ad rather than a failure, and
		// processResult then returns true.
		if (ads == null || ads.length() == 0) {
			expired = true;
        } else if (ads.length() == 1) {
			try {
				JSONObject adObj = (JSONObject) ads.get(0);
				// When _IsActive is absent or null, expired stays false and the ad counts as
				// active.
				if (!adObj.isNull("_IsActive")) {
					expired = !adObj.optBoolean("_IsActive");
				}
			} catch (JSONException e) {
				ATLog.e("at_api", e);
                setFailed(true);
			}
        } else {
			// The request asked for at most one result, so more than one ad is treated as a
			// failure.
			ATLog.e("at_api", "check expiration got more than one results");
            setFailed(true);
		}

        if (failed()) {
            return false;
        } else if (expired) {
            return true;
        } else {
            try {
                // A fresh processor is created on each live result, so getVehicleListProcessor
                // returns the data from the latest one.
                vehicleListProcessor = new ApiVehicleListProcessor();
                vehicleListProcessor.processVehicleListFromServer(ads, languageSuffix);
                if (ATLog.DEBUG_D_ON) {
                    for (ATVehicle vehicle : vehicleListProcessor.getSimpleVehicleList()) {
                        ATLog.d("at_api", "*** " + getClass().getSimpleName() + ": " + vehicle.getAdId()
                                + " " + compId + "-" + compKey);
                    }
                }
                vehicleListProcessor.storeData();
                return true;
            } catch (JSONException e) {
                ATLog.e("at_api", getClass().getSimpleName() + " processResult error", e);
                setFailed(true); //error processing vehicle data in API Response
                return false;
            }
		}
	}

	@Override
	public String getAPIPath() {
		return "GetAd";
	}

	public ApiVehicleListProcessor getVehicleListProcessor() {
		return vehicleListProcessor;
	}

	private int compId;
	private String compKey;

	public GetVehicleAdapter(int compId, String compKey) {
		this.compId = compId;
		this.compKey = compKey;
	}

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    /**
     * Stays null until a live ad has been processed.
     */
    private ApiVehicleListProcessor vehicleListProcessor = null;
	private String languageSuffix = null;
	private boolean expired = false;

    /**
     * Returns whether this vehicle is expired or there is no such vehicle. Check {@link #failed()} first; if it is
     * {@code true}, the result of this method is not meaningful.
     *
     * @return {@code true} if this vehicle is expired, or there is no such vehicle.
     */
	public boolean isVehicleExpired() {
        return expired;
	}
}
