/*
 * Fetches the model years available for one model with a GET that sends the model's id as
 * "modelid". The parsed Year objects are kept for getYearList, which returns null until a reply
 * has been processed.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.valuation;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Year;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GetYearListAdapter extends WebServiceApiAdapater {

	private Model model;
	private List<Year> years;

	public GetYearListAdapter(Model model) {
		this.model = model;
	}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getYearsUrl();
	}

	@Override
	public ArrayList<Pair<String, String>> getCGI() {
		// The model must be non-null, since its id is read each time the parameters are built.
		return new ArrayList<Pair<String, String>>(
					Arrays.asList(new Pair<String, String>("modelid", model.getModelId())));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	public List<Year> getYearList() {
		return this.years;
	}

	@Override
	public boolean processResponse(JSONObject json) {
		// This reads the "list" array of the reply and overwrites any earlier result. Processing
		// fails only when JSONHelper returns a null list.
		this.years = (List<Year>) JSONHelper.fromJSONArray(Year.class, json.optJSONArray("list"));

		return (this.years != null) ? true : false;
	}

	@Override
	protected JSONType responseType() {
		return JSONType.JSON_ARRAY;
	}

}
