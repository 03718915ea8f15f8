/*
 * Drives a chain of vehicle filter rows (category, type, subtype, make, model, plus trim or
 * landing-page keywords) found in a supplied layout, and keeps their labels, the shared
 * SearchOptions refinement params and mRefinementMap of upstream choices in step. A tap on a row
 * opens a picker through IFilterChangeCallback. The pick returns through onFilterValueSelected,
 * which stores it, resets the rows that depend on it and asks RefinementCategoryCallback to load
 * the next level using mRefinementMap. Loaded option lists come back through
 * setRefinementParamsList, which caches them with an any label first, drops selections no longer
 * offered and starts the next load in the chain. Make, model and trim accept several values, held
 * as comma-separated strings.
 */
package ca.zalbezo.search_fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/*
 * RefinementFilterController is a controller for Search, Landing page and Dealer Inventory filters.
 * There are 3 types of RefinementFilterController created by ControllerType:
 * - "SEARCH" type controller responsible for handling:
 *   - Search: search screen
 * - "DEALER_INVENTORY" type controller responsible for handling:
 *   - Dealer Inventory screen
 * - "LANDING_PAGE" type controller responsible for handling:
 *   - Landing Page screen
 */
public class RefinementFilterController implements View.OnClickListener, IDialogCallback {
    /**
     * Kept so getLocalizedResources can build a context for another locale and so landing-page
     * colors can be resolved; mResources serves every string in the current locale.
     */
    private Context mContext;
    private Resources mResources;
    /**
     * Supplied by the caller and replaced by resetRefinements and
     * populateRefinementFromLastSearch. Its refinement params are rewritten as picks change, and
     * getSafeSearchOptions creates an empty one when this is null.
     */
    private SearchOptions mSearchOptions;
    private IFilterChangeCallback mFilterChangeCallback;
    private RefinementCategoryCallback mRefinementCategoryCallback;
    private ViewGroup mKeywordsViewGroup;
    private EditText mKeywordInput;
    private ControllerType mControllerType;
    /**
     * Starts as CarsTrucksSuvs. A category pick equal to this value returns without reloading, and
     * the value decides which levels are fetched and which rows are shown.
     */
    private VehicleCategory mCurrentCategory = VehicleCategory.CarsTrucksSuvs;
    /**
     * Each group is one filter row holding a search_filter_name title and a search_filter_value
     * dropdown. trimViewGroup is looked up only for SEARCH and DEALER_INVENTORY controllers and
     * stays null on the landing page.
     */
    private ViewGroup mCategoryViewGroup, mTypeViewGroup, mSubTypeViewGroup, mMakeViewGroup, mModelViewGroup, trimViewGroup;
    /**
     * Cached option lists for the pickers, each with the row's any label at index 0 once filled by
     * setRefinementParamsList. A null array means "not loaded yet": the pickers then offer only
     * the any label, and fetchMakeFromDB and fetchSubTypeFromDB start a load only while their
     * array is null.
     */
    private String[] mArrayType, mArraySub, mArrayMake, mArrayModel, arrayTrim;
    /**
     * Every bar uses the same id, search_criteria_progress, so each one is looked up inside its
     * own row. progressBarTrim is null on the landing page, which is why the show and hide helpers
     * check it.
     */
    private ProgressBar mProgressbarType, mProgressbarSubType, mProgressbarMake, mProgressbarModel, progressBarTrim;
    /**
     * Filter sent with each getRefinementParamsFromDB request, keyed "Category", "Type",
     * "SubType", "Make" and "Model". ConcurrentHashMap rejects null values, so every put needs a
     * non-null value.
     */
    private Map<String, String> mRefinementMap = new ConcurrentHashMap<>();
    /**
     * Holds the text last pushed to a picker or restored from a saved search; showFilterPicker
     * stores "" in place of null.
     */
    private String mLastSearchedOption;
    /**
     * False until the first chained load has reached the make request. While false,
     * setRefinementParamsList moves from types to subtypes to makes. reset() clears it so a new
     * category chains again.
     */
    private boolean isDataLoaded = false;
    /**
     * Optional listeners set after construction. Both are null-checked before use.
     */
    private LandingPageKeywordChangeCallback mLandingPageKeywordChangeCallback;
    private RefinementChangedCallback mRefinementChangedCallback;

    /**
     * Passed to addClickFirebaseScreenTracker, which is called only by landing-page controllers
     * after a category, make or model pick.
     */
    public enum FirebaseTrackLabel {
        CATEGORY, MAKE, MODEL
    }

    /**
     * Each of the five row ids must exist in viewGroup, because the rows are dereferenced as soon
     * as they are looked up. Every row reports its taps to onClick on this controller.
     */
    public RefinementFilterController(final Context context, ControllerType controllerType , ViewGroup viewGroup,
                                      SearchOptions searchOptions, IFilterChangeCallback iFilterChangeCallback,
                                      RefinementCategoryCallback refinementCategoryCallback) {

        mContext = context;
        mResources = context.getResources();
        mSearchOptions = searchOptions;
        mFilterChangeCallback = iFilterChangeCallback;
        mRefinementCategoryCallback = refinementCategoryCallback;

        // Must be set before the setFilterDetails calls below, which read it to left-align the
        // value text on the landing page.
        mControllerType = controllerType;

        mCategoryViewGroup = viewGroup.findViewById(R.id.search_filter_category);
        mCategoryViewGroup.setOnClickListener(this);
        setFilterDetails(mCategoryViewGroup, R.string.category);

        mTypeViewGroup = viewGroup.findViewById(R.id.search_filter_type);
        mTypeViewGroup.setOnClickListener(this);
        setFilterDetails(mTypeViewGroup, R.string.type);
        mProgressbarType = mTypeViewGroup.findViewById(R.id.search_criteria_progress);

        mSubTypeViewGroup = viewGroup.findViewById(R.id.search_filter_sub_type);
        mSubTypeViewGroup.setOnClickListener(this);
        setFilterDetails(mSubTypeViewGroup, R.string.subtype);
        mProgressbarSubType = mSubTypeViewGroup.findViewById(R.id.search_criteria_progress);

        mMakeViewGroup = viewGroup.findViewById(R.id.search_filter_make);
        mMakeViewGroup.setOnClickListener(this);
        setFilterDetails(mMakeViewGroup, ca.zalbezo.utils.android.R.string.make);
        mProgressbarMake = mMakeViewGroup.findViewById(R.id.search_criteria_progress);

        mModelViewGroup = viewGroup.findViewById(R.id.search_filter_model);
        mModelViewGroup.setOnClickListener(this);
        setFilterDetails(mModelViewGroup, ca.zalbezo.utils.android.R.string.model);
        mProgressbarModel = mModelViewGroup.findViewById(R.id.search_criteria_progress);

        // Landing page gets the keywords area, other screens get the trim filter
        if (mControllerType == ControllerType.LANDING_PAGE) {
            initLandingPageGroup(viewGroup);
        } else {
            initTrimsFilter(viewGroup);
        }
    }

    public enum ControllerType {
        SEARCH,
        DEALER_INVENTORY,
        LANDING_PAGE
    }

    /**
     * The trim row's first visibility comes only from the remote config flag.
     * updateTrimFilterVisibility later also limits it to CarsTrucksSuvs. The viewGroup null check
     * returns before the row is looked up.
     */
    private void initTrimsFilter(View viewGroup) {
        if (viewGroup == null || mModelViewGroup == null) return;

        this.trimViewGroup = viewGroup.findViewById(R.id.search_filter_trim);
        this.trimViewGroup.setOnClickListener(this);
        this.trimViewGroup.setVisibility(isTrimsVisible());
        this.progressBarTrim = this.trimViewGroup.findViewById(R.id.search_criteria_progress);

        setFilterDetails(this.trimViewGroup, ca.zalbezo.utils.android.R.string.trim);
    }

    /**
     * Tapping anywhere on the category row's parent forwards the tap to the category row, so the
     * whole area opens the category picker.
     */
    private void initLandingPageGroup(View viewGroup) {
        ((View) mCategoryViewGroup.getParent()).setOnClickListener(v -> mCategoryViewGroup.performClick());

        mKeywordsViewGroup = viewGroup.findViewById(R.id.key_word_area_search);
        TextView keywordsTextView = viewGroup.findViewById(R.id.keywords_label_search);
        // Gives the keywords label the same grey, 16sp, default-typeface style as the filter
        // titles; the type row's dropdown is restyled as part of the same call.
        filterTextColorForLandingPage(keywordsTextView, mTypeViewGroup);

        // search keywords if available
        if (mKeywordsViewGroup != null) {
            mKeywordInput = viewGroup.findViewById(R.id.input_keywords);
            // Losing focus reports the final text, so a caller still gets the keywords when
            // editing ends without a further keystroke.
            mKeywordInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && mLandingPageKeywordChangeCallback != null) {
                    mLandingPageKeywordChangeCallback.onKeywordChanged(mKeywordInput.getText().toString());
                }
            });
            mKeywordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The focus check keeps programmatic setText calls, such as resetSearchInput
                    // clearing the field or a restored search filling it, from reporting as user
                    // edits.
                    if (mKeywordInput.hasFocus() && mLandingPageKeywordChangeCallback != null) {
                        mLandingPageKeywordChangeCallback.onKeywordChanged(s.toString());
                    }
                }
            });
        }

        ((TextView) mCategoryViewGroup.findViewById(R.id.search_filter_name)).setVisibility(View.GONE);
        // On the landing page the category row has no title and uses its own home-page text
        // appearance.
        SearchCustomDropDown searchCustomDropDown = mCategoryViewGroup.findViewById(R.id.search_filter_value);
        searchCustomDropDown.categoryTextAppearanceForHomePage();
        filterTextColorForLandingPage(mTypeViewGroup);
        filterTextColorForLandingPage(mSubTypeViewGroup);
        filterTextColorForLandingPage(mMakeViewGroup);
        filterTextColorForLandingPage(mModelViewGroup);
    }

    /**
     * Called after each pick that changes something, and after resetRefinements and
     * selectCategory, with the current refinement params.
     */
    public void setOnRefinementChangedListener(RefinementChangedCallback refinementChangedListener) {
        mRefinementChangedCallback = refinementChangedListener;
    }

    public void setOnLandingPageKeywordChangedListener(LandingPageKeywordChangeCallback landingPageKeywordChangeListener) {
        mLandingPageKeywordChangeCallback = landingPageKeywordChangeListener;
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped row to the picker arguments. Category always offers the full category
        // resource array; the other rows offer their cached arrays. The boolean picks which any
        // label stands in when nothing is cached: true for type, subtype and model (any_m), false
        // for make and trim (any_f), matching getRefinementAnyLabel. "single" and "Multiple" are
        // passed through unchanged as the picker mode.
        int id = view.getId();
        if (id == R.id.search_filter_category) {
            showFilterPicker(R.string.category, getSafeSearchOptions().getCategory().toDisplayString(), mResources.getStringArray(ca.zalbezo.utils.android.R.array.category), false, "single", mCategoryViewGroup);
        } else if (id == R.id.search_filter_type) {
            showFilterPicker(R.string.type, getSafeParams().getSelectedTypeParam(), mArrayType, true, "single", mTypeViewGroup);
        } else if (id == R.id.search_filter_sub_type) {
            showFilterPicker(R.string.subtype, getSafeParams().getSelectedSubtypeParam(), mArraySub, true, "single", mSubTypeViewGroup);
        } else if (id == R.id.search_filter_make) {
            showFilterPicker(ca.zalbezo.utils.android.R.string.makes, getSafeParams().getSelectedMakeParam(), mArrayMake, false, "Multiple", mMakeViewGroup);
        } else if (id == R.id.search_filter_model) {
            showFilterPicker(ca.zalbezo.utils.android.R.string.models, getSafeParams().getSelectedModelParam(), mArrayModel, true, "Multiple", mModelViewGroup);
        } else if (id == trimViewGroup.getId()) {
            showFilterPicker(ca.zalbezo.utils.android.R.string.trim, getSafeParams().getSelectedTrimParam(), arrayTrim, false, "Multiple", trimViewGroup);
        }
    }

    /**
     * Creates an empty SearchOptions on first need and keeps it in the field, so later reads and
     * writes share the same object.
     */
    private SearchOptions getSafeSearchOptions() {
        if (mSearchOptions == null) {
            mSearchOptions = new SearchOptions();
        }
        return mSearchOptions;
    }

    private RefinementSearchOptions getSafeParams() {
        return getSafeSearchOptions().getSafeParams();
    }

    /**
     * The dialog gets back the picked row's view id and this controller as its IDialogCallback, so
     * the result returns through onFilterValueSelected.
     */
    private void showFilterPicker(int filterType, String lastSelectedPickerValue, String[] filterPickerValues, boolean isArgumentDropdown, String filterPickerType, ViewGroup viewGroup) {
        // view id to keep track of which picker got selected
        int selectedPickerId = viewGroup.getId();
        String type = mResources.getString(filterType);
        // Example: tapping make before any makes have loaded leaves mArrayMake null, so the picker
        // offers the single entry any_f. Tapping model in the same state offers only any_m.
        String[] values = (filterPickerValues == null || filterPickerValues.length == 0) ? getArrayWithAnyValue(isArgumentDropdown) : filterPickerValues;
        // A null previous value becomes "", and the same text is kept in mLastSearchedOption.
        String lastSelectedValue = mLastSearchedOption = lastSelectedPickerValue == null ? "" : lastSelectedPickerValue;
        mFilterChangeCallback.showFilterPickerDialog(type, values, filterPickerType, selectedPickerId, lastSelectedValue, this);
    }

    /**
     * Builds a new RefinementSearchOptions from what the rows show, not from the current params
     * object, except for make and model. Those rows can show a count label such as the
     * filter_numbers text, so when they show something other than the any text, the full stored
     * comma list is copied from mSearchOptions instead.
     */
    public RefinementSearchOptions collectRefinementParams() {
        RefinementSearchOptions refinementParams = new RefinementSearchOptions();

        refinementParams.setCategory(VehicleCategory.fromString(getSelectedValueFromView(mCategoryViewGroup)));

        String anySelectedItem;
        // Chooses which any text counts as "nothing chosen" for the type, subtype, make and model
        // checks below: any_m for French, any_f otherwise.
        if (AndroidUtils.isFrench()) {
            anySelectedItem = getResetAnyMString();
        } else {
            anySelectedItem = getResetAnyFString();

        }

        switch (mControllerType) {
            case DEALER_INVENTORY:
                // Dealer inventory copies the type label as it is, even when it is the any text;
                // the other controllers skip a hidden type row or one showing the any text.
                refinementParams.setSelectedTypeParam(getSelectedValueFromView(mTypeViewGroup));
                break;
            default:
                if (mTypeViewGroup != null && mTypeViewGroup.getVisibility() == View.VISIBLE) {
                    if (!getSelectedValueFromView(mTypeViewGroup).equals(anySelectedItem)) {
                        refinementParams.setSelectedTypeParam(getSelectedValueFromView(mTypeViewGroup));
                    }
                }
        }

        if (mSubTypeViewGroup != null && mSubTypeViewGroup.getVisibility() == View.VISIBLE) {
            if (!getSelectedValueFromView(mSubTypeViewGroup).equals(anySelectedItem)) {
                refinementParams.setSelectedSubtypeParam(getSelectedValueFromView(mSubTypeViewGroup));
            }
        }

        if (mMakeViewGroup.getVisibility() == View.VISIBLE && mMakeViewGroup != null) {
            if (!getSelectedValueFromView(mMakeViewGroup).equals(anySelectedItem) && mSearchOptions != null) {
                refinementParams.setSelectedMakeParam(mSearchOptions.getRefinementParams().getSelectedMakeParam());
            } else {
                refinementParams.setSelectedMakeParam(getSelectedValueFromView(mMakeViewGroup));
            }
        } else {
            // A hidden make row still sends any_f, and a hidden model row sends any_m, so both
            // params are always set.
            refinementParams.setSelectedMakeParam(getResetAnyFString());
        }

        if (mModelViewGroup.getVisibility() == View.VISIBLE && mModelViewGroup != null) {
            if (!getSelectedValueFromView(mModelViewGroup).equals(anySelectedItem) && mSearchOptions != null) {
                refinementParams.setSelectedModelParam(mSearchOptions.getRefinementParams().getSelectedModelParam());
            } else {
                refinementParams.setSelectedModelParam(getSelectedValueFromView(mModelViewGroup));
            }
        } else {
            refinementParams.setSelectedModelParam(getResetAnyMString());
        }

        // Round-trips the stored trims. Example: "LX,EX" splits to [LX, EX], whose toString "[LX,
        // EX]" loses its brackets to give "LX, EX". A null trim param gives "[]", which becomes
        // "".
        refinementParams.setSelectedTrimParam(convertSelectionToRefinementParam(getSelectedTrims()));

        return refinementParams;
    }

    /**
     * Compares only with any_m, the any label getRefinementAnyLabel gives the model row, which is
     * where this is used. A row with no dropdown text also counts as any.
     */
    private boolean isFilterValueAny(ViewGroup viewGroup) {
        final String value = getSelectedValueFromView(viewGroup);
        return value == null || value.equals(getResetAnyMString());
    }

    /**
     * Meant for landing-page controllers, the only ones where mKeywordsViewGroup is looked up. A
     * hidden keywords area yields "" whatever the input holds.
     */
    public String getKeywords() {
        if (mKeywordsViewGroup.getVisibility() == View.VISIBLE) {
            return mKeywordInput.getText().toString();
        }
        return "";
    }

    @Override
    public void onFilterValueSelected(String selectedString, int viewId) {
        String optionSelected = selectedString;
        if (viewId == R.id.search_filter_category) {
            updateUIWithSelection(mCategoryViewGroup, optionSelected);
            if (VehicleCategory.fromString(optionSelected).equals(mCurrentCategory)) {
                return;
            } else {
                // The category is written into the refinement params before handleCategorySelected
                // runs, because that method reads it back through getCategory to notify the
                // category callback.
                mCurrentCategory = VehicleCategory.fromString(optionSelected);
                mSearchOptions.getRefinementParams().setCategory(mCurrentCategory);
                handleCategorySelected();
            }
        } else if (viewId == R.id.search_filter_type) {
            updateUIWithSelection(mTypeViewGroup, selectedString);
            if (mSearchOptions.getRefinementParams().getSelectedTypeParam() != null &&
                    mSearchOptions.getRefinementParams().getSelectedTypeParam().equals(selectedString)) {
                return;
            } else {
                mSearchOptions.getRefinementParams().setSelectedTypeParam(selectedString);
                handleTypeSelected();
            }
        } else if (viewId == R.id.search_filter_sub_type) {
            updateUIWithSelection(mSubTypeViewGroup, selectedString);
            if (mSearchOptions.getRefinementParams().getSelectedSubtypeParam() != null &&
                    mSearchOptions.getRefinementParams().getSelectedSubtypeParam().equals(selectedString)) {
                return;
            } else {
                mSearchOptions.getRefinementParams().setSelectedSubtypeParam(selectedString);
            }
            handleSubTypeSelected();
        } else if (viewId == R.id.search_filter_make) {
            updateUIWithSelection(mMakeViewGroup, convertSelectionToMultiSelectLabel(selectedString));
            setSelectedMakes(convertSelectionToList(selectedString));
            handleMakeSelected();
        } else if (viewId == R.id.search_filter_model) {
            updateUIWithSelection(mModelViewGroup, convertSelectionToMultiSelectLabel(selectedString));
            setSelectedModels(convertSelectionToList(selectedString));
            handleModelSelected();
        } else if (viewId == trimViewGroup.getId() && mControllerType != ControllerType.LANDING_PAGE) {
            updateUIWithSelection(trimViewGroup, convertSelectionToMultiSelectLabel(selectedString));
            setSelectedTrims(convertSelectionToList(selectedString));
        }

        // Reached after any pick that was not cut short above. It asks the host for fresh results,
        // then hands the updated params to the listener.
        mFilterChangeCallback.getResultsOnFilterChange();

        if (mRefinementChangedCallback != null) {
            mRefinementChangedCallback.onRefinementUpdated(mSearchOptions.getRefinementParams());
        }
    }

    /**
     * A full restart for the current category. reset() drops every cached list, the map and the
     * chain flag. All rows are reset to their any labels, and "Category" is seeded with the
     * category ids. Then loads start for types (non-car categories with a visible type row),
     * subtypes (boats only) and makes (every call). Cars use the fixed types_car_truck_suv array
     * instead of a type load.
     */
    private void handleCategorySelected() {
        reset();
        if (mSearchOptions == null) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_ui", "onClick mSearchOptions is null", new NullPointerException());
            return;
        }

        // Landing-page keywords belong to the previous category, so they are cleared before the
        // new category is applied.
        resetSearchInput();
        if (mCategoryViewGroup != null) {
            mRefinementCategoryCallback.handleCategoryChanged(mSearchOptions.getCategory());
            mRefinementCategoryCallback.getRefinementConfigDataFromBlob(mSearchOptions.getCategory());
            // Every bar is shown here, including the bars of rows that will not load for this
            // category. setRefinementParamsList hides them all once any list arrives.
            showProgressBar();
            updateUIWithSelection(mCategoryViewGroup, mCurrentCategory.toDisplayString());

            mSearchOptions.getRefinementParams().setCategory(mCurrentCategory);
            mRefinementMap.put("Category", CategoryLevelHelper.getCategoryIDsForCategory(mCurrentCategory, null, mResources));
        }

        // Must run before the type-row visibility check below, because on the landing page it sets
        // which rows the new category shows, and that decides whether types are fetched.
        setDefaultRefinementVisibility();
        setSearchOptionsParams();

        switch (mControllerType) {
            case DEALER_INVENTORY:
                // Dealer inventory hides the category and type rows again after every category
                // change.
                mCategoryViewGroup.setVisibility(View.GONE);
                mTypeViewGroup.setVisibility(View.GONE);
                break;
            case LANDING_PAGE:
                mRefinementCategoryCallback.addClickFirebaseScreenTracker(FirebaseTrackLabel.CATEGORY);
                break;
        }

        if (!(mCurrentCategory.equals(VehicleCategory.CarsTrucksSuvs)) &&
                mTypeViewGroup != null &&  mTypeViewGroup.getVisibility() == View.VISIBLE) {
            if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleCategorySelected startGetRefinementTask for types " + mCurrentCategory);
            mProgressbarType.setVisibility(View.VISIBLE);
            mRefinementCategoryCallback.getRefinementParamsFromDB(mTypeViewGroup, RefinementParameters.RefinementType.CategoryLevel3, mRefinementMap);
        } else {
            mArrayType = mResources.getStringArray(ca.zalbezo.utils.android.R.array.types_car_truck_suv);
        }

        if (mCurrentCategory.equals(VehicleCategory.Boats)) {
            mSubTypeViewGroup.setVisibility(View.VISIBLE);
            if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleCategorySelected startGetRefinementTask for boat subtype");
            mProgressbarSubType.setVisibility(View.VISIBLE);
            mRefinementCategoryCallback.getRefinementParamsFromDB(mSubTypeViewGroup, RefinementParameters.RefinementType.CategoryLevel4, mRefinementMap);
        } else if (mSubTypeViewGroup != null) {
            mSubTypeViewGroup.setVisibility(View.GONE);
        }

        if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleCategorySelected startGetRefinementTask for makes");
        mProgressbarMake.setVisibility(View.VISIBLE);
        mRefinementCategoryCallback.getRefinementParamsFromDB(mMakeViewGroup, RefinementParameters.RefinementType.Make, mRefinementMap);
    }

    /**
     * Landing page only. Clears both the visible input and the stored keywords so they stay in
     * step.
     */
    private void resetSearchInput() {
        if (mControllerType == ControllerType.LANDING_PAGE && mKeywordInput != null) {
            mKeywordInput.setText("");
            mSearchOptions.setKeywords("");
        }
    }

    /**
     * Changing the type invalidates everything below it. Subtype (when shown), make, model and
     * trim are reset in the UI and in the stored params, and their keys are dropped from
     * mRefinementMap. Model and trim lists are nulled so their pickers fall back to the any label
     * until they reload. The new type is then written into the map, and subtypes (boats) and makes
     * are reloaded with it.
     */
    private void handleTypeSelected() {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_ui", "***** Type onItemSelected " + mCurrentCategory);
        // Reset Subtype, Make, Model to default, reset cached params
        if (mSubTypeViewGroup != null && mSubTypeViewGroup.getVisibility() == View.VISIBLE) {
            reset(mSubTypeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedSubtypeParam(getResetAnyMString());
            mRefinementMap.remove("SubType");
        }
        if (mMakeViewGroup != null) {
            reset(mMakeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedMakeParam(getResetAnyFString());
            mRefinementMap.remove("Make");
        }
        if (mModelViewGroup != null) {
            reset(mModelViewGroup);
            mArrayModel = null;
            mSearchOptions.getRefinementParams().setSelectedModelParam(getResetAnyMString());
        }
        if (trimViewGroup != null && mSearchOptions != null) {
            reset(trimViewGroup);
            arrayTrim = null;
            mSearchOptions.getRefinementParams().setSelectedTrimParam(getResetAnyFString());
        }
        addTypeForRefinement();

        if (mCurrentCategory.equals(VehicleCategory.Boats)) {
            if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleTypeSelected startGetRefinementTask for subtype");
            mProgressbarSubType.setVisibility(View.VISIBLE);
            mRefinementCategoryCallback.getRefinementParamsFromDB(mSubTypeViewGroup, RefinementParameters.RefinementType.CategoryLevel4, mRefinementMap);
        }

        if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleTypeSelected startGetRefinementTask for makes");
        mProgressbarMake.setVisibility(View.VISIBLE);
        mRefinementCategoryCallback.getRefinementParamsFromDB(mMakeViewGroup, RefinementParameters.RefinementType.Make, mRefinementMap);
    }

    /**
     * For personal vehicles, the chosen type is turned into its index in types_car_truck_suv, with
     * 0 when there is no match. That index selects a category path stored under "Category". Other
     * categories send the type label under "Type" instead, and drop "Type" when it is the any label.
     */
    private void addTypeForRefinement() {
        if (mCurrentCategory.isPersonalVehicle()) {
            int selectedIndex = 0;
            // Example: if the type row shows the third entry of types_car_truck_suv, the loop
            // stops at i = 2 and getCategoryPathInt(2) is stored; a label found nowhere in the
            // array keeps index 0.
            for (int i = 0; i < mResources.getStringArray(ca.zalbezo.utils.android.R.array.types_car_truck_suv).length; i++) {
                if (getSelectedValueFromView(mTypeViewGroup).equals(mResources.getStringArray(ca.zalbezo.utils.android.R.array.types_car_truck_suv)[i])) {
                    selectedIndex = i;
                    break;
                }
            }
            mRefinementMap.put("Category", mCurrentCategory.getCategoryPathInt(selectedIndex));
        } else if (getRefinementAnyLabel(mTypeViewGroup).equals(getSelectedValueFromView(mTypeViewGroup))) {
            mRefinementMap.remove("Type");
        } else {
            mRefinementMap.put("Type", getSelectedValueFromView(mTypeViewGroup));
        }
    }

    /**
     * Clears make, model and trim the same way a type change does, then sends the subtype row's
     * label under "SubType" as shown, any text included, and reloads makes.
     */
    private void handleSubTypeSelected() {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_ui", "***** handleSubTypeSelected ");
        if (mMakeViewGroup != null) {
            reset(mMakeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedMakeParam(getResetAnyFString());
            mRefinementMap.remove("Make");
        }
        if (mModelViewGroup != null) {
            reset(mModelViewGroup);
            mArrayModel = null;
            mSearchOptions.getRefinementParams().setSelectedModelParam(getResetAnyMString());
        }
        if (trimViewGroup != null && mSearchOptions != null) {
            reset(trimViewGroup);
            arrayTrim = null;
            mSearchOptions.getRefinementParams().setSelectedTrimParam(getResetAnyFString());
        }
        if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----- handleSubTypeSelected startGetRefinementTask for makes");
        mRefinementMap.put("SubType", getSelectedValueFromView(mSubTypeViewGroup));
        mProgressbarMake.setVisibility(View.VISIBLE);
        mRefinementCategoryCallback.getRefinementParamsFromDB(mMakeViewGroup, RefinementParameters.RefinementType.Make, mRefinementMap);
    }

    private void getRefinementForModels() {
        // As written, isMakeValueAny is true when the make row shows something other than any_f,
        // so models load only after a real make has been picked.
        boolean isMakeValueAny = !getSelectedValueFromView(mMakeViewGroup).equals(getResetAnyFString()) ? true : false;
        if (mModelViewGroup != null && isMakeValueAny) {
            // The stored make param, not the row label, goes under "Make", since with several
            // makes the row shows only a count.
            mRefinementMap.put("Make", mSearchOptions.getRefinementParams().getSelectedMakeParam());
            mRefinementCategoryCallback.getRefinementParamsFromDB(mModelViewGroup, RefinementParameters.RefinementType.Model, mRefinementMap);
        }
    }

    /**
     * No trim row exists on the landing page. The stored model and make must both be non-null
     * here, because mRefinementMap cannot hold null values.
     */
    private void getRefinementForTrims() {
        if (mControllerType == ControllerType.LANDING_PAGE) return;
        progressBarTrim.setVisibility(View.VISIBLE);
        mRefinementMap.put("Model", mSearchOptions.getRefinementParams().getSelectedModelParam());
        mRefinementMap.put("Make", mSearchOptions.getRefinementParams().getSelectedMakeParam());
        mRefinementCategoryCallback.getRefinementParamsFromDB(trimViewGroup, RefinementParameters.RefinementType.Trim, mRefinementMap);
    }

    /**
     * Make, category and trim rows use any_f; type, subtype, model and any other group use any_m.
     * Checks elsewhere rely on this pairing, such as handleMakeSelected testing the make row
     * against any_f and isFilterValueAny testing the model row against any_m.
     */
    private String getRefinementAnyLabel(ViewGroup viewGroup) {
        if (viewGroup == mMakeViewGroup || viewGroup == mCategoryViewGroup || viewGroup == trimViewGroup) {
            return getResetAnyFString();
        }
        return getResetAnyMString();
    }

    private void handleModelSelected() {
        // With no model chosen, trims are cleared in the params and UI, and "Model" leaves the map
        // so later loads are not narrowed by a model no longer selected.
        if (isFilterValueAny(mModelViewGroup)) {
            arrayTrim = null;
            setSelectedTrims(new ArrayList<>());
            updateFilterUI(trimViewGroup, new ArrayList<>());
            mRefinementMap.remove("Model");
        } else {
            getRefinementForTrims();
        }
        if (mControllerType == ControllerType.LANDING_PAGE) {
            mRefinementCategoryCallback.addClickFirebaseScreenTracker(FirebaseTrackLabel.MODEL);
        }
    }

    private void handleMakeSelected() {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_ui", "***** Make onItemSelected ");

        // Picking the any make clears the model list, selection and label and drops "Make" from
        // the map. A real make starts a model load instead.
        if (mModelViewGroup != null && getSelectedValueFromView(mMakeViewGroup).equals(getResetAnyFString())) {
            mArrayModel = null;
            setSelectedModels(new ArrayList<>());
            updateFilterUI(mModelViewGroup, new ArrayList<>());
            mRefinementMap.remove("Make");
        } else {
            getRefinementForModels();
        }
        if (mControllerType == ControllerType.LANDING_PAGE) {
            mRefinementCategoryCallback.addClickFirebaseScreenTracker(FirebaseTrackLabel.MAKE);
        }
    }

    /**
     * Runs only while the make row is visible and makes are not yet cached, so repeated calls
     * during the initial chain request makes once. A chosen type and subtype are added to the map
     * first so the make list is narrowed by them.
     */
    private void fetchMakeFromDB() {
        if (mMakeViewGroup.getVisibility() == View.VISIBLE && mArrayMake == null) {
            // Type
            if (!getSelectedValueFromView(mTypeViewGroup).equals(getResetAnyMString()) && mTypeViewGroup.getVisibility() == View.VISIBLE) {
                addTypeForRefinement();
            }
            // Subtype
            if (mSubTypeViewGroup.getVisibility() == View.VISIBLE && !getSelectedValueFromView(mSubTypeViewGroup).equals(getResetAnyMString())) {
                mRefinementMap.put("SubType", getSelectedValueFromView(mSubTypeViewGroup));
            }
            mRefinementCategoryCallback.getRefinementParamsFromDB(mMakeViewGroup, RefinementParameters.RefinementType.Make, mRefinementMap);
            mProgressbarMake.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while the subtype row is visible; it re-checks that the current category still has
     * subtypes. Only boats with no cached subtypes trigger a CategoryLevel4 load, narrowed by the
     * type when one is chosen.
     */
    private void fetchSubTypeFromDB() {
        if (mSubTypeViewGroup != null && mSubTypeViewGroup.getVisibility() == View.VISIBLE) {
            mSubTypeViewGroup.setVisibility(mCurrentCategory.hasSubtypeRefinement() ? View.VISIBLE : View.GONE);
            if (mCurrentCategory.equals(VehicleCategory.Boats) && mArraySub == null) {
                if (!getSelectedValueFromView(mTypeViewGroup).equals(getResetAnyMString())) {
                    mRefinementMap.put("Type", getSelectedValueFromView(mTypeViewGroup));
                }
                mRefinementCategoryCallback.getRefinementParamsFromDB(mSubTypeViewGroup, RefinementParameters.RefinementType.CategoryLevel4, mRefinementMap);
            }
        }
    }

    /**
     * Converts the remote config trim flag into a View visibility constant for setVisibility.
     */
    private int isTrimsVisible() {
        return RemoteConfigFeature.FiltersTrimRefinement.INSTANCE.isEnabled() ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns a one-element array holding any_m when the argument is true, any_f otherwise. The
     * pickers use it while a row's options have not loaded.
     */
    private String[] getArrayWithAnyValue(boolean setValueForM) {
        String[] validMakeParams = {setValueForM ? getResetAnyMString() : getResetAnyFString()};
        return validMakeParams;
    }

    /**
     * Adopts new options, then reloads from scratch with handleCategorySelected. A null argument
     * is logged and reported, and the method returns with the field left null. Whenever the
     * category row exists, the category is taken from the new options, otherwise it becomes
     * CarsTrucksSuvs. All progress bars are hidden afterwards. Unlike a pick, no results request
     * is made, but the change listener is told.
     */
    public void resetRefinements(SearchOptions searchOptions, boolean saveCategory) {
        mSearchOptions = searchOptions;
        if (mSearchOptions == null) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_ui", "onClick mSearchOptions is null", new NullPointerException());
            return;
        }
        if (!(saveCategory)) {
            mCurrentCategory = VehicleCategory.CarsTrucksSuvs;
        }

        if (mCategoryViewGroup != null && mSearchOptions != null) {
            mCurrentCategory = mSearchOptions.getCategory();
        } else {
            mCurrentCategory = VehicleCategory.CarsTrucksSuvs;
        }

        handleCategorySelected();
        hideProgressBar();

        if (mRefinementChangedCallback != null) {
            mRefinementChangedCallback.onRefinementUpdated(mSearchOptions.getRefinementParams());
        }
    }

    /**
     * Restores the rows' labels from a saved search without starting any loads except the config
     * request at the end. The argument must be non-null, since its category is read straight away.
     * Type and subtype show the stored value or any_m, and empty stored values count as none.
     */
    public void populateRefinementFromLastSearch(SearchOptions options) {
        mSearchOptions = options;
        if (mCategoryViewGroup != null && mSearchOptions.getCategory() != null) {
            mLastSearchedOption = mSearchOptions.getCategory().toDisplayString();
            mCurrentCategory = mSearchOptions.getCategory();
            handleUIFromLastSearch();
            updateUIWithSelection(mCategoryViewGroup, mLastSearchedOption);
        }

        if (mTypeViewGroup != null) {
            if (mSearchOptions.getRefinementParams() != null && mSearchOptions.getRefinementParams().getSelectedTypeParam() != null &&
                    StringHelper.isNotEmpty(mSearchOptions.getRefinementParams().getSelectedTypeParam())) {
                mLastSearchedOption = mSearchOptions.getRefinementParams().getSelectedTypeParam();
                updateUIWithSelection(mTypeViewGroup, mLastSearchedOption);
            } else {
                updateUIWithSelection(mTypeViewGroup, getResetAnyMString());
            }
        }

        if (mSubTypeViewGroup != null) {
            if (mSearchOptions.getRefinementParams() != null && mSearchOptions.getRefinementParams().getSelectedSubtypeParam() != null &&
                    StringHelper.isNotEmpty(mSearchOptions.getRefinementParams().getSelectedSubtypeParam())) {
                mLastSearchedOption = mSearchOptions.getRefinementParams().getSelectedSubtypeParam();
                updateUIWithSelection(mSubTypeViewGroup, mLastSearchedOption);
            } else {
                updateUIWithSelection(mSubTypeViewGroup, getResetAnyMString());
            }
        }

        if (mMakeViewGroup != null) {
            if (mSearchOptions.getRefinementParams() != null && mSearchOptions.getRefinementParams().getSelectedMakeParam() != null &&
                    StringHelper.isNotEmpty(mSearchOptions.getRefinementParams().getSelectedMakeParam())) {
                // A saved make equal to any_f as resolved for the "en" locale (while the app is
                // French), or for the "fr" locale (in any language), is replaced by the current
                // any_f. updateSelectedMakeParam rebuilds the params from the rows, which is why
                // this runs after the category, type and subtype rows show the restored values.
                if (AndroidUtils.isFrench() && mSearchOptions.getRefinementParams().getSelectedMakeParam().equals(checkLocaleString(ca.zalbezo.utils.android.R.string.any_f, "en"))) {
                    updateSelectedMakeParam(getResetAnyFString());
                } else if (mSearchOptions.getRefinementParams().getSelectedMakeParam().equals(checkLocaleString(ca.zalbezo.utils.android.R.string.any_f, "fr"))) {
                    updateSelectedMakeParam(getResetAnyFString());
                }
                mLastSearchedOption = mSearchOptions.getRefinementParams().getSelectedMakeParam();
                updateUIWithSelection(mMakeViewGroup, convertSelectionToMultiSelectLabel(mLastSearchedOption));
            } else {
                updateUIWithSelection(mMakeViewGroup, getResetAnyFString());
            }
        }

        if (mModelViewGroup != null) {
            // Model and trim labels come from the stored comma lists: one value shows as itself,
            // several as the count label, none as the row's any label.
            List<String> modelsSelection = getSelectedModels();
            updateUIWithSelection(mModelViewGroup, convertSelectionToMultiSelectLabel(modelsSelection));
        }

        if (trimViewGroup != null) {
            List<String> trimsSelection = getSelectedTrims();
            updateUIWithSelection(trimViewGroup, convertSelectionToMultiSelectLabel(trimsSelection));
        }

        if (mControllerType == ControllerType.LANDING_PAGE) {
            setUpRefinementControllersVisibilityForLandingPage(mCurrentCategory);
            // Keywords are restored only for non-personal categories, which on the landing page
            // are the ones that show the keywords area.
            if (mKeywordInput != null && !mCurrentCategory.isPersonalVehicle()) {
                mKeywordInput.setText(mSearchOptions.getKeywords());
            }
        }

        if (mSubTypeViewGroup != null) {
            mSubTypeViewGroup.setVisibility(mCurrentCategory.hasSubtypeRefinement() ? View.VISIBLE : View.GONE);
        }
        mRefinementCategoryCallback.getRefinementConfigDataFromBlob(mCurrentCategory);

    }

    /**
     * Programmatic category change. Unlike a picker pick, it does not skip when the category is
     * unchanged, and it always asks for results after the restart. mSearchOptions must be set
     * beforehand.
     */
    public void selectCategory(VehicleCategory category) {
        List<VehicleCategory> validCategories = new ArrayList<>(Arrays.asList(VehicleCategory.values()));

        mCurrentCategory = category;
        mSearchOptions.getRefinementParams().setCategory(mCurrentCategory);
        handleCategorySelected();
        mFilterChangeCallback.getResultsOnFilterChange();
        if (mRefinementChangedCallback != null) {
            mRefinementChangedCallback.onRefinementUpdated(mSearchOptions.getRefinementParams());
        }
    }

    /**
     * Looks up a string resource as it reads in another language, given a language code such as
     * "en" or "fr".
     */
    private String checkLocaleString(int stringId, String localCode) {
        Locale frlocale = new Locale(localCode);
        return getLocalizedResources(mContext, frlocale, stringId);
    }

    private String getLocalizedResources(Context context, Locale desiredLocale, int resourceId) {
        // The configuration is copied first so that changing its locale leaves the context's own
        // configuration alone; createConfigurationContext then yields resources for that locale.
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources().getString(resourceId);
    }

    /**
     * Public hook for marking one row as loading: the row stops accepting taps and its own bar is
     * shown. setRefinementParamsList makes the row tappable again only when the loaded list is
     * non-empty, and also for the trim row whether empty or not.
     */
    public void startProgress(ViewGroup viewGroup) {
        viewGroup.setClickable(false);
        if (viewGroup == mTypeViewGroup) {
            mProgressbarType.setVisibility(View.VISIBLE);
        } else if (viewGroup == mSubTypeViewGroup) {
            mProgressbarSubType.setVisibility(View.VISIBLE);
        } else if (viewGroup == mMakeViewGroup) {
            mProgressbarMake.setVisibility(View.VISIBLE);
        } else if (viewGroup == mModelViewGroup) {
            mProgressbarModel.setVisibility(View.VISIBLE);
        } else if (viewGroup == trimViewGroup) {
            progressBarTrim.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives a loaded option list for one row. The any label is always put at index 0, so an
     * empty load still gives a one-entry picker. Every progress bar is hidden here, not only this
     * row's.
     */
    public void setRefinementParamsList(List<String> selectionList, ViewGroup viewGroup) {
        List<String> refinementParams = new ArrayList<>(selectionList);
        if (refinementParams.size() > 0) {
            int anyIndex = 0;
            refinementParams.add(anyIndex, getRefinementAnyLabel(viewGroup));
            viewGroup.setClickable(true);
            hideProgressBar();
        } else {
            refinementParams = new ArrayList<>();
            refinementParams.add(0, getRefinementAnyLabel(viewGroup));
            hideProgressBar();
        }

        if (viewGroup.equals(mTypeViewGroup)) {
            mArrayType = refinementParams.toArray(new String[0]);
        } else if (viewGroup.equals(mSubTypeViewGroup)) {
            mArraySub = refinementParams.toArray(new String[0]);
        } else if (viewGroup.equals(mMakeViewGroup)) {
            mArrayMake = refinementParams.toArray(new String[0]);
            // When makes arrive while a make is already chosen and models are not cached, as after
            // a restored search, models are requested at once, with "Category" reset to the
            // category ids.
            if (mModelViewGroup != null && !getSelectedValueFromView(mMakeViewGroup).equals(getResetAnyFString()) && mArrayModel == null) {
                mRefinementMap.put("Category", CategoryLevelHelper.getCategoryIDsForCategory(mCurrentCategory, null, mResources));
                mRefinementMap.put("Make", mSearchOptions.getRefinementParams().getSelectedMakeParam());
                mRefinementCategoryCallback.getRefinementParamsFromDB(mModelViewGroup, RefinementParameters.RefinementType.Model, mRefinementMap);
                mProgressbarModel.setVisibility(View.VISIBLE);
            }
        } else if (viewGroup.equals(mModelViewGroup)) {
            mArrayModel = refinementParams.toArray(new String[0]);
            // Keeps only the chosen models still offered. Example: stored "Civic, Accord" splits
            // to [Civic, " Accord"], trimmed to [Civic, Accord]. If the list holds [any_m, Civic,
            // Fit], the result is [Civic], which is stored as "Civic". The label comes from
            // "[Civic]", one item with brackets removed, so the row shows "Civic".
            List<String> validModels = filterSelection(getSelectedModels(),refinementParams);
            setSelectedModels(validModels);
            updateFilterUI(mModelViewGroup, validModels);
            if (this.trimViewGroup != null){
                // Each completed model load starts a trim load, so trims stay narrowed to the
                // current make and model.
                getRefinementForTrims();
            }
        } else if (viewGroup.equals(trimViewGroup)){
            arrayTrim = refinementParams.toArray(new String[0]);
            List<String> validTrims = filterSelection(getSelectedTrims(),refinementParams);
            setSelectedTrims(validTrims);
            updateFilterUI(trimViewGroup,validTrims);
        }

        // Continues the first load chain after a category restart. For boats, types lead to
        // subtypes, then subtypes lead to makes. For other categories with types, types lead
        // straight to makes. The flag stops the chain once makes have been requested.
        if (!isDataLoaded) {
            if (mCurrentCategory.equals(VehicleCategory.Boats)) {
                // Boats load subtypes after types, then makes after subtypes
                if (viewGroup.equals(mTypeViewGroup)) {
                    fetchSubTypeFromDB();
                } else if (viewGroup.equals(mSubTypeViewGroup)) {
                    fetchMakeFromDB();
                    isDataLoaded = true;
                }
            } else if (mCurrentCategory.hasTypeRefinement()) {
                if (viewGroup.equals(mTypeViewGroup)) {
                    fetchMakeFromDB();
                    isDataLoaded = true;
                }
            }
        }

        updateTrimFilterVisibility(mCurrentCategory);
        if (viewGroup == trimViewGroup){
            trimViewGroup.setClickable(true);
        }
    }

    /**
     * The trim row shows only while the remote flag is on and the category is CarsTrucksSuvs; in
     * every other case it is hidden.
     */
    private void updateTrimFilterVisibility(VehicleCategory category) {
        if(trimViewGroup == null) return;

        if (RemoteConfigFeature.FiltersTrimRefinement.INSTANCE.isEnabled() && category == VehicleCategory.CarsTrucksSuvs) {
            trimViewGroup.setVisibility(View.VISIBLE);
        }else{
            trimViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the map with only "Category" and starts loading for the current category. Cars take
     * the fixed types array and go straight to makes. Other categories with a visible type row and
     * type refinement load types first and let setRefinementParamsList chain to makes. The rest
     * fetch makes directly.
     */
    public void cleanUpFiltersFromLanding() {
        switch (mControllerType) {
            case DEALER_INVENTORY:
                mTypeViewGroup.setVisibility(View.GONE);
                break;
        }
        mRefinementMap.clear();
        mRefinementMap.put("Category", CategoryLevelHelper.getCategoryIDsForCategory(mCurrentCategory, null, mResources));
        if (mCurrentCategory.equals(VehicleCategory.CarsTrucksSuvs)) {
            mArrayType = mResources.getStringArray(ca.zalbezo.utils.android.R.array.types_car_truck_suv);
            fetchMakeFromDB();
            isDataLoaded = true;
        } else if (mTypeViewGroup.getVisibility() == View.VISIBLE && mCurrentCategory.hasTypeRefinement()) {
            mRefinementCategoryCallback.getRefinementParamsFromDB(mTypeViewGroup, RefinementParameters.RefinementType.CategoryLevel3, mRefinementMap);
        } else {
            fetchMakeFromDB();
            isDataLoaded = true;
        }
    }

    /**
     * Intersection that keeps the order of selectedItems. Both sides are trimmed because stored
     * lists are joined with ", ", so splitting on "," leaves leading spaces that would otherwise
     * never match.
     */
    private List<String> filterSelection(List<String> selectedItems, List<String> currentSelections) {
        List<String> trimmedSelectedItems = selectedItems.stream().map(String::trim).collect(Collectors.toList());
        List<String> trimmedCurrentSelection = currentSelections.stream().map(String::trim).collect(Collectors.toList());
        return trimmedSelectedItems.stream()
                .filter(trimmedCurrentSelection::contains)
                .collect(Collectors.toList());
    }

    /**
     * Drops cached option lists, the filter map and the chain flag. Row labels and stored params
     * are left as they are; setSearchOptionsParams resets those.
     */
    public void reset() {
        isDataLoaded = false;
        mRefinementMap.clear();
        mArrayMake = null;
        mArrayType = null;
        mArraySub = null;
        mArrayModel = null;
        arrayTrim = null;
    }

    // Override version for selecting refinement value
    @Override
    public String getSelectedValueFromView(ViewGroup viewGroup) {
        // Returns the dropdown's displayed text. For multi-select rows this can be a count label
        // rather than the selected values.
        if (viewGroup == null) {
            return null;
        }
        SearchCustomDropDown searchCustomDropDown = viewGroup.findViewById(R.id.search_filter_value);
        return searchCustomDropDown.getTextFromView();
    }

    @Override
    public void updateUIWithSelection(ViewGroup viewGroup, String optionSelected) {
        if (viewGroup == null) return;

        SearchCustomDropDown searchCustomDropDown = viewGroup.findViewById(R.id.search_filter_value);
        // A null or blank selection shows the row's any label. An empty multi-select label ""
        // therefore shows any_f for make or trim and any_m for model.
        if(optionSelected == null || optionSelected.isBlank()){
            optionSelected = getRefinementAnyLabel(viewGroup);
        }
        searchCustomDropDown.setFilterValue(optionSelected);
    }

    /**
     * Shows all five bars at once; the trim bar only exists off the landing page.
     */
    private void showProgressBar() {
        mProgressbarType.setVisibility(View.VISIBLE);
        mProgressbarSubType.setVisibility(View.VISIBLE);
        mProgressbarMake.setVisibility(View.VISIBLE);
        mProgressbarModel.setVisibility(View.VISIBLE);
        if(progressBarTrim != null){
            progressBarTrim.setVisibility(View.VISIBLE);
        }

    }

    private void hideProgressBar() {
        mProgressbarType.setVisibility(View.GONE);
        mProgressbarSubType.setVisibility(View.GONE);
        mProgressbarMake.setVisibility(View.GONE);
        mProgressbarModel.setVisibility(View.GONE);
        if(progressBarTrim != null){
            progressBarTrim.setVisibility(View.GONE);
        }
    }

    //reset the controller to its default selection
    private void reset(ViewGroup viewGroup) {
        updateUIWithSelection(viewGroup, getRefinementAnyLabel(viewGroup));
    }

    /**
     * Sets the row's title from the string resource. On the landing page it also left-aligns the
     * value text, which is why mControllerType must already be set.
     */
    private void setFilterDetails(View view, @StringRes int type) {
        ((TextView) view.findViewById(R.id.search_filter_name)).setText(mResources.getString(type));
        if (mControllerType == ControllerType.LANDING_PAGE) {
            ((SearchCustomDropDown) view.findViewById(R.id.search_filter_value)).setTextGravity(Gravity.START);
        }
    }

    private void filterTextColorForLandingPage(ViewGroup viewGroup) {
        TextView filterName = viewGroup.findViewById(R.id.search_filter_name);
        filterTextColorForLandingPage(filterName, viewGroup);
    }

    /**
     * setTextSize(16) uses scaled pixels. The row's dropdown is switched to its home-page text
     * appearance along with the title.
     */
    private void filterTextColorForLandingPage(TextView UiComponent, ViewGroup viewGroup) {
        UiComponent.setTextColor(AndroidUtils.getColor(mContext, ca.zalbezo.utils.android.R.color.light_grey));
        UiComponent.setTextSize(16);
        UiComponent.setTypeface(Typeface.DEFAULT);
        SearchCustomDropDown searchCustomDropDown = viewGroup.findViewById(R.id.search_filter_value);
        searchCustomDropDown.filterTextAppearanceForHomePage();
    }

    /**
     * Puts every row back to its any label and writes the matching any text into the stored
     * params. Subtype is touched only when visible, and model and trim lists are nulled so their
     * pickers wait for a reload.
     */
    private void setSearchOptionsParams() {
        if (mSearchOptions == null) return;
        // When switching Category, all the parameters are reset
        if (mTypeViewGroup != null) {
            reset(mTypeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedTypeParam(getResetAnyMString());
        }
        if (mSubTypeViewGroup != null && mSubTypeViewGroup.getVisibility() == View.VISIBLE) {
            reset(mSubTypeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedSubtypeParam(getResetAnyMString());
        }
        if (mMakeViewGroup != null) {
            reset(mMakeViewGroup);
            mSearchOptions.getRefinementParams().setSelectedMakeParam(getResetAnyFString());
        }
        if (mModelViewGroup != null) {
            reset(mModelViewGroup);
            mArrayModel = null;
            mSearchOptions.getRefinementParams().setSelectedModelParam(getResetAnyMString());
        }
        if (trimViewGroup != null) {
            reset(trimViewGroup);
            arrayTrim = null;
            mSearchOptions.getRefinementParams().setSelectedTrimParam(getResetAnyFString());
        }
    }

    /**
     * Example: "Ford,Kia,Mazda" splits into three items and yields the filter_numbers text with
     * "3"; "Ford" yields "Ford".
     */
    private String convertSelectionToMultiSelectLabel(String selection) {
        List<String> itemsSelected = convertSelectionToList(selection);
        return convertSelectionToMultiSelectLabel(itemsSelected);
    }

    /**
     * More than one item gives the formatted count; exactly one gives that item with any square
     * brackets removed; none gives "", which updateUIWithSelection turns into the any label.
     */
    private String convertSelectionToMultiSelectLabel(List<String> items) {
        if (items.size() > 1) {
            return String.format(mResources.getString(R.string.filter_numbers),"" + items.size());
        } else {
            if (items.size() == 1) {
                return cleanupArrayToString(items.get(0));
            } else {
                return "";
            }
        }
    }

    /**
     * Removes every '[' and ']' in the string, not only the outer pair from a List toString.
     */
    private String cleanupArrayToString(String input) {
        return input.replace("[", "").replace("]", "");
    }

    /**
     * The returned list is fixed-size. An empty string gives one empty item, so its label is ""
     * and the row shows its any label.
     */
    private List<String> convertSelectionToList(String selection) {
        return Arrays.asList(selection.split(","));
    }

    /**
     * Joins with the ", " separator of List toString: [Ford, Kia] becomes "Ford, Kia" and an empty
     * list becomes "".
     */
    private String convertSelectionToRefinementParam(List<String> items) {
        return cleanupArrayToString(items.toString());
    }

    /**
     * Receives the full refinement params after changes made through this controller.
     */
    public interface RefinementChangedCallback {
        void onRefinementUpdated(@NonNull RefinementSearchOptions refinementSearchOptions);
    }

    /**
     * Receives the raw keyword text from the landing-page input.
     */
    public interface LandingPageKeywordChangeCallback {
        void onKeywordChanged(String keywords);
    }

    /**
     * Host-side hooks for loading data. setRefinementParamsList and startProgress are the public
     * entry points here that accept a loaded list or a loading state for a given row.
     */
    public interface RefinementCategoryCallback {
        void getRefinementConfigDataFromBlob(VehicleCategory category);
        void handleCategoryChanged(VehicleCategory category);
        void getRefinementParamsFromDB(final ViewGroup viewGroup, final RefinementParameters.RefinementType targetRefinement, final Map<String, String> filterMap);
        void addClickFirebaseScreenTracker(FirebaseTrackLabel label);
    }

    private void handleUIFromLastSearch() {
    }

    /**
     * Returns early only when both the make and model rows show the any_f text. Otherwise it
     * records both labels with a stack trace in the log and reports a non-fatal exception to crash
     * reporting.
     */
    private void logApp7535() {
        SearchCustomDropDown searchCustomDropDownMake = mMakeViewGroup.findViewById(R.id.search_filter_value);
        SearchCustomDropDown searchCustomDropDownModel = mModelViewGroup.findViewById(R.id.search_filter_value);
        String makeText = searchCustomDropDownMake.getTextFromView();
        String modelText = searchCustomDropDownModel.getTextFromView();

        if(makeText.equals(getResetAnyFString()) && modelText.equals(getResetAnyFString())) return;

        Exception apiException = new Exception("[APP-7535 Non-fatal exception] Make goes back to \"Any\" when app in background for a while");
        ATLog.e("APP-7535","make - model: " + makeText + " - " +modelText + " & new  value: Any & stacktrace: " + Log.getStackTraceString(apiException));
        CrashlyticsHelper.log("[APP-7535]: make - model: " + makeText + " - " +modelText + " & new  value: Any & ");
        CrashlyticsHelper.log(apiException);
    }

    /**
     * Logs the current make and model labels, then runs a full category restart, which clears
     * every filter below the category and reloads from scratch.
     */
    public void startTaskForRefinements() {
        logApp7535();
        handleCategorySelected();
    }

    /**
     * Read from resources on every call so the text follows the current locale.
     */
    private String getResetAnyMString() {
        return mResources.getString(ca.zalbezo.utils.android.R.string.any_m);
    }

    private String getResetAnyFString() {
        return mResources.getString(ca.zalbezo.utils.android.R.string.any_f);
    }

    /**
     * Example: [Civic, Fit] becomes "[Civic, Fit]", which splits into two items and shows the
     * count label; an empty list resets the row to its any label.
     */
    private void updateFilterUI(ViewGroup viewGroup, List<String> selectedItems) {
        if (selectedItems.size() > 0) {
            updateUIWithSelection(viewGroup, convertSelectionToMultiSelectLabel(selectedItems.toString()));
        } else {
            reset(viewGroup);
        }
    }

    /**
     * Stores the picks as one ", "-joined string, creating the options object first when needed.
     */
    private void setSelectedMakes(List<String> items) {
        String refinementParam = convertSelectionToRefinementParam(items);
        getSafeSearchOptions().getSafeParams().setSelectedMakeParam(refinementParam);
    }

    private void setSelectedModels(List<String> items) {
        String refinementParam = convertSelectionToRefinementParam(items);
        getSafeSearchOptions().getSafeParams().setSelectedModelParam(refinementParam);
    }

    private void setSelectedTrims(List<String> items) {
        String refinementParam = convertSelectionToRefinementParam(items);
        getSafeSearchOptions().getSafeParams().setSelectedTrimParam(refinementParam);
    }

    /**
     * Replaces the whole refinement params object with one rebuilt from the rows, then overrides
     * only the make.
     */
    private void updateSelectedMakeParam(String selectedMake) {
        RefinementSearchOptions refinementSearchOptions = collectRefinementParams();
        refinementSearchOptions.setSelectedMakeParam(selectedMake);
        mSearchOptions.setRefinementParams(refinementSearchOptions);
    }

    private List<String> getSelectedModels() {
        // A null stored param gives an empty list. Values after the first may keep a leading space
        // from the ", " join.
        final String selectedModels = getSafeParams().getSelectedModelParam();
        return getSelectedValues(selectedModels);
    }

    private List<String> getSelectedTrims(){
        String selectedTrims = getSafeParams().getSelectedTrimParam();
        return getSelectedValues(selectedTrims);
    }

    private List<String> getSelectedValues(final String selectionString) {
        if (selectionString == null) {
            return new ArrayList<>();
        }
        // split takes a regular expression, so the comma is quoted to be matched literally.
        String listDelimiters = Pattern.quote(",");
        return Arrays.asList(selectionString.split(listDelimiters));
    }

    VehicleCategory getCurrentCategory() {
        return mCurrentCategory;
    }

    /**
     * Landing-page row layout per category. Cars show make and model only. Heavy trucks, trailers,
     * RVs, motorcycles, heavy and farm equipment show type, make and keywords. Boats show type,
     * subtype and keywords. Watercraft and snowmobiles show make and keywords. Any other category
     * is logged as an error and leaves visibility unchanged.
     */
    private void setUpRefinementControllersVisibilityForLandingPage(VehicleCategory vehicleCategory) {
        switch (vehicleCategory) {
            case CarsTrucksSuvs:
                if (mMakeViewGroup != null) {
		            mMakeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mModelViewGroup != null) {
		            mModelViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mTypeViewGroup != null) {
		            mTypeViewGroup.setVisibility(View.GONE);
		        }
		        if (mSubTypeViewGroup != null) {
		            mSubTypeViewGroup.setVisibility(View.GONE);
		        }
		        if (mKeywordsViewGroup != null) {
		            mKeywordsViewGroup.setVisibility(View.GONE);
		        }
		        break;
            case HeavyTrucks:
            case Trailers:
            case RVs:
            case MotorcyclesAtvs:
            case HeavyEquipment:
            case FarmEquipment:
                if (mMakeViewGroup != null) {
		            mMakeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mModelViewGroup != null) {
		            mModelViewGroup.setVisibility(View.GONE);
		        }
		        if (mTypeViewGroup != null) {
		            mTypeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mSubTypeViewGroup != null) {
		            mSubTypeViewGroup.setVisibility(View.GONE);
		        }
		        if (mKeywordsViewGroup != null) {
		            mKeywordsViewGroup.setVisibility(View.VISIBLE);
		        }
		        break;
            case Boats:
                if (mMakeViewGroup != null) {
		            mMakeViewGroup.setVisibility(View.GONE);
		        }
		        if (mModelViewGroup != null) {
		            mModelViewGroup.setVisibility(View.GONE);
		        }
		        if (mTypeViewGroup != null) {
		            mTypeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mSubTypeViewGroup != null) {
		            mSubTypeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mKeywordsViewGroup != null) {
		            mKeywordsViewGroup.setVisibility(View.VISIBLE);
		        }
		        break;
            case Watercraft:
            case Snowmobiles:
                if (mMakeViewGroup != null) {
		            mMakeViewGroup.setVisibility(View.VISIBLE);
		        }
		        if (mModelViewGroup != null) {
		            mModelViewGroup.setVisibility(View.GONE);
		        }
		        if (mTypeViewGroup != null) {
		            mTypeViewGroup.setVisibility(View.GONE);
		        }
		        if (mSubTypeViewGroup != null) {
		            mSubTypeViewGroup.setVisibility(View.GONE);
		        }
		        if (mKeywordsViewGroup != null) {
		            mKeywordsViewGroup.setVisibility(View.VISIBLE);
		        }
		        break;
            default:
                TMGLog.eLogErrorAndCrashInDev("at_ui", "Unexpected VehicleCategory " + vehicleCategory + " for setUpRefinementControllersVisibilityForLandingPage", false);
        }
    }

    /**
     * Only the landing page changes row visibility per category; it also refills the keyword input
     * from the stored options.
     */
    private void setDefaultRefinementVisibility() {
        if (mControllerType == ControllerType.LANDING_PAGE) {
            setUpRefinementControllersVisibilityForLandingPage(mCurrentCategory);
            if (mKeywordInput != null && mSearchOptions != null) {
                mKeywordInput.setText(mSearchOptions.getKeywords());
            }
        }
    }

    /**
     * A null trim param reads back as an empty list through getSelectedTrims.
     */
    public void resetTrims(){
        getSafeParams().setSelectedTrimParam(null);
    }
}
