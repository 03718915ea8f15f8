package ca.zalbezo.userapp.legacy.ui.controller.dealerpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.ConsumerAppUIHelper;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

/**
 * Controller for a label with a selectable text value.
 */
public class LabelTextSelectionFieldController {
	private Activity appCompatActivity;
	private View rootView;
	private TextView labelTextView;
	private TextView inputTextView;
	private View bottomDivider;

	private boolean required = false;
	private int selectedIndex = -1;
	private CharSequence[] selectionItems = null;
	private LabelTextSelectionFieldCallback selectionCallback = null;

	/**
	 * Implement this callback to be notified about a value change.
	 */
	public interface LabelTextSelectionFieldCallback {
		/**
		 * @param selectedIndex the index of the value that was selected
		 */
		public void onItemSelected(final int selectedIndex);
	}

	public LabelTextSelectionFieldController(@NonNull final Activity appCompatActivity, @NonNull final View viewLabelTextSelection, final int textResIdLabel, final boolean required) {
		// Without explicit items the list holds a single empty entry, so selecting it leaves the
		// value text empty.
		this(appCompatActivity, viewLabelTextSelection, textResIdLabel, required, new CharSequence[] {""});
	}

	public LabelTextSelectionFieldController(@NonNull final Activity appCompatActivity, @NonNull final View viewLabelTextSelection, final int textResIdLabel, final boolean required, final CharSequence[] items) {
		// On a bad view the fields stay null, and later calls that touch the views will fail.
		if (viewLabelTextSelection == null) {
			TMGLog.eLogErrorAndCrashInDev("at_ui", "LabelTextSelectionFieldController null parameter.", true);
			return;
		}
		this.appCompatActivity = appCompatActivity;
		this.rootView = viewLabelTextSelection;
		this.labelTextView = (TextView) rootView.findViewById(R.id.label_text_selection_field_label);
		this.inputTextView = (TextView) rootView.findViewById(R.id.label_text_selection_field_value);
		if (labelTextView == null || inputTextView == null) {
			TMGLog.eLogErrorAndCrashInDev("at_ui", "LabelTextSelectionFieldController invalid view parameter.", true);
			return;
		}
		// The label is applied first because initSelectionList reads the label resource for the
		// dialog title.
		applyLabel(textResIdLabel, required);
		initSelectionList(textResIdLabel, items);
		this.bottomDivider = rootView.findViewById(R.id.label_text_selection_field_bottom_divider);
	}

	public void cleanUp() {
		selectionCallback = null;
	}

	/**
	 * Init the list of selectable items.
	 */
	public void initSelectionList(final int textResIdLabel, final CharSequence[] items) {
		selectionItems = items;

		// build the selection dialog
		setLabelTextSelectionFieldCallback(null);
		final AlertDialog.Builder builder = AlertDialogHelper.buildDialog(appCompatActivity,
				appCompatActivity.getString(textResIdLabel), null, false,
				appCompatActivity.getString(ca.zalbezo.utils.android.R.string.cancel),
				null, null,
				null, null, null);
		builder.setItems(selectionItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				setSelected(item);
			}
		});
		// The dialog is built once per list, so later changes to selectionItems are not shown
		// until this method runs again.
		final AlertDialog dialog = builder.create();

		// handle view taps
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
				AndroidUtils.requestHideKeyboardOnCurrentFocusView(appCompatActivity);
			}
		});
	}

	/**
	 * @return true if the view is visible, the field is required and the selected value is not empty
	 */
	public boolean isSelectionValid() {
		// This is false for an optional field even when it has a value, and false when the view is
		// hidden or gone.
		return rootView.getVisibility() == View.VISIBLE && required && StringHelper.isNotEmpty(getSelectedTextString());
	}

	/**
	 * Called to explicitly request focus on this item.
	 */
	public void requestFocus() {
		rootView.requestFocus();
	}

	public void setLabelTextSelectionFieldCallback(final LabelTextSelectionFieldCallback labelTextSelectionFieldCallback) {
		this.selectionCallback = labelTextSelectionFieldCallback;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Specify which item should be the initial selected item.
	 *
	 * @param position the selected index.
	 */
	public void setSelected(final int position) {
		// Out-of-range positions, including the -1 default, leave the selection unchanged.
		if (selectionItems != null && position >= 0 && position < selectionItems.length) {
			selectedIndex = position;
			inputTextView.setText(selectionItems[selectedIndex].toString());
			if (selectionCallback != null) {
				// The callback fires on programmatic selection as well, not only on a user tap.
				selectionCallback.onItemSelected(position);
			}
		} else {
			TMGLog.eLogErrorAndCrashInDev("at_data", "setSelected list not empty or index out of bounds.", true);
		}
	}

	/**
	 * @return What text is currently selected?
	 */
	public String getSelectedTextString() {
		// This returns the displayed text, which is set only by setSelected.
		return inputTextView.getText().toString();
	}

	/**
	 * @param gravity as defined in {@link android.view.Gravity}
	 */
	public void setInputTextGravityAlignment(final int gravity) {
		inputTextView.setGravity(gravity);
	}

	/**
	 * @param visibility must be on of the View.VISBILITY_XXX values for the {@link android.view.View#setVisibility(int)} method
	 */
	public void setVisiblity(final int visibility) {
		rootView.setVisibility(visibility);
	}
	/**
	 * Set the bottom divider visibility.
	 *
	 * @param visibility must be on of the View.VISBILITY_XXX values for the {@link android.view.View#setVisibility(int)} method
	 */
	public void setBottomDividerVisibility(final int visibility) {
		if (bottomDivider != null) {
			bottomDivider.setVisibility(visibility);
		}
	}

	/**
	 * Enabled this item?
	 * @param enabled is the value enabled or disabled.
	 */
	public void setEnabled(final boolean enabled) {
		rootView.setEnabled(enabled);
	}

	private void applyLabel(final int textResIdLabel, final boolean required) {
		labelTextView.setText(textResIdLabel);
		this.required = required;
		ConsumerAppUIHelper.setRequiredLabel(labelTextView, labelTextView.getText().toString(), this.required);
	}
}
