/*
 * Turns the Specifications object inside a SpecInfo block into a list of key/value pairs, one
 * Specification per JSON key. fromJson is the only parser, and Specification is a plain holder for
 * one pair.
 */
package ca.zalbezo.userapp.model.transparency;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SpecInfo implements Serializable{

	private ArrayList<Specification> specifications;

	public static enum SpecsApiKey {
		SpecInfo,
		Specifications
	}

	/**
	 * Returns null when the response is null or SpecInfo is absent, JSON null or not an object. If
	 * Specifications is missing the result holds a null list, while an empty object gives an empty
	 * list.
	 */
	public static SpecInfo fromJson(JSONObject apiResponse){
		SpecInfo responseEntity = null;

		if (apiResponse != null && !apiResponse.isNull(SpecsApiKey.SpecInfo.name())) {
			JSONObject jsonResponse = apiResponse.optJSONObject(SpecsApiKey.SpecInfo.name());
			if (jsonResponse != null) {
				responseEntity = new SpecInfo();

				JSONObject specFactoryJsonObj = jsonResponse.optJSONObject(SpecsApiKey.Specifications.name());
				if (specFactoryJsonObj != null) {

					ArrayList<Specification> specs = new ArrayList<Specification>();  

					// Pairs follow the order that keys() yields. optString turns non-string values
					// such as numbers into text, so every value is stored as a String.
					for (Iterator<String> it = specFactoryJsonObj.keys(); it.hasNext(); ) {
						String key = it.next();
						String value = specFactoryJsonObj.optString(key);
						specs.add(new Specification(key, value));
					}

					responseEntity.setSpecifications(specs);
				}
			}
		}

		return responseEntity;
	}
	public ArrayList<Specification> getSpecifications() {
		return specifications;
	}

	public void setSpecifications(ArrayList<Specification> specifications) {
		this.specifications = specifications;
	}

	public static class Specification implements Serializable{

		private String key;
		private String value;

		public Specification( String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return this.key;
		}

		public String getValue() {
			return this.value;
		}

		
		public void setKey(String key) {
			this.key = key;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
