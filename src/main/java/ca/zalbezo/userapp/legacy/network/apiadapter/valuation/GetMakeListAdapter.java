/*
 * Fetches the list of vehicle makes with a GET that takes no parameters and keeps the parsed Make
 * objects for getMakeList, which returns null until a reply has been processed.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.valuation;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.valuation.models.Make;

import java.util.List;

import org.json.JSONObject;

public class GetMakeListAdapter extends WebServiceApiAdapater {

	private List<Make> makes;

	public GetMakeListAdapter() {}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getMakesUrl();
	}

	public List<Make> getMakeList() {
		return this.makes;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public boolean processResponse(JSONObject json) {
		// The array is read from the "list" field, and optJSONArray yields null when that field is
		// absent or is not an array. Success is reported only when JSONHelper produces a non-null
		// list.
		this.makes = (List<Make>) JSONHelper.fromJSONArray(Make.class, json.optJSONArray("list"));

		return (this.makes != null) ? true : false;
	}

	@Override
	protected JSONType responseType() {
		return JSONType.JSON_ARRAY;
	}
}
