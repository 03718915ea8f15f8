/*
 * Binds the advanced-search filter rows of a search dialog to a SearchOptions object, in both
 * directions. The constructor finds each row, sets its title, registers click handling and builds
 * one range controller per numeric range. Tapping a row opens a picker through
 * IFilterChangeCallback, and the picker reports back through onFilterValueSelected, which updates
 * the row, writes the value into the current SearchOptions and asks for fresh results.
 * populateLastAdvanceFilters pushes a saved search into the rows, and collectSearchOptions reads
 * the visible rows back into a target object, which then becomes the object later edits write
 * into.
 */
package ca.zalbezo.search_fragment.controller;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search_new.DefaultFilterRange;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.search_fragment.SfpDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class AdvanceFilterController implements View.OnClickListener, IDialogCallback {

    /**
     * Gender flags passed to getAnyString: true selects the masculine "any" label (any_m) and
     * false the feminine one (any_f), so each row is compared against and reset to the form that
     * matches its noun.
     */
    private static final boolean MALE_IN_FRENCH = true;
    private static final boolean FEMALE_IN_FRENCH = false;
    /**
     * Passed to formatArrayForUI so a lone numeric selection is shown with a trailing "+".
     */
    private static final boolean ADD_PLUS_SIGN = true;

    private final IFilterChangeCallback mFilterChangeCallback;
    private final KeywordChangeCallback mKeywordChangeCallback;
    private final Resources mResources;
    private final ViewGroup mColorViewGroup;
    private final ViewGroup mMileageViewGroup;
    private final ViewGroup mSellerTypeViewGroup;
    private final ViewGroup mTransmissionViewGroup;
    private final ViewGroup mFuelTypeViewGroup;
    private final ViewGroup mEngineViewGroup;
    private final ViewGroup mSeatingCapacityViewGroup;
    private final ViewGroup mDoorsViewGroup;
    private final ViewGroup mDriveTrainViewGroup;

    private final ViewGroup bodyTypeViewGroup;
    private final ViewGroup sleepsViewGroup;
    private final ViewGroup slideOutsViewGroup;

    private final ViewGroup mHorsePowerViewGroup;
    private final DefaultRangeController mHorsePowerRangeController;
    private final ViewGroup mHoursViewGroup;
    private final DefaultRangeController mHoursRangeController;
    private final ViewGroup mLengthViewGroup;
    private final DefaultRangeController mLengthRangeController;
    private final ViewGroup engineSizeViewGroup;
    private final DefaultRangeController engineSizeController;
    private final ViewGroup weightViewGroup;
    private final DefaultRangeController weightController;
    private final ViewGroup wheelbaseViewGroup;
    private final DefaultRangeController wheelbaseController;
    private final EditText mKeywordInput;
    /**
     * Current search state that picker selections, the carproof toggle and the keyword key
     * listener write into; replaced wholesale by populateLastAdvanceFilters and
     * collectSearchOptions.
     */
    private SearchOptions mSearchOptions;
    /**
     * Scratch array holding the options of the picker being opened; each picker branch overwrites
     * it just before showing its dialog.
     */
    private String[] mArrayValues;

    private final CompoundButton mCarproofToggle;
    /**
     * Read once, when the controller is built, so a later change to the remote flag has no effect
     * on this instance.
     */
    private final boolean mIsDRUpdateEnabled = RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled();

    /**
     * Holds the value passed to the picker as the current selection, but getAnyString also
     * overwrites it with the "any" label on every call, including calls made while comparing and
     * formatting.
     */
    private String mLastSearchedParam;

    public AdvanceFilterController(SfpDialogFragment dialogFragment, ViewGroup root,
                                   SearchOptions searchOptions,
                                   IFilterChangeCallback filterChangeCallback,
                                   KeywordChangeCallback keywordChangeCallback) {
        mResources = dialogFragment.getResources();
        mSearchOptions = searchOptions;
        mFilterChangeCallback = filterChangeCallback;
        mKeywordChangeCallback = keywordChangeCallback;

        mLengthViewGroup = root.findViewById(R.id.search_filter_length);
        // Each range supplier reads mSearchOptions when it runs, not when it is built, so after
        // mSearchOptions is replaced the controllers see the new object's ranges; a null
        // mSearchOptions yields a null range.
        mLengthRangeController = buildRangeController(root, mLengthViewGroup, R.string.length, ca.zalbezo.utils.android.R.array.length,
                () -> mSearchOptions == null ? null : mSearchOptions.getLengthRangeOptions());
        mHorsePowerViewGroup = root.findViewById(R.id.search_filter_horse_power);
        mHorsePowerRangeController = buildRangeController(root, mHorsePowerViewGroup, R.string.horse_power, ca.zalbezo.utils.android.R.array.horsepower,
                () -> mSearchOptions == null ? null : mSearchOptions.getHorsePowerRange());
        mHoursViewGroup = root.findViewById(R.id.search_filter_hours);
        mHoursRangeController = buildRangeController(root, mHoursViewGroup, ca.zalbezo.utils.android.R.string.hours, ca.zalbezo.utils.android.R.array.hours,
                () -> mSearchOptions == null ? null : mSearchOptions.getHoursRange());
        engineSizeViewGroup = root.findViewById(R.id.search_filter_engine_size);
        engineSizeController = buildRangeController(root, engineSizeViewGroup, R.string.engine_size, R.array.engine_size,
                () -> mSearchOptions == null ? null : mSearchOptions.getEngineSize());
        weightViewGroup = root.findViewById(R.id.search_filter_weight);
        weightController = buildRangeController(root, weightViewGroup, R.string.weight, R.array.weight,
                () -> mSearchOptions == null ? null : mSearchOptions.getWeight());
        wheelbaseViewGroup = root.findViewById(R.id.search_filter_wheelbase);
        wheelbaseController = buildRangeController(root, wheelbaseViewGroup, R.string.wheelbase, R.array.wheelbase,
                () -> mSearchOptions == null ? null : mSearchOptions.getWheelbase());

        mColorViewGroup = root.findViewById(R.id.search_filter_ext_color);
        initViewGroup(mColorViewGroup, R.string.ext_color);

        mMileageViewGroup = root.findViewById(R.id.search_filter_mileage);
        initViewGroup(mMileageViewGroup, R.string.kilometres);

        mSellerTypeViewGroup = root.findViewById(R.id.search_filter_seller);
        initViewGroup(mSellerTypeViewGroup, R.string.seller_type);

        mTransmissionViewGroup = root.findViewById(R.id.search_filter_transmission);
        initViewGroup(mTransmissionViewGroup, ca.zalbezo.utils.android.R.string.transmission);

        mFuelTypeViewGroup = root.findViewById(R.id.search_filter_fuel);
        initViewGroup(mFuelTypeViewGroup, R.string.fuel_type);

        mEngineViewGroup = root.findViewById(R.id.search_filter_engine);
        initViewGroup(mEngineViewGroup, R.string.engine);

        mSeatingCapacityViewGroup = root.findViewById(R.id.search_filter_seating_capacity);
        initViewGroup(mSeatingCapacityViewGroup, R.string.seating_capacity);

        mDoorsViewGroup = root.findViewById(R.id.search_filter_doors);
        initViewGroup(mDoorsViewGroup, R.string.doors);

        mDriveTrainViewGroup = root.findViewById(R.id.search_filter_drive_train);
        initViewGroup(mDriveTrainViewGroup, R.string.drive_train);

        bodyTypeViewGroup = root.findViewById(R.id.search_filter_body_type);
        initViewGroup(bodyTypeViewGroup, R.string.body_type);

        sleepsViewGroup = root.findViewById(R.id.search_filter_sleeps);
        initViewGroup(sleepsViewGroup, R.string.sleeps);

        slideOutsViewGroup = root.findViewById(R.id.search_filter_slide_outs);
        initViewGroup(slideOutsViewGroup, R.string.slide_outs);

        mKeywordInput = root.findViewById(R.id.input_keywords);
        mCarproofToggle = root.findViewById(R.id.toggle_carproof);
        // Each check change writes straight into the current SearchOptions and triggers a refresh;
        // because setChecked fires this listener when the state changes,
        // populateLastAdvanceFilters and resetFilters can also trigger it.
        mCarproofToggle.setOnCheckedChangeListener((toggle, isChecked) -> {
            mSearchOptions.setCarproof(isChecked);
            mFilterChangeCallback.getResultsOnFilterChange();
        });

        // Must run after mKeywordInput is assigned above, since it attaches listeners to that
        // field.
        initKeywordsFilter(dialogFragment);
    }

    /**
     * Returns null when the layout has no such container, so later code touching these controllers
     * must allow for a missing row; the controller is given the SearchOptions current at
     * construction plus the supplier for later reads.
     */
    private DefaultRangeController buildRangeController(ViewGroup root, ViewGroup container, @StringRes int titleRes,
                                                        @ArrayRes int rangeLabel, final Function0<DefaultFilterRange> rangeSupplier) {
        if (container != null) {
            return new DefaultRangeController(mResources, root, mSearchOptions, container.getId(),
                    rangeLabel, titleRes, mFilterChangeCallback, rangeSupplier);
        } else {
            return null;
        }
    }

    /**
     * Copies the keyword text, trimmed, only when it is non-empty; an empty field leaves whatever
     * keywords the target object already held.
     */
    private void collectKeywordsFilter(SearchOptions searchOptions) {
        final String keywords = mKeywordInput.getText().toString();
        if (!StringHelper.isEmpty(keywords)) {
            searchOptions.setKeywords(keywords.trim());
        }
    }

    /**
     * Sleeps and slide-outs are copied from mSearchOptions, where onFilterValueSelected stored the
     * bracket-free list, rather than from the row text, which may only show a count such as "2
     * selected"; a row still showing the feminine "any" label is skipped.
     */
    private void collectMultiValueFilters(SearchOptions currentSearch) {
        if (sleepsViewGroup.getVisibility() == View.VISIBLE &&
                !getSelectedValueFromView(sleepsViewGroup).equals(getAnyString(FEMALE_IN_FRENCH))) {
            currentSearch.setSleeps(mSearchOptions.getSleeps());
        }
        if (slideOutsViewGroup.getVisibility() == View.VISIBLE &&
                !getSelectedValueFromView(slideOutsViewGroup).equals(getAnyString(FEMALE_IN_FRENCH))) {
            currentSearch.setSlideOuts(mSearchOptions.getSlideOuts());
        }
        if (mCarproofToggle.getVisibility() == View.VISIBLE) {
            currentSearch.setCarproof(mCarproofToggle.isChecked());
        }
    }

    /**
     * A range is copied only when its row is visible, so ranges hidden for the current category
     * never reach the target; getRange() is cast to DefaultFilterRange before being stored.
     */
    private void collectRangeFilters(SearchOptions currentSearch) {
        if (mLengthViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setLengthRangeOptions((DefaultFilterRange) mLengthRangeController.getRange());
        }
        if (mHorsePowerViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setHorsePowerRange((DefaultFilterRange) mHorsePowerRangeController.getRange());
        }
        if (mHoursViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setHoursRange((DefaultFilterRange) mHoursRangeController.getRange());
        }
        if (engineSizeViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setEngineSize((DefaultFilterRange) engineSizeController.getRange());
        }
        if (weightViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setWeight((DefaultFilterRange) weightController.getRange());
        }
        if (wheelbaseViewGroup.getVisibility() == View.VISIBLE) {
            currentSearch.setWheelbase((DefaultFilterRange) wheelbaseController.getRange());
        }
    }

    /**
     * Each row is copied only when visible and not set to its "any" label, so an untouched filter
     * leaves the target's field as it was. Seller type text is mapped back to its enum with
     * fromStringToEnum, and body type is taken from mSearchOptions because its row may show a
     * count instead of the stored list.
     */
    private void collectSingleValueFilters(SearchOptions currentSearch) {
        if (hasSingleValue(mColorViewGroup, FEMALE_IN_FRENCH)) {
            currentSearch.setExtColor(getSelectedValueFromView(mColorViewGroup));
        }
        if (hasSingleValue(mMileageViewGroup, MALE_IN_FRENCH)) {
            currentSearch.setMileageRange(getSelectedValueFromView(mMileageViewGroup));
        }

        if (hasSingleValue(mSellerTypeViewGroup, MALE_IN_FRENCH)) {
            currentSearch.setSellerType(
                    SearchParameterKeys.SellerType.fromStringToEnum(getSelectedValueFromView(mSellerTypeViewGroup))
            );
        }
        if (hasSingleValue(mEngineViewGroup, MALE_IN_FRENCH)) {
            currentSearch.setEngine(getSelectedValueFromView(mEngineViewGroup));
        }
        if (hasSingleValue(mTransmissionViewGroup, FEMALE_IN_FRENCH)) {
            currentSearch.setTransmission(getSelectedValueFromView(mTransmissionViewGroup));
        }
        if (hasSingleValue(mFuelTypeViewGroup, MALE_IN_FRENCH)) {
            currentSearch.setFuel(getSelectedValueFromView(mFuelTypeViewGroup));
        }
        if (hasSingleValue(mSeatingCapacityViewGroup, FEMALE_IN_FRENCH)) {
            currentSearch.setSeatingCapacity(getSelectedValueFromView(mSeatingCapacityViewGroup));
        }
        if (hasSingleValue(mDoorsViewGroup, FEMALE_IN_FRENCH)) {
            currentSearch.setDoors(getSelectedValueFromView(mDoorsViewGroup));
        }
        if (hasSingleValue(mDriveTrainViewGroup, FEMALE_IN_FRENCH)) {
            currentSearch.setDriveTrain(getSelectedValueFromView(mDriveTrainViewGroup));
        }
        if (hasSingleValue(bodyTypeViewGroup, MALE_IN_FRENCH)) {
            currentSearch.setBodyType(mSearchOptions.getBodyType());
        }
    }

    /**
     * Strips square brackets so a picker result such as "[Sedan, Coupe]" is stored as "Sedan,
     * Coupe"; null passes through as null.
     */
    private String formatArrayForSearchOptions(String arrayString) {
        if (arrayString == null) {
            return null;
        }
        return arrayString
                .replace("[", "")
                .replace("]", "");
    }

    private String formatArrayForUI(String arrayString) {
        return formatArrayForUI(arrayString, false);
    }

    /**
     * Looks up the localized "any" label for the given gender and, as a side effect, stores it in
     * mLastSearchedParam.
     */
    private String getAnyString(boolean isGenderMale) {
        mLastSearchedParam =
                mResources.getString(isGenderMale ? ca.zalbezo.utils.android.R.string.any_m : ca.zalbezo.utils.android.R.string.any_f);
        return mLastSearchedParam;
    }

    /**
     * Returns mArrayValues as it stands whenever it is non-null, which is the case after every
     * picker branch loads its resource array first; only when it is null does it create and keep a
     * one-element array holding the "any" label.
     */
    private String[] getArrayWithAnyValue(boolean isGenderMale) {
        if (mArrayValues == null) {
            mArrayValues = new String[1];
            mArrayValues[0] = getAnyString(isGenderMale);
        }
        return mArrayValues;
    }

    /**
     * Builds a copy with every "+" removed, so an entry such as "6+" becomes "6"; the input array
     * is left untouched.
     */
    private String[] getValuesArray(String[] values) {
        final String[] valuesNoPlus = new String[values.length];
        for (int i = 0; i < valuesNoPlus.length; i++) {
            valuesNoPlus[i] = values[i].replace("+", "");
        }
        return valuesNoPlus;
    }

    /**
     * True only when the row is visible and its current text differs from the "any" label of the
     * given gender; the comparison calls getAnyString, so mLastSearchedParam changes as well.
     */
    private boolean hasSingleValue(ViewGroup view, boolean isGenderMale) {
        return view.getVisibility() == View.VISIBLE
                && !getSelectedValueFromView(view).equals(getAnyString(isGenderMale));
    }

    private void initKeywordsFilter(SfpDialogFragment dialogFragment) {
        // Enter or Back on key-down requests new results and then stores the raw, untrimmed field
        // text in mSearchOptions; returning true consumes that key event, and every other key is
        // left for default handling.
        mKeywordInput.setOnKeyListener((view, keyCode, keyEvent) -> {
            final boolean actionDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            final boolean enterPressedAKA = keyCode == KeyEvent.KEYCODE_ENTER;
            final boolean backPresseAKA = keyCode == KeyEvent.KEYCODE_BACK;

            if (actionDown && (enterPressedAKA || backPresseAKA)) {
                mFilterChangeCallback.getResultsOnFilterChange();
                mSearchOptions.setKeywords(mKeywordInput.getText().toString());
                return true;
            }

            return false;
        });

        // On losing focus the soft keyboard is hidden; the context check covers a dialog fragment
        // that is no longer attached.
        mKeywordInput.setOnFocusChangeListener((v, hasFocus) -> {
            final Context context = dialogFragment.getContext();
            if (context != null && !hasFocus) {
                AndroidUtils.requestHideKeyboard(context, mKeywordInput);
            }
        });

        mKeywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes are forwarded only while the field has focus, so programmatic
                // setText calls made while the field is unfocused, such as the one after
                // clearFocus in resetFilters, are not reported as typing.
                if (mKeywordInput.hasFocus() && mKeywordChangeCallback != null) {
                    mKeywordChangeCallback.onKeywordChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Layouts without this row are skipped; otherwise the row gets its title and this controller
     * as its click listener, which is how onClick later receives the row's id.
     */
    private void initViewGroup(ViewGroup viewGroup, @StringRes int filterId) {
        if (viewGroup == null) {
            return;
        }
        final TextView filterName = viewGroup.findViewById(R.id.search_filter_name);
        filterName.setText(mResources.getString(filterId));
        viewGroup.setOnClickListener(this);
    }

    /**
     * A null keyword leaves the field's current text untouched rather than clearing it.
     */
    private void populateKeywordsFilter() {
        if (mSearchOptions.getKeywords() != null) {
            mKeywordInput.setText(mSearchOptions.getKeywords());
        }
    }

    /**
     * Each range is applied only when both the saved range and its controller exist; setRange and
     * populateFromLastSearch are both called with the same saved range.
     */
    private void populateRangeFilters() {
        if (mSearchOptions.getLengthRangeOptions() != null && mLengthRangeController != null) {
            mLengthRangeController.setRange(mSearchOptions.getLengthRangeOptions());
            mLengthRangeController.populateFromLastSearch(mSearchOptions.getLengthRangeOptions());
        }

        if (mSearchOptions.getHoursRange() != null && mHoursRangeController != null) {
            mHoursRangeController.setRange(mSearchOptions.getHoursRange());
            mHoursRangeController.populateFromLastSearch(mSearchOptions.getHoursRange());
        }

        if (mSearchOptions.getHorsePowerRange() != null && mHorsePowerRangeController != null) {
            mHorsePowerRangeController.setRange(mSearchOptions.getHorsePowerRange());
            mHorsePowerRangeController.populateFromLastSearch(mSearchOptions.getHorsePowerRange());
        }

        if (mSearchOptions.getEngineSize() != null && engineSizeController != null) {
            engineSizeController.setRange(mSearchOptions.getEngineSize());
            engineSizeController.populateFromLastSearch(mSearchOptions.getEngineSize());
        }

        if (mSearchOptions.getWeight() != null && weightController != null) {
            weightController.setRange(mSearchOptions.getWeight());
            weightController.populateFromLastSearch(mSearchOptions.getWeight());
        }

        if (mSearchOptions.getWheelbase() != null && wheelbaseController != null) {
            wheelbaseController.setRange(mSearchOptions.getWheelbase());
            wheelbaseController.populateFromLastSearch(mSearchOptions.getWheelbase());
        }
    }

    /**
     * Only non-null saved values replace what a row shows, so a row with no saved value keeps its
     * previous text.
     */
    private void populateValueSelectFilters() {
        if (mSearchOptions.getMileageRange() != null) {
            updateUIWithSelection(mMileageViewGroup, mSearchOptions.getMileageRange());
        }
        if (mSearchOptions.getEngine() != null) {
            updateUIWithSelection(mEngineViewGroup, mSearchOptions.getEngine());
        }
        if (mSearchOptions.getSeatingCapacity() != null) {
            updateUIWithSelection(mSeatingCapacityViewGroup, mSearchOptions.getSeatingCapacity());
        }
        if (mSearchOptions.getDoors() != null) {
            updateUIWithSelection(mDoorsViewGroup, mSearchOptions.getDoors());
        }
        if (mSearchOptions.getDriveTrain() != null) {
            updateUIWithSelection(mDriveTrainViewGroup, mSearchOptions.getDriveTrain());
        }
        if (mSearchOptions.getExtColor() != null) {
            updateUIWithSelection(mColorViewGroup, mSearchOptions.getExtColor());
        }
        // Taken as a whole, this condition holds whenever the seller type is non-null, whatever
        // the feature flag, and the enum's short string is what the row displays.
        if ((mIsDRUpdateEnabled && mSearchOptions.getSellerType() != null
                && mSearchOptions.getSellerType() == SearchParameterKeys.SellerType.ANY) ||
                mSearchOptions.getSellerType() != null) {
            updateUIWithSelection(mSellerTypeViewGroup, mSearchOptions.getSellerType().toShortString(mResources));
        }
        if (mSearchOptions.getTransmission() != null) {
            updateUIWithSelection(mTransmissionViewGroup, mSearchOptions.getTransmission());
        }
        if (mSearchOptions.getFuel() != null) {
            updateUIWithSelection(mFuelTypeViewGroup, mSearchOptions.getFuel());
        }

        // Body type is the one row always rewritten: a null or blank value shows the masculine
        // "any" label.
        if (mSearchOptions.getBodyType() == null || mSearchOptions.getBodyType().isBlank()) {
            updateUIWithSelection(bodyTypeViewGroup, getAnyString(MALE_IN_FRENCH));
        } else {
            updateUIWithSelection(bodyTypeViewGroup, mSearchOptions.getBodyType());
        }

        if (mSearchOptions.getSleeps() != null) {
            updateUIWithSelection(sleepsViewGroup, mSearchOptions.getSleeps());
        }

        if (mSearchOptions.getSlideOuts() != null) {
            updateUIWithSelection(slideOutsViewGroup, mSearchOptions.getSlideOuts());
        }
    }

    /**
     * Shared opener for the multi-select pickers. The resource array is loaded into mArrayValues,
     * so getArrayWithAnyValue hands it back unchanged, and the picker receives two arrays: a copy
     * with "+" stripped and the array as loaded. For example, an entry "4+" is passed as "4" in
     * the first array and "4+" in the second.
     */
    private void showFilterDialog(ViewGroup viewGroup, @StringRes int titleId, @ArrayRes int valuesArrayId,
                                  String lastSearchParam, boolean isGenderMale) {
        if (viewGroup == null) {
            return;
        }
        mArrayValues = mResources.getStringArray(valuesArrayId);
        final String[] valuesWithAny = getArrayWithAnyValue(isGenderMale);
        mLastSearchedParam = lastSearchParam;
        mFilterChangeCallback.showFilterPickerDialog(mResources.getString(titleId), getValuesArray(valuesWithAny), valuesWithAny,
                "Multiple", viewGroup.getId(), mLastSearchedParam, this);
    }

    /**
     * Fills the target in a fixed order of single-value, multi-value, range and keywords, then
     * adopts the target as mSearchOptions, so later picker selections and toggles write into the
     * object the caller passed in.
     */
    public void collectSearchOptions(SearchOptions out) {
        collectSingleValueFilters(out);
        collectMultiValueFilters(out);
        collectRangeFilters(out);
        collectKeywordsFilter(out);

        mSearchOptions = out;
    }

    /**
     * Reads the displayed text of the row's SearchCustomDropDown child, which holds either a
     * value, a count label or an "any" label.
     */
    @Override
    public String getSelectedValueFromView(ViewGroup view) {
        SearchCustomDropDown searchCustomDropDown = view.findViewById(R.id.search_filter_value);
        return searchCustomDropDown.getTextFromView();
    }

    /**
     * Dispatches by the id of the clicked row. Single-select branches load the option array,
     * record the current value as the picker's preselection and open the picker in "single" mode;
     * mileage options come from the search category. The seller branch calls toShortString on the
     * seller type, so that value must be non-null here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_filter_ext_color) {
            mArrayValues = mResources.getStringArray(ca.zalbezo.utils.android.R.array.colors);
            mLastSearchedParam = mSearchOptions.getExtColor();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.ext_color),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mColorViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_mileage) {
            mLastSearchedParam = mSearchOptions.getMileageRange();
            mArrayValues = mSearchOptions.getCategory().getMileageOptionsList(mResources);
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.kilometres),
                    getArrayWithAnyValue(MALE_IN_FRENCH),
                    "single",
                    mMileageViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_seller) {
            mArrayValues = mResources.getStringArray(ca.zalbezo.utils.android.R.array.seller_type);
            mLastSearchedParam = mSearchOptions.getSellerType().toShortString(mResources);
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.seller_type),
                    getArrayWithAnyValue(MALE_IN_FRENCH),
                    "single",
                    mSellerTypeViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_transmission) {
            mArrayValues = mResources.getStringArray(ca.zalbezo.utils.android.R.array.transmission);
            mLastSearchedParam = mSearchOptions.getTransmission();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(ca.zalbezo.utils.android.R.string.transmission),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mTransmissionViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_drive_train) {
            mArrayValues = mResources.getStringArray(R.array.drive_train);
            mLastSearchedParam = mSearchOptions.getDriveTrain();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.drive_train),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mDriveTrainViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_fuel) {
            mArrayValues = mResources.getStringArray(ca.zalbezo.utils.android.R.array.fuel);
            mLastSearchedParam = mSearchOptions.getFuel();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.fuel_type),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mFuelTypeViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_engine) {
            mArrayValues = mResources.getStringArray(R.array.engine);
            mLastSearchedParam = mSearchOptions.getEngine();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.engine),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mEngineViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_seating_capacity) {
            mArrayValues = mResources.getStringArray(R.array.seating_capacity);
            mLastSearchedParam = mSearchOptions.getSeatingCapacity();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.seating_capacity),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mSeatingCapacityViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_doors) {
            mArrayValues = mResources.getStringArray(R.array.doors);
            mLastSearchedParam = mSearchOptions.getDoors();
            mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(R.string.doors),
                    getArrayWithAnyValue(FEMALE_IN_FRENCH),
                    "single",
                    mDoorsViewGroup.getId(),
                    mLastSearchedParam,
                    this);
        } else if (v.getId() == R.id.search_filter_body_type) {
            showFilterDialog(bodyTypeViewGroup, R.string.body_type, R.array.body_type, mSearchOptions.getBodyType(), MALE_IN_FRENCH);
        } else if (v.getId() == R.id.search_filter_sleeps) {
            showFilterDialog(sleepsViewGroup, R.string.sleeps, R.array.sleeps, mSearchOptions.getSleeps(), FEMALE_IN_FRENCH);

        } else if (v.getId() == R.id.search_filter_slide_outs) {
            showFilterDialog(slideOutsViewGroup, R.string.slide_outs, R.array.slide_outs, mSearchOptions.getSlideOuts(), FEMALE_IN_FRENCH);
        }
    }

    @Override
    public void onFilterValueSelected(String result, int parentContainerViewId) {
        if (parentContainerViewId == R.id.search_filter_ext_color) {
            updateUIWithSelection(mColorViewGroup, result);
            mSearchOptions.setExtColor(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_mileage) {
            updateUIWithSelection(mMileageViewGroup, result);
            mSearchOptions.setMileageRange(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_transmission) {
            updateUIWithSelection(mTransmissionViewGroup, result);
            mSearchOptions.setTransmission(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_fuel) {
            updateUIWithSelection(mFuelTypeViewGroup, result);
            mSearchOptions.setFuel(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_seller) {
            updateUIWithSelection(mSellerTypeViewGroup, result);
            mSearchOptions.setSellerType(SearchParameterKeys.SellerType.fromStringToEnum(result));
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_engine) {
            updateUIWithSelection(mEngineViewGroup, result);
            mSearchOptions.setEngine(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_seating_capacity) {
            updateUIWithSelection(mSeatingCapacityViewGroup, result);
            mSearchOptions.setSeatingCapacity(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_doors) {
            updateUIWithSelection(mDoorsViewGroup, result);
            mSearchOptions.setDoors(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_drive_train) {
            updateUIWithSelection(mDriveTrainViewGroup, result);
            mSearchOptions.setDriveTrain(result);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_body_type) {
            // Multi-select results arrive in brackets: the row shows formatArrayForUI's summary
            // while the stored value keeps only the brackets stripped. For example, "[3]" for
            // sleeps is shown as "3+" and stored as "3".
            updateUIWithSelection(bodyTypeViewGroup, formatArrayForUI(result));
            mSearchOptions.setBodyType(formatArrayForSearchOptions(result));
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_sleeps) {
            updateUIWithSelection(sleepsViewGroup, formatArrayForUI(result, ADD_PLUS_SIGN));
            mSearchOptions.setSleeps(formatArrayForSearchOptions(result));
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (parentContainerViewId == R.id.search_filter_slide_outs) {
            updateUIWithSelection(slideOutsViewGroup, formatArrayForUI(result, ADD_PLUS_SIGN));
            mSearchOptions.setSlideOuts(formatArrayForSearchOptions(result));
            mFilterChangeCallback.getResultsOnFilterChange();
        }
    }

    /**
     * Replaces the current state with the given search and redraws every row, range and the
     * keyword field from it; the toggle is set last, and if its state changes its listener writes
     * back into the new object and requests results.
     */
    public void populateLastAdvanceFilters(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
        populateValueSelectFilters();
        populateRangeFilters();
        populateKeywordsFilter();
        mCarproofToggle.setChecked(mSearchOptions.isCarproof());
    }

    /**
     * Puts every value row back to its gendered "any" label and clears the toggle and keyword
     * field, then calls resetOnCategoryChange on each range controller; mSearchOptions itself is
     * changed only through the toggle listener.
     */
    public void resetFilters() {
        //Value select
        updateUIWithSelection(mColorViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(mTransmissionViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(mMileageViewGroup, getAnyString(MALE_IN_FRENCH));
        updateUIWithSelection(mFuelTypeViewGroup, getAnyString(MALE_IN_FRENCH));
        updateUIWithSelection(mSellerTypeViewGroup, getAnyString(MALE_IN_FRENCH));
        updateUIWithSelection(mDoorsViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(mDriveTrainViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(mSeatingCapacityViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(mEngineViewGroup, getAnyString(MALE_IN_FRENCH));
        updateUIWithSelection(bodyTypeViewGroup, getAnyString(MALE_IN_FRENCH));
        updateUIWithSelection(sleepsViewGroup, getAnyString(FEMALE_IN_FRENCH));
        updateUIWithSelection(slideOutsViewGroup, getAnyString(FEMALE_IN_FRENCH));

        //Carproof
        mCarproofToggle.setChecked(false);

        //Keywords
        mKeywordInput.clearFocus();
        // Focus is cleared before the text is emptied, so the text watcher, which reports only
        // while focused, does not send this as a keyword change.
        mKeywordInput.setText("");

        //Ranges
        mHoursRangeController.resetOnCategoryChange();
        mLengthRangeController.resetOnCategoryChange();
        mHorsePowerRangeController.resetOnCategoryChange();
        engineSizeController.resetOnCategoryChange();
        weightController.resetOnCategoryChange();
        wheelbaseController.resetOnCategoryChange();
    }

    @Override
    public void updateUIWithSelection(ViewGroup viewGroup, String selection) {
        SearchCustomDropDown searchCustomDropDown = viewGroup.findViewById(R.id.search_filter_value);
        searchCustomDropDown.setFilterValue(selection);
    }

    /**
     * Brackets are stripped and the rest split on commas. One entry is returned as is, with "+"
     * appended only when asked and when it matches neither "any" label; several entries become the
     * filter_numbers string filled with their count. For example, "[2, 4]" gives two entries and
     * so filter_numbers formatted with "2", while "[5]" with the flag set gives "5+".
     */
    private String formatArrayForUI(String arrayString, boolean addPlusSign) {
        if (arrayString == null) {
            return null;
        }
        final String converted = formatArrayForSearchOptions(arrayString);

        final List<String> options = Arrays.asList(converted.split(","));
        if (options.size() == 1) {
            String property = options.get(0);

            // Both labels are checked because rows use either gender, and "+" is added only when
            // the entry differs from both; each check also overwrites mLastSearchedParam through
            // getAnyString.
            final boolean male = !getAnyString(MALE_IN_FRENCH).equals(property);
            final boolean female = !getAnyString(FEMALE_IN_FRENCH).equals(property);

            return addPlusSign && male && female ? property + "+" : property;
        } else {
            return String.format(mResources.getString(R.string.filter_numbers), options.size() + "");
        }
    }

    /**
     * Receives the full keyword text on each change made while the keyword field has focus; the
     * controller may be built with a null callback, in which case changes are not reported.
     */
    public interface KeywordChangeCallback {
        void onKeywordChanged(String keyword);
    }

}
