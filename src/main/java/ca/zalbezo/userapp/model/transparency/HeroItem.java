/*
 * Parses the hero block at the top of a vehicle page: title, dealer call-out, key summary lines
 * and a deprecated price-analysis heading. fromJson logs the raw hero JSON at debug level before
 * reading it. The class annotation and the instrumentation toString come from the monitoring agent
 * library.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

@Instrumented
public class HeroItem implements Serializable {

    /**
     * Constant names are used as JSON keys through name().
     */
    public enum HeroItemApiKey {
        Hero,
        VehicleTitle,
        DealerCallOut,
        PriceAnalysisHeading,
        KeySummaryList
    }

    private String vehicleTitle;

    /**
     * Filled from the DealerCallOut key.
     */
    private String dealerTweet;

    @Deprecated
    private String priceAnalysisHeading;

    private ArrayList<String> keySummaryList;

    public static HeroItem fromJson(JSONObject jsonObj) {
        HeroItem heroItem = null;
        // Returns null when jsonObj is null or Hero is missing, JSON null or not an object.
        if (jsonObj != null && !jsonObj.isNull(HeroItemApiKey.Hero.name())) {
            JSONObject heroObjectJsonObject = jsonObj.optJSONObject(HeroItemApiKey.Hero.name());
            if (heroObjectJsonObject != null) {
                // The instrumentation wrapper is used in place of calling toString on the
                // JSONObject directly.
                ATLog.d("at_data", JSONObjectInstrumentation.toString(heroObjectJsonObject));
                heroItem = new HeroItem();
                heroItem.setVehicleTitle(StringHelper.getStringFromJSON(heroObjectJsonObject, HeroItemApiKey.VehicleTitle.name()));
                heroItem.setDealerTweet(StringHelper.getStringFromJSON(heroObjectJsonObject, HeroItemApiKey.DealerCallOut.name()));
                // optJSONArray yields null for a missing or non-array KeySummaryList; that null
                // goes to StringHelper as is.
                heroItem.setKeySummaryList(StringHelper.getArrayListStringFromJSONArray(
                        heroObjectJsonObject.optJSONArray(HeroItemApiKey.KeySummaryList.name())
                ));
                // Still parsed and stored despite the deprecation.
                heroItem.setPriceAnalysisHeading(StringHelper.getStringFromJSON(heroObjectJsonObject, HeroItemApiKey.PriceAnalysisHeading.name()));
            }
        }
        return heroItem;
    }

    public String getDealerTweet() {
        return dealerTweet;
    }

    public ArrayList<String> getKeySummaryList() {
        return keySummaryList;
    }

    @Deprecated
    public String getPriceAnalysisHeading() {
        return priceAnalysisHeading;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setDealerTweet(String dealerTweet) {
        this.dealerTweet = dealerTweet;
    }

    public void setKeySummaryList(ArrayList<String> keySummaryList) {
        this.keySummaryList = keySummaryList;
    }

    @Deprecated
    public void setPriceAnalysisHeading(String priceAnalysisHeading) {
        this.priceAnalysisHeading = priceAnalysisHeading;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }
}
