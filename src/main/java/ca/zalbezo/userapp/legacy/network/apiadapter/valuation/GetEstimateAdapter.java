/*
 * Asks for a vehicle value estimate with a GET whose query parameters describe the trim,
 * condition, mileage, postal code and accident history. The JSON object reply is parsed into an
 * AllEstimate. Callers read that result through getEstimate once processResponse has run, and it
 * is null until then.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.valuation;

import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.valuation.form.ValuationFormController;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.Trim;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class GetEstimateAdapter extends WebServiceApiAdapater {

	private final Trim trim;
	private final ValuationFormController.Condition condition;
	private final int mileage;
	private final String postalCode;
	private final boolean accident;
	private AllEstimate estimate;

	public GetEstimateAdapter(Trim trim, ValuationFormController.Condition condition, int mileage, String postalCode, boolean accident) {
		this.trim = trim;
		this.condition = condition;
		this.mileage = mileage;
		this.postalCode = postalCode;
		this.accident = accident;
	}

	@Override
	public String getBaseUrl() {
		return Config.Endpoints.INSTANCE.getEstimatesUrl();
	}

	@Override
	public ArrayList<Pair<String, String>> getCGI() {
		// Most values are read from the Trim, so trim must be non-null. Condition is sent as its
		// enum ordinal, so reordering the Condition constants changes what the server receives.
		// Accident is encoded as "1" or "0", and a mileage of 85000 is sent as "85000".
		return new ArrayList<Pair<String, String>>(
					Arrays.asList(
							new Pair<String, String>("trimId", String.valueOf(trim.getId())),
							new Pair<String, String>("trimName", trim.getName()),
							new Pair<String, String>("year", String.valueOf(trim.getYear())),
							new Pair<String, String>("style", trim.getStyleModel()),
							new Pair<String, String>("styleId", String.valueOf(trim.getStyleId())),
							new Pair<String, String>("division", trim.getStyleDivision()),
							new Pair<String, String>("condition", String.valueOf(condition.ordinal())),
							new Pair<String, String>("mileage", String.valueOf(mileage)),
							new Pair<String, String>("modelId", String.valueOf(trim.getModelId())),
							new Pair<String, String>("yearId", String.valueOf(trim.getYearId())),
							new Pair<String, String>("postalCode", this.postalCode),
							new Pair<String, String>("accident", this.accident ? "1" : "0")
						));
	}

	public AllEstimate getEstimate() {
		return this.estimate;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public boolean processResponse(JSONObject json) {
		// A parsed estimate replaces any earlier one. The reply is reported as handled whatever it
		// contains.
		this.estimate = new AllEstimate().fromJSON(json);
		return true;
	}

	@Override
	protected JSONType responseType() {
		return JSONType.JSON_OBJECT;
	}

}
