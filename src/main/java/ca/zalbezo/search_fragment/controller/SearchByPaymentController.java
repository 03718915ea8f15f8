package ca.zalbezo.search_fragment.controller;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.Frequency;
import ca.zalbezo.models.search_new.SearchPayment;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.StringHelper;

/**
 * This class controls the view components associated with the search form fields and
 * its interaction in search by payment.
 */
public class SearchByPaymentController implements
        View.OnClickListener, IDialogCallback, View.OnFocusChangeListener, View.OnKeyListener,
        SearchFormFieldController.NumberInputCallback {

    private String[] mArrayValues;
    private String mLastSearchedParam;
    private SearchPayment mSearchByPayment;
    private SearchOptions mSearchOptions;
    private SwitchCompat mMonthlyPayment;
    private IFilterChangeCallback mFilterChangeCallback;
    private Resources mResources;
    private ViewGroup mFrequencyController;
    private ViewGroup mTermController;
    private ViewGroup mViewGroup;
    private SearchFormFieldController mMinPaymentFormField;
    private SearchFormFieldController mMaxPaymentFormField;
    private SearchFormFieldController mCashDownFormField;
    private SearchFormFieldController mTradeInFormField;

    private static final int DEFAULT_MIN_PAYMENT = 0;
    private static final int DEFAULT_MAX_PAYMENT = 1000;
    private static final int DEFAULT_MAX_PAYMENT_DIFFERENCE = 1000;

    /**
     * Constructor for SearchByPaymentController
     *
     * @param parentViewGroup      viewgroup containing the filter
     * @param resources            Android resources
     * @param searchOptions        {@link SearchOptions}
     * @param filterChangeCallback callback to be fired to fetch new results
     */
    public SearchByPaymentController(ViewGroup parentViewGroup, Resources resources, SearchOptions searchOptions,
            IFilterChangeCallback filterChangeCallback) {

        // Initialize the variables
        mResources = resources;
        mSearchOptions = searchOptions;
        mFilterChangeCallback = filterChangeCallback;
        mSearchByPayment = new SearchPayment();

        mViewGroup = (ViewGroup) parentViewGroup.findViewById(R.id.search_criteria_by_payment);
        mMonthlyPayment = (SwitchCompat) mViewGroup.findViewById(R.id.monthly_payment_toggle);
        mMinPaymentFormField = new SearchFormFieldController(SearchFormFieldController.SearchFormFieldType.INPUT_NUMBER_MIN_PAYMENT,
                mViewGroup.findViewById(R.id.search_criteria_min_payment), false, false, mFilterChangeCallback);
        mMinPaymentFormField.enableFieldAutoFormatting();
        mMinPaymentFormField.getInputTextFieldValueEditText().setOnFocusChangeListener(this);
        mMinPaymentFormField.getInputTextFieldValueEditText().setOnKeyListener(this);
        mMinPaymentFormField.setNumberInputCallback(this);
        mMaxPaymentFormField = new SearchFormFieldController(SearchFormFieldController.SearchFormFieldType.INPUT_NUMBER_MAX_PAYMENT,
                mViewGroup.findViewById(R.id.search_criteria_max_payment), false, false, mFilterChangeCallback);
        mMaxPaymentFormField.enableFieldAutoFormatting();
        mMaxPaymentFormField.getInputTextFieldValueEditText().setOnFocusChangeListener(this);
        mMaxPaymentFormField.getInputTextFieldValueEditText().setOnKeyListener(this);
        mMaxPaymentFormField.setNumberInputCallback(this);
        mCashDownFormField = new SearchFormFieldController(SearchFormFieldController.SearchFormFieldType.INPUT_NUMBER_CASH_DOWN,
                mViewGroup.findViewById(R.id.search_criteria_cash_down), false, false, mFilterChangeCallback);
        mCashDownFormField.enableFieldAutoFormatting();
        mCashDownFormField.getInputTextFieldValueEditText().setOnFocusChangeListener(this);
        mCashDownFormField.getInputTextFieldValueEditText().setOnKeyListener(this);
        mCashDownFormField.setNumberInputCallback(this);
        mTradeInFormField = new SearchFormFieldController(SearchFormFieldController.SearchFormFieldType.INPUT_NUMBER_TRADE_IN,
                mViewGroup.findViewById(R.id.search_criteria_trade_in), false, false, mFilterChangeCallback);
        mTradeInFormField.enableFieldAutoFormatting();
        mTradeInFormField.getInputTextFieldValueEditText().setOnFocusChangeListener(this);
        mTradeInFormField.getInputTextFieldValueEditText().setOnKeyListener(this);
        mTradeInFormField.setNumberInputCallback(this);
        ((TextView) mViewGroup.findViewById(R.id.search_criteria_trade_in).findViewById(R.id.form_input_label)).setText(R.string.tradein);
        mFrequencyController = (ViewGroup) mViewGroup.findViewById(R.id.search_criteria_payment_frequency);
        if (mFrequencyController != null) {
            ((TextView) mFrequencyController.findViewById(R.id.search_filter_name))
                    .setText(mResources.getString(ca.zalbezo.utils.android.R.string.payment_frequency));
        }
        mTermController = (ViewGroup) mViewGroup.findViewById(R.id.search_criteria_payment_term);
        if (mTermController != null) {
            ((TextView) mTermController.findViewById(R.id.search_filter_name))
                    .setText(mResources.getString(ca.zalbezo.utils.android.R.string.payment_term));
        }

        // Both picker rows must be present in the layout. The null checks above only guard the
        // labels, and these calls dereference the rows unconditionally.
        mFrequencyController.setOnClickListener(this);
        mTermController.setOnClickListener(this);
        // Now, enable or disable the search view as based on the condition
        enableDisableSearchByPayment(false, true);
        // Flipping the toggle always starts from defaults and refetches. Values typed before
        // switching off are not kept when switching back on.
        mMonthlyPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enableDisableSearchByPayment(isChecked, false);
                reset();
                mFilterChangeCallback.getResultsOnFilterChange();
            }
        });
    }

    /**
     * Helper method to enable or disable the search form.
     *
     * @param isEnable boolean flag to enable/disable the form
     */
    private void enableDisableSearchByPayment(boolean isEnable, boolean updatePaymentToggle) {

        // Callers pass updatePaymentToggle as false from inside the toggle listener. This avoids
        // calling setChecked on the switch that is already reporting the change.
        if(updatePaymentToggle){
            mMonthlyPayment.setChecked(isEnable);
        }
        mViewGroup.findViewById(R.id.top_divider).setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mMinPaymentFormField.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mMaxPaymentFormField.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mFrequencyController.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mTermController.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mCashDownFormField.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mTradeInFormField.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mViewGroup.findViewById(R.id.bottom_divider).setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Helper method to fill the value from the payment search opts
     */
    private void fillValueFromSearchByPayment() {

        mMinPaymentFormField.setNumberValue(mSearchByPayment.getMinPayment());
        mMaxPaymentFormField.setNumberValue(mSearchByPayment.getMaxPayment());
        mCashDownFormField.setNumberValue(mSearchByPayment.getCashDown());
        mTradeInFormField.setNumberValue(mSearchByPayment.getTradeIn());

        updateUIWithSelection(mFrequencyController, String.valueOf(mSearchByPayment.getFrequency().toStringFromEnum(mResources)));

        // A stored term is shown as its number. It must equal an entry of the terms array for the
        // picker to preselect it.
        if (mSearchByPayment.getTerm() != 0) {
            updateUIWithSelection(mTermController, String.valueOf(mSearchByPayment.getTerm()));
        }else{
            // A term of 0 is shown as the first entry of the terms list
            String[] pickerData = mResources.getStringArray(ca.zalbezo.utils.android.R.array.terms);
            // The terms array must be non-empty, or indexing entry 0 throws.
            updateUIWithSelection(mTermController, pickerData[0]);
        }
    }

    /**
     * Helper method to check whether both the min and max payment
     * picker values has consistent value in within certain limit.
     * The following use case need to be revised.
     * 1. Minimum value should be less than maximum value
     * 2. Difference should be within 1000
     *
     * @param formFieldType Form Field identifier
     */
    private void updateMinMaxPayment(SearchFormFieldController.SearchFormFieldType formFieldType) {

        // Worked example: min 1500 and max 1000 give a difference of -500, which is out of range;
        // min 200 and max 1500 give 1300, which is over the 1000 limit; min 200 and max 900 give
        // 700, which is left alone.
        int difference = mSearchByPayment.getMaxPayment() - mSearchByPayment.getMinPayment();

        // Only the field that just lost focus is trusted. The other bound is moved to match it, so
        // the user's own edit is never overwritten.
        switch (formFieldType) {
            case INPUT_NUMBER_MIN_PAYMENT:
                // Min value less than max validation
                if (difference < 0 || Math.abs(difference) > DEFAULT_MAX_PAYMENT_DIFFERENCE) {
                    // For example, min 1500 with max 1000 becomes max 2500, so the window is
                    // always exactly DEFAULT_MAX_PAYMENT wide after a correction.
                    mSearchByPayment.setMaxPayment(mSearchByPayment.getMinPayment() + DEFAULT_MAX_PAYMENT);
                    // Both the model and the visible field are written, so the two stay in step.
                    mMaxPaymentFormField.setNumberValue(mSearchByPayment.getMaxPayment());
                }
                break;
            case INPUT_NUMBER_MAX_PAYMENT:
                // Max value less than min validation
                if (difference < 0 || Math.abs(difference) > DEFAULT_MAX_PAYMENT_DIFFERENCE) {
                    // For example, max 800 with min 2000 gives 800 - 1000 = -200, which is clamped
                    // to 0 on the next line. Negative payments never reach the model.
                    int minPayment = mSearchByPayment.getMaxPayment() - DEFAULT_MAX_PAYMENT;
                    if (minPayment < 0) minPayment = 0;
                    mSearchByPayment.setMinPayment(minPayment);
                    mMinPaymentFormField.setNumberValue(mSearchByPayment.getMinPayment());
                }
                break;
        }
    }

    /**
     * Helper method to decide whether search by payment needs to be shown
     * based on the selected category
     *
     * @param category selected category
     */
    private void updateViewGroupVisibility(VehicleCategory category) {
        // Only cars, trucks and SUVs show the payment search
        switch (category) {
            case CarsTrucksSuvs:
                // Only this category shows the section. Every other category hides it, and
                // collectSearchByPaymentParams then returns null.
                mViewGroup.setVisibility(View.VISIBLE);
                break;
            default:
                mViewGroup.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Helper method to return the payment search when it is enabled and visible
     *
     * @return the payment search, or null when it is not active
     */
    public SearchPayment collectSearchByPaymentParams() {
        // The live model instance is returned, not a copy, so later edits in this form also change
        // what the caller holds. Null means the payment search does not apply: the toggle is off
        // or the category hides the section.
        if (mMonthlyPayment.isChecked() && mViewGroup.getVisibility() == View.VISIBLE) {
            return mSearchByPayment;
        }
        return null;
    }

    /**
     * Callback invoked when the Category is changed in top picker
     *
     * @param category selected category
     */
    public void handleCategoryChanged(VehicleCategory category) {
        // If the toggle was on, the setChecked(false) below fires the toggle listener. That
        // listener resets and requests results before the explicit reset() here runs again.
        updateViewGroupVisibility(category);
        // Collapse all the search view
        enableDisableSearchByPayment(false, true);
        // Once the category is changed, resets the field instance
        reset();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_criteria_payment_frequency) {
            // Update the data based on the anchorID
            mArrayValues = Frequency.toStringArray(mResources);
            // The current selection is passed to the picker so it can preselect the matching row.
            // It is compared as display text, not as an enum.
            mLastSearchedParam = mSearchByPayment.getFrequency().toStringFromEnum(mResources);
            // Update the text value
            if (mArrayValues != null) {
                mFilterChangeCallback.showFilterPickerDialog(mResources.getString(ca.zalbezo.utils.android.R.string.payment_frequency),
                        mArrayValues, "single", mFrequencyController.getId(), mLastSearchedParam, this);
            }
        } else if (viewId == R.id.search_criteria_payment_term) {
            // Update the data based on the anchorID
            mArrayValues = mResources.getStringArray(ca.zalbezo.utils.android.R.array.terms);
            // A term of 0 is passed as "0", which is not the first entry's text.
            mLastSearchedParam = String.valueOf(mSearchByPayment.getTerm());
            // Update the text value
            if (mArrayValues != null) {
                mFilterChangeCallback.showFilterPickerDialog(mResources.getString(ca.zalbezo.utils.android.R.string.payment_term),
                        mArrayValues, "single", mTermController.getId(), mLastSearchedParam, this);
            }
        }
    }

    @Override
    public String getSelectedValueFromView(ViewGroup anchorView) {
        // Selections are tracked in mSearchByPayment, not read back from the views, so this always
        // returns null.
        return null;
    }

    @Override
    public void onFilterValueSelected(String searchParameter, int resourceId) {

        // Get the selected item and update the data
        if (resourceId == R.id.search_criteria_payment_frequency) {
            // Update the UI with the id
            updateUIWithSelection(mFrequencyController, searchParameter);
            // Update the model object
            for (int i = 0; i < Frequency.toStringArray(mResources).length; i++) {
                if (Frequency.toStringArray(mResources)[i].equals(searchParameter)) {
                    mSearchByPayment.setFrequency(Frequency.values()[i]);
                    break;
                }
            }
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (resourceId == R.id.search_criteria_payment_term) {
            // Update the UI with the id
            updateUIWithSelection(mTermController, searchParameter);
            // The first entry of the terms list maps to a term of 0
            if (!searchParameter.equals(mArrayValues[0])) {
                mSearchByPayment.setTerm(Integer.parseInt(searchParameter));
            } else {
                mSearchByPayment.setTerm(0);
            }
            mFilterChangeCallback.getResultsOnFilterChange();
        }

    }

    /**
     * Helper method to update the UI with the selection value
     *
     * @param anchorView {@link ViewGroup}
     * @param resourceId selected value to display
     */
    @Override
    public void updateUIWithSelection(ViewGroup anchorView, String resourceId) {
        // Each anchor row must contain a SearchCustomDropDown with id search_filter_value, or the
        // cast fails.
        SearchCustomDropDown searchFilterValue = (SearchCustomDropDown) anchorView.findViewById(R.id.search_filter_value);
        searchFilterValue.setFilterValue(resourceId);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchFormFieldController controller = null;
        // Get the current view type
        SearchFormFieldController.SearchFormFieldType formFieldType
                = SearchFormFieldController.SearchFormFieldType.valueOf(v.getContentDescription().toString());

        // Only the four payment field types are listened to in this class. Any other type leaves
        // controller null.
        switch (formFieldType) {
            case INPUT_NUMBER_MIN_PAYMENT:
                controller = mMinPaymentFormField;
                break;
            case INPUT_NUMBER_MAX_PAYMENT:
                controller = mMaxPaymentFormField;
                break;
            case INPUT_NUMBER_CASH_DOWN:
                controller = mCashDownFormField;
                break;
            case INPUT_NUMBER_TRADE_IN:
                controller = mTradeInFormField;
                break;
        }
        // Remove the thousand separator
        controller.setNumberValue(StringHelper.getDecimalFromString(controller.getInputTextFieldValue(), 0.0));

        // The range check runs only on focus loss. This lets the user type intermediate values,
        // such as "1" on the way to "1500", without the other bound jumping around.
        if (!hasFocus) {
            // Update the min and max payment whenever user perform an action
            updateMinMaxPayment(formFieldType);
            // Hide the keyboard
            mFilterChangeCallback.hideKeyBoard(controller.getInputTextFieldValueEditText());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BACK)) {
            mFilterChangeCallback.getResultsOnFilterChange();
            // Returning true consumes both Enter and Back on key down. Back then no longer
            // propagates past these fields. Key-up events and other keys pass through.
            return true;
        }
        return false;
    }

    /**
     * Helper method to populate value from the search bundle parameter
     *
     * @param searchOptions {@link SearchOptions}
     */
    public void populateValueFromSearchParameter(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
        // Update the visibility based on the search options
        updateViewGroupVisibility(mSearchOptions.getCategory());
        // No payment block in the options means the section starts collapsed, with default values.
        if (mSearchOptions.getSearchPaymentNew() == null) {
            // Collapse all the search view
            enableDisableSearchByPayment(false, true);
            // Reset the field values
            reset();
        } else {
            // Expand the search view
            enableDisableSearchByPayment(true, true);
            @SuppressWarnings("ConstantConditions") SearchPayment payment = mSearchOptions.getSearchPaymentNew();
            // The options' own SearchPayment object is adopted, not copied. Edits made in this
            // form are written straight into mSearchOptions' payment.
            mSearchByPayment = payment;
            fillValueFromSearchByPayment();
        }
    }

    /**
     * This does the same steps as handleCategoryChanged, in the same order.
     */
    public void reset(VehicleCategory category) {
        updateViewGroupVisibility(category);
        // Collapse all the search view
        enableDisableSearchByPayment(false, true);
        // Once the category is changed, resets the field instance
        reset();
    }

    /**
     * Helper method to update the min and max payment values
     *
     * @param formFieldType Form Field identifier
     * @param value         formatted payment
     */
    @Override
    public void updateNumberValue(SearchFormFieldController.SearchFormFieldType formFieldType, double value) {
        // The cast drops any fraction, so 249.99 is stored as 249. The model keeps whole payments
        // only.
        int paymentValue = (int) value;
        switch (formFieldType) {
            case INPUT_NUMBER_MIN_PAYMENT:
                mSearchByPayment.setMinPayment(paymentValue);
                break;
            case INPUT_NUMBER_MAX_PAYMENT:
                mSearchByPayment.setMaxPayment(paymentValue);
                break;
            case INPUT_NUMBER_CASH_DOWN:
                mSearchByPayment.setCashDown(paymentValue);
                break;
            case INPUT_NUMBER_TRADE_IN:
                mSearchByPayment.setTradeIn(paymentValue);
                break;
        }
    }

    /**
     * Helper method to reset the payment search and the form fields to their defaults
     */
    private void reset() {
        // A fresh instance is created instead of clearing the old one. Any object previously
        // handed out by collectSearchByPaymentParams or adopted from the search options keeps its
        // old values.
        mSearchByPayment = new SearchPayment();
        mSearchByPayment.setMinPayment(DEFAULT_MIN_PAYMENT);
        mSearchByPayment.setMaxPayment(DEFAULT_MAX_PAYMENT);
        mMinPaymentFormField.setNumberValue(mSearchByPayment.getMinPayment());
        mMaxPaymentFormField.setNumberValue(mSearchByPayment.getMaxPayment());
        mCashDownFormField.setNumberValue(mSearchByPayment.getCashDown());
        mTradeInFormField.setNumberValue(mSearchByPayment.getTradeIn());

        // The label is set to BI_WEEKLY directly instead of being read from the new model.
        updateUIWithSelection(mFrequencyController, String.valueOf(Frequency.BI_WEEKLY.toShortString(mResources)));

        if (mSearchByPayment.getTerm() != 0) {
            updateUIWithSelection(mTermController, String.valueOf(mSearchByPayment.getTerm()));
        }else{
            // A term of 0 is shown as the first entry of the terms list
            String[] pickerData = mResources.getStringArray(ca.zalbezo.utils.android.R.array.terms);
            updateUIWithSelection(mTermController, pickerData[0]);
        }
    }

}
