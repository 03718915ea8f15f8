/*
 * A NumberPicker that gives every EditText added as its child the customPickerSmallText text
 * appearance, through overrides of each addView overload.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;

public class CustomNumberPicker extends NumberPicker {
	
	public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    private void updateEditText(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextAppearance(ATApp.getApp(), R.style.customPickerSmallText);
        }
    }

    /**
     * These overrides already run while NumberPicker's constructor inflates its children; they
     * read no fields of this class, so nothing uninitialized is used.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateEditText(child);
    }
    
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        updateEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateEditText(child);
    }
}
