/*
 * Models a from/to year filter bounded by minYear, the first entry of
 * SearchParameterKeys.getOldYearArray, and maxYear, two years past the current calendar year.
 * Constructors clamp the requested years into those bounds and build two string lists for pickers:
 * fromYearRange in ascending order and toYearRange in descending order, each optionally led by a
 * Min or Max label. Pickers map list positions back to years through getFromYear(int),
 * getToYear(int), getFromPosition and getToPosition. setFrom and setTo keep fromYear no greater
 * than toYear. The range is written out as JSON, as an API value and as a display string, and
 * fromRange snaps arbitrary years onto the supported list.
 */
package ca.zalbezo.models.search;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class YearRange implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final int baseYear = 2000;

    public static final String FROM_YEAR = "fromYear";
    public static final String TO_YEAR = "toYear";
    /**
     * Shared by every instance, so the bad-system-date toast in getFromYearLength is created and
     * shown at most once per process.
     */
    private static Toast errorToast;

    /**
     * Computed per instance at construction, so an instance created in one year keeps that year's
     * maximum.
     */
    private final int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 2;
    private String [] fromYearRange, toYearRange;
    private int minYear;
    /**
     * Zero stands for an unset bound and several methods still test for it, although every
     * constructor assigns real years to both fields.
     */
    private int fromYear = 0, toYear = 0;
    private boolean withLabels = false;

    public YearRange(Context context) {
        this(false, context);
    }

    /**
     *
     * @param withLabels puts a Min/Max label at the start of the from and to lists
     */
    public YearRange(boolean withLabels, Context context) {
        // Only the first element of the old-year array is used here, so that array must not be
        // empty or this line throws ArrayIndexOutOfBoundsException.
        minYear = SearchParameterKeys.getOldYearArray(context)[0];
        fromYear = minYear;
        toYear = maxYear;
        this.withLabels = withLabels;
        initYearLists(context);
    }

    public YearRange(int fromYear, int toYear, Context context) {
        // Rejects a reversed range before any clamping; a toYear of 0 means open-ended and skips
        // this check.
        if ((toYear != 0) && (fromYear > toYear)) {
            throw new InvalidParameterException("Invalid year range " + fromYear + ":" + toYear);
        }
        // minYear comes from the first entry of the old-year array, as in the other constructor.
        minYear = SearchParameterKeys.getOldYearArray(context)[0];
        // Years below minYear are raised to it, so with a minYear of 1985 a fromYear of 1970
        // becomes 1985.
        this.fromYear = (fromYear > minYear) ? fromYear : minYear;
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "mFromYear=" + this.fromYear + " from=" + fromYear + " mMinYear=" + minYear);
        }
        // A zero or negative toYear means no upper bound and becomes maxYear.
        if (toYear <= 0) {
            toYear = maxYear;
        }
        this.toYear = (toYear < maxYear) ? toYear : maxYear;
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "mToYear=" + this.toYear + " to=" + toYear + " mMaxYear=" + maxYear);
        }
        // Checked again after clamping, because clamping can reverse the range: fromYear of
        // maxYear+1 with toYear of maxYear+5 passes the first check, then toYear is capped at
        // maxYear while fromYear stays above it.
        if (this.fromYear > this.toYear) {
            throw new InvalidParameterException("Invalid year range " + this.fromYear + ":" + this.toYear);
        }
        initYearLists(context);
    }

    public int getFromYear() {
        return fromYear;
    }

    public String[] getFromYearRange() {
        return fromYearRange;
    }

    public String[] getToYearRange() {
        return toYearRange;
    }

    /**
     * Position 0 (the Min label or the oldest year) and any position outside the list map to
     * minYear; other positions parse the list entry, so a label slot is never parsed.
     */
    public int getFromYear(int relativePosition) {
        if ((relativePosition > 0) && (relativePosition < fromYearRange.length)) {
            return Integer.parseInt(fromYearRange[relativePosition]);
        } else {
            return minYear;
        }
    }

    /**
     * Same mapping for the descending to list: position 0 or an out-of-range position gives
     * maxYear, and any other position parses that entry.
     */
    public int getToYear(int relativePosition) {
        if ((relativePosition > 0) && (relativePosition < toYearRange.length)) {
            return Integer.parseInt(toYearRange[relativePosition]);
        } else {
            return maxYear;
        }
    }

    /**
     * Goes through the setters, so years outside this instance's minYear..maxYear are ignored.
     * setFrom runs first and may raise toYear, which setTo then replaces with arg's value.
     */
    public void copy(YearRange arg) {
        this.setFrom(arg.fromYear);
        this.setTo(arg.toYear);
    }

    /**
     * Get relative position of the from year
     *
     * @return position
     */
    public int getFromPosition() {
        int result;
        // minYear maps to position 0 because that slot holds the Min label or the oldest year.
        // Otherwise the scan starts at index 1 and returns 0 when no entry matches.
        if ((fromYear == 0) || (fromYear == minYear) ) {
            result = 0;
        } else {
            for (int i = 1; i < fromYearRange.length; i++) {
                if (Integer.parseInt(fromYearRange[i]) == fromYear) {
                    return i;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Get relative position of the to year
     *
     * @return position
     */
    public int getToPosition() {
        int result;
        // Mirrors getFromPosition: maxYear is position 0, the Max label or the newest year, and an
        // unmatched year also gives 0.
        if ((toYear == 0) || (toYear == maxYear) ) {
            result = 0;
        } else {
            for (int i = 1; i < toYearRange.length; i++) {
                if (Integer.parseInt(toYearRange[i]) == toYear) {
                    return i;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Set the from year if it lies within the supported range.
     * @param year new from year
     * @return true if the range changed
     */
    public boolean setFrom(final int year) {
        int oldfrom = fromYear;
        int oldto = toYear;
        // A year outside minYear..maxYear leaves both ends unchanged, so the method returns false.
        if ((year <= maxYear) && (year >= minYear)) {
            fromYear = year;
            // Keeps fromYear <= toYear: with the range 2003-2005, setFrom(2008) moves both ends to
            // 2008 and returns true.
            if ((toYear != 0) && (toYear < year)) {
                // bump toYear
                toYear = fromYear;
            }
        }
        return (fromYear != oldfrom) || (toYear != oldto);
    }

    /**
     * Set the to year if it lies within the supported range.
     * @param year new to year
     * @return true if the range changed
     */
    public boolean setTo(final int year) {
        int oldfrom = fromYear;
        int oldto = toYear;
        if ((year <= maxYear) && (year >= minYear)) {
            toYear = year;
            // Pulls fromYear down instead, so with the range 2003-2005, setTo(2001) gives
            // 2001-2001.
            if (fromYear > toYear) {
                fromYear = toYear;
            }
        }
        return (fromYear != oldfrom) || (toYear != oldto);
    }

    /**
     * Is this Year range the entire possible range we can support
     *
     * @return true if we are at default range
     */
    public boolean isFullRange() {
        return (fromYear <= minYear) && (toYear >= maxYear);
    }

    public int getMinYear() {
        return minYear;
    }
    public int getMaxYear() {
        return maxYear;
    }
    public int getToYear() {
        return toYear;
    }

    public boolean isMinYear() {
        return fromYear == minYear;
    }

    public boolean isMaxYear() {
        return toYear == maxYear;
    }

    public String getSaveCriteriaString(Resources resources) {
        String criteria;
        // Tested first, so a single-year range prints just that year even when it equals minYear
        // or maxYear. A full range gives an empty string, and an open end uses the min-to-year or
        // year-to-max resource format.
        if (fromYear == toYear) {
            criteria = String.valueOf(fromYear);
        } else if ((toYear == maxYear) && (fromYear == minYear)) {
            criteria = "";
        } else if (fromYear == minYear) {
            criteria = resources.getString(R.string.save_criteria_min_to_year, toYear);
        } else if (toYear == maxYear) {
            criteria = resources.getString(R.string.save_criteria_year_to_max, fromYear);
        } else {
            criteria = fromYear + " - " + toYear;
        }
        return criteria;
    }

    public String getApiValue() {
        String result;
        // A full range yields null. An open lower end sends only ",toYear", while an upper end at
        // maxYear is still sent as a number.
        if ((fromYear == minYear) && (toYear == maxYear)) {
            result = null;
        } else if (fromYear == minYear) {
            result= "," + toYear;
        } else {
            result = fromYear + "," + toYear;
        }
        return result;
    }

    /**
     *
     * @param from year to look up
     * @param ary sorted years
     * @return floor
     */
    private static int floorYear(int from, int [] ary) {
        int result;
        // Arrays.binarySearch needs ary in ascending order; on a miss it returns -(insertion
        // point) - 1.
        int floor=Arrays.binarySearch(ary, from);
        if (floor >= 0) {
            result = ary[floor];
        } else {
            // Negating and subtracting 2 gives insertion point - 1, the largest entry below the
            // year: in {1990, 2000, 2001}, 1995 returns -2, giving index 0 and year 1990. A year
            // below every entry gives -1, which is clamped to 0, so the first entry is returned
            // even though it is larger.
            floor = (floor * -1) - 2; // this would be floor item.
            if (floor < 0) {
                floor = 0;
            } else if (floor >= ary.length) {
                floor = ary.length - 1;
            }
            result = ary[floor];
        }
        return result;
    }

    /**
     *
     * @param to year to look up
     * @param ary sorted years
     * @return ceiling
     */
    private static int ceilYear(int to, int [] ary) {
        int result;
        int ceiling = Arrays.binarySearch(ary, to);
        if (ceiling >= 0) {
            result = ary[ceiling];
        } else {
            // Negating and subtracting 1 gives the insertion point, the smallest entry above the
            // year: in {1990, 2000, 2001}, 1995 gives index 1 and year 2000. A year above every
            // entry is clamped to the last index.
            ceiling = (ceiling * -1) - 1; // this would be ceiling item.
            if (ceiling < 0) {
                ceiling = 0;
            } else if (ceiling >= ary.length) {
                ceiling = ary.length - 1;
            }
            result = ary[ceiling];
        }
        return result;
    }

    /**
     * Build new YearRange from an existing Range
     *
     * @param from
     * @param to
     * @return new instance of yearRange
     */
    public static YearRange fromRange(int from, int to, Context context) {
        final int [] oldYears = SearchParameterKeys.getOldYearArray(context);
        // A reversed input falls back to the full default range rather than throwing.
        if (from > to) {
            return new YearRange(context);
        }
        // Sized so the appended years run from baseYear through the current year plus one, which
        // is Y + 1 - 1999 extra slots for current year Y. The old years must be ascending and
        // below baseYear for the binary searches to work.
        final int newlength = getFromYearLength(Calendar.getInstance().get(Calendar.YEAR) + 1, context);
        int[] ary = new int[newlength];
        System.arraycopy(oldYears, 0, ary, 0, oldYears.length);

        for (int i = oldYears.length, y=baseYear; i < newlength; i++) {
            ary[i] = y++;
        }
        // The from year snaps down and the to year snaps up, so a range whose years lie inside the
        // list is widened to the nearest listed years.
        int floorFrom = floorYear(from, ary);
        int ceiling = ceilYear(to, ary);
        return new YearRange(floorFrom, ceiling, context);
    }

    public static YearRange fromJson(JSONObject json, Context context) {
        YearRange result = null;
        try {
            // A JSONException from a missing or non-integer key is logged and null is returned; an
            // InvalidParameterException from the constructor is not caught here.
            result = new YearRange(json.getInt(FROM_YEAR), json.getInt(TO_YEAR), context);
        } catch (JSONException e) {
            ATLog.e("at_data", e);
        }
        return result;
    }

    /**
     * Returns null if a put fails, so callers must check the result.
     */
    public JSONObject toJSON() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put(FROM_YEAR, this.fromYear);
            result.put(TO_YEAR, this.toYear);
        } catch (JSONException e) {
            ATLog.e("at_data", e);
            result = null;
        }
        return result;
    }

    /**
     * Counts the old years plus the years baseYear through maxYear: a maxYear of 2010 with 5 old
     * years gives 11 + 5 = 16.
     */
    private static int getFromYearLength(int maxYear, Context context){
        final int [] oldYears = SearchParameterKeys.getOldYearArray(context);
        //1999 indicates there are no new years, is the baseYear-1, extra length past 1999 represents the number of new years
        int fromYearsLength = maxYear - 1999 + oldYears.length;

        //force min length to be equal to min year length (in case of an incorrect system date)
        if (fromYearsLength <= 0) {
            fromYearsLength = oldYears.length;

            //make sure this error only shows once instead of on every call
            if (errorToast == null) {
                errorToast = Toast.makeText(context, "Problem in loading year range. Please check your system date is correct.", Toast.LENGTH_LONG);
                errorToast.show();
                TMGLog.eLogErrorAndReportToCrashlytics("at_data", "YearRange getFromYearLength is less than zero.", null);
            }
        }

        return fromYearsLength;
    }

    private void initYearLists(Context context) {
        final int [] oldYears = SearchParameterKeys.getOldYearArray(context);

        final int withLabels = this.withLabels ? 1 : 0;
        // When labels are used, the label slot shifts every year one place right. Years are
        // written in ascending order, the old years first and then baseYear up to maxYear.
        fromYearRange = new String[getFromYearLength(maxYear, context) + withLabels];
        toYearRange = new String[fromYearRange.length - 2 + withLabels];
        for (int i = 0; i < oldYears.length; i++) {
            fromYearRange[i + withLabels] = Integer.toString(oldYears[i]);
        }
        for (int j = oldYears.length + withLabels, startingYear = baseYear; j < fromYearRange.length; j++, startingYear++) {
            fromYearRange[j] = Integer.toString(startingYear);
        }

        // Without labels, N years give a to list of N - 2 entries where toYearRange[j] =
        // fromYearRange[N - 1 - j], so the list starts at maxYear and counts down. With labels,
        // toYearRange[1] reads fromYearRange[N], which is also maxYear.
        int lastYearOffset = fromYearRange.length - 1;
        for (int j = withLabels; j < toYearRange.length; j++) {
            toYearRange[j] = fromYearRange[(lastYearOffset - j) + withLabels];
        }

        // Labels are written last; the year loops start at index withLabels, so they never touch
        // slot 0.
        if (this.withLabels) {
            fromYearRange[0] = context.getString(R.string.min);
            toYearRange[0] = context.getString(R.string.max);
        }
    }

}
