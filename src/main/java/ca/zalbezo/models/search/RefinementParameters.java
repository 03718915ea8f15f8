/*
 * Holds the refinement choices of a vehicle search, with one item each for make, model, trim, body
 * type, type and subtype, plus the targeted refinement type and the vehicle category. Each item
 * keeps the spinner strings and a selected position. toJson and fromJSON round-trip the set
 * through a JSON object keyed by RefinementParamJKey. The category is always written and is read
 * first. Body type, type and subtype are included only when the category supports them. On
 * reading, a supported type or subtype that was not stored becomes a one-entry placeholder holding
 * the "any" text, marked as not fully loaded.
 */
package ca.zalbezo.models.search;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefinementParameters implements Serializable {
    private static final long serialVersionUID = 1L;
    private RefinementParamItem makeParam;
    private RefinementParamItem modelParam;
    private RefinementParamItem typeParam;
    private RefinementParamItem subtypeParam;
    private RefinementParamItem bodyTypeParam;
    private RefinementParamItem trimParam;
    private RefinementType targetType;
    /**
     * This is the value a no-arg instance uses. toJson and fromJSON dereference category, so it
     * must not be set to null.
     */
    private VehicleCategory category = VehicleCategory.CarsTrucksSuvs;

    /**
     * Keys shared by toJson and fromJSON. PARAM_VALUES and PARAM_SPINNER_IDX live inside each
     * item's own object, and the rest are in the outer object.
     */
    public interface RefinementParamJKey {
        String PARAM_VALUES = "spinnerValues";
        String PARAM_SPINNER_IDX = "spinnerIdx";
        String MAKE_PARAM = "makeParam";
        String MODEL_PARAM = "modelParam";
        String TYPE_PARAM = "typeParam";
        String SUBTYPE_PARAM = "subtypeParam";
        String BODY_TYPE_PARAM = "bodyTypeParam";
        String TRIM_PARAM = "trimParam";
        String TARGET_TYPE = "targetType";
        String CATEGORY = "paramCat";
    }

    public enum RefinementType {
        Make(),
        Model(),
        Trim(),
        ExteriorColour(),
        CategoryLevel3(),
        CategoryLevel4(),
        BodyType(),
        Year(),
        FuelType(),
        CategoryLevel2(),
        Transmission();

        /**
         * Make and Trim use the any_f string resource, and every other type uses any_m.
         */
        public String getAnyString(Context ctx) {

            switch (this) {
                case Make:
                case Trim:
                    return ctx.getString(R.string.any_f);
                default:
                    return ctx.getString(R.string.any_m);
            }
        }

        /**
         * @return the database column name for this refinement type, or null if there is none
         */
        public String getDBColumnName() {
            // Type and subtype columns are picked by the app language, so the same refinement
            // queries a different column in French.
            switch (this) {
                case Make:
                    return "makeName";
                case Model:
                    return "modelName";
                case CategoryLevel3:
                    return AndroidUtils.isFrench() ? "typeFrench" : "typeEnglish";
                case CategoryLevel4:
                    return AndroidUtils.isFrench() ? "subTypeFrench" : "subTypeEnglish";
                default:
                    return null;
            }
        }
    }

    public RefinementParameters() {
    }

    /**
     * The category is read first because it decides which item keys are read. A missing category
     * key, a non-object item value, or a targetType name that valueOf rejects with
     * IllegalArgumentException is logged and gives null. An item whose values array is missing
     * comes back from RefinementParamItem.fromJSON as null and is stored as null.
     */
    public static RefinementParameters fromJSON(JSONObject jsonObj, Context context) {
        try {
            RefinementParamItem paramItem;
            VehicleCategory category = VehicleCategory.Companion.fromSharedPrefName(jsonObj.getString(RefinementParamJKey.CATEGORY));
            RefinementParameters refParams = new RefinementParameters(category);
            if (jsonObj.has(RefinementParamJKey.TARGET_TYPE)) {
                refParams.setTargetType(RefinementType.valueOf(jsonObj.getString(RefinementParamJKey.TARGET_TYPE)));
            }
            if (jsonObj.has(RefinementParamJKey.MAKE_PARAM)) {
                paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.MAKE_PARAM));
                refParams.setMakeParam(paramItem);
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_data", "RefinementParameters fromJSON make valuesLen=" + refParams.getMakeParam().getSpinnerValues().length + " idx=" + refParams.getMakeParam().getSpinnerIdx());
                }
            }
            if (jsonObj.has(RefinementParamJKey.MODEL_PARAM)) {
                paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.MODEL_PARAM));
                refParams.setModelParam(paramItem);
            }
            if (jsonObj.has(RefinementParamJKey.TRIM_PARAM)) {
                paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.TRIM_PARAM));
                refParams.setTrimParam(paramItem);
            }
            // Body type gets no placeholder when absent, unlike type and subtype, and a stored
            // body type is dropped for categories without that refinement.
            if (category.hasBodyTypeRefinement() && jsonObj.has(RefinementParamJKey.BODY_TYPE_PARAM)) {
                paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.BODY_TYPE_PARAM));
                refParams.setBodyTypeParam(paramItem);
            }
            if (category.hasTypeRefinement()) {
                if (jsonObj.has(RefinementParamJKey.TYPE_PARAM)) {
                    paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.TYPE_PARAM));
                    refParams.setTypeParam(paramItem);
                } else {
                    // No stored type param: use a placeholder item holding only the "any" value
                    String anyStr = RefinementType.CategoryLevel3.getAnyString(context);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(anyStr);
                    RefinementParamItem refItem = new RefinementParamItem(jsonArray);
                    // Items otherwise start fully loaded, so this flag is what marks the
                    // placeholder as holding only the "any" entry.
                    refItem.setDataFullyLoaded(false);
                    refParams.setTypeParam(refItem);
                }
            }
            if (category.hasSubtypeRefinement()) {
                if (jsonObj.has(RefinementParamJKey.SUBTYPE_PARAM)) {
                    paramItem = RefinementParamItem.fromJSON(jsonObj.getJSONObject(RefinementParamJKey.SUBTYPE_PARAM));
                    refParams.setSubtypeParam(paramItem);
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_data", "RefinementParameters fromJSON subtype valuesLen=" + refParams.getSubtypeParam().getSpinnerValues().length + " idx=" + refParams.getSubtypeParam().getSpinnerIdx());
                    }
                } else {
                    // No stored subtype param: use a placeholder item holding only the "any" value
                    String anyStr = RefinementType.CategoryLevel4.getAnyString(context);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(anyStr);
                    RefinementParamItem refItem = new RefinementParamItem(jsonArray);
                    refItem.setDataFullyLoaded(false);
                    refParams.setSubtypeParam(refItem);
                }
            }

            return refParams;
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx.toString());
            return null;
        } catch (IllegalArgumentException illEx) {
            ATLog.e("at_data", illEx.toString());
            return null;
        }
    }

    public RefinementParamItem getBodyTypeParam() {
        return bodyTypeParam;
    }

    public VehicleCategory getCategory() {
        return category;
    }

    public RefinementParamItem getMakeParam() {
        return makeParam;
    }

    public RefinementParamItem getModelParam() {
        return modelParam;
    }

    public RefinementParamItem getSubtypeParam() {
        return subtypeParam;
    }

    public RefinementType getTargetType() {
        return targetType;
    }

    public RefinementParamItem getTrimParam() {
        return trimParam;
    }

    public RefinementParamItem getTypeParam() {
        return typeParam;
    }

    public void setBodyTypeParam(RefinementParamItem bodyTypeParam) {
        this.bodyTypeParam = bodyTypeParam;
    }

    public void setCategory(VehicleCategory category) {
        this.category = category;
    }

    public void setMakeParam(RefinementParamItem makeParam) {
        this.makeParam = makeParam;
    }

    public void setModelParam(RefinementParamItem modelParam) {
        this.modelParam = modelParam;
    }

    public void setSubtypeParam(RefinementParamItem subtypeParam) {
        this.subtypeParam = subtypeParam;
    }

    public void setTargetType(RefinementType targetType) {
        this.targetType = targetType;
    }

    public void setTrimParam(RefinementParamItem trimParam) {
        this.trimParam = trimParam;
    }

    public void setTypeParam(RefinementParamItem typeParam) {
        this.typeParam = typeParam;
    }

    /**
     * Null items are skipped, and body type, type and subtype are written only if the category has
     * that refinement, which matches what fromJSON reads. Each item is written through
     * RefinementParamItem.toJson, which stores only its values.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObj = new JSONObject();
            if (makeParam != null) {
                jsonObj.put(RefinementParamJKey.MAKE_PARAM, makeParam.toJson());
            }
            if (modelParam != null) {
                jsonObj.put(RefinementParamJKey.MODEL_PARAM, modelParam.toJson());
            }
            if (trimParam != null) {
                jsonObj.put(RefinementParamJKey.TRIM_PARAM, trimParam.toJson());
            }
            if (category.hasBodyTypeRefinement() && bodyTypeParam != null) {
                jsonObj.put(RefinementParamJKey.BODY_TYPE_PARAM, bodyTypeParam.toJson());
            }
            if (category.hasTypeRefinement() && typeParam != null) {
                jsonObj.put(RefinementParamJKey.TYPE_PARAM, typeParam.toJson());
            }
            if (category.hasSubtypeRefinement() && subtypeParam != null) {
                jsonObj.put(RefinementParamJKey.SUBTYPE_PARAM, subtypeParam.toJson());
            }
            if (targetType != null) {
                jsonObj.put(RefinementParamJKey.TARGET_TYPE, targetType.toString());
            }
            // Always written, since fromJSON fails without it.
            jsonObj.put(RefinementParamJKey.CATEGORY, category.getSharedPrefName());

            return jsonObj;
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx.toString());
            return null;
        }
    }

    public RefinementParameters(VehicleCategory category) {
        this.category = category;
    }

    /**
     * One refinement level: the strings a spinner shows, the selected position and whether the
     * full value set has been loaded.
     */
    public static class RefinementParamItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String[] spinnerValues;
        private int spinnerIdx;
        private boolean dataFullyLoaded = true;

        public RefinementParamItem(String[] spinnerValues, int spinnerIdx) {
            this.spinnerValues = spinnerValues;
            this.spinnerIdx = spinnerIdx;
        }

        /**
         * Copies the adapter's items into a new array, so later additions or removals on the
         * adapter do not reach this item.
         */
        public RefinementParamItem(ArrayAdapter<String> spinnerValuesAdapter, int spinnerIdx) {
            this.spinnerValues = new String[spinnerValuesAdapter.getCount()];
            for (int i = 0; i < spinnerValues.length; i++) {
                spinnerValues[i] = spinnerValuesAdapter.getItem(i);
            }
            this.spinnerIdx = spinnerIdx;
        }

        /**
         * Keeps only the entry at index, as a one-element array, and leaves spinnerIdx at its
         * default 0, which is that entry's position. optString gives an empty string for an index
         * outside the array.
         */
        public RefinementParamItem(JSONArray valuesArr, int index) {
            spinnerValues = new String[1];
            spinnerValues[0] = valuesArr.optString(index);
        }

        /**
         * Uses the single-entry constructor when a spinner index is stored and the full-list
         * constructor otherwise. A missing or non-array values key, or a non-integer index, is
         * logged here and yields null instead of an exception.
         */
        public static RefinementParamItem fromJSON(JSONObject jsonObj) throws JSONException {
            RefinementParamItem paramItem = null;
            try {
                // The selected spinnerIdx may be absent
                if (jsonObj.has(RefinementParamJKey.PARAM_SPINNER_IDX)) {
                    paramItem = new RefinementParamItem(jsonObj.getJSONArray(RefinementParamJKey.PARAM_VALUES), jsonObj.getInt(RefinementParamJKey.PARAM_SPINNER_IDX));
                } else {
                    paramItem = new RefinementParamItem(jsonObj.getJSONArray(RefinementParamJKey.PARAM_VALUES));
                }
            } catch (JSONException e) {
                ATLog.e("at_data", e);
            }

            return paramItem;
        }

        public int getSpinnerIdx() {
            return spinnerIdx;
        }

        public String[] getSpinnerValues() {
            return spinnerValues;
        }

        /**
         * @return comma separated list of the spinner values
         */
        @NonNull
        public String getValue() {
            if (spinnerValues != null) {
                // Arrays.toString gives "[a, b]", and the regex deletes every square bracket and
                // brace, including any inside a value, so ["Sedan", "Coupe"] becomes "Sedan,
                // Coupe".
                return Arrays.toString(spinnerValues).replaceAll("[\\[\\]{}]", "").trim();
            } else {
                return "";
            }
        }

        /**
         * @return true if all the possible spinner values for this refinement have been loaded
         */
        public boolean isDataFullyLoaded() {
            return dataFullyLoaded;
        }

        /**
         * Set whether or not all the possible spinner values for this refinement have been loaded
         */
        public void setDataFullyLoaded(boolean dataFullyLoaded) {
            this.dataFullyLoaded = dataFullyLoaded;
        }

        /**
         * @param idx the index of the spinner with the highlighted value
         */
        public void setSpinnerIdx(int idx) {
            this.spinnerIdx = idx;
        }

        /**
         * Writes only the values array. spinnerIdx and dataFullyLoaded are not stored, so an item
         * read back through fromJSON has index 0 and counts as fully loaded.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < spinnerValues.length; i++) {
                jsonArray.put(spinnerValues[i]);
            }
            jsonObj.put(RefinementParamJKey.PARAM_VALUES, jsonArray);

            return jsonObj;
        }

        /**
         * Trims surrounding whitespace from each entry, and spinnerIdx keeps its default 0.
         */
        public RefinementParamItem(JSONArray valuesArr) {
            spinnerValues = new String[valuesArr.length()];
            for (int i = 0; i < spinnerValues.length; i++) {
                String stripped = valuesArr.optString(i).trim();
                spinnerValues[i] = stripped;
            }
        }
    }
}
