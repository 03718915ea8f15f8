/*
 * Holds a price filter as a pair of indexes into a price array, where the first and last positions
 * mean an open lower or upper end. A range comes from explicit indexes, matching price values, the
 * API comma string, or JSON holding just the two indexes. The starting indexes are kept so reset
 * can return to them. The setters keep the from index at or below the to index. getApiValue
 * produces the comma form that fromApiValue parses.
 */
package ca.zalbezo.models.search;

import android.content.Context;
import android.content.res.Resources;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRange implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String FROM_IDX = "minIdx";
    public static final String TO_IDX = "maxIdx";

    /**
     * Captured at construction for reset; copy does not change them.
     */
    private final int defaultToIndex;
    private final int defaultFromIndex;

    private int fromIndex = -1;
    private int toIndex = -1;

    public final int[] PRICE_ARRAY;

    /**
     * Rejects a null array, a negative from index or a to index past the end; the order of the two
     * indexes is not checked.
     */
    public PriceRange(int[] priceArray, int fromIndex, int toIndex) {
        this.PRICE_ARRAY = priceArray;
        this.defaultFromIndex = this.fromIndex = fromIndex;
        this.defaultToIndex = this.toIndex = toIndex;
        if (this.PRICE_ARRAY == null || this.fromIndex < 0 || this.toIndex >= this.PRICE_ARRAY.length) {
            throw new RuntimeException("Invalid price range.");
        }
    }

    /**
     * Uses the same insertion-point arithmetic as indexOfCeilPrice but steps back one slot on a
     * miss, giving the largest listed price not above priceValue. For an ascending list, the
     * comparison with the first entry holds whenever index-1 is valid.
     */
    private static int indexOfFloorPrice(int priceValue, Context context) {
        ArrayList<Integer> priceList = SearchParameterKeys.getPriceList(context);
        int index = Collections.binarySearch(priceList, priceValue);
        if (index >= 0) {
            return index; // Index of floor price
        } else {
            index *= -1;
            index = index - 1;
            if (index < 0) {
                return 0;
            } else if ((index - 1 >= 0) && (priceList.get(index - 1) >= priceList.get(0))) {
                return index - 1;
            }
        }

        return index;
    }

    /**
     * On a miss, returns the insertion point, which is the smallest listed price not below
     * priceValue, clamped to the last index.
     */
    private static int indexOfCeilPrice(int priceValue, Context context) {
        ArrayList<Integer> priceList = SearchParameterKeys.getPriceList(context);
        int index = Collections.binarySearch(priceList, priceValue);
        if (index >= 0) {
            return index; // Index of price
        } else {
            index *= -1;
            index = index - 1;
            if (index >= priceList.size()) {
                return priceList.size() - 1;
            }
        }

        return index;
    }

    /**
     * Parses "," for any price, ",max", "min," and "min,max". Lower prices snap down and upper
     * prices snap up, so the range only widens: with prices [0, 5000, 15000, 25000], "10000,20000"
     * gives indexes 1 and 3. Empty input, a non-numeric part, a number with no comma, or a
     * rejected index pair all fall back to the full range.
     */
    public static PriceRange fromApiValue(String minMaxPrice, Context context) {
        int[] priceList = context.getResources().getIntArray(R.array.prices);

        if (StringHelper.isEmpty(minMaxPrice)) {
            return new PriceRange(priceList, 0, priceList.length - 1);
        }

        try {
            int index = -1;
            int maxIndex = priceList.length - 1;
            minMaxPrice = minMaxPrice.trim();
            if (minMaxPrice.equals(",")) {
                index = 0;
            } else if (minMaxPrice.startsWith(",")) {
                maxIndex = indexOfCeilPrice(Integer.parseInt(minMaxPrice.substring(1)), context);
                index = 0;
            } else if (minMaxPrice.endsWith(",")) {
                index = indexOfFloorPrice(Integer.parseInt(minMaxPrice.substring(0, minMaxPrice.length() - 1)), context);
            } else {
                String[] minMax = minMaxPrice.split(",");
                index = indexOfFloorPrice(Integer.parseInt(minMax[0]), context);
                maxIndex = indexOfCeilPrice(Integer.parseInt(minMax[1]), context);
            }

            return new PriceRange(priceList, index, maxIndex);
        } catch (Exception ex) {
            ATLog.e("PriceRange", "fromApiValue", ex);
        }

        return new PriceRange(priceList, 0, priceList.length - 1);
    }

    /**
     * Only indexes are stored, so they are read against the current R.array.prices. A missing key
     * gives null, and an out-of-range index throws from the constructor.
     */
    public static PriceRange fromJson(JSONObject jsonObj, Context ctx) {
        try {
            return new PriceRange(ctx.getResources().getIntArray(R.array.prices), jsonObj.getInt(FROM_IDX), jsonObj.getInt(TO_IDX));
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx);
            return null;
        }
    }

    /**
     * Copies only the current indexes, not the array or the reset defaults.
     */
    public void copy(PriceRange newRefCrit) {
        this.fromIndex = newRefCrit.fromIndex;
        this.toIndex = newRefCrit.toIndex;
    }

    /**
     * An end at the first or last index becomes an empty side. With five entries, indexes 0 and 2
     * give "," followed by the price at index 2.
     */
    public String getApiValue() {
        if ((fromIndex == 0) && toIndex == (PRICE_ARRAY.length - 1)) {
            return ","; // Any price
        } else {
            String minPrice = "";
            String maxPrice = "";
            if (fromIndex != 0) {
                minPrice = Integer.toString(PRICE_ARRAY[fromIndex]);
            }
            if (toIndex != PRICE_ARRAY.length - 1) {
                maxPrice = Integer.toString(PRICE_ARRAY[toIndex]);
            }
            return minPrice + "," + maxPrice;
        }
    }

    public int getFrom() {
        return PRICE_ARRAY[fromIndex];
    }

    public int getFromIndex() {
        return fromIndex;
    }

    /**
     * Returns an empty string for the full range. Otherwise it returns up-to, more-than or from-to
     * text, with whole-dollar currency in the Canadian locale matching the app language.
     */
    public String getPriceRangeString(Resources r) {
        if (isFullRange()) {
            return "";
        } else {
            NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
            moneyFormat.setMaximumFractionDigits(0);
            if (fromIndex == 0) {
                return r.getString(R.string.up_to) + " " + moneyFormat.format(PRICE_ARRAY[toIndex]);
            } else if (toIndex == PRICE_ARRAY.length - 1) {
                return r.getString(R.string.more_than) + " " + moneyFormat.format(PRICE_ARRAY[fromIndex]);
            } else {
                return moneyFormat.format(PRICE_ARRAY[fromIndex]) + "-" + moneyFormat.format(PRICE_ARRAY[toIndex]);
            }
        }
    }

    /**
     * Indexes at or past either end show the min or max label instead of a price.
     */
    public String getPriceString(int index, Context context, NumberFormat format) {
        if (index <= 0) {
            return context.getString(R.string.min);
        } else if (index >= PRICE_ARRAY.length - 1) {
            return context.getString(R.string.max);
        } else {
            return format.format(PRICE_ARRAY[index]);
        }
    }

    public int getTo() {
        return PRICE_ARRAY[toIndex];
    }

    public int getToIndex() {
        return toIndex;
    }

    public boolean isFullRange() {
        return (fromIndex == 0) && (toIndex == PRICE_ARRAY.length - 1);
    }

    public boolean isMaxPrice() {
        return toIndex == PRICE_ARRAY.length - 1;
    }

    public boolean isMinPrice() {
        return fromIndex == 0;
    }

    public void reset() {
        fromIndex = defaultFromIndex;
        toIndex = defaultToIndex;
    }

    /**
     * An out-of-range index is ignored and returns false. A to index not above the new from index
     * is pushed to from+1, capped at the last index. With length 5 and to 2, setFromIndex(3) sets
     * to 4, and setFromIndex(4) leaves both at 4. Returns true if either index moved.
     */
    public boolean setFromIndex(int fromIndex) {
        boolean profileChanged = false;
        int oldFromIndex = this.fromIndex;

        if (fromIndex < PRICE_ARRAY.length && fromIndex >= 0) {
            this.fromIndex = fromIndex;

            int oldToIndex = this.toIndex;
            if (this.toIndex <= fromIndex) {
                this.toIndex = fromIndex + 1;
                if (this.toIndex >= PRICE_ARRAY.length) {
                    this.toIndex = PRICE_ARRAY.length - 1;
                }
            }

            if ((fromIndex != oldFromIndex) || (this.toIndex != oldToIndex)) {
                profileChanged = true;
            }
        }

        return profileChanged;
    }

    /**
     * Mirrors setFromIndex: a from index not below the new to index drops to to-1, floored at 0,
     * so setToIndex(0) leaves both at 0.
     */
    public boolean setToIndex(int toIndex) {
        boolean profileChanged = false;
        int oldToIndex = this.toIndex;

        if (toIndex < PRICE_ARRAY.length && toIndex >= 0) {
            this.toIndex = toIndex;

            int oldFromIndex = this.fromIndex;
            if (this.fromIndex >= toIndex) {
                this.fromIndex = toIndex - 1;
                if (this.fromIndex < 0) {
                    this.fromIndex = 0;
                }
            }

            if ((this.fromIndex != oldFromIndex) || (toIndex != oldToIndex)) {
                profileChanged = true;
            }
        }

        return profileChanged;
    }

    /**
     * Stores indexes only, under the keys fromJson reads.
     */
    public JSONObject toJSON() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(FROM_IDX, fromIndex);
            jsonObj.put(TO_IDX, toIndex);
            return jsonObj;
        } catch (JSONException jsonEx) {
            ATLog.e("at_data", jsonEx);
            return null;
        }
    }

    /**
     * Constructs a PriceRange by looking up the given prices in the price list
     *
     * @param fromPrice    initial price value represented by fromIndex (0 for the first index)
     * @param toPrice      final price value represented by toIndex (0 for the last index)
     * @param priceIntList list of all the possible price values that can be set
     */
    public PriceRange(int fromPrice, int toPrice, int[] priceIntList) {
        // The scan covers the whole array, so a repeated price takes its last position. A non-zero
        // price absent from the array leaves that index at its initial -1.
        this.PRICE_ARRAY = priceIntList;
        for (int i = 0; i < PRICE_ARRAY.length; i++) {
            if (PRICE_ARRAY[i] == fromPrice) {
                fromIndex = i;
            }
            if (PRICE_ARRAY[i] == toPrice) {
                toIndex = i;
            }
        }

        if (fromPrice == 0) {
            fromIndex = fromPrice;
        }
        if (toPrice == 0) {
            toIndex = PRICE_ARRAY.length - 1;
        }

        // The looked-up indexes become the values reset restores.
        this.defaultFromIndex = fromIndex;
        this.defaultToIndex = toIndex;
    }
}
