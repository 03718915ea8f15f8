/*
 * Turns a sorted int option array into from/to picker lists and a display value for one filter.
 * Subclasses decide how a number appears: formatInt for list entries and localizeInt for the
 * selected value. The from and to fields, 0 when unset, limit each list by the other bound.
 */
package ca.zalbezo.models.search_new;

import android.content.res.Resources;

import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public abstract class FilterRange implements Serializable {

    public abstract String formatInt(int number);

    public abstract String localizeInt(int number);

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }

    private int from = 0;
    private int to = 0;

    /**
     * Skips the first and last entries of intArray and puts defaultMin in slot 0 instead; when to
     * is set, only values up to it are listed.
     */
    public String[] prepareFromRange(int[] intArray, String defaultMin) {
        // Populate the From list using the to as maximum
        ArrayList<Integer> fromListValues = new ArrayList<Integer>();
        for (int i = 1; i < intArray.length - 1; i++) {
            if (to == 0) {
                fromListValues.add(intArray[i]);
            } else {
                if (intArray[i] <= this.to) {
                    fromListValues.add(intArray[i]);
                }
            }
        }

        String[] fromRange = new String[fromListValues.size() + 1];
        fromRange[0] = defaultMin;
        for (int i = 0; i < fromListValues.size(); i++) {
            fromRange[i + 1] = formatInt(fromListValues.get(i));
        }
        return fromRange;
    }

    public String[] prepareToRange(int[] intArray, String defaultMax) {
        // Start the To list from the from as minimum
        ArrayList<Integer> toListValues = new ArrayList<>();
        for (int i = 1; i < intArray.length - 1; i++) {
            if (from == 0) {
                toListValues.add(intArray[i]);
            } else {
                if (intArray[i] >= this.from) {
                    toListValues.add(intArray[i]);
                }
            }
        }

        // Reversed so the to list runs from largest to smallest after the defaultMax label.
        Collections.reverse(toListValues);
        String[] toRange = new String[toListValues.size() + 1];
        toRange[0] = defaultMax;
        for (int i = 0; i < toListValues.size(); i++) {
            toRange[i + 1] = formatInt(toListValues.get(i));
        }
        return toRange;
    }

    public String getValue(int filterKey, Resources r, int[] intArray) {

        int selectedIndex = 0;
        // Keeps the last matching index. A key that is not found leaves the index at 0 and reads
        // as min, and a match on the last entry reads as max.
        for (int i = 0; i < intArray.length; i++) {
            if (intArray[i] == filterKey) selectedIndex = i;
        }
        if (selectedIndex <= 0) {
            return r.getString(R.string.min);
        } else {
            if (selectedIndex >= intArray.length - 1) {
                return r.getString(R.string.max);
            } else {
                return localizeInt(intArray[selectedIndex]);
            }
        }
    }
}
