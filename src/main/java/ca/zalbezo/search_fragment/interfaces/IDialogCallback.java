package ca.zalbezo.search_fragment.interfaces;

import android.view.ViewGroup;

/**
 * Used by the custom dialog fragment to pass info back.
 */
public interface IDialogCallback {

    /**
     * is Called when the value has been chosen from the dialog.
     */
    void onFilterValueSelected(String selectedValue, int viewId);

    /**
     * Returns the value from the view.
     */
    String getSelectedValueFromView(ViewGroup vgFilters);

    /**
     * Updates the UI
     */
    void updateUIWithSelection(ViewGroup vgFilters, String newStringValues);

}
