/*
 * Shows a filter picker as either a single-choice or a multi-choice dialog, built from the title,
 * values, labels and previous selection stored in its arguments by newInstance. The chosen value
 * or values go back through a callback held in a static weak reference, together with a view id
 * that is also static. In the multi-choice dialog, index 0 acts as an "any" entry: ticking it
 * clears the others, clearing every other entry ticks it again, and ticking another entry while it
 * is set unticks it. mSelectedItems holds the current choice and is reported as its list text, for
 * example "[A, B]", when OK is pressed.
 */
package ca.zalbezo.searchfragment.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ca.zalbezo.searchfragment.interfaces.IDialogCallback;
import ca.zalbezo.utils.android.R;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * DialogFragment that shows up as a single choice/multi choice dialog box in the application
 */

@Instrumented
public class SearchFilterPickerDialogFragment extends DialogFragment implements TraceFieldInterface {
    /**
     * Static, so every instance shares it and the most recent newInstance call decides which
     * callback receives results. The weak reference lets the callback be collected, and results
     * are then silently dropped.
     */
    private static WeakReference<IDialogCallback> sDialogCallback;
    private static int sViewId;
    /**
     * Bundle keys for the arguments written by newInstance and read by onCreateDialog.
     */
    private static final String TITLE = "title";
    private static final String ARRAY_LABELS = "arrayLabels";
    private static final String ARRAY_VALUES = "array";
    private static final String SELECTION_TYPE = "selectionType";
    private static final String LAST_SEARCH_ITEM = "lastSearchParam";

    private Context mContext;
    /**
     * Values currently chosen, kept in the order they were ticked. The helper methods append to
     * this list without clearing it.
     */
    private final ArrayList<String> mSelectedItems = new ArrayList<>();
    private AlertDialog mAlertMultiple;

    public Trace _nr_trace;

    public static SearchFilterPickerDialogFragment newInstance(String title, String[] arrayValues, String[] arrayLabels,
                                                               String selectionType, IDialogCallback callback, int viewId, String lastSearchItem) {
        // The callback and view id are not put in the Bundle, so they are not restored with the
        // arguments.
        sDialogCallback = new WeakReference<>(callback);
        sViewId = viewId;

        SearchFilterPickerDialogFragment fragment = new SearchFilterPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArray(ARRAY_VALUES, arrayValues);
        args.putStringArray(ARRAY_LABELS, arrayLabels);
        args.putString(SELECTION_TYPE, selectionType);
        args.putString(LAST_SEARCH_ITEM, lastSearchItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the values as their own labels.
     */
    public static SearchFilterPickerDialogFragment newInstance(String title, String[] arrayValues,
                                                               String selectionType, IDialogCallback callback, int viewId, String lastSearchItem) {
        return newInstance(title, arrayValues, arrayValues, selectionType, callback, viewId, lastSearchItem);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the builders, inflater and the fallback Dialog in onCreateDialog.
        this.mContext = context;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Missing arguments or arrays produce an empty plain Dialog rather than a picker.
        if (getArguments() == null) {
            return new Dialog(mContext);
        }

        String title = getArguments().getString(TITLE, "");
        String[] arrayValues = getArguments().getStringArray(ARRAY_VALUES);
        String[] arrayLabels = getArguments().getStringArray(ARRAY_LABELS);
        String selectionType = getArguments().getString(SELECTION_TYPE);
        String lastSearchParam = getArguments().getString(LAST_SEARCH_ITEM);

        if (selectionType == null || arrayValues == null || arrayLabels == null) {
            return new Dialog(mContext);
        }

        // Any selection type other than "single", including an unrecognised one, gets the
        // multi-choice dialog.
        if ("single".equals(selectionType)) {
            return singleSelectionDialog(title, lastSearchParam, arrayValues, arrayLabels);
        }

        // Must run before initMultiSelectTextViews, which reads mSelectedItems to decide whether
        // to show the selected-count label.
        final boolean[] selectedValues = getSelectedMultipleSelection(lastSearchParam, arrayValues);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ca.zalbezo.searchfragment.R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(ca.zalbezo.searchfragment.R.layout.view_custom_title, null);
        TextView numberOfSelected = view.findViewById(ca.zalbezo.searchfragment.R.id.txt_selected_number);
        builder.setCustomTitle(view);
        initMultiSelectTextViews(view, title, selectedValues, arrayValues, numberOfSelected);

        // mAlertMultiple is assigned here, before any click can happen, so the click and clear
        // listeners can reach its ListView.
        return mAlertMultiple = builder.setMultiChoiceItems(arrayLabels, selectedValues, (dialog, which, isChecked) -> updateMultiSelection(selectedValues, arrayValues, numberOfSelected, which, isChecked))
                .setPositiveButton(mContext.getString(R.string.ok), (dialog, which) -> {
                    if (sDialogCallback != null && sDialogCallback.get() != null) {
                        sDialogCallback.get().onFilterValueSelected(mSelectedItems.toString(), sViewId);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), (dialog, id) -> {
                    if (sDialogCallback != null && sDialogCallback.get() != null) {
                        // Cancel rebuilds mSelectedItems from the previous search value and
                        // reports that, so the host gets its earlier selection back. The rebuilt
                        // flag array is discarded.
                        mSelectedItems.clear();
                        getSelectedMultipleSelection(lastSearchParam, arrayValues);
                        sDialogCallback.get().onFilterValueSelected(mSelectedItems.toString(), sViewId);
                    }
                }).create();
    }

    /**
     * Keeps the flags, mSelectedItems, the checked rows and the count label consistent. Example
     * with values [Any, A, B] and only Any set: ticking A gives [Any, A], and since the size is
     * over 1 and flag 0 is set, Any is removed and the label shows 1. Unticking A then empties the
     * list, so Any is ticked again and the label is cleared.
     */
    private void updateMultiSelection(final boolean[] selectedValues, String[] arrayValues, TextView numberOfSelected, int which, boolean st) {
        selectedValues[which] = st;
        if (st && which == 0) {
            mSelectedItems.add(arrayValues[0]);
            numberOfSelected.setText("");
            ListView list = mAlertMultiple.getListView();
            // Clears every entry after index 0, so only "any" remains.
            for (int j = 1; j < list.getAdapter().getCount(); j++) {
                selectedValues[j] = false;
                mSelectedItems.remove(arrayValues[j]);
                numberOfSelected.setText("");
                list.setItemChecked(j, false);
            }
        } else {   //if ANY is not checked
            if (st) {
                mSelectedItems.add(arrayValues[which]);
                numberOfSelected.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
            } else if (mSelectedItems.contains(arrayValues[which])) {
                mSelectedItems.remove(arrayValues[which]);
                numberOfSelected.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
            }
            if (mSelectedItems.isEmpty()) {
                selectedValues[0] = true;
                mSelectedItems.add(arrayValues[0]);
                numberOfSelected.setText("");
                mAlertMultiple.getListView().setItemChecked(0, true);
                mAlertMultiple.getListView().setSelection(0);
            } else if ((mSelectedItems.size() > 1) && selectedValues[0]) {
                selectedValues[0] = false;
                mSelectedItems.remove(arrayValues[0]);
                numberOfSelected.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
                mAlertMultiple.getListView().setItemChecked(0, false);
            }
        }
    }

    /**
     * Returns one flag per value and appends the matching values to mSelectedItems. A null or
     * empty value, or one equal to either "any" string, selects index 0. Otherwise the value is
     * split on commas and each trimmed piece is compared exactly. For example, "A, B" matches A
     * and B; if no piece matches, nothing is flagged and nothing is added.
     */
    private boolean[] getSelectedMultipleSelection(String lastSearchItem, String[] arrayValues) {
        final boolean[] selectedValues = new boolean[arrayValues.length];
        final String ANY_MALE = getString(R.string.any_m);
        if (lastSearchItem == null || (lastSearchItem.equals(getString(R.string.any_f))) || (lastSearchItem.equals(ANY_MALE)) || lastSearchItem.equals("")) {
            selectedValues[0] = true;
            mSelectedItems.add(arrayValues[0].trim());
        } else {
            String[] array = lastSearchItem.split(",");
            for (String aArray : array) {
                for (int i = 0; i < arrayValues.length; i++) {
                    if (aArray.trim().equals(arrayValues[i])) {
                        selectedValues[i] = true;
                        mSelectedItems.add(aArray.trim());
                    }
                }
            }
        }
        return selectedValues;
    }

    @SuppressLint("InflateParams")
    private Dialog singleSelectionDialog(String title, String lastSearchParam, String[] arrayValues, String[] arrayLabels) {
        // Also records the preselected value in mSelectedItems.
        int checkedItem = getSelectedSingleSelection(lastSearchParam, arrayValues);

        // Adds custom title to the dialog box
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ca.zalbezo.searchfragment.R.layout.view_title, null);
        TextView mTitle = view.findViewById(ca.zalbezo.searchfragment.R.id.txt_title);
        mTitle.setText(title);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ca.zalbezo.searchfragment.R.style.AppCompatAlertDialogStyle);
        builder.setCustomTitle(view);
        // Reports the value, not the label, at the tapped position, then closes the dialog without
        // an OK step.
        builder.setSingleChoiceItems(arrayLabels, checkedItem, (dialog, which) -> {
            String selectedItem = arrayValues[which];
            if (sDialogCallback != null && sDialogCallback.get() != null) {
                sDialogCallback.get().onFilterValueSelected(selectedItem, sViewId);
            }
            dismiss();
        });

        return builder.create();
    }

    private void initMultiSelectTextViews(View view, String title, final boolean[] selectedValues, final String[] arrayValues,
                                          TextView numberOfSelected) {
        TextView mTitle = view.findViewById(ca.zalbezo.searchfragment.R.id.txt_title);
        TextView txtClear = view.findViewById(ca.zalbezo.searchfragment.R.id.txt_clear);
        mTitle.setText(title);
        // Clear resets the selection to index 0 alone and hides the count label.
        txtClear.setOnClickListener((v -> {
            mSelectedItems.clear();
            final ListView list = mAlertMultiple.getListView();
            for (int j = 1; j < selectedValues.length; j++) {
                selectedValues[j] = false;
                list.setItemChecked(j, false);
            }
            selectedValues[0] = true;
            mSelectedItems.add(arrayValues[0]);
            list.setItemChecked(0, true);
            numberOfSelected.setText("");
        }));
        // The count label is shown only when neither "any" string is among the selected values.
        if (!mSelectedItems.contains(getString(R.string.any_m)) && !mSelectedItems.contains(getString(R.string.any_f))) {
            numberOfSelected.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
        }
    }

    /**
     * Returns the index of the first value equal to lastSearchParam, or 0 when it is null or
     * matches nothing. When a non-null value matches nothing, mSelectedItems stays unchanged.
     */
    private int getSelectedSingleSelection(String lastSearchParam, String[] arrayValues) {
        int selectedItem = 0;
        if (lastSearchParam != null) {
            for (int i = 0; i < arrayValues.length; i++) {
                if (arrayValues[i].equals(lastSearchParam)) {  //select previous search item.
                    selectedItem = i;
                    mSelectedItems.add(arrayValues[i]);
                    break;
                }
            }
        } else {  //select first item
            mSelectedItems.add(arrayValues[0]);
        }
        return selectedItem;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the picker whenever the host pauses, so it is not left open or restored
        // afterwards.
        dismiss();
    }
}
