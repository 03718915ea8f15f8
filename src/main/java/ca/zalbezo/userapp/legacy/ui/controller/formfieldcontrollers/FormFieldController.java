/*
 * Drives one labelled input row. The constructor finds the label and EditText under the root view
 * and sets the label, hint and input type from FormFieldType. enableFieldAutoFormatting then adds
 * a text watcher and a focus listener for the five legacy number types. The watcher trims bad
 * keystrokes through isNumberInputValid and reports the parsed value to NumberInputCallback, while
 * the focus listener rewrites the text through setNumberValue, which tags its own writes so the
 * watcher ignores them. isInputTextFieldValid checks the field on demand (toasting for text
 * types), and cleanUp detaches callbacks, listeners and the keyboard.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.ui.ConsumerAppUIHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

@Deprecated
@SuppressWarnings({ "WeakerAccess", "RedundantSuppression" })
public class FormFieldController
{
    private static final int DEFAULT_DECIMAL_PLACES = 2;

    // Container of the label and value views; getVisibility and setVisibility act on it, so hiding
    // it hides the whole row.
    View rootView;
    EditText editText;
    FormFieldType formFieldType;
    // Receives the parsed number from the auto-format watcher; it stays unused unless
    // enableFieldAutoFormatting was called for a number type.
    NumberInputCallback numberInputCallback;
    GenericInputCallback genericInputCallback;
    OnFocusChangeCallback onFocusChangeCallback;
    boolean required;
    // Stays null until attachAutoFormatWatcher runs for a number type; cleanUp removes whatever is
    // stored here.
    protected TextWatcher mInputTextFieldTextWatcher;
    boolean showRequiredLabel;
    // When false, getStringIsRequired returns "" so required hints get no " *" suffix.
    boolean appendToRequiredHint = true;

    private TextView labelView;

    // Only the five legacy number types are parsed, with 0.0 passed as StringHelper's fallback.
    // Every other type, and any text that throws NumberFormatException, yields 0.0, so callers
    // cannot tell a bad entry from a real zero.
    private double getNumberValue()
    {
        switch (this.formFieldType)
        {
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            case INPUT_NUMBER_INTEREST_RATE:
            {
                try
                {
                    return StringHelper
                            .getDecimalFromString(editText.getText().toString(), 0.0);
                }
                catch (NumberFormatException e)
                {
                    TMGLog.eLogErrorAndCrashInDev(
                            "at_data",
                            "getNumberValue", e, true);
                }
                break;
            }
            default:
                break;
        }

        return 0.0;
    }

    // Called from afterTextChanged, and it edits the text itself. Deleting from the Editable there
    // fires the watchers again, so a too-long entry is shortened one character per pass. Returning
    // false keeps the bad intermediate value from being reported. Types not listed return false,
    // so they never notify.
    private boolean isNumberInputValid()
    {
        switch (formFieldType)
        {
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_MAX_PAYMENT:
            {
                String currentText = this.editText.getText().toString();
                // Payments allow at most four characters: typing a fifth digit into "1234" gives
                // "12345", the last character is deleted, and "1234" is left.
                if (currentText.startsWith("00") || currentText.length() > 4)
                {
                    this.editText.getText().delete(currentText.length() - 1,
                            currentText.length());
                    return false;
                }

                if (!isLeadingZeroValid(currentText))
                {
                    return false;
                }

                break;
            }
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            {
                String currentText = this.editText.getText().toString();
                // Cash down and trade-in allow up to nine characters before the newest one is
                // removed.
                if ((currentText.startsWith("00") && currentText.length() > 1)
                        || (currentText.length() > 9))
                {
                    this.editText.getText().delete(currentText.length() - 1,
                            currentText.length());
                    return false;
                }

                if (!isLeadingZeroValid(currentText))
                {
                    return false;
                }
                break;
            }
            case INPUT_NUMBER_INTEREST_RATE:
            {
                double intValue = getNumberValue();
                String currentText = this.editText.getText().toString();
                int decimalIndex = currentText.indexOf(".");

                // check to make sure there are no 00 values or >100 values
                // or decimals past the 100th place
                if (currentText.startsWith("00") || intValue > 100 || intValue < 0 || (decimalIndex >= 0 && decimalIndex == currentText.length() - 4))
                {
                    // Rejects a rate above 100 or a third decimal digit. For example, "5.125" has
                    // its point at index 1, and 5 - 4 = 1, so the trailing "5" is removed, leaving
                    // "5.12". Note that intValue holds the full parsed double, not an integer.
                    this.editText.getText().delete(currentText.length() - 1,
                            currentText.length());
                    return false;
                }

                if (!isLeadingZeroValid(currentText))
                {
                    return false;
                }
                break;
            }
            // Only the five legacy number types pass; every other type reports invalid, which
            // stops the watcher from notifying.
            default:
                return false;
        }

        return true;
    }

    // Runs after the focus change, so editText.hasFocus() inside setNumberValue matches hasFocus.
    // The text is re-parsed and rewritten as plain digits on focus and in display form on blur.
    // The guard on the view id keeps it to the value field this controller bound.
    private void onValueFocusChange(View v, boolean hasFocus)
    {
        if (v.getId() == ca.zalbezo.userapp.R.id.form_input_field_value)
        {
            this.setNumberValue(this.getNumberValue());
            if (hasFocus)
            {
                AndroidUtils.showKeyboard(ATApp.getApp(), this.editText);
                this.editText.selectAll();
            }
            else
            {
                AndroidUtils.requestHideKeyboard(ATApp.getApp(), this.editText);
            }
        }
    }

    // Runs only from the four-argument constructor. If either view is missing it logs and returns
    // early, leaving labelView and editText possibly null, so later calls on editText would fail.
    private void bindViews(View formFieldRootView, boolean required)
    {
        this.labelView = (TextView) formFieldRootView
                .findViewById(ca.zalbezo.userapp.R.id.form_input_field_label);
        this.editText = (EditText) formFieldRootView
                .findViewById(ca.zalbezo.userapp.R.id.form_input_field_value);

        if (this.labelView == null || this.editText == null)
        {
            TMGLog.eLogErrorAndCrashInDev(
                    "at_data",
                    "setInputTextField label and value view not found.", true);
            return;
        }

        // Only the ten legacy types are configured here; the Material types reach the default
        // branch and are logged as invalid.
        switch (this.formFieldType)
        {
            case INPUT_TEXT_FIRST_NAME:
            {
                this.labelView.setText(R.string.first_name);
                this.editText.setHint(R.string.name_hint);
                this.editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            }
            case INPUT_TEXT_LAST_NAME:
            {
                this.labelView.setText(R.string.last_name);
                this.editText.setHint(R.string.name_hint);
                this.editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            }
            case INPUT_TEXT_EMAIL:
            {
                this.labelView.setText(ca.zalbezo.ui.R.string.email);
                this.editText.setHint(R.string.email_hint);
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            }
            case INPUT_TEXT_CONFIRM_EMAIL:
            {
                this.labelView.setText(R.string.confirm_email);
                this.editText.setHint(R.string.email_hint);
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            }
            case INPUT_TEXT_PHONE:
            {
                this.labelView.setText(ca.zalbezo.userapp.R.string.phone);
                this.editText.setHint(ca.zalbezo.userapp.R.string.phone_hint);
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            case INPUT_NUMBER_MAX_PAYMENT:
            {
                this.labelView.setText(R.string.max_payment);
                this.editText.setHint("$");
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            case INPUT_NUMBER_MIN_PAYMENT:
            {
                this.labelView.setText(R.string.min_payment);
                this.editText.setHint("$");
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            case INPUT_NUMBER_CASH_DOWN:
            {
                this.labelView.setText(R.string.cash_down);
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            case INPUT_NUMBER_TRADE_IN:
            {
                this.labelView.setText(R.string.trade_in);
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            case INPUT_NUMBER_INTEREST_RATE:
            {
                this.labelView.setText(R.string.interest_rate);
                this.editText.setInputType(
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            }
            default:
            {
                TMGLog.eLogErrorAndCrashInDev(
                        "at_data",
                        "getInputTExtFieldLabelStringRes invalid formFieldType.",
                        true);
                break;
            }
        }

        // The enum name becomes the content description, giving each field a stable accessibility
        // label, for example "INPUT_NUMBER_CASH_DOWN".
        this.editText.setContentDescription(formFieldType.name());
        // showRequiredLabel is assigned in the constructor before bindViews runs, so here it holds
        // the value passed on construction.
        if (showRequiredLabel)
        {
            ConsumerAppUIHelper.setRequiredLabel(this.labelView, this.labelView.getText().toString(), required);
        }
    }

    // Only the five legacy number types get the reformatting focus listener; text types keep
    // whatever listener they already have.
    private void attachFocusListener()
    {
        switch (formFieldType)
        {
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            case INPUT_NUMBER_INTEREST_RATE:
            {
                this.editText.setOnFocusChangeListener(this::onValueFocusChange);
                break;
            }
        }
    }

    // Drops a single leading zero unless it starts a decimal, so "05" becomes "5" and returns
    // false, while "0" and "0.5" pass. Like the length checks, the deletion re-enters the watcher,
    // which then sees the shortened text.
    private boolean isLeadingZeroValid(String currentText)
    {
        if (currentText.length() > 1 && currentText.startsWith("0") && !currentText.startsWith("0."))
        {
            this.editText.getText().delete(0, 1);
            return false;
        }
        return true;
    }

    // previousText and currentText are captured in the two earlier callbacks, so afterTextChanged
    // can skip edits that did not change the string.
    private void attachAutoFormatWatcher()
    {
        switch (formFieldType)
        {
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            case INPUT_NUMBER_INTEREST_RATE:
            {
                mInputTextFieldTextWatcher = new TextWatcher()
                {
                    private String currentText;
                    private String previousText;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after)
                    {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                            int before, int count)
                    {
                        currentText = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        Object shouldUpdate = editText.getTag(R.id.finance_calculator_should_update_header);
                        // The checks short-circuit in order. When setNumberValue has set the tag
                        // to false, isNumberInputValid is not even called, so formatted text such
                        // as a trailing "%" is neither trimmed nor reported.
                        if (!currentText.equals(previousText) &&
                                !Boolean.FALSE.equals(shouldUpdate) && canNotifyNumberChange(FormFieldController.this)
                                && numberInputCallback != null)
                        {
                            numberInputCallback
                                    .updateNumberValue(formFieldType,
                                            currentNumberValue(FormFieldController.this));
                        }
                    }
                };
                this.editText.addTextChangedListener(mInputTextFieldTextWatcher);
                break;
            }
        }
    }

    // Used by MaterialFormFieldControllerBase, which binds its own views; bindViews and the label
    // setup are skipped on this path.
    @SuppressWarnings("WeakerAccess")
    public FormFieldController()
    {
    }

    @SuppressWarnings({ "WeakerAccess" })
    public FormFieldController(FormFieldType formFieldType, View formFieldRootView, boolean required)
    {
        this(formFieldType, formFieldRootView, required, true);
    }

    // A null type or root view only logs, leaving all fields unset; the later methods that use
    // editText or rootView would then fail.
    @SuppressWarnings({ "WeakerAccess", "SameParameterValue" })
    public FormFieldController(FormFieldType formFieldType, View formFieldRootView, boolean required,
                               boolean showRequiredLabel)
    {
        if (formFieldType != null && formFieldRootView != null)
        {
            this.rootView = formFieldRootView;
            this.formFieldType = formFieldType;
            this.required = required;
            this.showRequiredLabel = showRequiredLabel;
            bindViews(formFieldRootView, required);
        }
        else
        {
            TMGLog.eLogErrorAndCrashInDev(
                    "at_data",
                    "setFormField parameters are null.", true);
        }
    }

    // The callbacks and the focus listener are removed before clearFocus. This keeps the blur from
    // running onValueFocusChange or reaching a callback while the field is torn down.
    public void cleanUp()
    {
        numberInputCallback = null;
        genericInputCallback = null;
        editText.removeTextChangedListener(mInputTextFieldTextWatcher);
        editText.setOnFocusChangeListener(null);
        editText.clearFocus();
        AndroidUtils.requestHideKeyboard(ATApp.getApp(), this.editText);
    }

    // Call this once after construction: the watcher is added on each call, but only the newest is
    // kept for cleanUp to remove.
    public void enableFieldAutoFormatting()
    {
        attachAutoFormatWatcher();
        attachFocusListener();
    }

    // The value is trimmed, so whitespace-only input counts as empty in the validity checks. A
    // missing EditText is logged and returns "".
    public String getInputTextFieldValue()
    {
        if (editText != null && editText.getText() != null)
        {
            return this.editText.getText().toString().trim();
        }

        TMGLog.eLogErrorAndCrashInDev(
                "at_data",
                "getInputTextFieldValue mInputTextFieldValue is null",
                true);
        return "";
    }

    // Returns " *" only when the field is required and appendToRequiredHint is still true;
    // otherwise "".
    protected String getStringIsRequired(boolean required)
    {
        return appendToRequiredHint&&required? " *" : "";
    }

    public EditText getInputTextFieldValueEditText()
    {
        return this.editText;
    }

    @SuppressWarnings("WeakerAccess")
    public int getVisibility()
    {
        return this.rootView.getVisibility();
    }

    // For the email, name and phone types, a failure focuses the field and toasts an error. The
    // number types fail silently when empty. Min and max payment, like the Material types, are not
    // listed and fall to the logging default.
    public boolean isInputTextFieldValid()
    {
        switch (this.formFieldType)
        {
            case INPUT_TEXT_EMAIL:
            case INPUT_TEXT_CONFIRM_EMAIL:
            {
                String email = getInputTextFieldValue();
                boolean isValid = !StringHelper.isEmpty(email);

                if (isValid)
                {
                    isValid = StringValidator.isValidPattern(email, StringValidator.FieldFormat.email);
                }

                if (!isValid)
                {
                    this.editText.requestFocus();
                    AndroidUtils.showOneToast(ca.zalbezo.userapp.R.string.error_email, ATApp.getApp());
                }

                return isValid;
            }

            case INPUT_TEXT_FIRST_NAME:
            case INPUT_TEXT_LAST_NAME:
            {
                String name = getInputTextFieldValue();
                boolean isValid = !StringHelper.isEmpty(name);
                if (!isValid)
                {
                    this.editText.requestFocus();
                    if (FormFieldType.INPUT_TEXT_FIRST_NAME.equals(formFieldType))
                    {
                        AndroidUtils.showOneToast(ca.zalbezo.userapp.R.string.error_invalid_first_name, ATApp.getApp());
                    }
                    else if (FormFieldType.INPUT_TEXT_LAST_NAME.equals(formFieldType))
                    {
                        AndroidUtils.showOneToast(ca.zalbezo.userapp.R.string.error_invalid_last_name, ATApp.getApp());
                    }
                    else
                    {
                        AndroidUtils.showOneToast(ca.zalbezo.userapp.R.string.error_no_name, ATApp.getApp());
                    }
                }
                return isValid;
            }

            case INPUT_TEXT_PHONE:
            {
                String phone = getInputTextFieldValue();
                // A blank phone passes (isNotEmpty is false), so the phone is optional here, while
                // any entered text must satisfy isValidPhone.
                boolean isValid = !StringHelper.isNotEmpty(phone) || StringValidator.isValidPhone(phone);

                if (!isValid)
                {
                    this.editText.requestFocus();
                    AndroidUtils.showOneToast(ca.zalbezo.userapp.R.string.error_phone_number, ATApp.getApp());
                }

                return isValid;
            }

            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            case INPUT_NUMBER_INTEREST_RATE:
            {
                // These finance fields count as valid only when filled in.
                return !StringHelper.isEmpty(getInputTextFieldValue());
            }
            // Logs and reports invalid for any type not listed above.
            default:
            {
                TMGLog.eLogErrorAndCrashInDev(
                        "at_data",
                        "isInputTextFieldValid invalid formFieldType.",
                        true);
                return false;
            }
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.editText.setEnabled(enabled);
    }

    public void setGenericInputCallback(GenericInputCallback genericInputCallback)
    {
        this.genericInputCallback = genericInputCallback;
    }

    public void setInputTextFieldImeOption(int option)
    {
        if (this.editText != null)
        {
            this.editText.setImeOptions(option);
        }
    }

    public void setNumberInputCallback(NumberInputCallback numberInputCallback)
    {
        this.numberInputCallback = numberInputCallback;
    }

    // Builds the display string per type and writes it without triggering callbacks. Types not
    // listed return early and leave the text untouched.
    public void setNumberValue(double value)
    {
        String inputNumberString = "";
        int formattedValue;
        switch (this.formFieldType)
        {
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
            case INPUT_NUMBER_CURRENCY_MATERIAL:
            {
                // The cast truncates toward zero and negatives clamp to 0. For example, 1234.9
                // becomes 1234: "1234" while focused, otherwise formatCurrency(1234, 0).
                formattedValue = (int)value;
                formattedValue = formattedValue < 0 ? 0 : formattedValue;
                if (editText.hasFocus())
                {
                    inputNumberString = String.valueOf(formattedValue);
                }
                else
                {
                    inputNumberString = StringHelper
                            .formatCurrency(formattedValue, 0);
                }
                break;
            }
            case INPUT_NUMBER_MATERIAL:
            {
                formattedValue = (int)value;
                formattedValue = formattedValue < 0 ? 0 : formattedValue;
                if (editText.hasFocus())
                {
                    inputNumberString = String.valueOf(formattedValue);
                }
                else
                {
                    inputNumberString = StringHelper
                            .formatNumberWithCommaSeparator(formattedValue);
                }
                break;
            }
            case INPUT_ICO_NUMBER_MATERIAL:
            {
                formattedValue = (int)value;
                // Values below 1 (after truncation 0.7 gives 0) show as an empty field instead of
                // "0".
                if (formattedValue < 1)
                {
                    inputNumberString = "";
                }
                else if (editText.hasFocus())
                {
                    inputNumberString = String.valueOf(formattedValue);
                }
                else
                {
                    inputNumberString = StringHelper
                            .formatNumberWithCommaSeparator(formattedValue);
                }
                break;
            }
            case INPUT_NUMBER_INTEREST_RATE:
            {
                // Negatives clamp to 0.0 and positive infinity to Double.MAX_VALUE. Focused, 5.5
                // shows as "5.5"; unfocused, it is rounded to two places and "%" is appended.
                double formattedInterestRateValue =
                        value < 0.0 ? 0.0 :
                                value > Double.MAX_VALUE ? Double.MAX_VALUE : value;


                if (editText.hasFocus())
                {
                    inputNumberString = String.valueOf(formattedInterestRateValue);
                }
                else
                {

                    inputNumberString = StringHelper.getlocalizedRoundedDoubleString
                            (formattedInterestRateValue, DEFAULT_DECIMAL_PLACES) + "%";
                }
                break;
            }
            default:
                return;
        }
        // setText runs the watchers synchronously, so the false tag is in place during that call
        // and restored to true right after; the watcher therefore never reports this write.
        editText.setTag(R.id.finance_calculator_should_update_header, false);
        this.editText.setText(inputNumberString);
        editText.setTag(R.id.finance_calculator_should_update_header, true);
    }

    public void setOnFocusChangeCallback(OnFocusChangeCallback onFocusChangeCallback)
    {
        this.onFocusChangeCallback = onFocusChangeCallback;
    }

    public void setShouldAppendToRequiredHint(boolean appendToRequiredHint)
    {
        this.appendToRequiredHint = appendToRequiredHint;
    }

    public void setVisibility(int visibility)
    {
        this.rootView.setVisibility(visibility);
    }

    // Receives a field's final text; GenericFormFieldController calls it when the field loses
    // focus.
    public interface GenericInputCallback
    {
        void updateTextValue(FormFieldType formType, String value);
    }

    // Receives the type and parsed value each time a valid, user-made edit changes a legacy number
    // field.
    public interface NumberInputCallback
    {
        void updateNumberValue(FormFieldType formType, double value);
    }

    // Forwarded the raw focus events by GenericFormFieldController's focus listener before its own
    // handling.
    public interface OnFocusChangeCallback
    {
        void onFocusChange(View view, boolean focused);
    }

    // The first ten constants are configured by bindViews and validated by isInputTextFieldValid.
    // The _MATERIAL constants are built through
    // MaterialFormFieldControllerBase.createFormFieldController and formatted by setNumberValue.
    @SuppressWarnings({ "ImmutableEnumChecker", "unused" })
    public enum FormFieldType
    {
        INPUT_TEXT_FIRST_NAME, INPUT_TEXT_LAST_NAME, INPUT_TEXT_EMAIL, INPUT_TEXT_CONFIRM_EMAIL, INPUT_TEXT_PHONE,
        INPUT_NUMBER_MIN_PAYMENT, INPUT_NUMBER_MAX_PAYMENT, INPUT_NUMBER_CASH_DOWN, INPUT_NUMBER_TRADE_IN,
        INPUT_NUMBER_INTEREST_RATE,
        INPUT_TEXT_NAME_MATERIAL, INPUT_TEXT_EMAIL_MATERIAL, INPUT_TEXT_PHONE_MATERIAL, INPUT_TEXT_GENERIC_MATERIAL,
        INPUT_NUMBER_CURRENCY_MATERIAL, INPUT_NUMBER_MATERIAL, INPUT_ICO_NUMBER_MATERIAL,
    }

	// Forwards to the private getNumberValue for the auto-format watcher's notification.
	static double currentNumberValue(FormFieldController formFieldController)
    {
	    return formFieldController.getNumberValue();
    }

	// Forwards to the private isNumberInputValid; calling it can delete characters from the field.
	static boolean canNotifyNumberChange(FormFieldController formFieldController)
    {
        return formFieldController.isNumberInputValid();
    }
}
