/*
 * Drives one numeric field of a finance calculator form. The constructor finds a label and an
 * EditText under a root view and sets their text, hint and input type from the field type. After
 * enableFieldAutoFormatting, a text watcher trims invalid typing in place and passes each accepted
 * change to a NumberInputCallback. A focus listener switches the shown value between plain digits
 * while focused and a currency string otherwise. setNumberValue writes values back with a view tag
 * set to FALSE so the watcher does not echo them to the callback, and cleanUp detaches the
 * listeners.
 */
package ca.zalbezo.search_fragment.controller;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

/**
 * Controller for SearchFormField
 * This controller is used in financing calculator form
 */
public class SearchFormFieldController {

    /**
     * Receives each accepted edit as a double, together with the field that produced it; it is
     * called only from the text watcher, and values written by setNumberValue never reach it.
     */
    public interface NumberInputCallback {
        void updateNumberValue(SearchFormFieldType fieldType, double number);
    }

    /**
     * Payment constants accept up to 4 characters of input and cash down and trade-in up to 9 (see
     * validateNumberInput); only the last two are handled by isInputTextFieldValid.
     */
    public enum SearchFormFieldType {
        INPUT_NUMBER_MIN_PAYMENT, INPUT_NUMBER_MAX_PAYMENT, INPUT_NUMBER_CASH_DOWN, INPUT_NUMBER_TRADE_IN
    }

    /**
     * Stays null if the constructor returned early or the layout lacks form_input_value;
     * setEnabled, setNumberValue and the listeners use it without a null check, so they need it
     * bound.
     */
    private EditText valueEditText;
    /**
     * Holds the watcher added last so cleanUp can remove it; a second enableFieldAutoFormatting
     * call replaces this reference, and only the newer watcher is removed.
     */
    private TextWatcher textWatcher;

    private SearchFormFieldType fieldType;
    private TextView labelView;
    private NumberInputCallback numberCallback;
    private IFilterChangeCallback filterCallback;
    private boolean required;
    private boolean autoFormat;
    private View rootView;

    public SearchFormFieldController() {
    }

    /**
     * Constructor - bind views of this class to the layout belongs to the fragment or dialog
     * @param fieldType field type
     * @param rootView view of the control will live in
     * @param required is field required
     * @param autoFormat should field be auto formatted
     */
    public SearchFormFieldController(SearchFormFieldType fieldType, View rootView, boolean required,
            boolean autoFormat, IFilterChangeCallback onFilterChangeCallback) {
        // On a null argument the error is logged and every field stays unset, so the controller
        // has no views or field type.
        if (fieldType == null || rootView == null) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "setFormField parameters are null.", true);
            return;
        }

        this.rootView = rootView;
        // fieldType is stored before bindViews because bindViews switches on it to choose the
        // label and hint.
        this.fieldType = fieldType;
        bindViews(rootView, required);
        this.required = required;
        this.autoFormat = autoFormat;
        this.filterCallback = onFilterChangeCallback;
    }

    public SearchFormFieldController(SearchFormFieldType formFieldType, View rootView, boolean required,
            IFilterChangeCallback onFilterChangeCallback) {
        this(formFieldType, rootView, required, true, onFilterChangeCallback);
    }

    /**
     * Clean up all references the might cause a leak.
     * Call this method in onDestroyView
     */
    public void cleanUp() {
        // Both listeners are detached before clearFocus, so clearing focus does not run the focus
        // listener's reformatting or report a change.
        numberCallback = null;
        valueEditText.removeTextChangedListener(textWatcher);
        valueEditText.setOnFocusChangeListener(null);
        valueEditText.clearFocus();
        filterCallback.hideKeyBoard(valueEditText);
    }

    /**
     * Enable field auto formatting
     */
    public void enableFieldAutoFormatting() {

        // Calling this more than once adds a further text watcher, while the focus listener is
        // simply replaced.
        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                addNumberTextWatcher();
                addFocusListener();
                break;

            default:
                break;
        }
    }

    /**
     * Get field value edit text
     * @return field value edit text
     */
    public String getInputTextFieldValue() {
        // Returns the trimmed text, or an empty string after logging when the EditText was never
        // bound.
        String inputTextFieldValue = "";
        if (valueEditText != null && valueEditText.getText() != null) {
            inputTextFieldValue = valueEditText.getText().toString().trim();
        } else {
            TMGLog.eLogErrorAndCrashInDev("at_data", "getInputTextFieldValue mInputTextFieldValue is null", true);
        }
        return inputTextFieldValue;
    }

    /**
     * Retrieves the {@link EditText} component of {@link SearchFormFieldController}
     * @return EditText
     */
    public EditText getInputTextFieldValueEditText() {
        return valueEditText;
    }

    public int getVisibility() {
        return rootView.getVisibility();
    }

    /**
     * Check is field valid
     * Currently only support InputTextField
     * @return true if valid
     */
    public boolean isInputTextFieldValid() {
        switch (fieldType) {
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                // Returns true only when the field is filled, so an empty cash down or trade-in
                // field counts as not valid here. Other field types always return false.
                return !StringHelper.isEmpty(getInputTextFieldValue());
            default:
                TMGLog.eLogErrorAndCrashInDev("at_data", "isInputTextFieldValid invalid formFieldType.", true);
                return false;
        }
    }

    public void setEnabled(boolean enable) {
        valueEditText.setEnabled(enable);
    }

    /**
     * Set callback for NumberType fields
     * @param numberCallback callback
     */
    public void setNumberInputCallback(NumberInputCallback numberCallback) {
        this.numberCallback = numberCallback;
    }

    /**
     * Set value for NumberType fields
     * @param value numeric value
     */
    public void setNumberValue(double value) {

        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                // The cast drops the fraction, e.g. 1234.75 becomes 1234, and a negative value
                // such as -5 is clamped to 0.
                int number = (int) value;
                if (number < 0) {
                    number = 0;
                }
                String stringValue;
                // A focused field shows bare digits such as 1234 for editing; an unfocused one
                // shows StringHelper.formatCurrency text with 0 decimals.
                if (valueEditText.hasFocus()) {
                    stringValue = String.valueOf(number);
                } else {
                    stringValue = StringHelper.formatCurrency(number, 0);
                }
                // setText runs the text watcher synchronously, so the FALSE tag must be set before
                // it and restored to TRUE right after, or later typing would not be reported.
                valueEditText.setTag(R.id.finance_calculator_should_update_header, Boolean.FALSE); // do not call valueChangedListener
                valueEditText.setText(stringValue);
                // reset tag back to true
                valueEditText.setTag(R.id.finance_calculator_should_update_header, Boolean.TRUE);
                break;
            default:
                break;
        }
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    /**
     * Add text watcher for input number field
     */
    private void addNumberTextWatcher() {

        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:

                // beforeTextChanged and onTextChanged snapshot the text before and after each edit
                // so afterTextChanged can skip edits that leave it unchanged.
                textWatcher = new TextWatcher() {
                    private String currentText;
                    private String previousText;

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        currentText = sequence.toString();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                        previousText = sequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // do not call valueChangedListener while the value is being set programmatically
                        boolean isOrientationHasChanged = Boolean.FALSE.equals(getValueEditText(SearchFormFieldController.this).getTag(
                                R.id.finance_calculator_should_update_header));

                        // The checks short-circuit in this order, and a missing tag counts as user
                        // input because only FALSE blocks. Validation may delete a character,
                        // which re-enters this watcher. Example: typing a fifth digit into a
                        // payment field showing 1234 gives 12345. Validation deletes the 5 and
                        // returns false, then the nested call sees 1234 differ from 12345, passes,
                        // and reports 1234 to the callback.
                        if (!currentText.equals(previousText) && !isOrientationHasChanged && isNumberInputValid(SearchFormFieldController.this)
                                && getNumberInputCallback(SearchFormFieldController.this) != null) {
                            getNumberInputCallback(SearchFormFieldController.this).updateNumberValue(getFormFieldType(SearchFormFieldController.this),
                                    getNumberValue(SearchFormFieldController.this));
                        }
                    }
                };
                valueEditText.addTextChangedListener(textWatcher);
                break;
            default:
                break;
        }
    }

    /**
     * This static getter and the ones below let the anonymous watcher and focus listener reach
     * this controller's private state.
     */
    static IFilterChangeCallback getFilterChangeCallback(SearchFormFieldController controller) {
        return controller.filterCallback;
    }

    /**
     * Read numeric value from input text field
     * @return double value
     */
    private double readNumberValue() {
        // 0.0 is passed as getDecimalFromString's default. It is also returned after logging when
        // parsing throws NumberFormatException, and for any other field type.
        double value = 0.0;
        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                try {
                    value = StringHelper.getDecimalFromString(valueEditText.getText().toString(), 0.0d);
                } catch (NumberFormatException e) {
                    TMGLog.eLogErrorAndCrashInDev("at_data", "getNumberValue", e, true);
                }
                break;
            default:
                break;
        }
        return value;

    }

    static SearchFormFieldType getFormFieldType(SearchFormFieldController controller) {
        return controller.fieldType;
    }

    static EditText getValueEditText(SearchFormFieldController controller) {
        return controller.valueEditText;
    }

    static NumberInputCallback getNumberInputCallback(SearchFormFieldController controller) {
        return controller.numberCallback;
    }

    static double getNumberValue(SearchFormFieldController controller) {
        return controller.readNumberValue();
    }

    static boolean isNumberInputValid(SearchFormFieldController controller) {
        return controller.validateNumberInput();
    }

    /**
     * Get required suffix
     * @param required is field required to calculate finance
     * @return " *" if required, empty string "" if NOT required
     */
    static String getRequiredSuffix(boolean required) {
        return required ? " *" : "";
    }

    /**
     * validate number input
     * @return true if number is valid
     */
    private boolean validateNumberInput() {
        // Each rejection deletes one character from the Editable, which re-runs the text watcher
        // on the shorter text. An over-long paste is therefore trimmed one character per nested
        // call until it passes.
        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
                String value = valueEditText.getText().toString();
                // Payments allow at most 4 characters, so 9999 is the largest; text starting with
                // 00 loses its last character, e.g. 00 becomes 0.
                if (value.startsWith("00") || value.length() > 4) {
                    valueEditText.getText().delete(value.length() - 1, value.length());
                    return false;
                } else {
                    return checkLeadingZero(value);
                }

            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                String val = valueEditText.getText().toString();
                // Cash down and trade-in allow up to 9 characters, e.g. 999999999.
                if ((val.startsWith("00") && val.length() > 1) || (val.length() > 9)) {
                    valueEditText.getText().delete(val.length() - 1, val.length());
                    return false;
                } else {
                    return checkLeadingZero(val);
                }

            default:
                break;
        }
        return false;
    }

    /**
     * Bind views of this class
     * @param rootView root view
     * @param required is field is required to as part of finance calculator
     */
    private void bindViews(View rootView, boolean required) {
        // label
        labelView = (TextView) rootView.findViewById(ca.zalbezo.search_fragment.R.id.form_input_label);
        // value
        valueEditText = (EditText) rootView.findViewById(ca.zalbezo.search_fragment.R.id.form_input_value);

        // If either view is missing, the error is logged and label, hint and input type stay
        // unset, so valueEditText may be null in later calls.
        if (labelView == null || valueEditText == null) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "setInputTextField label and value view not found.", true);
            return;
        }
        int labelStringRes;
        // Only the two payment types get a $ hint; each of the four types gets a number input
        // type.
        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
                labelStringRes = R.string.max_payment;
                labelView.setText(labelStringRes);
                valueEditText.setHint("$");
                valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case INPUT_NUMBER_MIN_PAYMENT:
                labelStringRes = R.string.min_payment;
                labelView.setText(labelStringRes);
                valueEditText.setHint("$");
                valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case INPUT_NUMBER_CASH_DOWN:
                labelStringRes = R.string.cash_down;
                labelView.setText(labelStringRes);
                valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case INPUT_NUMBER_TRADE_IN:
                labelStringRes = R.string.trade_in;
                labelView.setText(labelStringRes);
                valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            default:
                TMGLog.eLogErrorAndCrashInDev("at_data", "getInputTExtFieldLabelStringRes invalid formFieldType.", true);
                break;
        }
        valueEditText.setContentDescription(fieldType.name());
    }

    private void addFocusListener() {
        switch (fieldType) {
            case INPUT_NUMBER_MAX_PAYMENT:
            case INPUT_NUMBER_MIN_PAYMENT:
            case INPUT_NUMBER_CASH_DOWN:
            case INPUT_NUMBER_TRADE_IN:
                valueEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        // Reading and rewriting the value switches its display. On gaining focus,
                        // setNumberValue sees hasFocus and writes bare digits, which selectAll
                        // selects so typing replaces them. On losing focus it writes the currency
                        // text, and the tag set inside setNumberValue keeps either rewrite from
                        // reaching the number callback.
                        if (v.getId() == ca.zalbezo.search_fragment.R.id.form_input_value) {
                            setNumberValue(getNumberValue(SearchFormFieldController.this));
                            if (hasFocus) {
                                getFilterChangeCallback(SearchFormFieldController.this).hideKeyBoard(getValueEditText(SearchFormFieldController.this));
                                getValueEditText(SearchFormFieldController.this).selectAll();
                            } else {
                                getFilterChangeCallback(SearchFormFieldController.this).hideKeyBoard(getValueEditText(SearchFormFieldController.this));
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Check is the number starts with 0
     * @param string is the string input
     * @return true if first digit is not zero
     */
    private boolean checkLeadingZero(String string) {
        // Strips one leading zero unless it starts a decimal: 05 becomes 5 and returns false,
        // while 0, 0.5 and 50 pass unchanged.
        if (string.length() > 1 && string.startsWith("0") && !string.startsWith("0.")) {
            valueEditText.getText().delete(0, 1);
            return false;
        }
        return true;
    }
}
