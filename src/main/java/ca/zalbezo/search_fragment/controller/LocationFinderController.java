/*
 * Keeps the distance dropdown and the location text field of a search filter screen in step with a
 * LocationViewModel and the current SearchOptions. The constructor wires the click listeners and
 * subscribes to four LiveData streams of the view model, tied to the fragment's view lifecycle.
 * These streams drive the progress bar, the shown location text, error dialogs and the location
 * stored on the options. The locate button runs a coarse-location permission check that starts
 * location finding once permission is granted. The distance field opens a single-choice picker
 * through the filter callback, and the pick comes back in onFilterValueSelected.
 * populateDistanceFromLastSearch, reset and collectSearchOptionsDistance replace the SearchOptions
 * object that later selections write into.
 */
package ca.zalbezo.search_fragment.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.location.ILocationUi;
import ca.zalbezo.location.LocationViewModel;
import ca.zalbezo.location.UiState;
import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.search_fragment.SfpDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.PermissionManager;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.lang.ref.WeakReference;

/**
 * Serves as click listener for the distance and locate views and as the picker callback that
 * receives the chosen distance.
 */
public class LocationFinderController implements View.OnClickListener, IDialogCallback {
    private static final String DISTANCE_100KM = "100 km";
    private static final String DISTANCE_NATIONAL = "National";
    private final View mLocationButton;
    private final ProgressBar mLocationProgressBar;
    private final EditText mLocationDisplay;
    private final SearchCustomDropDown mLocationViewGroup;
    /**
     * Held weakly, so each use fetches it with get() and skips the work when it has been
     * collected.
     */
    private final WeakReference<IFilterChangeCallback> mFilterChangeCallback;
    /**
     * Also held weakly; every listener and dialog callback checks for null before touching the
     * fragment or its activity.
     */
    private final WeakReference<SfpDialogFragment> mFragmentRef;
    private final Resources res;
    /**
     * Belongs to this controller only; reset clears it, while the location used for searching
     * lives in the view model and in mSearchOptions.
     */
    private final SearchLocation mSearchLocation = new SearchLocation();
    private final LocationViewModel locationViewModel;
    /**
     * Replaced by populateDistanceFromLastSearch, reset and collectSearchOptionsDistance, and
     * written by each distance selection, so picks land on whichever options object was passed in
     * last.
     */
    private SearchOptions mSearchOptions;

    public LocationFinderController(final SfpDialogFragment fragment, final @NonNull ViewGroup rootView,
                                    SearchOptions searchOptions, final IFilterChangeCallback changeCallback,
                                    final LocationViewModel locationViewModel) {
        mFragmentRef = new WeakReference<>(fragment);
        res = fragment.getResources();
        mSearchOptions = searchOptions;
        mFilterChangeCallback = new WeakReference<>(changeCallback);

        this.locationViewModel = locationViewModel;

        // The layout must hold these ids with these view types, or the casts and the listener
        // calls below fail at construction.
        mLocationViewGroup = (SearchCustomDropDown) rootView.findViewById(R.id.search_filter_distance);
        mLocationProgressBar = rootView.findViewById(R.id.progress_bar_location);
        mLocationDisplay = (EditText) rootView.findViewById(R.id.search_filter_location);
        mLocationButton = rootView.findViewById(R.id.btn_location);

        mLocationViewGroup.setOnClickListener(this);
        mLocationButton.setOnClickListener(this);

        // The progress bar starts hidden and is shown only when a Progress or Detecting state
        // arrives.
        mLocationProgressBar.setVisibility(View.INVISIBLE);
        mLocationButton.setVisibility(View.VISIBLE);

        // Without a view model no observers are registered, so the text and the progress bar are
        // never updated automatically.
        if (locationViewModel != null) {
            // Only Progress keeps the bar visible; every other non-Success state hides the bar and
            // is treated as a failure that shows the no-location error dialog, if the host
            // activity implements ILocationUi.
            locationViewModel.getLocationUpdateLiveData().observe(fragment.getViewLifecycleOwner(), uiState -> {
                final SfpDialogFragment dialogFragment = mFragmentRef.get();
                if (dialogFragment != null && uiState != null) {
                    if (uiState instanceof UiState.Success) {
                        // no-op
                    } else {
                        mLocationProgressBar.setVisibility(uiState instanceof UiState.Progress ? View.VISIBLE : View.GONE);
                        // error case
                        if (!(uiState instanceof UiState.Progress)) {
                            FragmentActivity activity = dialogFragment.getActivity();
                            if (activity instanceof ILocationUi) {
                                ((ILocationUi) activity).showErrorDialog(res.getString(ca.zalbezo.location.R.string.error_no_location));
                            }
                        }
                    }
                }
            });

            // Hides the bar first, so only the Detecting case below leaves it visible.
            locationViewModel.getLocationUIStateLiveData().observe(fragment.getViewLifecycleOwner(), locationUIState -> {
                mLocationProgressBar.setVisibility(View.GONE);
                String litData;
                switch (locationUIState) {
                    case NoLocation:
                        litData = res.getString(ca.zalbezo.utils.android.R.string.location);
                        break;
                    case CurrentLocation:
                        litData = res.getString(ca.zalbezo.utils.android.R.string.current_location);
                        break;
                    case Detecting:
                        mLocationProgressBar.setVisibility(View.VISIBLE);
                        litData = res.getString(ca.zalbezo.utils.android.R.string.detecting);
                        break;
                    case PostalCodeRequired:
                        litData = res.getString(ca.zalbezo.utils.android.R.string.postal_code);
                        break;
                    // Any enum value not listed here throws, so a new location UI state needs its
                    // own case.
                    default:
                        throw new IllegalStateException("Unexpected value: " + locationUIState);
                }

                // An empty resource string leaves the previous text in place.
                if (StringHelper.isNotEmpty(litData)) {
                    mLocationDisplay.setText(litData);
                }
            });
            // Free text from the view model overrides the fixed labels above and also ends any
            // progress display.
            locationViewModel.getLocationUIStateTextLiveData().observe(fragment.getViewLifecycleOwner(), text -> {
                if (text != null) {
                    mLocationDisplay.setText(text);
                    mLocationProgressBar.setVisibility(View.GONE);
                }
            });

            // A Success carrying a valid location is copied onto the current options; an invalid
            // one, or a missing options object, is ignored.
            locationViewModel.getLocationInputLiveData().observe(fragment.getViewLifecycleOwner(), uiState -> {
                if (uiState instanceof UiState.Success) {
                    SearchLocation searchLocation = ((UiState.Success<SearchLocation>) uiState).getData();
                    if (searchLocation.isLocationValid() && mSearchOptions != null) {
                        mSearchOptions.setLocation(searchLocation);
                    }
                } else if (uiState instanceof UiState.Progress) {
                    // do nothing
                }
            });
        }
        // The tap target over the location field hands the view model's current location to the
        // host activity so the user can enter a place.
        rootView.findViewById(R.id.location_search_fake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SfpDialogFragment dialogFragment = mFragmentRef.get();
                if (dialogFragment != null) {
                    FragmentActivity fragmentActivity = dialogFragment.getActivity();
                    if (fragmentActivity instanceof ILocationUi) {
                        ((ILocationUi) fragmentActivity).openPlaceInput(locationViewModel.getLocation());
                    }

                }
            }
        });

    }

    /**
     * Re-issues the location request under the same request code used by
     * checkPermissionAndFindLocation.
     */
    private static void recheckPermission(SfpDialogFragment fragment, View v) {
        PermissionManager.getInstance().recheck(fragment.getActivity(), 10002);
    }

    private static void retryPermission(SfpDialogFragment fragment, View v) {
        PermissionManager.getInstance().recheck(fragment.getActivity(), 10002);
    }

    private static void openAppSettings(SfpDialogFragment fragment, View v) {
        AndroidUtils.startAppSettings(fragment.getActivity());
    }

    /**
     * Builds a listener for each outcome of the permission request and submits a coarse-location
     * request, only while the fragment is still present. A grant starts location finding on the
     * view model. A rationale or a plain denial shows a snackbar whose action asks again. A
     * permanent denial offers the app settings instead.
     */
    private void checkPermissionAndFindLocation() {
        PermissionManager.PermissionRequest.LocationPermissionListener listener = new PermissionManager.PermissionRequest.LocationPermissionListener() {
            @Override
            public void showRationale(String[] permissions) {
                final SfpDialogFragment fragment = mFragmentRef.get();
                if (fragment != null) {
                    View rootViewCandidate = fragment.getView();
                    if (rootViewCandidate != null) {
                        SnackBarHelper.showSnackbar(rootViewCandidate
                                , res.getString(ca.zalbezo.utils.android.R.string.permission_allow_location),
                                res.getString(ca.zalbezo.utils.android.R.string.ok), view -> retryPermission(fragment, view));
                    }
                }
            }

            @Override
            public void onPermissionGranted() {
                ATLog.d(SfpDialogFragment.class.getSimpleName(), "Location permission granted.");
                // Calls the view model without a null check, so this path assumes one was given to
                // the constructor.
                locationViewModel.startFindingLocation(true);
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                ATLog.d(SfpDialogFragment.class.getSimpleName(), "Location permission denied.");
                final SfpDialogFragment fragment = mFragmentRef.get();
                if (fragment != null) {
                    View rootView = fragment.getView();
                    // This distinguishes a denial the user can still reverse in a dialog from one
                    // that only the app settings can undo.
                    if (PermissionManager.getInstance().checkIfUserDeniedForever(fragment.getActivity(), 10002)) {
                        SnackBarHelper.showError(rootView,
                                res.getString(ca.zalbezo.utils.android.R.string.permission_location_warning),
                                res.getString(R.string.action_settings),
                                (view) -> openAppSettings(fragment, view));
                    } else {
                        SnackBarHelper.showSnackbar(rootView
                                , res.getString(ca.zalbezo.utils.android.R.string.permission_allow_location),
                                res.getString(ca.zalbezo.utils.android.R.string.ok), (view) -> recheckPermission(fragment, view));
                    }

                }

            }

            @Override
            public void onPermissionRequestCancelled() {
                ATLog.d(SfpDialogFragment.class.getSimpleName(), "Location permission cancelled.");
            }
        };

        // The request code given here must match the one passed to recheck and
        // checkIfUserDeniedForever for the same permission.
        SfpDialogFragment fragment = mFragmentRef.get();
        if (fragment != null) {
            PermissionManager.PermissionRequest locationPermissionRequest = new PermissionManager.PermissionRequest(
                    10002,
                    listener,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            PermissionManager.getInstance().check(fragment.getContext(), locationPermissionRequest);
        }
    }

    /**
     * CarsTrucksSuvs and MotorcyclesAtvs default to 100 km; every other category defaults to
     * Provincial.
     */
    private String getDefaultDistance(VehicleCategory category) {
        String distance;
        switch (category) {
            case CarsTrucksSuvs:
            case MotorcyclesAtvs:
                distance = DISTANCE_100KM;
                break;
            default:
                distance = "Provincial";
                break;
        }
        return distance;
    }

    /**
     * Matches on digits and dots alone, so the text "100 km" reduces to "100" and selects the
     * first array entry whose digits are also "100". It returns null when no entry matches.
     */
    private String getDistanceInKMFromArray(String distanceSelection) {
        String[] distances = res.getStringArray(ca.zalbezo.utils.android.R.array.distances);
        String selection = null;
        final String distanceSelectionString = distanceSelection.replaceAll("[^\\d.]", "");
        for (String distance : distances) {
            // Check numbers only and ignore 'km'
            String distanceString = distance.replaceAll("[^\\d.]", "");
            if (distanceSelectionString.equals(distanceString)) {
                selection = distance;
                break;
            }
        }
        return selection;
    }

    /**
     * Asks the user how to provide a valid location
     */
    public void askUserForValidLocation(final Context context) {
        // Nothing is shown once the view model already holds a valid location or when no context
        // is given.
        if (!locationViewModel.isLocationValid() && context != null) {
            final String warningMessageStr = context.getResources().getString(ca.zalbezo.utils.android.R.string.location_required_message);
            // Offer only the postal code when it is mandatory
            final String[] items;
            // When a postal code is mandatory and still pending, the list offers only the postal
            // code; otherwise it offers the current location first and the postal code second.
            if (locationViewModel.isPostalCodeMandatoryAndPending()) {
                items = new String[]{context.getResources().getString(ca.zalbezo.utils.android.R.string.postal_code)};
            } else {
                items = new String[]{context.getResources().getString(ca.zalbezo.utils.android.R.string.current_location),
                        context.getResources().getString(ca.zalbezo.utils.android.R.string.postal_code)};
            }
            AlertDialog.Builder alertDialog = AlertDialogHelper.buildDialog(context, warningMessageStr,
                    null, false, null, null,
                    null, null,
                    null, null);
            // The chosen row is matched by its text rather than its position, because the two
            // lists place the postal code at different indexes.
            alertDialog.setItems(items, (dialog, which) -> {
                final SfpDialogFragment fragment = mFragmentRef.get();
                if (fragment != null) {
                    // The postal code branch below casts the activity to ILocationUi, so the host
                    // must implement it.
                    if (context.getResources().getString(ca.zalbezo.utils.android.R.string.current_location).equals(items[which])) {
                        checkPermissionAndFindLocation();
                    } else if (context.getString(ca.zalbezo.utils.android.R.string.postal_code).equals(items[which])) {
                        ((ILocationUi) fragment.requireActivity()).openPlaceInput(locationViewModel.getLocation());
                    } else {
                        // Reached only if the row text matches neither label; it is logged through
                        // TMGLog with the row index.
                        String msg = "Incorrect Selection:" + which;
                        TMGLog.eLogErrorAndCrashInDev("at_ui", msg, new Exception(msg), true);
                    }
                }
                // The dialog is dismissed even when the fragment is gone and the choice is
                // dropped.
                dialog.dismiss();
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    /**
     * Copies the text shown in the distance dropdown onto the given options and then adopts that
     * object as the current one.
     */
    public void collectSearchOptionsDistance(SearchOptions searchOptions) {
        if (mLocationViewGroup != null) {
            searchOptions.setDistance(mLocationViewGroup.getTextFromView());
        }
        mSearchOptions = searchOptions;
    }

    public SearchLocation getLocation() {
        return locationViewModel.getLocation();
    }

    /**
     * Reports false when there is no view model instead of failing.
     */
    public boolean isLocationValid() {
        return locationViewModel != null && locationViewModel.isLocationValid();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The picker receives the full distances array and the current distance as its preselected
        // value, with this controller as the callback.
        if (viewId == R.id.search_filter_distance) {
            final String[] distanceArray = res.getStringArray(ca.zalbezo.utils.android.R.array.distances);
            IFilterChangeCallback changeCallback = mFilterChangeCallback.get();
            if (changeCallback != null) {
                changeCallback.showFilterPickerDialog(res.getString(R.string.distance), distanceArray, "single",
                        mLocationViewGroup.getId(), String.valueOf(mSearchOptions.getDistance()), this);
            }
        } else if (viewId == R.id.btn_location) {
            checkPermissionAndFindLocation();
        }
    }

    @Override
    public void onFilterValueSelected(String filterValue, int fieldId) {
        // Updates both the dropdown and the options before asking the callback for fresh results,
        // so the new search sees the new distance.
        mLocationViewGroup.setFilterValue(filterValue);
        mSearchOptions.setDistance(filterValue);
        IFilterChangeCallback changeCallback = mFilterChangeCallback.get();
        if (changeCallback != null) {
            changeCallback.getResultsOnFilterChange();
        }
    }

    /**
     * A mandatory, pending postal code hides the locate button and the spinner and shows the
     * postal code label; in any other case only the button is made visible again.
     */
    public void onResume() {
        if (locationViewModel.isPostalCodeMandatoryAndPending()) {
            mLocationButton.setVisibility(View.GONE);
            mLocationProgressBar.setVisibility(View.GONE);
            mLocationDisplay.setText(res.getText(ca.zalbezo.utils.android.R.string.postal_code));
        } else {
            mLocationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adopts the given options, then restores the distance shown in the dropdown and the saved
     * location.
     */
    public void populateDistanceFromLastSearch(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
        if (searchOptions.getDistance() != null) {
            // Provincial and National are shown as they are. Any other value, 100 km included, is
            // matched against the distances array by its digits and shown as that entry's text,
            // which is null if nothing matches.
            switch (searchOptions.getDistance()) {
                case "Provincial":
                case DISTANCE_NATIONAL:
                    updateUIWithSelection(mLocationViewGroup, searchOptions.getDistance());
                    break;
                case DISTANCE_100KM:
                default:
                    String distanceKM = getDistanceInKMFromArray(searchOptions.getDistance());
                    updateUIWithSelection(mLocationViewGroup, distanceKM);
                    break;
            }
        } else {
            // With no saved distance, the category decides the default, and that default is
            // written back onto the options.
            updateDefaultDistance(mSearchOptions.getCategory());
        }
        // Only a saved location is pushed to the view model; a missing one leaves the view model's
        // current location unchanged.
        if (searchOptions.getLocation() != null) {
            locationViewModel.setLocation(searchOptions.getLocation());
        }
    }

    /**
     * Refreshes the location only when a view model exists and has no error, telling it whether
     * coarse location permission is granted right now.
     */
    public void refreshLocation(Context context) {
        if (locationViewModel != null && !locationViewModel.hasError()) {
            int hasLocationPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            locationViewModel.refreshLocation(hasLocationPerm == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * The new options object must already be set before updateDefaultDistance runs, because the
     * default is written into it.
     */
    public void reset(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
        mSearchLocation.reset(true);
        updateDefaultDistance(mSearchOptions.getCategory());
    }

    public void updateDefaultDistance(VehicleCategory category) {
        String distance = getDefaultDistance(category);
        updateUIWithSelection(mLocationViewGroup, distance);
    }

    /**
     * fieldView is ignored; the value always goes to the distance dropdown and, if present, to the
     * current options.
     */
    @Override
    public void updateUIWithSelection(ViewGroup fieldView, String value) {
        mLocationViewGroup.setFilterValue(value);
        if (mSearchOptions != null) {
            mSearchOptions.setDistance(value);
        }
    }

    @Override
    public String getSelectedValueFromView(ViewGroup fieldView) {
        return null;
    }


}
