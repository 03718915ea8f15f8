/*
 * Reads the listing-history block of a listing response into four text values and a list of
 * PriceHistory entries. fromJson is the only place that fills an instance. It looks up the
 * ListingHistory object and copies TimeOnLot, TimeOnLotText, PriceDrop and PriceDropText through
 * StringHelper. It then hands the nested PriceHistory array to PriceHistory.fromJson, and the
 * getters return what was stored.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ListingHistory implements Serializable {

	private String timeOnLot;
	private String timeOnLotText;
	private String priceDrop;
	private String priceDropText;
	private ArrayList<PriceHistory> priceHistory;

	/**
	 * Constant names are used verbatim as JSON keys through name(), so renaming a constant changes
	 * the key read from the response.
	 */
	public enum ListingHistoryApiKey {
		ListingHistory,
		TimeOnLot,
		TimeOnLotText,
		PriceDrop,
		PriceDropText
	}

	/**
	 * Returns null when the response is null, when ListingHistory is absent or JSON null, or when
	 * its value is not an object; otherwise every setter is called, even when the inner keys are
	 * missing.
	 */
	public static ListingHistory fromJson(JSONObject apiResponse) {
		ListingHistory listingHistory = null;
		if (apiResponse != null && !apiResponse.isNull(ListingHistoryApiKey.ListingHistory.name())) {
			JSONObject listingHistoryJson = apiResponse.optJSONObject(ListingHistoryApiKey.ListingHistory.name());
			if (listingHistoryJson != null) {
				listingHistory = new ListingHistory();
				listingHistory.setTimeOnLot(StringHelper.getStringFromJSON(listingHistoryJson, ListingHistoryApiKey.TimeOnLot.name()));
				listingHistory.setTimeOnLotText(StringHelper.getStringFromJSON(listingHistoryJson, ListingHistoryApiKey.TimeOnLotText.name()));
				listingHistory.setPriceDrop(StringHelper.getStringFromJSON(listingHistoryJson, ListingHistoryApiKey.PriceDrop.name()));
				listingHistory.setPriceDropText(StringHelper.getStringFromJSON(listingHistoryJson, ListingHistoryApiKey.PriceDropText.name()));
				// The PriceHistory key comes from PriceHistory's own enum, and optJSONArray gives
				// null when that key is absent or not an array.
				listingHistory.setPriceHistory(PriceHistory.fromJson(listingHistoryJson.optJSONArray(PriceHistory.PriceHistoryApiKey.PriceHistory.name())));
			}
		}
		return listingHistory;
	}

	public String getPriceDrop() {
		return priceDrop;
	}

	public String getPriceDropText() {
		return priceDropText;
	}

	public ArrayList<PriceHistory> getPriceHistory() {
		return priceHistory;
	}

	public String getTimeOnLot() {
		return timeOnLot;
	}

	public String getTimeOnLotText() {
		return timeOnLotText;
	}

	public void setPriceDrop(String priceDrop) {
		this.priceDrop = priceDrop;
	}

	public void setPriceDropText(String priceDropText) {
		this.priceDropText = priceDropText;
	}

	public void setPriceHistory(ArrayList<PriceHistory> priceHistory) {
		this.priceHistory = priceHistory;
	}

	public void setTimeOnLot(String timeOnLot) {
		this.timeOnLot = timeOnLot;
	}

	public void setTimeOnLotText(String timeOnLotText) {
		this.timeOnLotText = timeOnLotText;
	}

}
