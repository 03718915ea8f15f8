/*
 * Models a min/max choice over an ascending int array of bounds, stored as two indexes rather than
 * values. The index constructor throws unless 0 <= fromIndex <= toIndex < length. setFromIndex and
 * setToIndex keep that order by dragging the other index along. fromRange rounds arbitrary values
 * outward onto the array, while the value constructor needs exact matches and otherwise falls back
 * to the full range. The first and last positions mean no limit, and the string methods render
 * them as empty sides or unlimited wording. Only the indexes go to JSON, so fromJson needs the
 * same array resource.
 */
package ca.zalbezo.models.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRange implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * Must be ascending for the binary searches, since the first and last entries stand for the
	 * open ends.
	 */
	public final int RANGE_ARRAY[];

	public static final String FROM_IDX = "minIdx";

	public static final String TO_IDX = "maxIdx";

	private int fromIndex;

	private int toIndex;

	private static int findFromIndex(int array[], int from) {
		// For a missing value, binarySearch returns -(insertion point) - 1, so predIndex equals
		// the true insertion point. With [0, 1000, 2000, 5000] and from 1500 the search gives -3
		// and predIndex 2, and the method returns 1, rounding down to 1000.
		int index = Arrays.binarySearch(array, from);
		if (index >= 0) {
			return index;
		}
		else {

			int insertionPoint = -1 * index;
			int predIndex = insertionPoint - 1;

			if (predIndex < 0) {
				return 0;
			}

			if (predIndex >= 1) {
				return insertionPoint - 2;
			}
			else {
				return predIndex;
			}
		}
	}

	private static int findToIndex(int array[], int to) {
		// Rounds a missing value up instead. With [0, 1000, 2000, 5000], to 1500 gives 2000.
		// Integer.MAX_VALUE gives predIndex 4, which is clamped to 3.
		int index = Arrays.binarySearch(array, to);
		if (index >= 0) {
			return index;
		}
		else {
			int insertionPoint = -1 * index;
			int predIndex = insertionPoint - 1;

			if (predIndex >= array.length) {
				return array.length - 1;
			}

			if (predIndex < 0) {
				return 0;
			}
			else {
				return predIndex;
			}
		}
	}

	/**
	 * Only JSONException is caught, such as a missing minIdx. An index out of range for the array
	 * still throws the constructor's RuntimeException.
	 */
	public static SearchRange fromJson(int resId, JSONObject json, Context context) {

		try {
			SearchRange searchRange = new SearchRange(
					context.getResources().getIntArray(resId),
					json.getInt(FROM_IDX),
					json.getInt(TO_IDX));
			return searchRange;
		}
		catch (JSONException e) {
			ATLog.e("at_data", e);
		}

		return null;
	}

	public static SearchRange fromRange(Context context, int resId, int from, int to) {

		// A negative bound means no limit. to becomes Integer.MAX_VALUE, which findToIndex clamps
		// to the last index.
		if (from < 0) {
			from = 0;
		}

		if (to < 0) {
			to = Integer.MAX_VALUE;
		}

		int array[] = context.getResources().getIntArray(resId);
		int fromIndex = findFromIndex(array, from);
		int toIndex = findToIndex(array, to);

		return new SearchRange(array, fromIndex, toIndex);
	}

	public SearchRange(int array[], int fromIndex, int toIndex) {
		RANGE_ARRAY = array;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;

		// A negative toIndex needs no test of its own, because fromIndex >= 0 together with
		// fromIndex > toIndex covers it.
		if (array == null || fromIndex < 0 || toIndex >= array.length || fromIndex > toIndex) {
			throw new RuntimeException("Invalid range.");
		}
	}

	public SearchRange(int from, int to, int array[]) {
		fromIndex = -1;
		toIndex = -1;

		RANGE_ARRAY = array;

        // Exact-match scan, so with duplicate values the last match wins.
        for (int i = 0; i < array.length; i++) {
            int value = array[i];

			if (value == from) {
				fromIndex = i;
			}

			if (value == to) {
				toIndex = i;
				continue;
			}
			// Any later element other than 0 resets toIndex to the last index, so a to of 0 always
			// ends there.
			if (to == 0) {
				toIndex = RANGE_ARRAY.length - 1;
			}
        }

		// A bound with no exact match stays -1. With [0, 1000, 2000, 5000], from 1500 gives (0, 3)
		// and a logged exception, where fromRange would round it to index 1.
		if (fromIndex < 0 || toIndex < 0 || toIndex >= array.length || fromIndex > toIndex) {
			CrashlyticsHelper.logException(new RuntimeException("Invalid range."));

			// Defaulting to ALL
			fromIndex = 0;
			toIndex = array.length - 1;
		}
	}

	/**
	 * Copies the indexes but not the array, so in's indexes must fit this object's array.
	 */
	public void copy(SearchRange in) {
		fromIndex = in.fromIndex;
		toIndex = in.toIndex;
	}

	public int getFrom() {
		return RANGE_ARRAY[fromIndex];
	}

	public int getFromIndex() {
		return fromIndex;
	}

	public String getSpinnerString(int pos, String unlimitedMin, String unlimitedMax) {
		// Uses the default locale, whereas toSaveSearchString picks Canada English or French.
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
		numberFormat.setMaximumFractionDigits(0);

		if (pos == 0) {
			return unlimitedMin;
		} else if (pos == RANGE_ARRAY.length - 1) {
			return unlimitedMax;
		} else {
			return numberFormat.format(RANGE_ARRAY[pos]);
		}
	}

	public int getTo() {
		return RANGE_ARRAY[toIndex];
	}

	public int getToIndex() {
		return toIndex;
	}

	public boolean isFullRange() {
		return fromIndex == 0 && toIndex == RANGE_ARRAY.length - 1;
	}

	public boolean isMaxSelected() {
		return toIndex == RANGE_ARRAY.length - 1;
	}

	public boolean isMinSelected() {
		return fromIndex == 0;
	}

	public void reset() {
		fromIndex = 0;
		toIndex = RANGE_ARRAY.length - 1;
	}

	/**
	 * Returns false and changes nothing when the index is out of bounds. Example: with from 1 and
	 * to 2, setFromIndex(3) moves both to 3 and returns true.
	 */
	public boolean setFromIndex(int fromIndex) {
		int oldFrom = this.fromIndex;
		int oldTo = toIndex;

		if (fromIndex >= RANGE_ARRAY.length || fromIndex < 0) {
			return false;
		}

		this.fromIndex = fromIndex;

		if (toIndex < fromIndex) {
			toIndex = fromIndex;
		}

		return oldFrom != fromIndex || oldTo != toIndex;
	}

	/**
	 * Mirror of setFromIndex: it lowers fromIndex when the new toIndex falls below it.
	 */
	public boolean setToIndex(int toIndex) {
		int oldFrom = fromIndex;
		int oldTo = this.toIndex;
		if (toIndex >= RANGE_ARRAY.length || toIndex < 0) {
			return false;
		}

		this.toIndex = toIndex;

		if (fromIndex > toIndex) {
			fromIndex = toIndex;
		}

		return oldFrom != fromIndex || oldTo != toIndex;
	}

	@SuppressLint("FieldGetter")
	public String toApiString() {
		String result;
		String from = "";
		String to = "";

		// A range collapsed on an open end would render empty, so it sends the neighbouring bound
		// instead: with [0, 1000, 2000, 5000], (0, 0) gives ",1000" and (3, 3) gives "2000,". This
		// needs at least two entries.
		if (fromIndex == toIndex && fromIndex == 0) {
			result = "," + RANGE_ARRAY[1];
			return result;
		}
		else if (fromIndex == toIndex && fromIndex == RANGE_ARRAY.length - 1) {
			result = Integer.toString(RANGE_ARRAY[toIndex - 1]) + ",";
			return result;
		}

		// Open ends become empty sides: (1, 3) gives "1000,", (0, 2) gives ",2000", and the full
		// range returns null.
		from = Integer.toString(getFrom());
		if (getFromIndex() == 0) {
			from = "";
		}

		to = Integer.toString(getTo());
		if (getToIndex() == RANGE_ARRAY.length - 1) {
			to = "";
		}

		if ("".equals(from) && "".equals(to)) {
			return null;
		}

		result = from + "," + to;
		return result;
	}

	public JSONObject toJSON() {
		try {
			JSONObject json = new JSONObject();
			json.put(FROM_IDX, fromIndex);
			json.put(TO_IDX, toIndex);
			return json;
		}
		catch (JSONException e) {
			ATLog.e("at_data", e);
		}

		return null;
	}

	public String toSaveSearchString(Resources resources, String units1) {

		// Not shown when full range.
		if (isFullRange()) {
			return "";
		}

		Locale numberFormatParam = Locale.CANADA;

		if (AndroidUtils.isFrench()) {
			numberFormatParam = Locale.CANADA_FRENCH;
		}

		NumberFormat numberFormat = NumberFormat.getNumberInstance(numberFormatParam);
		numberFormat.setMaximumFractionDigits(0);

		// Checked before the from == to case, so (0, 0) reads as "up to" the first value. units1
		// appears only in the and-over and single-value forms.
		if (fromIndex == 0) {
			return resources.getString(R.string.up_to) + " " +
					numberFormat.format(getTo());
		}

		if (toIndex == RANGE_ARRAY.length - 1) {
			return numberFormat.format(getFrom()) + " " +
					units1 + " " +
					resources.getString(R.string.and_over);
		}

		if (fromIndex == toIndex) {
			return numberFormat.format(getFrom()) + " " +
					units1;
		}

		return numberFormat.format(getFrom()) + "-" +
				numberFormat.format(getTo());
	}
}
