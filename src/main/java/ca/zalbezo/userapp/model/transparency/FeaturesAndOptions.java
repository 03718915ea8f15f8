/*
 * Parses a vehicle's highlight features and options into two string lists and can merge them for
 * display. Unlike the other parsers here, fromJson reads Options and Features directly from the
 * object it is given, with no nested wrapper. It returns null only when that object is null.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeaturesAndOptions implements Serializable {

    public enum FeaturesAndOptionsApiKey {
        Options,
        Features
    }

    private ArrayList<String> highlightList;

    private ArrayList<String> optionList;

    /**
     * Starts with empty lists so a new instance can be merged without null checks.
     */
    public FeaturesAndOptions() {
        this.highlightList = new ArrayList<>();
        this.optionList = new ArrayList<>();
    }

    public static FeaturesAndOptions fromJson(JSONObject jsonObj) {
        FeaturesAndOptions featuresAndOptions = null;
        if (jsonObj != null) {
            featuresAndOptions = new FeaturesAndOptions();
            // The Options array goes to optionList, and the Features array goes to highlightList.
            featuresAndOptions.setOptionsList(StringHelper.getArrayListStringFromJSONArray(
                    jsonObj.optJSONArray(FeaturesAndOptionsApiKey.Options.name())
            ));
            featuresAndOptions.setHighlightsList(StringHelper.getArrayListStringFromJSONArray(
                    jsonObj.optJSONArray(FeaturesAndOptionsApiKey.Features.name())
            ));
        }
        return featuresAndOptions;
    }

    /**
     * Returns a new list with highlights first, then options: highlights [A] and options [B, C]
     * give [A, B, C].
     */
    public List<String> getFeatureAndOptionList() {
        List<String> featureOptionList = new ArrayList<>();
        featureOptionList.addAll(highlightList);
        featureOptionList.addAll(optionList);
        return featureOptionList;
    }

    public ArrayList<String> getHighlightList() {
        return highlightList;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public void setHighlightsList(ArrayList<String> highlightList) {
        this.highlightList = highlightList;
    }

    public void setOptionsList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

}
