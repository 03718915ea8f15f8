/*
 * Builds from and to year picker lists out of an old-year array plus the years from baseYear
 * through next year, filtered by the chosen from and to years. A year of 0 means no bound, and
 * reset restores it. Each prepare call rebuilds both year arrays from the array passed in, so the
 * lists always reflect that input.
 */
package ca.zalbezo.models.search_new;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class YearRangeOptions implements Serializable {

    private static final int baseYear = 2000;

    /**
     * Captured per instance; the appended years end here, one past the current year.
     */
    private final int endYear = Calendar.getInstance().get(Calendar.YEAR)+1;

    private int[] fromYearArray, toYearArray;

    private int fromYear;
    private int toYear;

    public int getFromYear() {
        return fromYear;
    }

    public int getToYear() {
        return toYear;
    }

    /**
     * Counts the old years plus baseYear through endYear: an endYear of 2010 with 5 old years
     * gives 11 + 5 = 16. A non-positive count falls back to just the old years.
     */
    private int getYearCount(int endYear, int [] ary) {
        final int newlength = endYear - 1999 + ary.length;
        return newlength <= 0 ? ary.length : newlength;
    }

    private void buildYearArrays(int[] oldYearArray) {
        //create a array that will include end year
        final int newlength = getYearCount(endYear, oldYearArray);
        int[] yearArray  = new int[newlength];

        fromYearArray = new int[newlength];
        toYearArray = new int[newlength];

        for (int i = 0; i < oldYearArray.length; i++) {
            yearArray[i] = oldYearArray[i];
        }

        for (int i = oldYearArray.length, y=baseYear; i < newlength; i++) {
            yearArray[i] = y++;
        }

        // Both arrays get the same years, newest first, so the from list is in descending order
        // too.
        for (int i = 0; i < toYearArray.length; i++) {
            toYearArray[i] = yearArray[newlength-i-1];
            fromYearArray[i] = yearArray[newlength-i-1];
        }
    }

    public String[] prepareFromYearRange(int[] oldYearArray, String defaultOldest) {

        //create a array that will include end year
        buildYearArrays(oldYearArray);

        ArrayList<Integer> fromListValues = new ArrayList<>();

        // When toYear is set, later years are left out; the defaultOldest label goes in slot 0
        // ahead of the years.
        for (int i : fromYearArray) {
            if (toYear == 0) {
                fromListValues.add(i);
            } else {
                if (i <= toYear) {
                    fromListValues.add(i);
                }
            }
        }

        String[] fromRange = new String[fromListValues.size()+1];
        fromRange[0] = defaultOldest;

        for(int i = 0; i < fromListValues.size(); i++) {
            fromRange[i+1]=String.valueOf(fromListValues.get(i));
        }

        return fromRange;
    }

    public String[] prepareToYearRange(int[] oldYearArray, String defaultNewest) {

        //create a array that will include end year
        buildYearArrays(oldYearArray);

        ArrayList<Integer> toListValues = new ArrayList<>();

        // When fromYear is set, earlier years are left out, and defaultNewest heads the list.
        for (int i : toYearArray) {
            if (fromYear == 0) {
                toListValues.add(i);
            } else {
                if (i >= fromYear) {
                    toListValues.add(i);
                }
            }
        }
        String[] toRange = new String[toListValues.size()+1];
        toRange[0] = defaultNewest;

        for(int i = 0; i < toListValues.size(); i++) {
            toRange[i+1]=String.valueOf(toListValues.get(i));
        }

        return toRange;
    }

    public void reset() {
        this.toYear = 0;
        this.fromYear = 0;
    }

    public void setFromYear(int fromYear) {
        this.fromYear = fromYear;
    }

    public void setToYear(int toYear) {
        this.toYear = toYear;
    }

    public YearRangeOptions() {
    }

    public YearRangeOptions(int fromYear, int toYear) {
        this.fromYear=fromYear;
        this.toYear=toYear;
    }

}
