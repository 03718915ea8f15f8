/*
 * Fetches vehicles similar to the current one through the paginator inherited from
 * AbstractSearchController and feeds them to the card adapter, removing the section when none come
 * back. getFirstPage starts the search with default similar-vehicle parameters built from the
 * vehicle and the last search. getNextPageIfThereIs requests more while the paginator has pages.
 * Each page goes through handleResult, which appends to similarVehicles, renumbers positions,
 * notifies the card adapter and sends impression analytics. similarVehicleClicked opens the chosen
 * vehicle's details and tracks the click. The card adapter may be set later; until then results
 * are only stored.
 */
package ca.zalbezo.userapp.vdp.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.analytics.helpers.VdpTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.paginate.AtPaginator;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.search.AbstractSearchController;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.SearchHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.navigation.VehicleDetailsNavigationKt;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.userapp.srp.vehicleFooter.VehicleFooterController;
import ca.zalbezo.userapp.vdp.VdpSectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.VehicleCardRecyclerViewAdapter;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles getting and displaying the Similar Vehicles section
 *
 */
public class VdpSimilarVehicleControllerV2 extends AbstractSearchController {
    public static final int NUMBER_OF_SIMILAR_VEHICLE_TO_DOWNLOAD = 20;

    private VehicleCardRecyclerViewAdapter cardAdapter;
    private ATVehicle vehicle;

    /**
     * Starts true, so callers treat similar vehicles as available until a handled result says
     * otherwise.
     */
    private boolean hasSimilarVehicles = true;
    private Fragment fragment;

    private final boolean similarEnabled;

    private VdpSectionRecyclerViewAdapter sectionAdapter;

    /**
     * Collects every page in arrival order. A vehicle's list index is its position index, which
     * similarVehicleClicked uses.
     */
    private List<ATVehicle> similarVehicles;

    private AdLocationHelper.AdLocation adLocation;

    public VdpSimilarVehicleControllerV2(Fragment fragment, ATVehicle atVehicle, boolean similarEnabled, VdpSectionRecyclerViewAdapter sectionAdapter, final AdLocationHelper.AdLocation adLocation) {
        this.fragment = fragment;
        this.similarEnabled = similarEnabled;
        vehicle = atVehicle;
        this.sectionAdapter = sectionAdapter;
        similarVehicles = new ArrayList<>();
        // mOrganicList and mAtPaginator are inherited fields. The paginator is created with this
        // controller and is reset and reused by getFirstPage.
        mAtPaginator = AtPaginator.makeVehicleSearchPaginator(this);
        this.adLocation = adLocation;
    }

    /**
     * Renumbers the whole list from 0 after each append, so an index always matches the list
     * position. For example, after pages of 20 and 5, the last vehicle gets 24.
     */
    private void assignPositionIndices(List<ATVehicle> vehicles) {
        for (int i = 0; i < vehicles.size(); i++) {
            vehicles.get(i).setPositionIndex(i);
        }
    }

    public void getFirstPage() {

        // Disabled sections never search.
        if(!similarEnabled) return;

        // A non-empty list means the first page already arrived. If that page came back empty, a
        // later call searches again.
        if(similarVehicles.size() > 0) return;

        SearchParameters lastSearchParams = SearchParameters.getLastSearchParams();

        SearchParameters similarVehiclesSearchParams =
            SearchHelper.getDefaultSimilarVehicleSearchParameters(vehicle, lastSearchParams);

        // Reset and clear before starting so that pages and organic results from a previous search
        // don't mix in.
        mAtPaginator.reset();
        mOrganicList.clear();
        mAtPaginator.startNewDownload(similarVehiclesSearchParams);
    }

    public void getNextPageIfThereIs() {

        // The loading flag is set whenever more pages exist, whether or not a download starts.
        // handleResult clears it only when a non-empty page arrives.
        if (mAtPaginator.hasMore()) {
            mAtPaginator.downloadNextPageIfIdleAndNoError();
            if (cardAdapter != null) {
                cardAdapter.setIsLoadingMore(true);
            }
        }
    }

    public List<ATVehicle> getSimilarVehicles() {
        return similarVehicles;
    }

    @Override
    public void handleResult(PaginateResult<ATVehicle> paginateResult,
                             SearchLocation searchLocation,
                             String query,
                             SearchParameters requestedSearchParameters) {
        // A null result or null data list is logged and ignored, so hasSimilarVehicles and the
        // section stay unchanged.
        if (paginateResult == null || paginateResult.getDataList() == null) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "VdpSimilarVehicleController is null or dataList " + paginateResult, true);
            return;
        }

        // Taken before appending so the notified range covers exactly the new rows. For example,
        // 20 existing plus 5 new notifies start 20, count 5.
        int startIndex = similarVehicles.size();
        int sizeAdded = paginateResult.getDataList().size();
        if (paginateResult.getDataList().size() > 0) {
            similarVehicles.addAll(paginateResult.getDataList());
            assignPositionIndices(similarVehicles);
            if (cardAdapter != null) {
                cardAdapter.setIsLoadingMore(false);
                cardAdapter.notifyItemRangeInserted(startIndex, sizeAdded);
            }
        }

        // Checks the whole accumulated list, so an empty later page keeps the section and the true
        // flag.
        hasSimilarVehicles = similarVehicles.size() !=0;

        if (similarVehicles.size() == 0) {
            sectionAdapter.removeSectionByViewType(VdpViewType.SIMILAR_VEHICLE);
        }

        // Send tracking data for Similar Vehicle Widget impression
        VdpTrackingHelper.INSTANCE.trackSimilarAndSpecialistWidget(similarVehicles, vehicle, adLocation);
        // Send new ImpressionVdpSimilarVehicleNumber event
        int numSimilarVehiclesMatched = similarVehicles.size();
        // Tracking and this count event are sent for every handled page, including empty ones, and
        // carry the running total rather than the page size.
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ImpressionVdpSimilarVehicleNumber(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation()),
                        numSimilarVehiclesMatched
                )
        );
    }

    /**
     * Errors are ignored, so a failed first page leaves the section in place and
     * hasSimilarVehicles true.
     */
    @Override
    public void handleError(String message) {
    }

    @Override
    public void notifyDataSetChanged() {
        //Do not need to implement
    }

    @Override
    public void handleFooterClicked(VehicleFooterController.VehicleFooterMode mode) {
    }

    public boolean hasSimilarVehicle(){
        return hasSimilarVehicles;
    }

    public void setVehicleCardRecyclerViewAdapter(VehicleCardRecyclerViewAdapter adapter) {
        this.cardAdapter = adapter;
    }

    /**
     * positionIndex must be a valid index into similarVehicles, or get throws
     * IndexOutOfBoundsException. Nothing happens while the fragment has no activity.
     */
    public void similarVehicleClicked(int positionIndex) {
        FragmentActivity activity = fragment.getActivity();

        if (activity == null) {
            return;
        }

        ATVehicle selectedVehicle = similarVehicles.get(positionIndex);
        selectedVehicle.setPositionIndex(positionIndex);
        // Chosen from whether the current vehicle is private, not the selected one.
        AdLocationHelper.AdLocation adLocationToSet = vehicle.isPrivate() ?
                AdLocationHelper.AdLocation.TOASTR_VEHICLE_RESULT :
                AdLocationHelper.AdLocation.SIMILAR_VEHICLE_RESULT;

        VehicleDetailsNavigationKt.startVehicleDetails(
                activity,
                VehicleDetailsParams.Companion.fromDefaultWithResult(selectedVehicle, adLocationToSet, 2027)
        );

        // Send tracking data for Similar Vehicle Widget click
        VdpTrackingHelper.INSTANCE.trackClickSimilarAndSpecialistWidget(vehicle, selectedVehicle, this.adLocation, positionIndex);
    }
}
