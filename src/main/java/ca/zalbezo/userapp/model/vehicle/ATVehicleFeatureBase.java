/*
 * Abstract base for groups of listing features. Subclasses supply toJson and toString, and they
 * share a column-index lookup and a reference to the vehicle's property map.
 */
package ca.zalbezo.userapp.model.vehicle;

import android.database.Cursor;

import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ATVehicleFeatureBase implements Serializable {

    private static final long serialVersionUID = 1L;

    protected HashMap<String, String> mATVehicleProperties;

    public abstract void toJson(JSONObject json) throws JSONException;
	@Override
	public abstract String toString();
	public final void print() {
	}

	protected static int getIndex(String fieldString) {
		return TraderProviderContract.getIndexForVehicleLeftJoinSavedVehicle(fieldString);
	}

	/**
	 * This method is static, so a subclass method with the same signature hides it instead of
	 * overriding it; callers must name the subclass to reach that version.
	 */
	public static void loadFromDb(Cursor cursor, ATVehicle atVehicle) {
	}

	public static void addPropertyFromJsonStr(ATVehicle atVehicle, String jsonStr) {
	}

	/**
	 * Keeps the caller's map by reference, so later changes to that map are visible here.
	 */
	public void setVehicleProperties(HashMap<String, String> atVehicleProperties) {
		mATVehicleProperties = atVehicleProperties;
	}

	public void setAdOptions(JSONArray adOptions, String[] financingOptions) {
	}
}
