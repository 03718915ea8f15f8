/*
 * Holds price-guidance thresholds for a listing and places the listing's price among them.
 * fromJson fills the market average and the Great, Good and Fair thresholds, each defaulting to
 * 0.0 when absent. It reads no price, so the price stays 0 until setPrice is called.
 * isSimpleGraphDataAvailable and getPriceZone both compare the price with the thresholds and so
 * depend on that call.
 */
package ca.zalbezo.userapp.model.transparency;

import java.io.Serializable;

import org.json.JSONObject;

public class PriceAnalysis implements Serializable{

	private double mMarketAvgPrice;
	/**
	 * Whole-number price, compared directly with the double thresholds.
	 */
	private int mPrice;
	private double mGreat;
	private double mGood;
	private double mFair;

	@Override
	public String toString() {
		return "PriceAnalysis{" +
				       "mMarketAvgPrice=" + mMarketAvgPrice +
				       ", mPrice=" + mPrice +
				       ", mGreat=" + mGreat +
				       ", mGood=" + mGood +
				       ", mFair=" + mFair +
				       '}';
	}

	public static enum PriceAnalysisApiKey {
		PriceAnalysis, // Root
		MarketAvgPrice,
		Great,
		Good,
		Fair;
	}

	public static PriceAnalysis fromJson(JSONObject apiResponse){
		PriceAnalysis priceAnalysis = null;

		// Returns null when the response is null or PriceAnalysis is absent, JSON null or not an
		// object.
		if(apiResponse!= null && !apiResponse.isNull(PriceAnalysisApiKey.PriceAnalysis.name()))
		{
			JSONObject priceJson = apiResponse.optJSONObject(PriceAnalysisApiKey.PriceAnalysis.name());

			if(priceJson != null)
			{
				priceAnalysis = new PriceAnalysis();
				priceAnalysis.setMarketAvgPrice(priceJson.optDouble(PriceAnalysisApiKey.MarketAvgPrice.name(), 0.0));
				priceAnalysis.setGreat(priceJson.optDouble(PriceAnalysisApiKey.Great.name(), 0.0));
				priceAnalysis.setGood(priceJson.optDouble(PriceAnalysisApiKey.Good.name(), 0.0));
				priceAnalysis.setFair(priceJson.optDouble(PriceAnalysisApiKey.Fair.name(), 0.0));
			}
		}

		return priceAnalysis;		
	}

	public double getFair() {
		return mFair;
	}

	public double getGood() {
		return mGood;
	}

	public double getGreat() {
		return mGreat;
	}

	public double getMarketAvgPrice() {
		return mMarketAvgPrice;
	}

	public int getPrice() {
		return mPrice;
	}

	/**
	 * True only when market average, price and Great are positive and the thresholds rise
	 * strictly, Great < Good < Fair. Example: thresholds 20000, 22000 and 24000 with a price of
	 * 21000 pass; Good equal to Great fails, and so does a price of 0.
	 */
	public boolean isSimpleGraphDataAvailable() {
		if(getMarketAvgPrice() > 0 && getPrice() > 0 && getGreat() > 0 && getFair() > getGood() && getGood() > getGreat()) {
			return true;
		}

		return false;
	}

	public void setFair(double fair) {
		this.mFair = fair;
	}

	public void setGood(double good) {
		this.mGood = good;
	}

	public void setGreat(double great) {
		this.mGreat = great;
	}

	public void setMarketAvgPrice(double marketAvgPrice) {
		this.mMarketAvgPrice = marketAvgPrice;
	}

	public void setPrice(int price) {
		this.mPrice = price;
	}

	public enum PriceZone {

		GREAT, // 0
		GOOD, // 1
		FAIR, // 2
		ABOVE, // 3
		NOGUIDANCE // 4
		
	}

	/**
	 * Checks from the highest threshold down, so each zone covers the range above the next lower
	 * threshold; with thresholds 20000, 22000 and 24000, a price of 21000 is GOOD and 25000 is
	 * ABOVE. NOGUIDANCE comes whenever Great is not positive, whatever the price.
	 */
	public PriceZone getPriceZone() {
		PriceZone pz = PriceZone.NOGUIDANCE;
		if(mGreat <= 0) {
			return pz;
		}
		// Comparisons are strict, so a price equal to a threshold falls in the lower zone: with
		// Good at 22000, a price of exactly 22000 fails this and the next test, passes the Great
		// test and is GOOD, not FAIR.
		if(mPrice > mFair){
			pz = PriceZone.ABOVE; 
		} else if(mPrice > mGood) {
			pz = PriceZone.FAIR;
		} else if(mPrice > mGreat) {
			pz = PriceZone.GOOD;
		} else if(mGreat > 0) {
			pz = PriceZone.GREAT;
		}
		return pz;
	}

}
