/*
 * Fetches the models of one make with a GET that sends the make's id as "makeid". The parsed Model
 * objects are kept for getModelList, which returns null until a reply has been processed.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.valuation;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.userapp.valuation.models.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GetModelListAdapter extends WebServiceApiAdapater {

	private Make make;
	private List<Model> models;

	public GetModelListAdapter(Make make) {
		this.make = make;
	}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getModelsUrl();
	}

	@Override
	public ArrayList<Pair<String, String>> getCGI() {
		// The make must be non-null, since its id is read each time the parameters are built.
		return new ArrayList<Pair<String, String>>(
					Arrays.asList(new Pair<String, String>("makeid", make.getMakeId())));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	public List<Model> getModelList() {
		return this.models;
	}

	@Override
	public boolean processResponse(JSONObject json) {
		// This reads the "list" array of the reply and overwrites any earlier result. Processing
		// fails only when JSONHelper returns a null list.
		this.models = (List<Model>) JSONHelper.fromJSONArray(Model.class, json.optJSONArray("list"));

		return (this.models != null) ? true : false;
	}

	@Override
	protected JSONType responseType() {
		return JSONType.JSON_ARRAY;
	}

}
