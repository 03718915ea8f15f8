/*
 * Holds one cached search-refinement entry: a numeric category, English and French names for two
 * deeper category levels, a make and a model. fromJSON fills it from an object keyed by the short
 * codes in RefinementCacheParamKeys, and RefinementStoreToDBHelper reads its getters to build
 * database rows.
 */
package ca.zalbezo.userapp.model.search;

import ca.zalbezo.userapp.legacy.util.Jsonable;

import java.io.Serializable;

import org.json.JSONObject;

public class RefinementCacheData implements Jsonable<RefinementCacheData>, Serializable {


    /**
     * Short JSON keys read by fromJSON, one per field; each C3 and C4 pair carries an English and
     * a French name.
     */
    public interface RefinementCacheParamKeys {
        static final String CATEGORY = "C2";
        static final String CATEGORY_3En = "C3En";
        static final String CATEGORY_3Fr = "C3Fr";
        static final String CATEGORY_4En = "C4En";
        static final String CATEGORY_4Fr = "C4Fr";
        static final String MAKE = "Mk";
        static final String MODEL = "Md";
    }

    private int category;
    private String c3En;
    private String c3Fr;
    private String c4En;
    private String c4Fr;
    private String make;
    private String model;


    /**
     * Lets a blank instance be created so fromJSON can be called on it.
     */
    public RefinementCacheData() {
    }

    private RefinementCacheData(int category, String c3En, String c3Fr, String c4En, String c4Fr, String make, String model) {
        this.category = category;
        this.c3En = c3En;
        this.c3Fr = c3Fr;
        this.c4En = c4En;
        this.c4Fr = c4Fr;
        this.make = make;
        this.model = model;
    }

    public String getC3En() {
        return c3En;
    }

    public String getC3Fr() {
        return c3Fr;
    }

    public String getC4En() {
        return c4En;
    }

    public String getC4Fr() {
        return c4Fr;
    }

    public int getCategory() {
        return category;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public void setC3En(String c3En) {
        this.c3En = c3En;
    }

    public void setC3Fr(String c3Fr) {
        this.c3Fr = c3Fr;
    }

    public void setC4En(String c4En) {
        this.c4En = c4En;
    }

    public void setC4Fr(String c4Fr) {
        this.c4Fr = c4Fr;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Overwrites this instance's fields and also returns a new instance with the same values, so
     * callers may use either. Missing keys give 0 for the category and an empty string for text,
     * e.g. {"C2":7,"Mk":"X"} yields category 7, make X and empty C3, C4 and model.
     */
    @Override
    public RefinementCacheData fromJSON(JSONObject json) {
        category = json.optInt(RefinementCacheParamKeys.CATEGORY);
        c3En = json.optString(RefinementCacheParamKeys.CATEGORY_3En);
        c3Fr = json.optString(RefinementCacheParamKeys.CATEGORY_3Fr);
        c4En = json.optString(RefinementCacheParamKeys.CATEGORY_4En);
        c4Fr = json.optString(RefinementCacheParamKeys.CATEGORY_4Fr);
        make = json.optString(RefinementCacheParamKeys.MAKE);
        model = json.optString(RefinementCacheParamKeys.MODEL);
        return new RefinementCacheData(category, c3En, c3Fr, c4En, c4Fr, make, model);
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
