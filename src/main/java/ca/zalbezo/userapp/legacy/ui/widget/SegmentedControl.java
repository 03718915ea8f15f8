/*
 * Horizontal segmented selector built on RadioGroup: setItems creates one equal-width RadioButton
 * per string, using the list index as the button id. A listener installed in init records the
 * checked position and forwards it to this class's own OnCheckedChangeListener; the platform
 * listener setter is a no-op so that internal listener cannot be replaced. setChecked stores a
 * position that setItems reapplies after rebuilding the buttons. Text color and background are
 * read only when buttons are created, so their setters must come before setItems.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import ca.zalbezo.userapp.R;

import java.util.List;

public class SegmentedControl extends RadioGroup {

    /* Private Members */
    private int mSelected;
    /**
     * Color state list resource id, resolved for each button when setItems builds it.
     */
    private int mTextColorStateList = R.color.segmented_control_text;
    private int mButtonBackgroundRes = R.drawable.segmented_control_background;
    private List<String> mItems;
    private OnCheckedChangeListener mListener;

    /* Constructors */
    public SegmentedControl(Context context) {
        super(context);
        init();
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /* RadioGroup Overrides */
    // ignored; use setOnCheckedChangeListener(SegmentedControl.OnCheckedChangeListener) instead
    @Override
    public void setOnCheckedChangeListener(final RadioGroup.OnCheckedChangeListener listener) {}

    /* Public Methods */
    public void setChecked(int position) {
        // Stored before checking so a position chosen before setItems is applied once the buttons
        // exist.
        mSelected = position;
        check(position);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItems = items;
        // A null list keeps the current buttons; an empty list removes them all.
        if (items != null) {
            // clear focus and selection then remove views
            clearFocus();
            // clearCheck can reach the listener with View.NO_ID; the internal handler forwards it
            // but does not overwrite the stored position.
            clearCheck();
            removeAllViews();
            // add each string item as a radio button
            for (int i = 0; i < mItems.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                button.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
                // remove radio button graphic
                button.setButtonDrawable(R.drawable.null_selector);
                // set button text
                button.setText(mItems.get(i));
                button.setContentDescription(mItems.get(i));
                button.setTextColor(ContextCompat.getColorStateList(getContext(), mTextColorStateList));
                button.setBackgroundResource(mButtonBackgroundRes);
                // Ids equal list positions, so checkedId, setChecked and mSelected all use the
                // same index.
                button.setId(i);
                button.setGravity(Gravity.CENTER);
                // Lets a tap or keyboard move give the button focus; the focus listener below then
                // checks it, so focus and selection move together.
                button.setFocusableInTouchMode(true);
                button.setOnFocusChangeListener(new OnFocusChangeListener() {

                	/**
                	 * Checks the button when it gains focus.
                	 *
                	 * @param v
                	 * @param hasFocus
                	 */
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
			                button.setChecked(hasFocus);
						}
					}});
                addView(button);
            }
            // Re-checks the stored position on the new buttons, so the selection survives a
            // rebuild with the same positions.
            setChecked(mSelected);
        }
    }

    /* Listener */
    public interface OnCheckedChangeListener {

        /**
         * checkedId is the list index of the checked button, or View.NO_ID when the check was
         * cleared.
         */
        void onCheckedChange(SegmentedControl group, int checkedId);

    }

    public void setTextColorStateList(int textColorStateList) {
        this.mTextColorStateList = textColorStateList;
    }

    public void setButtonBackgroundRes(int buttonBackgroundRes) {
        // Applies only to buttons created by later setItems calls.
        this.mButtonBackgroundRes = buttonBackgroundRes;
    }

    /* Private Methods */
    private void init() {
        // set orientation horizontal
        setOrientation(LinearLayout.HORIZONTAL);
        // set on change listener
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // keep the position so setItems restores the current selection
                if (checkedId != View.NO_ID) {
                    mSelected = checkedId;
                }
                // pass checked id to the listener
                if (mListener != null) {
                    mListener.onCheckedChange(SegmentedControl.this, checkedId);
                }
            }
        });
    }

}
