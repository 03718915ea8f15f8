package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.HashMap;

/**
 * Provides a widget holding one or more number pickers, keyed by id.
 */
public class CustomNumberPickerView extends LinearLayout {

    /**
     * Pickers registered through setPickerArray, keyed by the caller's id; every key here also has
     * an entry in oldNumberPickerValue.
     */
    private HashMap<String, NumberPicker> numberPickers;
    /**
     * Baseline position per picker id, used by isModified and reset; update() overwrites it with
     * the current positions.
     */
    private HashMap<String, Integer> oldNumberPickerValue;

    public CustomNumberPickerView(Context context) {
        this(context, null);
    }

    public CustomNumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        numberPickers = new HashMap<>();
        oldNumberPickerValue = new HashMap<>();
    }

    /**
     * Get the selected position for the picker
     */
    public int getPosition(String id) {
        // An unknown id gives position 0, which cannot be told apart from a picker sitting on its
        // first entry.
        if (numberPickers.containsKey(id)) {
            return numberPickers.get(id).getValue();
        }

        return 0;
    }

    /**
     * get the current value from the picker
     */
    public String getValue(String id) {
        if (numberPickers.containsKey(id)) {
            // The picker's value is an index into its displayed values, because setPickerArray
            // sets the range to 0..values.length-1.
            return numberPickers.get(id).getDisplayedValues()[numberPickers.get(id).getValue()];
        }

        // An unknown id yields an empty string rather than null.
        return "";
    }

    /**
     * check if any picker value has changed from the original
     */
    public boolean isModified() {
        for(String id : numberPickers.keySet()) {
            // Both sides are plain ints after unboxing, so this compares positions, not Integer
            // identity.
            if (oldNumberPickerValue.containsKey(id)
                    && oldNumberPickerValue.get(id) != numberPickers.get(id).getValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * set all the picker to the original
     */
    public void reset() {
        for(String id : numberPickers.keySet()) {
            // A picker with no recorded baseline goes back to the first entry.
            int pos = 0;
            if (oldNumberPickerValue.containsKey(id)) {
                pos = oldNumberPickerValue.get(id);
            }
            numberPickers.get(id).setValue(pos);
        }
    }

    /**
     * Set the values of a current picker when the layout contained multiple pickers
     */
    public void setPickerArray(int resourceId, String id, int defaultValue, boolean cycle, String... values) {
        // An out-of-range default falls back to 0, e.g. three values with default 5 gives position
        // 0.
        if (defaultValue < 0 || defaultValue > values.length-1) {
            defaultValue = 0;
        }

        // The picker must already exist in the layout inflated by setPickerLayout; this call does
        // not create one.
        NumberPicker picker = (NumberPicker)findViewById(resourceId);
        // The baseline is recorded before the picker is configured, so isModified is false right
        // after this call.
        oldNumberPickerValue.put(id, defaultValue);
        picker.setTag(id);
        // Displayed values are cleared before the min and max and set after them, so the range
        // and position always match the new array length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty array still gets a max of 0 rather than -1.
        picker.setMaxValue(values.length>0 ? values.length-1 : 0);
        picker.setDisplayedValues(values);
        picker.setValue(defaultValue);
        picker.setWrapSelectorWheel(cycle);

        // Registering an id a second time replaces the earlier picker and its baseline.
        numberPickers.put(id, picker);
    }

    /**
     * Set the layout to apply customized picker by inflate
     * the layout from XML.
     */
    public void setPickerLayout(int resourceId) {
        // Clears the old children first, so pickers from an earlier layout are no longer shown;
        // numberPickers still holds references to them.
        removeAllViewsInLayout();
        LayoutInflater layoutInflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views to this layout, so setPickerArray can find them by resource
        // id.
        layoutInflater.inflate(resourceId, this, true);
    }

    @Override
    public String toString() {
        String output = "";
        // Joins the displayed values with no separator, in HashMap order, which need not match the
        // picker order on screen.
        for (String id : numberPickers.keySet()) {
            output += numberPickers.get(id).getDisplayedValues()[numberPickers.get(id).getValue()];
        }

        return output;
    }

    /**
     * Update the original values so that isModified can tell if there are any
     * changes.
     */
    public void update() {
        for(String id : numberPickers.keySet()) {
            oldNumberPickerValue.put(id, numberPickers.get(id).getValue());
        }
    }
}
