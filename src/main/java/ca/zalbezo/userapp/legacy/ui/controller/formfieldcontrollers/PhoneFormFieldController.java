/*
 * A phone field: empty input falls to the superclass's check, and anything else must pass
 * StringValidator.isValidPhone.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.text.InputType;
import android.view.View;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

public class PhoneFormFieldController extends GenericFormFieldController
{
    public PhoneFormFieldController(View parentView, boolean required)
    {
        super(FormFieldType.INPUT_TEXT_PHONE_MATERIAL, parentView, required);
    }

    @Override
    public void init()
    {
        setHint(rootView.getContext().getString(R.string.phone));
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public boolean isInputTextFieldValid()
    {
        String value = getInputTextFieldValue();
        // Empty means not given, so only the superclass's rule decides, whatever the phone format.
        if (StringHelper.isEmpty(value))
        {
            return super.isInputTextFieldValid();
        }
        boolean success = StringValidator.isValidPhone(value);
        textInputLayout.setErrorEnabled(!success);
        if (!success)
        {
            // A custom message in mInvalidError wins; otherwise the default phone-number error is
            // shown.
            textInputLayout.setError(StringHelper.isEmpty(mInvalidError)
                    ? textInputLayout.getContext().getString(R.string.error_phone_number) : mInvalidError);
        }
        return success;
    }
}
