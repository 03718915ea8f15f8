/*
 * Plain Material text field with a required-only check. init clears the hint and sets a
 * filter-variation text keyboard. isInputTextFieldValid shows mError when a required field is
 * blank. Optionally, setInputTextWatcherWithGenericInputCallback replaces the base validation
 * focus listener with one that enforces mMaxLength while focused, then validates on every blur and
 * reports the text to GenericInputCallback. Subclasses such as the email controller reuse mError
 * and mInvalidError for their own messages.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class GenericFormFieldController extends MaterialFormFieldControllerBase
{
    protected String mInvalidError;
    /**
     * Field initializers run after the MaterialFormFieldControllerBase constructor returns, so
     * textInputLayout is already bound when this reads its context.
     */
    protected String mError = this.textInputLayout.getContext().getString(R.string.error_empty_message);
    /**
     * With the starting value 0, a LengthFilter(0) applied on focus lets no characters be typed.
     */
    protected int mMaxLength = 0;

    public GenericFormFieldController(View container, boolean required)
    {
        this(FormFieldController.FormFieldType.INPUT_TEXT_GENERIC_MATERIAL, container, required);
    }

    public GenericFormFieldController(FormFieldController.FormFieldType formFieldType, View rootView, boolean required)
    {
        super(formFieldType, rootView, required);
    }

    /**
     * Shows mError, or hides the error area; it does not run any validation itself.
     */
    public void displayError(boolean display)
    {
       if(display)
       {
           this.textInputLayout.setErrorEnabled(true);
           this.textInputLayout.setError(this.mError);
       }
       else
       {
           this.textInputLayout.setErrorEnabled(false);
       }
    }

    @Override
    public void init()
    {
        // Passing null is a no-op in setHint, so the layout keeps any hint it already had.
        setHint(null);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
    }

    @Override
    public boolean isInputTextFieldValid()
    {
        // The error is cleared before checking, so an optional or filled field always ends with no
        // error shown.
        this.textInputLayout.setErrorEnabled(false);
        boolean success;
        if(getRequired() && StringHelper.isEmpty(getInputTextFieldValue()))
        {
            this.textInputLayout.setErrorEnabled(true);
            this.textInputLayout.setError(this.mError);
            success = false;
        }
        else
        {
            success = true;
        }

        return success;
    }

    public void setError(String error)
    {
        this.mError = error;
    }

    @SuppressWarnings("unused")
    public void setInputTextWatcherWithGenericInputCallback()
    {
        // Replaces the listener from attachValidationFocusListener, so the edited-once tracking no
        // longer applies and every blur validates.
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (onFocusChangeCallback != null)
                {
                    onFocusChangeCallback.onFocusChange(v, hasFocus);
                }
                if (hasFocus)
                {
                    // The length limit applies only while focused; on blur the filters are
                    // emptied, so text set in code is not cut short.
                    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
                    editText.selectAll();
                    AndroidUtils.showKeyboard(ATApp.getApp(), editText);
                }
                else
                {
                    editText.setFilters(new InputFilter[] {});
                    AndroidUtils.requestHideKeyboard(ATApp.getApp(), editText);
					isInputTextFieldValid();
					if (genericInputCallback != null)
					{
						genericInputCallback.updateTextValue(formFieldType, getEditText().getText().toString());
					}
                }
            }
        });
    }

    public void setInvalidError(String error)
    {
        this.mInvalidError = error;
    }

    public void setMaxLength(int maxLength)
    {
        // Applies the filter at once as well as on later focus; for example, setMaxLength(10)
        // stops typing after ten characters.
        this.mMaxLength = maxLength;
        this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
    }
}
