/*
 * Base for Material-style fields: the TextInputLayout provides the hint and error display, while
 * subclasses supply init and isInputTextFieldValid. The constructor binds the layout and EditText
 * (throwing if either is missing), installs a focus listener that validates on blur once the text
 * has been edited, and then calls init. createFormFieldController maps the five supported
 * _MATERIAL types to concrete controllers. setHint and setRequired keep the " *" suffix in step
 * with the required flag.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.view.View;
import android.widget.EditText;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.TMGLog;

import com.google.android.material.textfield.TextInputLayout;

public abstract class MaterialFormFieldControllerBase extends FormFieldController
{
    /**
     * Hosts the hint and error text; every subclass writes its messages here, not on the EditText.
     */
    TextInputLayout textInputLayout;

    protected String mHint;

    /**
     * Text seen when the field last gained focus, compared on blur to detect an edit.
     */
    private String mTextOnFocus;
    /**
     * Once set, it never resets, so every later blur validates even if nothing changed.
     */
    private boolean mEdited;

    /**
     * The implicit no-arg super call skips bindViews, so the fields are set here. init() runs at
     * the end of this constructor, before subclass field initializers and constructor bodies.
     */
    public MaterialFormFieldControllerBase(FormFieldType formFieldType, View rootView, boolean required)
    {
        this.rootView = rootView;
        this.formFieldType = formFieldType;
        this.required = required;
        this.textInputLayout = rootView.findViewById(R.id.form_input_field_value_wrapper);
        if (this.textInputLayout == null)
        {
            throw new IllegalArgumentException("Cannot find TextInputLayout with ID form_input_field_value_wrapper from formFieldRootView.");
        }

        this.editText = textInputLayout.findViewById(R.id.form_input_field_value);
        if (this.editText == null)
        {
            throw new IllegalArgumentException("Cannot find EditText with ID form_input_field_value from TextInputLayout.");
        }

        // The hint is shown by the TextInputLayout instead
        this.editText.setHint(null);
        attachValidationFocusListener();
        this.editText.setContentDescription(formFieldType.name());

        init();
    }

    /**
     * Returns null after logging for any type not listed, including INPUT_NUMBER_MATERIAL,
     * INPUT_ICO_NUMBER_MATERIAL and all legacy types.
     */
    public static MaterialFormFieldControllerBase createFormFieldController(FormFieldType formFieldType, View rootView, boolean required)
    {
        MaterialFormFieldControllerBase formFieldController = null;

        switch (formFieldType)
        {
            case INPUT_TEXT_NAME_MATERIAL:
            {
                formFieldController = new NameFormFieldController(rootView, required);
                break;
            }
            case INPUT_TEXT_EMAIL_MATERIAL:
            {
                formFieldController = new EmailFormFieldController(rootView, required);
                break;
            }
            case INPUT_TEXT_PHONE_MATERIAL:
            {
                formFieldController = new PhoneFormFieldController(rootView, required);
                break;
            }
            case INPUT_TEXT_GENERIC_MATERIAL:
            {
                formFieldController = new GenericFormFieldController(rootView, required);
                break;
            }
            case INPUT_NUMBER_CURRENCY_MATERIAL:
            {
                formFieldController = new CurrencyFormFieldController(rootView, required);
                break;
            }
            default:
                TMGLog.eLogErrorAndCrashInDev(MaterialFormFieldControllerBase.class.getSimpleName(), "Invalid FormFieldType!", false);
        }

        return formFieldController;
    }

    private void attachValidationFocusListener()
    {
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    mTextOnFocus = editText.getText().toString();
                }
                else
                {
                    // Tabbing through an untouched field shows no error. After the first blur with
                    // changed text, mEdited becomes true and validation runs on every blur from
                    // then on.
                    if (!editText.getText().toString().equals(mTextOnFocus))
                    {
                        mEdited = true;
                    }
                    if(mEdited)
                    {
                        isInputTextFieldValid();
                    }
                }
            }
        });
    }

    public EditText getEditText()
    {
        return this.editText;
    }

    public boolean getRequired()
    {
        return this.required;
    }

    public TextInputLayout getTextInputLayout()
    {
        return textInputLayout;
    }

    public abstract void init();
    public abstract boolean isInputTextFieldValid();
    /**
     * Legacy auto-formatting is turned off, so the number watcher and focus listener from
     * FormFieldController are never attached to these fields.
     */
    @Override public void enableFieldAutoFormatting() { }

    public void resetErrorState()
    {
        this.textInputLayout.setErrorEnabled(false);
        this.textInputLayout.setError(null);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.editText.setEnabled(enabled);
        // Clearing focusability as well keeps a disabled field from taking focus, which would
        // otherwise run the validation listener and open the keyboard.
        this.editText.setFocusable(enabled);
        this.editText.setFocusableInTouchMode(enabled);
    }

    /**
     * A null hint is ignored and the previous mHint is kept. The shown hint is the stored text
     * plus " *" when the field is required and appending is enabled.
     */
    public void setHint(String hint)
    {
        if (hint != null)
        {
            mHint = hint;
            textInputLayout.setHint(mHint + getStringIsRequired(getRequired()));
        }
    }

    public void setRequired(boolean required)
    {
        this.required = required;
        // Re-applies the stored hint so the " *" marker follows the new flag; if no hint was ever
        // set, mHint is null and nothing changes.
        setHint(mHint);
    }

}
