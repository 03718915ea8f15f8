/*
 * Sends a batch of statistic records as a single POST to the statistics endpoint and treats every
 * reply that reaches processResponse as handled.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.statistics;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.Statistic;
import ca.zalbezo.userapp.modules.build_config.Config;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsAdapter extends WebServiceApiAdapater {
	
	private ArrayList<Statistic> statistics;

	public StatisticsAdapter(ArrayList<Statistic> statistics) {
		this.statistics = statistics;
	}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getStatisticsUrl();
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public String getPostData() throws JSONException {
		// Each Statistic's JSON becomes one element of an array stored under the key
		// "VehicleTrackingInfo", which is the enum constant's name. An empty list still sends that
		// key, with an empty array. The body is serialized through the New Relic instrumentation
		// helper.
		JSONObject postData = new JSONObject();
		
		JSONArray statsList = new JSONArray();

		for(Statistic s : statistics) {
			JSONObject item = s.toJson();
			
			statsList.put(item);
		}
		
		postData.put(Statistic.VehicleTrackingInfoApiKey.VehicleTrackingInfo.name(), statsList);
		return JSONObjectInstrumentation.toString(postData);
	}

	@Override
	public boolean processResponse(JSONObject json) {
		return true;
	}
}
