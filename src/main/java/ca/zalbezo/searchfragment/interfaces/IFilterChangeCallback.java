/*
 * Implemented by a filter screen so filter widgets can ask it to reload results, open the picker
 * dialog or hide the keyboard. The two picker overloads match the dialog's factories, with and
 * without a separate label array.
 */
package ca.zalbezo.searchfragment.interfaces;

import android.view.View;

public interface IFilterChangeCallback {
    void getResultsOnFilterChange();

    void showFilterPickerDialog(String s, String[] arrayValues, String[] arrayLabels, String singleMulti, int id, String searchItem, IDialogCallback callback);

    void showFilterPickerDialog(String s, String[] array, String singleMulti, int id, String searchItem, IDialogCallback callback);

    void hideKeyBoard(View view);
}
