/*
 * Builds a full-screen vehicle search form from several filter controllers, gathers their state
 * into a SearchOptions and hands it to a host callback for live result counts and the final
 * search. The host must first pass its ISearchFragmentCallback through
 * getInputInterface().setCallbackInterface; otherwise createBody removes the fragment. Nearly
 * every filter change ends in getResultsOnFilterChange, which collects fresh options and asks the
 * callback for a preview search. The host reports the count back through setResultCount, which
 * writes it onto the search button. mCurrentSearchOptions is shared by the fragment and its
 * controllers: it is handed to them when they are built, replaced on each collect and read on
 * reset. Remote config flags, read once per body creation, decide whether the contactless and
 * buy-online toggles exist at all.
 */
package ca.zalbezo.search_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ca.zalbezo.location.ILocationUi;
import ca.zalbezo.location.LocationViewModel;
import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.search_fragment.controller.AdvanceFilterController;
import ca.zalbezo.search_fragment.controller.FilterVisibilityController;
import ca.zalbezo.search_fragment.controller.LocationFinderController;
import ca.zalbezo.search_fragment.controller.PriceRangeController;
import ca.zalbezo.search_fragment.controller.SearchByPaymentController;
import ca.zalbezo.search_fragment.controller.YearDataController;
import ca.zalbezo.search_fragment.fragment.SearchFilterPickerDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.ui.dialogs.FullscreenDialogFragment;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.PermissionManager;
import ca.zalbezo.utils.SnackBarHelper;

import java.util.List;
import java.util.Map;

/**
 * Implements the controllers' callback interfaces itself, so every controller built in createBody
 * reports back to this same instance. Category changes, refinement updates, keyword edits and
 * picker requests all route through it.
 */
public class SfpDialogFragment extends FullscreenDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        IFilterChangeCallback, RefinementFilterController.RefinementCategoryCallback,
        RefinementFilterController.RefinementChangedCallback, AdvanceFilterController.KeywordChangeCallback {

    public static final String TAG = "SfpDialogFragment";

    /**
     * Shows either the generic search label, which is set before each preview request, or the
     * result-count text that the host pushes through setResultCount.
     */
    private Button mBtnSearch;
    /**
     * Holds the options last collected or applied. resetToDefault and the new/used check-box
     * handlers read it without a null check, so it must be set before they run.
     */
    private SearchOptions mCurrentSearchOptions;

    // ui filter controllers
    private LocationFinderController mLocationFinderController;
    private RefinementFilterController mRefinementController;
    private SearchByPaymentController mSearchByPaymentUIController;
    private YearDataController mYearRangeController;
    private PriceRangeController mPriceRangeController;
    private AdvanceFilterController mAdvanceFilterController;
    private FilterVisibilityController filterVisibilityController;

    /**
     * At least one of the new and used boxes is kept checked by onCheckedChanged. For example,
     * unchecking new while used is already unchecked re-checks used.
     */
    private CheckBox mSearchNewCheckBox = null;

    private CheckBox mSearchUsedCheckBox = null;

    /**
     * Its default follows the category: handleCategoryChanged checks it only for personal-vehicle
     * categories.
     */
    private CompoundButton mHideZeroDollarVehicles = null;
    private CompoundButton mShowAdsWithPhotosOnly = null;

    /**
     * Parent of the contactless section. It is hidden in createBody when the contactless flag is
     * off.
     */
    private View mContactLessFiltersParentLayout;

    private SwitchCompat mContactlessServiceToggle;
    private SwitchCompat mTradeInOnlineToggle;
    private SwitchCompat mReserveOnlineToggle;
    private SwitchCompat mHomeDeliveryToggle;
    private SwitchCompat mPaymentCalculatorToggle;
    private View mPaymentCalculatorDivider;

    private View mViewContactLessDivider, mViewDividerWhenExpanded, mViewLayoutToggles;


    /**
     * Set only through SearchInterfaceImpl.setCallbackInterface. createBody, onResume and the
     * search and clear paths call it without a null check, so it must be set before the body is
     * created.
     */
    private ISearchFragmentCallback interactionController = null;

    /**
     * When this flag is false, initContactLessServiceFilters never runs and the toggle and divider
     * fields below stay null. Every direct use of those fields is guarded by this flag or reached
     * only through listeners attached in that method.
     */
    private boolean mIsContactlessEnabled = false;
    private boolean mIsDealBuilderEnabled = false;
    private boolean mIsDRUpdateEnabled = false;

    /**
     * Builds a brand-new SearchOptions from each controller and widget rather than editing the
     * current one. Contactless fields keep the SearchOptions defaults when the feature is off.
     */
    private SearchOptions collectParamsForSearch() {
        final SearchOptions searchOptions = new SearchOptions();

        // Refinement parameters are set first. The controller collectors that follow write further
        // fields onto the same object.
        searchOptions.setRefinementParams(mRefinementController.collectRefinementParams());

        mAdvanceFilterController.collectSearchOptions(searchOptions);

        mPriceRangeController.collectSearchOptionsPrice(searchOptions);
        mYearRangeController.collectSearchOptionsYear(searchOptions);
        mLocationFinderController.collectSearchOptionsDistance(searchOptions);
        if (mIsContactlessEnabled) {
            searchOptions.setContactLessServices(mContactlessServiceToggle.isChecked());
            searchOptions.setDigitalRetail(mPaymentCalculatorToggle.isChecked());
            searchOptions.setHomeDelivery(mHomeDeliveryToggle.isChecked());
            searchOptions.setVirtualAppraisal(mTradeInOnlineToggle.isChecked());
            searchOptions.setOnlineReservation(mReserveOnlineToggle.isChecked());
        }
        searchOptions.setSearchPaymentNew(mSearchByPaymentUIController.collectSearchByPaymentParams());
        searchOptions.setLocation(mLocationFinderController.getLocation());
        // The new/used and photo/price flags are read straight from the widgets, so the result
        // always matches what is on screen.
        searchOptions.setSearchNew(mSearchNewCheckBox.isChecked());
        searchOptions.setSearchUsed(mSearchUsedCheckBox.isChecked());
        searchOptions.setHideZero(mHideZeroDollarVehicles.isChecked());
        searchOptions.setShowAdsWithPhotosOnly(mShowAdsWithPhotosOnly.isChecked());

        // Side effect: every collect, including previews and the banner-ad load in onResume,
        // replaces the shared current options.
        mCurrentSearchOptions = searchOptions;

        return searchOptions;
    }

    public static SfpDialogFragment newInstance() {
        return new SfpDialogFragment();
    }

    @NonNull
    @Override
    public View createBody(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the inflated view is returned as the body for the caller
        // to place.
        final View view = inflater.inflate(R.layout.fragment_search, parent, false);

        setHasOptionsMenu(true);
        final View rootFilterView = view.findViewById(R.id.search_filter_root_view);
        if (interactionController == null) {
            // Without a callback the dialog cannot work, so it removes itself.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            // Returns the inflated but unwired view so the caller still gets a non-null body while
            // the removal transaction runs.
            return view;

        }
        filterVisibilityController = new FilterVisibilityController(rootFilterView);

        mHideZeroDollarVehicles = rootFilterView.findViewById(R.id.toggle_with_price);
        mShowAdsWithPhotosOnly = rootFilterView.findViewById(R.id.toggle_show_ads_with_photos_only);

        mSearchNewCheckBox = rootFilterView.findViewById(R.id.check_box_new);
        mSearchUsedCheckBox = rootFilterView.findViewById(R.id.check_box_used);
        mContactLessFiltersParentLayout = rootFilterView.findViewById(R.id.search_filter_contact_less);

        View buttonsView = view.findViewById(R.id.search_buttons_view);
        mBtnSearch = buttonsView.findViewById(ca.zalbezo.utils.android.R.id.search_btn_search);
        mBtnSearch.setOnClickListener(this);

        Button btnClearSearch = buttonsView.findViewById(ca.zalbezo.utils.android.R.id.search_btn_clear_search);
        btnClearSearch.setOnClickListener(this);

        // The two check boxes get both a click listener and a checked-change listener. A tap
        // toggles the box, which fires onCheckedChanged, and then fires onClick; each handler
        // calls getResultsOnFilterChange.
        mSearchNewCheckBox.setOnClickListener(this);
        mSearchUsedCheckBox.setOnClickListener(this);
        mHideZeroDollarVehicles.setOnCheckedChangeListener(this);
        mShowAdsWithPhotosOnly.setOnCheckedChangeListener(this);
        mSearchNewCheckBox.setOnCheckedChangeListener(this);
        mSearchUsedCheckBox.setOnCheckedChangeListener(this);

        //RemoteConfig values
        mIsContactlessEnabled = RemoteConfigFeature.SFPContactlessBuyOnlineFilters.INSTANCE.isEnabled();
        mIsDealBuilderEnabled = RemoteConfigFeature.DealBuilder.INSTANCE.isEnabled();
        mIsDRUpdateEnabled = RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled();

        //location ui shared view models
        final Activity activity = requireActivity();
        // The host activity must implement ILocationUi. Otherwise this cast throws
        // ClassCastException.
        LocationViewModel locationViewModel = ((ILocationUi) activity).getLocationViewModel();

        final ViewGroup rootFilterGroup = (ViewGroup) rootFilterView;
        // Each controller gets this fragment as host and as callback, plus mCurrentSearchOptions
        // as it stands now, possibly set earlier by setSearchOptions.
        mLocationFinderController = new LocationFinderController(this, rootFilterGroup,
                mCurrentSearchOptions, this, locationViewModel);

        // The same instance is passed for both trailing callback parameters. The
        // refinement-changed listener is then attached separately.
        mRefinementController = new RefinementFilterController(requireContext(), RefinementFilterController.ControllerType.SEARCH, rootFilterGroup, mCurrentSearchOptions, this, this);
        mRefinementController.setOnRefinementChangedListener(this);

        mAdvanceFilterController = new AdvanceFilterController(this, rootFilterGroup, mCurrentSearchOptions,
                this, this);

        // The form starts on CarsTrucksSuvs defaults: filter visibility, cleared advanced filters
        // and that category's default distance, all set before the year, price and payment
        // controllers exist.
        filterVisibilityController.update(VehicleCategory.CarsTrucksSuvs);

        mAdvanceFilterController.resetFilters();

        mLocationFinderController.updateDefaultDistance(VehicleCategory.CarsTrucksSuvs);

        mYearRangeController = new YearDataController(this, rootFilterGroup, mCurrentSearchOptions, this);
        mPriceRangeController = new PriceRangeController(this, rootFilterGroup, mCurrentSearchOptions, this);
        mSearchByPaymentUIController = new SearchByPaymentController(rootFilterGroup, requireContext().getResources(), mCurrentSearchOptions, this);

        // The contactless toggles are looked up and wired only when the feature is on. Otherwise
        // the whole section is removed from the layout.
        if (mIsContactlessEnabled) {
            mContactLessFiltersParentLayout.setVisibility(View.VISIBLE);
            initContactLessServiceFilters(rootFilterView);
        } else {
            mContactLessFiltersParentLayout.setVisibility(View.GONE);
        }

        // The screen tracker and banner ad setup are requested only after every controller and
        // listener is in place.
        interactionController.addFirebaseScreenTracker();
        interactionController.initializeBannerAdController(view);
        return view;
    }

    /**
     * Finds the contactless toggles under the given root and points all five at onCheckedChanged.
     * The digital-retail flag only swaps the main toggle's label.
     */
    private void initContactLessServiceFilters(@NonNull View view) {
        mViewContactLessDivider = view.findViewById(R.id.view_contactless_divider);
        mViewDividerWhenExpanded = view.findViewById(R.id.view_contactless_divider_expanded);
        mViewLayoutToggles = view.findViewById(R.id.layout_toggles);
        mContactlessServiceToggle = view.findViewById(R.id.toggle_contact_less_service);

        if (mIsDRUpdateEnabled) {
            mContactlessServiceToggle.setText(R.string.remote_services_at_home_service);
        }

        mTradeInOnlineToggle = view.findViewById(R.id.toggle_trade_in_online);
        mReserveOnlineToggle = view.findViewById(R.id.toggle_reserve_online);

        mPaymentCalculatorToggle = view.findViewById(R.id.toggle_payment_calculator);
        mPaymentCalculatorDivider = view.findViewById(R.id.view_payment_calculator_divider);
        mHomeDeliveryToggle = view.findViewById(R.id.toggle_home_delivery);

        mContactlessServiceToggle.setOnCheckedChangeListener(this);
        mTradeInOnlineToggle.setOnCheckedChangeListener(this);
        mReserveOnlineToggle.setOnCheckedChangeListener(this);
        mPaymentCalculatorToggle.setOnCheckedChangeListener(this);
        mHomeDeliveryToggle.setOnCheckedChangeListener(this);
    }

    /**
     * Shows the payment calculator toggle and its divider only when the deal builder flag is on.
     * It runs each time the contactless service toggle is switched on.
     */
    private void handleDealBuilderToggle() {
        if (mIsDealBuilderEnabled) {
            mPaymentCalculatorToggle.setVisibility(View.VISIBLE);
            mPaymentCalculatorDivider.setVisibility(View.VISIBLE);
        } else {
            mPaymentCalculatorToggle.setVisibility(View.GONE);
            mPaymentCalculatorDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecking a toggle that was on fires onCheckedChanged, so each one that changes sends its
     * own preview request. Unchecking the service toggle re-enters this method once, where its own
     * setChecked(false) is a no-op because the state no longer changes.
     */
    private void resetContactlessFilters() {
        mContactlessServiceToggle.setChecked(false);
        mPaymentCalculatorToggle.setChecked(false);
        mHomeDeliveryToggle.setChecked(false);
        mTradeInOnlineToggle.setChecked(false);
        mReserveOnlineToggle.setChecked(false);

        mViewContactLessDivider.setVisibility(View.GONE);
        mViewDividerWhenExpanded.setVisibility(View.GONE);
        mViewLayoutToggles.setVisibility(View.GONE);
    }

    /**
     * With clearSearch false, refinements are reset with false and the price, photo, new and used
     * boxes return to checked. With true, the saved last search is dropped and refinements are
     * reset with true, leaving those boxes as they are. Both paths then reset every controller and
     * request one preview.
     */
    private void resetToDefault(boolean clearSearch) {
        if (!clearSearch) {
            mRefinementController.resetRefinements(mCurrentSearchOptions, false);
            mHideZeroDollarVehicles.setChecked(true);
            mShowAdsWithPhotosOnly.setChecked(true);
            setDefaultSearchNewUsed();
        } else {
            interactionController.removeLastSearchFromPrefs();
            mRefinementController.resetRefinements(mCurrentSearchOptions, true);
        }

        AndroidUtils.requestHideKeyboard(requireContext(), mHideZeroDollarVehicles);
        // Reads the category from mCurrentSearchOptions after the refinement reset, so the options
        // must be non-null here.
        filterVisibilityController.update(mCurrentSearchOptions.getCategory());
        mAdvanceFilterController.resetFilters();
        // The payment controller takes its category from the refinement controller, not from the
        // options object.
        mSearchByPaymentUIController.reset(mRefinementController.getCurrentCategory());
        mLocationFinderController.reset(mCurrentSearchOptions);
        mYearRangeController.reset(mCurrentSearchOptions);
        mPriceRangeController.reset(mCurrentSearchOptions);

        if (mIsContactlessEnabled) {
            resetContactlessFilters();
        }
        getResultsOnFilterChange();
    }

    private void restoreDataOnResume() {
        // Trying to retrieve and pre-populate search params from last search result
        interactionController.restoreLastSearchParams();
        // Adding callbacks on resume since it was removed on paused
        interactionController.addCallbacksOnResume();
        // Clean up the values read from last saved search params
        mRefinementController.cleanUpFiltersFromLanding();

        // The location controller is created in createBody, so it can be null if the body was
        // never wired.
        if (mLocationFinderController != null) {
            mLocationFinderController.refreshLocation(requireContext());
        }

        // One preview after restoring makes the button show a count for the restored filters.
        getResultsOnFilterChange();
    }

    // set defaults
    private void setDefaultSearchNewUsed() {
        mSearchNewCheckBox.setChecked(true);
        mSearchUsedCheckBox.setChecked(true);
    }

    /**
     * Checked for personal-vehicle categories, unchecked for all others.
     */
    private void setDefaultWithPrice(@NonNull final VehicleCategory vehicleCategory) {
        mHideZeroDollarVehicles.setChecked(vehicleCategory.isPersonalVehicle());
    }

    /**
     * The checked state comes entirely from isChecked; handleCategoryChanged passes the category's
     * personal-vehicle flag for it.
     */
    private void setWithPhoto(@NonNull final VehicleCategory vehicleCategory, boolean isChecked) {
        mShowAdsWithPhotosOnly.setChecked(isChecked);
    }

    /**
     * Gives the host its handle on this form. It reads and writes the fragment's fields directly,
     * so every instance from getInputInterface shares the same state.
     */
    private class SearchInterfaceImpl implements ISearchFragment {

        @Override
        public void setSearchOptions(SearchOptions searchOptions) {
            if (searchOptions != null) {
                mCurrentSearchOptions = searchOptions;
            } else {
                mCurrentSearchOptions = collectParamsForSearch();
            }

            applySearchOptions(mCurrentSearchOptions);
        }

        @Override
        public SearchOptions collectSearchOptions() {
            return collectParamsForSearch();
        }

        @Override
        public RefinementSearchOptions collectRefinementParamsForDB() {
            return mRefinementController.collectRefinementParams();
        }

        @Override
        public void startRefinementTask() {
            mRefinementController.startTaskForRefinements();
        }

        @Override
        public void passRefinementParams(List<String> refinementParams, ViewGroup v) {
            mRefinementController.setRefinementParamsList(refinementParams, v);
        }

        @Override
        public void setCallbackInterface(ISearchFragmentCallback isearchFragmentController) {
            // This must run before createBody, which removes the fragment when no callback is
            // present.
            interactionController = isearchFragmentController;
        }

        @Override
        public void setResultCount(String resultCount) {
            // The button exists only after createBody, so a count that arrives earlier is dropped.
            if (mBtnSearch != null) {
                mBtnSearch.setText(resultCount);
            }
        }

        @Override
        public void updateDefaultDistance(VehicleCategory category) {
            if (mLocationFinderController != null) {
                mLocationFinderController.updateDefaultDistance(category);
            }
        }

        /**
         * Pushes options into the form, with category visibility first and then each controller,
         * the check boxes and the contactless toggles. Each setChecked that changes a box fires
         * onCheckedChanged, and that sends a preview.
         */
        private void applySearchOptions(@NonNull final SearchOptions searchOptions) {

            final VehicleCategory vehicleCategory = searchOptions.getCategory();

            filterVisibilityController.update(vehicleCategory);

            mRefinementController.populateRefinementFromLastSearch(searchOptions);

            mAdvanceFilterController.populateLastAdvanceFilters(searchOptions);

            mSearchByPaymentUIController.populateValueFromSearchParameter(searchOptions);
            mPriceRangeController.populatePriceFromLastSearch(searchOptions);
            mYearRangeController.populateYearFromLastSearch(searchOptions);
            mLocationFinderController.populateDistanceFromLastSearch(searchOptions);

            mHideZeroDollarVehicles.setChecked(searchOptions.isHideZero());
            // Order matters with the at-least-one rule. Suppose the form has new=true, used=false
            // and the options say new=false, used=true. Unchecking new while used is still false
            // makes the listener force used on, and the next line is then a no-op.
            mSearchNewCheckBox.setChecked(searchOptions.isSearchNew());
            mSearchUsedCheckBox.setChecked(searchOptions.isSearchUsed());
            // The single photo box is checked when either the photos flag or the custom-photos
            // flag is set.
            final boolean showAddsWithPhotosOnly = searchOptions.isShowAdsWithPhotosOnly() || searchOptions.isShowAdsWithCustomPhotosOnly();
            mShowAdsWithPhotosOnly.setChecked(showAddsWithPhotosOnly);

            if (mIsContactlessEnabled) {
                mContactlessServiceToggle.setChecked(searchOptions.hasContactLessServices());
                // Setting the service toggle fires its listener, which expands or hides the
                // sub-toggles. The four sub-toggles are restored only when the service toggle ends
                // up checked.
                if (mContactlessServiceToggle.isChecked()) {
                    mContactLessFiltersParentLayout.setVisibility(View.VISIBLE);
                    mPaymentCalculatorToggle.setChecked(searchOptions.hasDigitalRetail());
                    mHomeDeliveryToggle.setChecked(searchOptions.hasHomeDelivery());
                    mTradeInOnlineToggle.setChecked(searchOptions.hasVirtualAppraisal());
                    mReserveOnlineToggle.setChecked(searchOptions.hasOnlineReservation());
                }
            }

        }
    }

    /**
     * Returns a new wrapper on each call; all of them act on this fragment.
     */
    public ISearchFragment getInputInterface() {
        return new SearchInterfaceImpl();
    }

    @Override
    public void getRefinementConfigDataFromBlob(VehicleCategory category) {
        interactionController.startRefinementConfigAsyncTask(category);
    }

    @Override
    public void getRefinementParamsFromDB(ViewGroup refinementParamRootView, RefinementParameters.RefinementType refinementType, Map<String, String> paramsFromJson) {
        mRefinementController.startProgress(refinementParamRootView);
        interactionController.getRefinementFromDBAsyncTask(refinementParamRootView, refinementType, paramsFromJson);
    }

    @Override
    public void getResultsOnFilterChange() {
        SearchOptions searchOptions = collectParamsForSearch();

        searchOptions.setSearchId(0L);
        SearchLocation searchLocation = searchOptions.getLocation();
        if (searchLocation != null && searchLocation.isLocationValid()) {
            if (mBtnSearch != null) {
                mBtnSearch.setText(ca.zalbezo.utils.android.R.string.search);
            }
            interactionController.performPreviewSearch(searchOptions);
        }
    }

    @Override
    public void handleCategoryChanged(@NonNull final VehicleCategory categoryChangedTo) {
        filterVisibilityController.update(categoryChangedTo);
        mAdvanceFilterController.resetFilters();
        mLocationFinderController.updateDefaultDistance(categoryChangedTo);
        mSearchByPaymentUIController.handleCategoryChanged(categoryChangedTo);
        mPriceRangeController.handleCategoryChanged();
        mYearRangeController.handleCategoryChanged();

        setDefaultSearchNewUsed();
        setWithPhoto(categoryChangedTo, categoryChangedTo.isPersonalVehicle());
        setDefaultWithPrice(categoryChangedTo);

        if (mIsContactlessEnabled) {
            resetContactlessFilters();
        }
    }

    @Override
    public void hideKeyBoard(View v) {
        AndroidUtils.requestHideKeyboard(requireContext(), v);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        if (id == R.id.toggle_with_price) {
            getResultsOnFilterChange();
        } else if (id == R.id.toggle_show_ads_with_photos_only) {
            getResultsOnFilterChange();
        } else if (id == R.id.check_box_new) {
            // Forcing the other box on fires a nested onCheckedChanged for it, which sends its own
            // preview before this branch continues.
            if (!isChecked && !mSearchUsedCheckBox.isChecked()) {
                mSearchUsedCheckBox.setChecked(true);
            }
            // Both flags are copied because the nested re-check may have changed the other box as
            // well.
            mCurrentSearchOptions.setSearchNew(mSearchNewCheckBox.isChecked());
            mCurrentSearchOptions.setSearchUsed(mSearchUsedCheckBox.isChecked());
            getResultsOnFilterChange();
        } else if (id == R.id.check_box_used) {
            if (!isChecked && !mSearchNewCheckBox.isChecked()) {
                mSearchNewCheckBox.setChecked(true);
            }
            mCurrentSearchOptions.setSearchUsed(mSearchUsedCheckBox.isChecked());
            mCurrentSearchOptions.setSearchNew(mSearchNewCheckBox.isChecked());
            getResultsOnFilterChange();
        } else if (id == R.id.toggle_contact_less_service) {
            // The preview is requested before the section expands or collapses. Switching the
            // service toggle off clears and hides every sub-toggle.
            getResultsOnFilterChange();
            if (isChecked) {
                mViewLayoutToggles.setVisibility(View.VISIBLE);
                mViewContactLessDivider.setVisibility(View.VISIBLE);
                mViewDividerWhenExpanded.setVisibility(View.VISIBLE);
                handleDealBuilderToggle();
            } else {
                resetContactlessFilters();
            }
        } else if (id == R.id.toggle_payment_calculator
                || id == R.id.toggle_home_delivery
                || id == R.id.toggle_reserve_online
                || id == R.id.toggle_trade_in_online) {
            getResultsOnFilterChange();
        }
    }

    /**
     * With an invalid location, the user is asked for a valid one only when a dialog can be shown
     * and a context exists. Otherwise control falls through to the connection check, and the
     * location check below then blocks the search. With no connection, a toast is shown and
     * nothing is sent.
     */
    private void performSearchOnButtonClick() {
        Context context = getContext();
        if (!mLocationFinderController.isLocationValid() && ApplicationUtils.Companion.canShowDialog(this) && context != null) {
            mLocationFinderController.askUserForValidLocation(context);
        } else {
            if (!AndroidUtils.checkConnection(context)) {
                AndroidUtils.showToastInCenter(getActivity(), ca.zalbezo.utils.android.R.string.error_network, Toast.LENGTH_SHORT);
                return;
            }

            SearchOptions searchOptions = collectParamsForSearch();

            // The search id is set to 0 here as in previews, and the search goes to the host only
            // with a valid location.
            searchOptions.setSearchId(0L);
            SearchLocation searchLocation = searchOptions.getLocation();
            if (searchLocation != null && searchLocation.isLocationValid()) {
                interactionController.performSearch(searchOptions);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ca.zalbezo.utils.android.R.id.search_btn_search) {
            performSearchOnButtonClick();

        } else if (id == ca.zalbezo.utils.android.R.id.search_btn_clear_search) {
            // Resetting the form already sends a preview; the host is told about the clear only
            // after that.
            resetToDefault(true);
            interactionController.onSearchCleared();
        } else if (id == R.id.check_box_new) {
            getResultsOnFilterChange();
        } else if (id == R.id.check_box_used) {
            getResultsOnFilterChange();
        }
    }

    @Override
    public void addClickFirebaseScreenTracker(RefinementFilterController.FirebaseTrackLabel label) {
        //Not Required - Unsupported
    }

    @Override
    public void onDestroy() {
        // The null check matters because the callback may never have been set before the fragment
        // was removed in createBody.
        if (interactionController != null) {
            interactionController.removeCallBacksOnDestroy();
        }
        PermissionManager.getInstance().removePermissionRequest(10002);
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialogInterface) {
        // The dialog dismisses first, and the host is notified afterwards.
        super.onDismiss(dialogInterface);
        if (interactionController != null) {
            interactionController.onDismissed();
        }
    }

    @Override
    public void onKeywordChanged(final String keyword) {
        if (interactionController != null) {
            interactionController.onKeywordChanged(keyword);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The refinement state is reset and the host callbacks are detached on pause.
        // restoreDataOnResume attaches the callbacks again.
        mRefinementController.reset();
        //Removing callbacks on pause
        if (interactionController != null) {
            interactionController.removeCallbackOnPause();
        }
    }

    @Override
    public void onRefinementUpdated(final RefinementSearchOptions searchOptions) {
        if (interactionController != null) {
            interactionController.onMakeModelUpdated(searchOptions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            final ViewGroup bannerAdLayout = getView().findViewById(R.id.view_search_banner_ad);
            // The banner ad gets options collected from the form before the last search is
            // restored; this collect also replaces mCurrentSearchOptions.
            interactionController.loadBannerAd(bannerAdLayout, collectParamsForSearch());
        }

        //Populate the search parameters from last search.
        restoreDataOnResume();
        // The location controller is resumed only after the restore and its preview request.
        mLocationFinderController.onResume();
    }

    @Override
    protected void onScreenTouched(@NonNull final MotionEvent motionEvent) {
        // A touch anywhere on the screen dismisses the current snackbar.
        SnackBarHelper.dismissCurrentSnackbar();
    }

    @Override
    protected void setMenuOptions(@NonNull final Toolbar toolbar) {
        // Every menu item, whatever its id, goes to the host's share handler. Navigation dismisses
        // the dialog.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            interactionController.handleShareMenuClickFromSearch();
            return true;
        });
        toolbar.setNavigationOnClickListener(v -> dismiss());
        toolbar.inflateMenu(ca.zalbezo.utils.android.R.menu.share_app);
    }

    @Override
    protected void setToolbarUi(@NonNull final Toolbar toolbar) {
        // The close icon is set on the toolbar passed in. The title colour is applied to the
        // inherited toolbar and divider fields.
        toolbar.setNavigationIcon(ca.zalbezo.ui.R.drawable.ui_white_button_close);
        mToolbar.setBackgroundResource(ca.zalbezo.ui.R.color.ui_dialog_title_red);
        mDivider.setBackgroundResource(ca.zalbezo.ui.R.color.ui_dialog_title_red);
    }

    @Override
    public void showFilterPickerDialog(@NonNull final String title,
                                       @NonNull final String[] values,
                                       @NonNull final String selected,
                                       int targetRequestCode,
                                       @NonNull final String tag,
                                       @NonNull final IDialogCallback callback) {
        // With a single array, the values also serve as their own display labels.
        showFilterPickerDialog(title, values, values, selected, targetRequestCode, tag, callback);
    }

    @Override
    public void showFilterPickerDialog(@NonNull final String title,
                                       @NonNull final String[] values,
                                       @NonNull final String[] displayValues,
                                       @NonNull final String selected,
                                       int targetRequestCode, @NonNull final String tag,
                                       @NonNull final IDialogCallback callback) {
        // When AndroidUtils.isFragmentInGoodStatus reports false, the picker is silently not
        // shown.
        if (!AndroidUtils.isFragmentInGoodStatus(this)) {
            return;
        }

        final SearchFilterPickerDialogFragment dialogFragment = SearchFilterPickerDialogFragment.newInstance(title, values, displayValues, selected, callback, targetRequestCode, tag);
        dialogFragment.setTargetFragment(dialogFragment.getParentFragment(), -1);
        // The picker goes to the child fragment manager under the tag "dialog", so it belongs to
        // this dialog's fragment tree.
        dialogFragment.show(getChildFragmentManager(), "dialog");
    }
}
