/*
 * Represents a vehicle mileage search filter as a selected min and max, a spinner index, and outer
 * bounds fixed at construction. The category constructor takes those bounds from the first and
 * last entries of SearchParameterKeys.getMileageList, which the binary searches here treat as
 * ascending. The int constructor takes the bounds from its own arguments. Factory methods build
 * ranges from one value, a spinner position or JSON, and setMinMaxValues snaps arbitrary values
 * onto list entries. The result goes out as an API comma string, display text or JSON.
 */
package ca.zalbezo.models.search;

import android.content.Context;
import android.content.res.Resources;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MileageRange implements Serializable {

    public static final String MIN = "min";
    public static final String MAX = "max";
    public static final String SPINNER_IDX = "spinnerIdx";

    private int min;
    private int max;
    private int spinnerIdx = 0;

    private final int absoluteMin;
    private final int absoluteMax;

    private static final long serialVersionUID = 1L;

    /**
     * The given min and max become both the selection and the outer bounds, so later setMinMax
     * calls move only the selection.
     */
    public MileageRange(int min, int max, int spinnerIdx) {
        this.absoluteMin = min;
        this.absoluteMax = max;
        setMinMax(min, max, spinnerIdx);
    }

    public MileageRange(Resources r, VehicleCategory category) {
        ArrayList<Integer> mileageList = SearchParameterKeys.getMileageList(r, category);
        absoluteMin = mileageList.get(0);
        absoluteMax = mileageList.get(mileageList.size() - 1);
        setMinMax(absoluteMin, absoluteMax, 0);
    }

    /**
     * Returns the index of the largest list entry not above mileage. On a miss, binarySearch
     * returns -(insertion point)-1, which the next two lines turn back into the insertion point,
     * and the entry before it is the floor. With list [0, 10000, 20000], 15000 gives -3, then
     * insertion point 2, then index 1 (10000).
     */
    private int indexOfFloorMileage(int mileage, Resources r, VehicleCategory category) {
        ArrayList<Integer> mileageList = SearchParameterKeys.getMileageList(r, category);
        int index = Collections.binarySearch(mileageList, mileage);
        if (index >= 0) {
            return index;
        } else {
            index *= -1;
            index = index - 1;
            if (index < 0) {
                return 0;
            } else if ((index - 1 >= 0) && (mileageList.get(index - 1) >= absoluteMin)) {
                return index - 1;
            }
        }
        return index;
    }

    /**
     * On a miss, returns the insertion point, which is the smallest entry not below mileage,
     * clamped to the last index. With [0, 10000, 20000], 15000 gives 2, and 25000 gives insertion
     * point 3, which is clamped to 2.
     */
    private int indexOfCeilMileage(int mileage, Resources r, VehicleCategory category) {
        ArrayList<Integer> mileageList = SearchParameterKeys.getMileageList(r, category);
        int index = Collections.binarySearch(mileageList, mileage);
        if (index >= 0) {
            return index;
        } else {
            index *= -1;
            index = index - 1;
            if (index >= mileageList.size()) {
                return mileageList.size() - 1;
            }
        }
        return index;
    }

    /**
     * Values up to 200000 become 0..value, and larger ones become 200001 up to the list's last
     * entry. Because the range is built on 0,0, its outer bounds stay 0. A negative value makes
     * setMinMax throw.
     */
    public static MileageRange fromIntValue(int value, Resources resources, VehicleCategory category) {
        ArrayList<Integer> mileage = SearchParameterKeys.getMileageList(resources, category);
        MileageRange range = new MileageRange(0, 0, 0);
        if (value <= 200000) {
            range.setMinMax(0, value, 0);
        } else {
            range.setMinMax(200001, mileage.get(mileage.size() - 1), 0);
        }
        return range;
    }

    /**
     * The range starts from the category's full range, so the bounds come from the list. A missing
     * key is logged and gives null, but an invalid pair still throws from setMinMax.
     */
    public static MileageRange fromJson(JSONObject jsonObj, Resources resources, VehicleCategory category) {
        try {
            MileageRange criteria = new MileageRange(resources, category);
            criteria.setMinMax(jsonObj.getInt(MileageRange.MIN), jsonObj.getInt(MileageRange.MAX), jsonObj.getInt(MileageRange.SPINNER_IDX));
            return criteria;
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx);
        }
        return null;
    }

    /**
     * Positions before the last mean 0 up to that entry, and the last position means just above
     * the previous entry up to the last. With [0, 50000, 100000], index 1 gives 0..50000 and index
     * 2 gives 50001..100000. An index past the end leaves 0..0.
     */
    public static MileageRange fromSpinnerIdx(int spinnerIdx, Resources resources, VehicleCategory category) {
        ArrayList<Integer> mileage = SearchParameterKeys.getMileageList(resources, category);
        MileageRange range = new MileageRange(resources, category);
        range.setMinMax(0, 0, spinnerIdx);
        if (spinnerIdx < mileage.size() - 1) {
            range.setMinMax(0, mileage.get(spinnerIdx), spinnerIdx);
        } else if (spinnerIdx == mileage.size() - 1) {
            range.setMinMax(mileage.get(spinnerIdx - 1) + 1, mileage.get(spinnerIdx), spinnerIdx);
        }
        return range;
    }

    public static String toDisplayString(Context context, int mileage) {
        NumberFormat numFormat = NumberFormat.getIntegerInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
        numFormat.setMaximumFractionDigits(0);
        String kmStr = " " + context.getString(R.string.km);
        return numFormat.format(mileage) + kmStr;
    }

    /**
     * Inverts fromSpinnerIdx using the category's getMileageIntList. A range starting at 0 maps to
     * the first non-last position whose entry equals max. A range above 0 that reaches absoluteMax
     * maps to the last position. Anything else returns 0.
     */
    public static int toSpinnerIdx(MileageRange range, Resources resources, VehicleCategory cat) {
        int[] mileage = cat.getMileageIntList(resources);
        if (range.getMin() == 0) {
            for (int i = 0; i < mileage.length - 1; i++) {
                if (mileage[i] == range.getMax()) {
                    return i;
                }
            }
        } else if ((range.getMin() > 0) && range.isMaxSelected()) {
            return mileage.length - 1;
        }
        return 0;
    }

    public int getMax() {
        return max;
    }

    public int getMaxIndex(Resources r, VehicleCategory category) {
        return indexOfCeilMileage(max, r, category);
    }

    public int getMin() {
        return min;
    }

    public int getMinIndex(Resources r, VehicleCategory category) {
        return indexOfFloorMileage(min, r, category);
    }

    public String getSaveCriteriaString(Context context) {
        String kmStr = " " + context.getString(R.string.km);
        if (min == max) {
            return min + kmStr;
        } else {
            return min + kmStr + " - " + max + kmStr;
        }
    }

    public int getSpinnerIdx() {
        return spinnerIdx;
    }

    /**
     * Tests min against 0, not absoluteMin.
     */
    public boolean isFullRange() {
        return (min == 0) && (max == absoluteMax);
    }

    public boolean isMaxSelected() {
        return max == absoluteMax;
    }

    public boolean isMinSelected() {
        return min == absoluteMin;
    }

    /**
     * Fields are assigned before the check, so after the exception the object holds the rejected
     * values.
     */
    public void setMinMax(int min, int max, int spinnerIdx) {
        this.min = min;
        this.max = max;
        this.spinnerIdx = spinnerIdx;
        if (min < 0 || max < min) {
            throw new InvalidParameterException("Invalide Mileage range " + min + ":" + max);
        }
    }

    /**
     * Clamps each value into the outer bounds, falling back to the list's last or first entry,
     * then snaps min down and max up to list entries. With bounds 0..20000, min 5000 and max 15000
     * become 0 and 20000. spinnerIdx is untouched.
     */
    public void setMinMaxValues(int min, int max, Resources r, VehicleCategory category) {
        ArrayList<Integer> mileage = SearchParameterKeys.getMileageList(r, category);
        if ((max <= absoluteMax) && (max >= absoluteMin)) {
            this.max = max;
        } else {
            this.max = mileage.get(mileage.size() - 1);
        }
        if ((min <= absoluteMax) && (min >= absoluteMin)) {
            this.min = min;
        } else {
            this.min = mileage.get(0);
        }
        // Compares the raw arguments, not the clamped fields, and copies the raw max.
        if (min > max) {
            this.min = max;
        }

        this.min = mileage.get(indexOfFloorMileage(this.min, r, category));
        this.max = mileage.get(indexOfCeilMileage(this.max, r, category));
    }

    /**
     * An open side is left blank. With bounds 0..300000, the range 0..100000 gives ",100000",
     * 50000..300000 gives "50000,", and 0..300000 gives ",".
     */
    public String toApiRange() {
        if (isFullRange()) {
            return ",";
        } else {
            if (isMinSelected()) {
                return "," + max;
            } else if (isMaxSelected()) {
                return min + ",";
            } else {
                return min + "," + max;
            }
        }
    }

    /**
     * Writes the three keys that fromJson reads back.
     */
    public JSONObject toJSON() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MIN, min);
            jsonObj.put(MAX, max);
            jsonObj.put(SPINNER_IDX, spinnerIdx);
            return jsonObj;
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx);
            return null;
        }
    }
}
