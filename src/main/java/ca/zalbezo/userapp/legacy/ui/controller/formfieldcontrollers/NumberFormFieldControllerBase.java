/*
 * Shared base of the numeric fields: a number keypad and a check for the required rule only, so
 * any digits at all pass.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.text.InputType;
import android.view.View;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.StringHelper;

public abstract class NumberFormFieldControllerBase extends MaterialFormFieldControllerBase
{
    NumberFormFieldControllerBase(FormFieldType formFieldType, View parentView, boolean required)
    {
        super(formFieldType, parentView, required);
    }

    @Override
    public void init()
    {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean isInputTextFieldValid()
    {
        // An optional field always passes, and a required one passes once it holds any text. The
        // error is enabled only on failure and cleared otherwise.
        boolean success = !getRequired() || !StringHelper.isEmpty(getInputTextFieldValue());
        textInputLayout.setErrorEnabled(!success);
        if (!success)
        {
            textInputLayout.setError(textInputLayout.getContext().getString(R.string.required));
        }
        return success;
    }
}
