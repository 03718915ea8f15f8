/*
 * Fetches the trims of one model in one model year with a GET that sends both ids. The parsed Trim
 * objects are kept for getTrimList, which returns null until a reply has been processed. Trim is
 * also the type GetEstimateAdapter takes to describe the vehicle being valued.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.valuation;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.userapp.valuation.models.Year;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GetTrimListAdapter extends WebServiceApiAdapater {

	private Model model;
	private Year year;
	private List<Trim> trims;

	public GetTrimListAdapter(Model model, Year year) {
		this.model = model;
		this.year = year;
	}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getTrimsUrl();
	}

	@Override
	public ArrayList<Pair<String, String>> getCGI() {
		// Both the model and the year must be non-null, since their ids are read each time the
		// parameters are built. They are sent as "modelid" and "yearid".
		return new ArrayList<Pair<String, String>>(
					Arrays.asList(
							new Pair<String, String>("modelid", model.getModelId()),
							new Pair<String, String>("yearid", year.getYearId())));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	public List<Trim> getTrimList() {
		return this.trims;
	}

	@Override
	public boolean processResponse(JSONObject json) {
		// This reads the "list" array of the reply and overwrites any earlier result. Processing
		// fails only when JSONHelper returns a null list.
		this.trims = (List<Trim>) JSONHelper.fromJSONArray(Trim.class, json.optJSONArray("list"));

		return (this.trims != null) ? true : false;
	}

	@Override
	protected JSONType responseType() {
		return JSONType.JSON_ARRAY;
	}

}
