/*
 * Email input on a Material text field. init sets the hint, the default error text and an email
 * keyboard. isInputTextFieldValid clears any shown error, then accepts a blank field only when it
 * is not required, and otherwise checks the text against the email pattern in StringValidator. The
 * error text shown depends on which of the two checks failed.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import ca.zalbezo.ui.R;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

public class EmailFormFieldController extends GenericFormFieldController
{
    public EmailFormFieldController(View parentView, boolean required)
    {
        super(FormFieldType.INPUT_TEXT_EMAIL_MATERIAL, parentView, required);
    }

    @Override
    public void init()
    {
        Context context = this.rootView.getContext();
        // Runs from the MaterialFormFieldControllerBase constructor. By then the EditText and
        // TextInputLayout are bound and required is set, so setHint can add the " *" marker.
        setHint(context.getString(R.string.email));
        setError(context.getString(ca.zalbezo.userapp.R.string.required));

        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public boolean isInputTextFieldValid()
    {
        // Clearing first means a field that now passes shows no leftover error from an earlier
        // check.
        textInputLayout.setErrorEnabled(false);

        String value = getInputTextFieldValue();

        boolean success;
        if (!StringHelper.isEmpty(value))
        {
            success = StringValidator.isValidPattern(value, StringValidator.FieldFormat.email);
            if (!success)
            {
                textInputLayout.setErrorEnabled(true);
                // A non-empty mInvalidError (set through setInvalidError) replaces the default
                // error_email text.
                String error = StringHelper.isEmpty(mInvalidError)
                        ? this.textInputLayout.getContext().getString(ca.zalbezo.userapp.R.string.error_email)
                        : mInvalidError;
                this.textInputLayout.setError(error);
            }
        }
        else
        {
            // An empty value passes only when the field is optional, so a blank optional email is
            // valid without a pattern check.
            if(getRequired())
            {
                success = false;
                textInputLayout.setErrorEnabled(true);
                String error = StringHelper.isEmpty(mError)
                        ? this.textInputLayout.getContext().getString(ca.zalbezo.userapp.R.string.required)
                        : mError;
                textInputLayout.setError(error);
            }
            else
            {
                success = true;
            }
        }

        return success;
    }

}
