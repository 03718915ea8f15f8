/*
 * Parses a JSON array of price-history rows into PriceHistory objects, each with a formatted
 * price, a formatted text, an integer type and a strike-through flag. ListingHistory.fromJson
 * passes its nested PriceHistory array here, and the instances are plain holders filled once by
 * fromJson.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceHistory implements Serializable {

	private String formattedPrice;
	private String formattedText;
	/**
	 * Integer code read as it is from Type; toString labels it ViewType.
	 */
	private int type;
	private boolean strikeThrough;

	public static enum PriceHistoryApiKey {
		PriceHistory,
		FormattedPrice,
		FormattedText,
		Type,
		IsStrikeThrough
	}

	/**
	 * Needs a non-null array, as length() is called without a check. Elements that are not JSON
	 * objects are skipped, so the list can be shorter than the array. An empty array gives an
	 * empty list, not null.
	 */
	public static ArrayList<PriceHistory> fromJson(JSONArray priceHistoryArray){
		ArrayList<PriceHistory> parseHistories = new ArrayList<PriceHistory>();

		for(int i=0; i < priceHistoryArray.length(); ++i)
		{
			JSONObject parseHistory = priceHistoryArray.optJSONObject(i);
			if(parseHistory != null){
				PriceHistory ph = new PriceHistory();
				ph.setFormattedPrice(StringHelper.getStringFromJSON(parseHistory, PriceHistoryApiKey.FormattedPrice.name()));
				ph.setFormattedText(StringHelper.getStringFromJSON(parseHistory, PriceHistoryApiKey.FormattedText.name()));
				// optInt and optBoolean fall back to 0 and false when Type or IsStrikeThrough is
				// absent.
				ph.setType(parseHistory.optInt(PriceHistoryApiKey.Type.name()));
				ph.setIsStrikeThrough(parseHistory.optBoolean(PriceHistoryApiKey.IsStrikeThrough.name()));
				parseHistories.add(ph);
			}
		}

		return parseHistories;
	}

	public String getFormattedPrice() {
		return this.formattedPrice;
	}

	public String getFormattedText() {
		return this.formattedText;
	}


	public int getType() {
		return this.type;
	}

	public boolean isStrikeThrough() {
		return this.strikeThrough;
	}

	public void setFormattedPrice(String formattedPrice) {
		this.formattedPrice = formattedPrice;
	}

	public void setFormattedText(String formattedText) {
		this.formattedText = formattedText;
	}

	public void setIsStrikeThrough(boolean strikeThrough) {
		this.strikeThrough = strikeThrough;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Formatted Price:"+formattedPrice+" Formatted Text:"+formattedText+" ViewType:"+type+" isStrikeThrough:"+strikeThrough;
	}
}
