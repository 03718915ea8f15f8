package ca.zalbezo.search_fragment.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.utils.android.R;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Custom Dialog for the Drop downs
 */
@Instrumented
public class SearchFilterPickerDialogFragment extends DialogFragment implements TraceFieldInterface {

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
    private static final String TITLE = "title";
    private static final String ARRAY_VALUES = "array";
    private static final String ARRAY_LABELS = "arrayLabels";
    private static final String SELECTION_TYPE = "selectionType";
    private static final String LAST_SEARCH_ITEM = "lastSearchParam";
    /**
     * The callback and view id are static, so only the most recent newInstance call is remembered;
     * a second dialog created before the first is answered reports to the newer callback and id.
     */
    private static WeakReference<IDialogCallback> sDialogCallback;
    private static int sViewId = 0;
    private Context mContext;
    private AlertDialog mAlertMultiple;
    /**
     * This holds values, not labels, in click order. Both the OK and the Cancel handlers send it
     * through toString, which gives the bracketed, comma-joined list form.
     */
    private final ArrayList<String> mSelectedItems = new ArrayList<>(); // Where we track the selected items

    /**
     * Pre selects the Multiple selection items
     *
     * @param selectedValuesFromPrefs selected values previously
     * @param array                   values
     */
    private boolean[] getSelectedMultipleSelection(String selectedValuesFromPrefs, String[] array) {

        // Each slot matches an index in array and is passed straight to setMultiChoiceItems as the
        // initial checked state.
        boolean[] selectedItems = new boolean[array.length];

        String anyStringForM = getString(R.string.any_m);

        // A null, empty or "any" value (either gender form) means nothing was saved, so only the
        // first entry is checked.
        if (selectedValuesFromPrefs != null && !selectedValuesFromPrefs.equals(getString(R.string.any_f)) && !selectedValuesFromPrefs.equals(anyStringForM) && !selectedValuesFromPrefs.equals("")) {

            // Saved values are comma-separated and trimmed before matching. For example, "A, B"
            // checks the entries equal to "A" and "B". A value that matches no entry is silently
            // dropped.
            String[] itemsList = selectedValuesFromPrefs.split(",");

            for (String item : itemsList) {
                for (int i = 0; i < array.length; i++) {
                    if (item.trim().equals(array[i])) {
                        selectedItems[i] = true;
                        mSelectedItems.add(item.trim());
                    }
                }
            }
        } else {
            // This assumes array has at least one entry; an empty array throws here.
            selectedItems[0] = true;
            mSelectedItems.add(array[0].trim());
        }

        return selectedItems;
    }


    /**
     * Finds the item position to be pre-selected in the single selection list
     */
    private int getSelectedSingleSelection(String selectedValues, String[] array) {
        // If there is no match, position 0 stays checked, but nothing is added to mSelectedItems.
        int selectedItem = 0;

        if (selectedValues != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i].equals(selectedValues)) {
                    selectedItem = i;
                    mSelectedItems.add(array[i]);
                    break;
                }
            }
        } else {
            // A null value preselects the first entry and records it. A non-null value with no
            // match records nothing.
            mSelectedItems.add(array[selectedItem]);
        }
        return selectedItem;
    }

    /**
     * @param view                        view that is going to inflate the title
     * @param title                       the title of the dialog
     * @param selectedMultipleSelection   Boolean array that keeps track of the selected values
     * @param array                       values that are going to be added
     * @param txtSelectedNumberoFruitSets textview to keep track of the number of items selected
     */
    private void initMultiSelectTextViews(View view, String title, final boolean[] selectedMultipleSelection, final String[] array, final TextView txtSelectedNumberoFruitSets) {
        TextView txtDialogTile = view.findViewById(ca.zalbezo.search_fragment.R.id.txt_title);
        TextView txtClear = view.findViewById(ca.zalbezo.search_fragment.R.id.txt_clear);
        txtDialogTile.setText(title);

        // Clear resets the dialog to only the first entry checked. It starts at 1 so the first row
        // is set after the loop, not toggled in between.
        txtClear.setOnClickListener(v -> {
            mSelectedItems.clear();
            ListView listview = mAlertMultiple.getListView();
            for (int i = 1; i < selectedMultipleSelection.length; i++) {
                selectedMultipleSelection[i] = false;
                listview.setItemChecked(i, false);
            }

            selectedMultipleSelection[0] = true;
            mSelectedItems.add(array[0]);
            listview.setItemChecked(0, true);
            txtSelectedNumberoFruitSets.setText("");
        });

        // The count is shown only when no "any" value is among the selected items.
        if (!mSelectedItems.contains(getString(R.string.any_m)) && !mSelectedItems.contains(getString(R.string.any_f)))
            txtSelectedNumberoFruitSets.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
    }

    /**
     * @param title           Title of the Dialog
     * @param array           Array to populate the values
     * @param selectionType   String to track if it's single or multiple selection
     * @param dialogCallback  Callback to communicate back to the Activity
     * @param viewId          View id to track the dropdown
     * @param lastSearchParam Existing Search param
     */
    public static SearchFilterPickerDialogFragment newInstance(String title, String[] array, String selectionType, IDialogCallback dialogCallback, int viewId, String lastSearchParam) {
        // Values double as labels, so what is displayed is also what is reported back.
        return newInstance(title, array, array, selectionType, dialogCallback, viewId, lastSearchParam);
    }

    /**
     * @param title              Title of the Dialog
     * @param valueArray         Array to populate the values
     * @param labelsArray        Array to populate the labels
     * @param selectionType      String to track if it's single or multiple selection
     * @param dialogCallback     Callback to communicate back to the Activity
     * @param viewId             View id to track the dropdown
     * @param existingSearchParm Existing Search param
     */
    public static SearchFilterPickerDialogFragment newInstance(String title, String[] valueArray, String[] labelsArray, String selectionType, IDialogCallback dialogCallback, int viewId, String existingSearchParm) {
        /// dialogCallback new weak ref Or will leak memory in Activity
        sDialogCallback = new WeakReference<>(dialogCallback);

        // This is kept outside the Bundle, so it does not survive the fragment being recreated.
        sViewId = viewId;

        SearchFilterPickerDialogFragment frag = new SearchFilterPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArray(ARRAY_VALUES, valueArray);
        args.putStringArray(ARRAY_LABELS, labelsArray);
        args.putString(SELECTION_TYPE, selectionType);
        args.putString(LAST_SEARCH_ITEM, existingSearchParm);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Dialog for single selection items
     *
     * @param title                         current dialog title
     * @param existingSearchParm            current selected values
     * @param valueArray                    values that are going to be added
     * @param labelsArray                   labels for the values that are going to be added
     */
    @SuppressLint("InflateParams")
    private Dialog singleSelectionDialog(String title, String existingSearchParm, String[] valueArray, String[] labelsArray) {
        // This must run before the dialog is built, because it both picks the checked row and
        // seeds mSelectedItems.
        int selectedSingleSelection = getSelectedSingleSelection(existingSearchParm, valueArray);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ca.zalbezo.search_fragment.R.layout.view_title, null);
        TextView txtDialogTile = view.findViewById(ca.zalbezo.search_fragment.R.id.txt_title);
        txtDialogTile.setText(title);

        AlertDialog.Builder single = new AlertDialog.Builder(mContext, ca.zalbezo.search_fragment.R.style.AppCompatAlertDialogStyle);

        //Use the layout id to find the title for the AlertDialog
        single.setCustomTitle(view);

        // Labels are shown, but the value at the same index is reported, so valueArray and
        // labelsArray must have equal length and order.
        single.setSingleChoiceItems(labelsArray, selectedSingleSelection, (dialog, which) -> {
            String selectedValue = valueArray[which];

            // The get() result is checked for null, since the weak reference may already have been
            // cleared.
            if (sDialogCallback != null && sDialogCallback.get() != null) {
                sDialogCallback.get().onFilterValueSelected(selectedValue, sViewId);
            }
            dismiss();
        });
        return single.create();
    }

    /**
     * Realtime update for the view and the Selection array
     *
     * @param selectedMultipleSelection        Boolean array that keeps track of the selected values
     * @param array                            values that are going to be added
     * @param txtSelectedNumberoFruitSets      textview to keep track of the number of items selected
     * @param which                            the position of the clicked item in the list
     * @param isChecked                        Does the corresponding value (labels not values) checked
     */
    private void updateMultiSelection(boolean[] selectedMultipleSelection, String[] array, TextView txtSelectedNumberoFruitSets, int which, boolean isChecked) {
        //Keep track of the selected and unselected Items
        //Set which item is checked
        selectedMultipleSelection[which] = isChecked;

        //If the first item ('all') is checked
        if (isChecked && which == 0) {
            //Put the first one at the top
            mSelectedItems.add(array[0]);
            // The first entry means "all", so no count is shown while it is selected.
            txtSelectedNumberoFruitSets.setText("");

            //Uncheck all the other boxes
            ListView listview = mAlertMultiple.getListView();
            // The loop bound is the adapter's count, so it assumes the adapter and the array have
            // the same length.
            ListAdapter adapter = listview.getAdapter();

            // The first entry can be added more than once here, because it is not checked for
            // before being added.
            for (int i = 1; i < adapter.getCount(); i++) {
                selectedMultipleSelection[i] = false;
                mSelectedItems.remove(array[i]);
                txtSelectedNumberoFruitSets.setText("");
                listview.setItemChecked(i, false);//Remove the ticks
            }
        } else {
            //Just add a regular selection to the selected items list
            if (isChecked) {
                mSelectedItems.add(array[which]);
                txtSelectedNumberoFruitSets.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
            } else if (mSelectedItems.contains(array[which])) {
                mSelectedItems.remove(array[which]);
                txtSelectedNumberoFruitSets.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));
            }

            //First check if there are any items. If not items are selected automatically 'ALL' is to be selected again
            if (mSelectedItems.isEmpty()) {
                //Reset the view to all
                selectedMultipleSelection[0] = true;
                // At least one entry is always kept selected by falling back to the first.
                mSelectedItems.add(array[0]);
                txtSelectedNumberoFruitSets.setText("");

                // Tick row 0 again so the view matches the recorded selection, and scroll to it.
                mAlertMultiple.getListView().setItemChecked(0, true);
                mAlertMultiple.getListView().setSelection(0);
            } else if (mSelectedItems.size() > 1 && selectedMultipleSelection[0]) {
                //Remove the all
                selectedMultipleSelection[0] = false;
                // Choosing any specific entry while "all" is checked drops "all", once another
                // entry has joined it.
                mSelectedItems.remove(array[0]);

                //Since more than one item and all was checked, there has to be a number
                txtSelectedNumberoFruitSets.setText(String.format(getString(R.string.selected_number), mSelectedItems.size() + ""));


                //Be sure to remove the visual indication
                mAlertMultiple.getListView().setItemChecked(0, false);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The Context is kept for building the dialog, which runs after attach.
        mContext = context;
    }

    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Missing arguments or arrays produce an empty plain Dialog instead of throwing.
        if (getArguments() == null) {
            return new Dialog(mContext);
        }

        String title = getArguments().getString(TITLE, "");
        String[] valueArray = getArguments().getStringArray(ARRAY_VALUES);
        String[] labelsArray = getArguments().getStringArray(ARRAY_LABELS);
        String selectionType = getArguments().getString(SELECTION_TYPE);
        String existingSearchParm = getArguments().getString(LAST_SEARCH_ITEM);

        if (selectionType == null || valueArray == null || labelsArray == null)
            return new Dialog(mContext);

        // Any selectionType other than "single" falls through to multi-select.
        if ("single".equals(selectionType)) {
            return singleSelectionDialog(title, existingSearchParm, valueArray, labelsArray);
        } else {
            // This seeds mSelectedItems before initMultiSelectTextViews, which reads it to show
            // the initial count.
            final boolean[] selectedMultipleSelection = getSelectedMultipleSelection(existingSearchParm, valueArray);
            final AlertDialog.Builder multi = new AlertDialog.Builder(mContext, ca.zalbezo.search_fragment.R.style.AppCompatAlertDialogStyle);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(ca.zalbezo.search_fragment.R.layout.view_custom_title, null);
            final TextView txtSelectedNumberoFruitSets = view.findViewById(ca.zalbezo.search_fragment.R.id.txt_selected_number);

            //Use the layout id to find the title for the AlertDialog
            multi.setCustomTitle(view);

            initMultiSelectTextViews(view, title, selectedMultipleSelection, valueArray, txtSelectedNumberoFruitSets);

            multi.setMultiChoiceItems(
                    labelsArray,
                    selectedMultipleSelection,
                    (dialog, which, isChecked) -> updateMultiSelection(selectedMultipleSelection, valueArray, txtSelectedNumberoFruitSets, which, isChecked))
                    // OK button has no impact on the UI
                    .setPositiveButton(mContext.getString(R.string.ok), (dialog, id) -> {
                        // The get() result is checked for null, since the weak reference may
                        // already have been cleared.
                        if (sDialogCallback != null && sDialogCallback.get() != null) {
                            sDialogCallback.get().onFilterValueSelected(mSelectedItems.toString(), sViewId);
                        }
                    })
                    // Cancelled / Change from selected values back to where it was
                    .setNegativeButton(mContext.getString(R.string.cancel), (dialog, id) -> {
                        if (sDialogCallback != null && sDialogCallback.get() != null) {
                            // Cancel rebuilds the list from the saved parameter and reports it, so
                            // the caller gets the prior selection back.
                            mSelectedItems.clear();
                            getSelectedMultipleSelection(existingSearchParm, valueArray);
                            sDialogCallback.get().onFilterValueSelected(mSelectedItems.toString(), sViewId);
                        }
                    });


            // This is stored for the click handlers, which reach the ListView through it.
            mAlertMultiple = multi.create();
            return mAlertMultiple;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the host pauses, so it never outlives a pause or a
        // configuration change.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
