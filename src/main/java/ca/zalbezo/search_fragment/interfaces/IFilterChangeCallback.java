package ca.zalbezo.search_fragment.interfaces;

import android.view.View;

/**
 * Callback for filter changes.
 */
public interface IFilterChangeCallback {

    /**
     * Notify back to get new results
     */
    void getResultsOnFilterChange();

    /**
     * Show the custom Dialog Fragment
     *
     * @param title           of the Alert
     * @param choices         Array
     * @param selectionType   Single or multiple
     * @param viewId          Id of the view so we know
     * @param dialogCallback  Communicate back the value
     * @param existingSearchParam to know the current search param
     */
   void showFilterPickerDialog(String title, String[] choices, String selectionType, int viewId, String existingSearchParam, IDialogCallback dialogCallback); //Generic for all the filters

    /**
     * Show the custom Dialog Fragment
     *
     * @param title           of the Alert
     * @param values          Array of the values
     * @param labels          Array of the labels
     * @param selectionType   Single or multiple
     * @param viewId          Id of the view so we know
     * @param dialogCallback  Communicate back the value
     * @param existingSearchParam to know the current search param
     */
    void showFilterPickerDialog(String title, String[] values, String[] labels, String selectionType, int viewId, String existingSearchParam, IDialogCallback dialogCallback);

    /**
     * Hides the Keyboard
     */
    void hideKeyBoard(View view);
}
