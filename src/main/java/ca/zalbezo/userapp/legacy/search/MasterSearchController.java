package ca.zalbezo.userapp.legacy.search;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.userapp.analytics.helpers.SRPTrackingHelper;
import ca.zalbezo.userapp.legacy.StatisticQueueManager;
import ca.zalbezo.userapp.legacy.paginate.AtPaginator;
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.ui.adapter.TopAdSectionManager;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.ThirdPartyAdsInjector;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.Statistic;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.topad.TopAdDataSource;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.controller.SwipeProVehicleSearchController;
import ca.zalbezo.userapp.srp.vehicleFooter.VehicleFooterController;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MasterSearchController extends AbstractSearchController {

    private static final int NOT_FOUND = -1;
    private static final int DEFAULT_STEP = 1;

    private final Context context;
    private final ArrayList<VehicleBasicInfo> newsFeedAndBannerList = new ArrayList<>();
    private final ArrayList<WeakReference<IPaginateCallback<ATVehicle>>> resultCallbacks = new ArrayList<>();
    private boolean needToInsertThirdPartyAds = false;
    private ThirdPartyAdsInjector thirdPartyAdsInjector = null;

    private int topAdInterval;
    private int topAdStartingPosition;
    private int topAdCountPerSlot;

    private int position = 0;
    private int totalResultCount = 0;
    private boolean isDefaultSort = true;

    private final ArrayList<VehicleBasicInfo> vehiclesForVdpList = new ArrayList<>();

    private AdLocationHelper.AdLocation adLocation = AdLocationHelper.AdLocation.NOT_SPECIFIED;
    //Keeps track of the position of the last topad that was sent as impression
    private int lastTopAdPosition = -1;

    private boolean hasTopAd = false;
    private SearchLocation searchLocation;

    private TopAdDataSource topAdDataSource;
    private TopAdSectionManager topAdSectionManager;

    private SwipeProVehicleSearchController swipeProController;
    private SearchResultInterface searchResultInterface;


    /**
     * Constructor
     * @param context - an Android context object
     */
    public MasterSearchController(Context context) {
        this.context = context;
        resetTopAdSettings();
    }

    // *****************  ASSIGN VEHICLE UPSELL INFO ***********************
    public void assignVehicleUpsellInfo(ArrayList<ATVehicle> searchResults, int mobileBoostListingCount) {
        int organicListSize = mOrganicList.size();
        int searchResultsSize = searchResults.size();
        for (int i = 0; i < searchResultsSize; i++) {
            ATVehicle dataItem = searchResults.get(i);

            switch (dataItem.getCategory()) {
                case NewsFeedAd:
                case BannerAd:
                case LargeBannerAd:
                    break;
                default:
                    UpSellInfo upSellInfo;
                    if ((dataItem.hasMobileBoostProvision() || dataItem.hasMobileHighlightListing()) && isDefaultSort) {
                        // Mobile boost and highlight upsell only apply to the default sort. The
                        // position is the absolute index past the organic list loaded so far.
                        upSellInfo = UpSellInfo.createMobileBoostAndOrHighlightListingUpSellInfo(dataItem, organicListSize + i, NOT_FOUND);
                        if (ATAdTrackingInfo.AdSource.MOBILE_BOOST.equals(upSellInfo.mSource)) {
                            upSellInfo.mUpsellCountInPage = mobileBoostListingCount;
                        }
                    } else {
                        // Outside the default sort, only top ad and PL listings keep the standard
                        // organic upsell.
                        if (dataItem.hasTopAdProvision() || dataItem.hasPlProvision() || isDefaultSort) {
                            upSellInfo = UpSellInfo.createOrganicUpsellInfo();
                        } else {
                            upSellInfo = UpSellInfo.createOrganicUpsellInfoNonDefault();
                        }
                    }

                    dataItem.setUpsellInfo(upSellInfo);
                    dataItem.setAdLocation(adLocation);
                    break;
            }
        }
    }

    /**
     * Assign positionIndex to search results
     * positionIndex is used as unique element position in result list
     * @param searchResults the collection of the vehicles
     * @return the quantity of mobile boost
     */
    private int assignPositionsAndCountMobileBoost(ArrayList<ATVehicle> searchResults) {
        int topAdOffset;
        int offset = mOrganicList.size();
        int searchResultsSize = searchResults.size();
        int counter = 0;
        for (int i = 0; i < searchResultsSize; i++) {
            // The absolute index in the organic list, plus one for each top ad slot before it,
            // becomes the display position.
            int position = offset + i;
            ATVehicle dataItem = searchResults.get(i);
            topAdOffset = getTopAdOffset(position);
            dataItem.setPositionIndex(position + topAdOffset);
            if (dataItem.hasMobileBoostProvision()) {
                counter++;
            }
        }

        return counter;
    }

    // ****************  HANDLE RECEIVE DATA *****************
    /**
     * @see ca.zalbezo.userapp.legacy.paginate.IPaginateCallback#handleResult(ca.zalbezo.userapp.legacy.paginate.PaginateResult, ca.zalbezo.models.search.SearchLocation, java.lang.String, ca.zalbezo.userapp.model.search.SearchParameters)
     */
    @Override
    public void handleResult(PaginateResult<ATVehicle> searchResults, SearchLocation searchLocation, String errorMsg, SearchParameters searchParameters) {
        if (searchResults == null || searchResults.getDataList() == null) {
            // Terrible things as happened
            TMGLog.eLogErrorAndCrashInDev("at_data", "searchResults is null or dataList " + searchResults, true);
            return;
        }
        // compute total result here, it's easier to do it early in the search flow
        totalResultCount = searchResults.getTotalCount();

        ArrayList<ATVehicle> atVehicles = searchResults.getDataList();
        // Positions must be set before upsell info, since the boost count goes into each boost
        // listing's info.
        int mobileBoostCount = assignPositionsAndCountMobileBoost(atVehicles);
        assignVehicleUpsellInfo(atVehicles, mobileBoostCount);

        // Recurring listing ads are tracked once the page has been merged below
        if (!isMobileEnhancementRecurringListingEnabled()) {
            trackSearchResultAdImpressions(searchResults);
        }

        // The size is saved before this page is appended, so the injector knows where the new page
        // starts.
        int orgnicSizeBeforAddList = mOrganicList.size();
        List<ATVehicle> atResultList = new ArrayList<>();
        for (ATVehicle vehicle : atVehicles) {
            VehicleBasicInfo vehicleBasicInfo = vehicle.toVehicleBasicInfo();
            //Adding each actual result to the organic list
            mOrganicList.add(vehicleBasicInfo);
            vehiclesForVdpList.add(vehicleBasicInfo);
            if (isMobileEnhancementRecurringListingEnabled()) {
                // Recurring mode uses the 1-based position in the VDP list, replacing the index
                // set earlier.
                vehicle.setPositionIndex(vehiclesForVdpList.size());
                atResultList.add(vehicle);
            }

            if (isMobileEnhancementRecurringListingEnabled() && shouldShowTopAds(mOrganicList.size())) {
                int speicificTopAdIndex = 0;
                if (mOrganicList.size() > topAdStartingPosition) {
                    // Organic size divided by interval, minus one, gives the index of the slot
                    // just reached. Example: interval 10, two per slot and size 30 give slot 2, so
                    // top ads 4 and 5.
                    int slotCount = mOrganicList.size() / topAdInterval - 1;
                    speicificTopAdIndex = slotCount * topAdCountPerSlot;
                }

                for (int i = 0; i < topAdCountPerSlot; i++) {
                    int index = speicificTopAdIndex + i;
                    if (index >= totalServerTopAds()) {
                        break;
                    }
                    ATVehicle topAdVehicle = getTopAdVehicle(index);
                    if (topAdVehicle != null) {
                        vehiclesForVdpList.add(topAdVehicle.toVehicleBasicInfo());
                        if (isMobileEnhancementRecurringListingEnabled()) {
                            topAdVehicle.setPositionIndex(vehiclesForVdpList.size());
                            atResultList.add(topAdVehicle);
                        }
                    }
                }
            }

        }
        if (isMobileEnhancementRecurringListingEnabled()) {
            trackRecurringListingImpressions(atResultList, searchResults.getPageIndex());
        }

        if (needToInsertThirdPartyAds) {
            ArrayList<VehicleBasicInfo> newsFeedsAndBanners = thirdPartyAdsInjector.insertNewsFeedsAndBannerAdsPerPage(searchResults, orgnicSizeBeforAddList);
            newsFeedAndBannerList.addAll(newsFeedsAndBanners);
        }
        // This runs after the organic list grows, so the data source can cover slots the new page
        // reaches.
        expandTopAdDataSource();

        // Callbacks run last, so they see the lists and top ad data already updated.
        for (WeakReference<IPaginateCallback<ATVehicle>> r : resultCallbacks) {
            IPaginateCallback<ATVehicle> c = r.get();
            if (c != null) {
                c.handleResult(searchResults, searchLocation, errorMsg, (SearchParameters) mAtPaginator.getPaginateParameter());
            }
        }
    }

    @Override
    public void handleError(String errorMsg) {
        CrashlyticsHelper.log("Error on paging: " + errorMsg); // Just keep track of errors in Crashlytics
        for (WeakReference<IPaginateCallback<ATVehicle>> r : resultCallbacks) {
            IPaginateCallback<ATVehicle> c = r.get();
            if (c != null) {
                c.handleError(errorMsg);
            }
        }
        // Queued top ad impressions are dropped when paging fails, so they are never tracked late.
        pendingTopAdImpressions.clear(); //ignore pending top ads
    }

    private void insertServerTopAdsIntoVdpList() {
        if (isMobileEnhancementRecurringListingEnabled()) {
            //Calculating number of top ads already inserted into vehicleForVdpList
            int currentTopAds = vehiclesForVdpList.size() - mOrganicList.size();
            //If we app does not have any non top ads we should not insert any top into vdp list
            if (mOrganicList.size() > 0 && currentTopAds != topAdSectionManager.getServerTopAdCount()) {
                for (int i = 0; i < topAdSectionManager.getServerTopAdCount(); i += topAdCountPerSlot) {
                    // Each earlier slot pushes the next one down by interval plus the ads it
                    // holds. Example: start 5, interval 10 and two per slot put slots at 5, 17 and
                    // 29.
                    int index = topAdStartingPosition + (i / topAdCountPerSlot) * (topAdInterval + topAdCountPerSlot);
                    for (int j = 0; j < topAdCountPerSlot; j++) {
                        int indexj = index + j;
                        // Stops at the end of the loaded list, so slots past it are not filled.
                        if (indexj >= vehiclesForVdpList.size()) {
                            return;
                        }
                        // A top ad already at this slot means it was filled before, so the rest of
                        // the slot is skipped.
                        if (vehiclesForVdpList.get(indexj).isTopAd()) {
                            break;
                        }
                        ATVehicle vehicle = getTopAdVehicle(i + j);
                        if (vehicle != null) {
                            // Inserting moves later entries down by one, and the slot indexes
                            // above already allow for that.
                            vehiclesForVdpList.add(indexj, vehicle.toVehicleBasicInfo());
                        }
                    }
                }
            }
        }
    }

    // ***************** FOR TOP ADS *********************

    /**
     * Get the Top Ad Vehicle based on the top ad position
     */
    public ATVehicle getTopAdVehicle(int adPosition) {

        // Recurring mode returns null past the known top ad total and never asks the data source
        // for them.
        if (isMobileEnhancementRecurringListingEnabled() && adPosition >= totalServerTopAds()) {
            return null;
        }

        try {
            ATVehicle al = topAdDataSource.getItem(adPosition, true);
            if (al != null) {
                al.setAdLocation(adLocation);
                if (isMobileEnhancementRecurringListingEnabled()) {
                    // Recurring mode marks the ad as a top ad and tags it with the interval.
                    al.setHasTopAdProvision(true);
                    al.setUpsellInfo(
                            UpSellInfo.createTopAdUpSellInfo(false, topAdInterval));
                }
            }
            return al;
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
            return null;
        }
    }

    /**
     * Handle receive top ad intent i.e retrieve  the top ads  list being sent
     * If fewer than 10 top ads were received, the list is padded by repeating the received ones
     * and written back to the intent before the top ad datasource is updated.
     * Pending top ad impressions are tracked afterwards.
     */
    public void handleReceivedTopAdsIntent(Intent intent) {
        ArrayList<ATVehicle> topAds = null;
        topAds = Api33Kt.serializableArrayList(intent, "PaginateItemsList", ATVehicle.class);
        if (topAds != null && !topAds.isEmpty() &&
                topAds.size() < 10) {
            // The list is padded to 10 and written back into the intent, so the data source reads
            // the longer list and not the one received.
            topAds = populateEmptyTopAds(topAds, 10);
            intent.putExtra("PaginateItemsList", topAds);
        }
        Pair<Boolean, Boolean> updateStatus = topAdDataSource.handleReveivedIntent(intent);
        final int topAdCount = topAdSectionManager.getServerTopAdCount();
        boolean isTopAdCountUpdated = false;
        // Only while the server top ad count is still unknown
        if (topAdCount < 0 && topAds != null) {
            // Here this always reads the unknown value, so the update is detected by comparing it
            // with the stored total.
            final int oldTopAdCount = topAdSectionManager.getServerTopAdCount();
            // Store the total count reported in the intent
            topAdSectionManager.setServerTopAdCount(intent.getIntExtra("PaginateTotalItemsCount", -1));
            setHasTopAd(topAds.size() > 0);
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_ui", "mServerTotalTopAdCount >>" + topAdSectionManager.getServerTopAdCount());
            }


            isTopAdCountUpdated = (oldTopAdCount != topAdSectionManager.getServerTopAdCount());
        }

        // Refresh when the data source reports an update or when the server count was learned just
        // now.
        if (updateStatus.first || isTopAdCountUpdated) {
            // Refresh the UI when we first retrieve top ad or
            // top ad status gets updated off requests.
            notifyDataSetChanged();
        }

        // Runs after the data source is updated, so ads queued before the response can now be
        // found.
        trackPendingTopAdImpressions();
    }

    /**
     * Initializes top ad datasource.
     */
    public void initTopAdSectionManager(){
        if(searchResultInterface == null){
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultInterface is null.", true);
            return;
        }

        loadRecurringListingConfig();

        topAdSectionManager = new TopAdSectionManager(topAdInterval);
        topAdDataSource = TopAdDataSource.create(10, searchResultInterface.getDefaultSortSearchParameters());

        boolean isFirstTopAdDataFetchRequired = MobileClientSettings.isTopAdEnabled(false);
        // -1 means the server count is unknown until the first top ad response arrives
        topAdSectionManager.setServerTopAdCount(isFirstTopAdDataFetchRequired ? -1 : 0);
    }


    /**
     * Return a boolean based on top ad position index which is calculated based on static variable topAdInterval
     * @param organicListSize current organic list size
     * @return true if positiion at index should show top ad, false otherwise
     */
    public boolean shouldShowTopAds(int organicListSize) {
        // The first slot sits exactly at the starting position.
        boolean isStartingChunk = organicListSize == topAdStartingPosition;
        boolean notFirstChunk = organicListSize - topAdStartingPosition > topAdInterval;
        // Remainder 1 counts the slot itself in the gap. Example: start 19 and interval 19 show
        // top ads at organic sizes 19, 39, 59 and so on; size 38 is excluded because the
        // difference is not greater than the interval.
        boolean isIntervalPosition = (organicListSize - topAdStartingPosition) % topAdInterval == 1;
        boolean isTopAdPosition = notFirstChunk && isIntervalPosition;
        return hasTopAd && (isStartingChunk || isTopAdPosition);
    }

    /**
     * Set whether a top ad should be fetched on subsequent page loads.
     * @param hasTopAd   Boolean flag indicating whether top ad positions should be filled or not.
     */
    public void setHasTopAd(boolean hasTopAd) {
        this.hasTopAd = hasTopAd;
    }

    // ********** ON CLICK ***************
    @Override
    public void handleFooterClicked(VehicleFooterController.VehicleFooterMode footerClicked) {
        switch (footerClicked) {
            case SHOW_ERROR:
                downloadNextPageIfIdleIgnoreError();
                break;
        }
    }

    /**
     * Returns an ATAdTrackingInfo with upsellInfo set
     * @param position - a position int representing where the vehicle is within the list of vehicles on the VDP
     * @param searchIncludeCPO - whether the search included CPO results or not
     * @return an ATAdTrackingInfo object with upsell info set
     */
    public ATAdTrackingInfo generateAdTrackingInfo(int position, boolean searchIncludeCPO) {
        ATAdTrackingInfo adTrackingInfo = new ATAdTrackingInfo();
        VehicleBasicInfo vehicleBasicInfo = vehiclesForVdpList.get(position);
        UpSellInfo upSellInfo = vehicleBasicInfo.getUpSellInfo();
        if (upSellInfo != null) {
            adTrackingInfo.setUpSellInfo(upSellInfo);
        } else {
            adTrackingInfo.setUpSellInfo(UpSellInfo.createOrganicUpsellInfo());
        }
        adTrackingInfo.mSearchIncludeCPO = searchIncludeCPO;
        return adTrackingInfo;
    }

    /**
     * Get the AtVehicle From Organic base info
     */
    public ATVehicle getATVehicleFromOrganicBasicInfoList(int position) {
        try {
            return mOrganicList.get(position).toATVehicle();
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "Error getting ATVehicle from VehicleBasicInfo", e, true);
        }
        return null;
    }

    @Override
    public VehicleFooterController.VehicleFooterMode getFooterMode() {
        VehicleFooterController.VehicleFooterMode footerMode = super.getFooterMode();

        switch (footerMode) {
            case SHOW_NONE:
                // With no footer and results still remaining, the end of the list was reached, so
                // the next page is requested and a loading footer is shown.
                if (getRemainingCount() > 0) {
                    // end of list
                    downloadNextPageIfIdleAndNoError();
                    footerMode = VehicleFooterController.VehicleFooterMode.SHOW_LOADING;
                }
                break;
        }

        return footerMode;
    }

    @Override
    public void notifyDataSetChanged() {
        for (WeakReference<IPaginateCallback<ATVehicle>> r : resultCallbacks) {
            IPaginateCallback<ATVehicle> c = r.get();
            if (c != null) {
                c.notifyDataSetChanged();
            }
        }
    }

    /**
     * Add a Paginate Callback
     */
    public void addResultCallback(IPaginateCallback<ATVehicle> callback) {
        // The same callback is never registered twice.
        if (indexOfCallback(callback) >= 0) {
            return;
        }
        resultCallbacks.add(new WeakReference<>(callback));
    }

    /**
     * Remove a call back listener
     */
    public void removeResultCallback(IPaginateCallback<ATVehicle> callback) {
        int index = indexOfCallback(callback);
        if (index >= 0) {
            resultCallbacks.remove(index);
        }
    }

    private int indexOfCallback(IPaginateCallback<ATVehicle> callback) {
        // Scanning from the end lets cleared weak references be removed during the loop without
        // skipping entries.
        for (int i = resultCallbacks.size() - 1; i >= 0; i--) {
            WeakReference<IPaginateCallback<ATVehicle>> r = resultCallbacks.get(i);
            IPaginateCallback<ATVehicle> c = r.get();
            if (c == null) {
                resultCallbacks.remove(i);
            } else if (c == callback) {
                return i;
            }
        }

        return NOT_FOUND;
    }

    /**
     * @return returns a list of VehicleBasicInfo objects
     */
    public ArrayList<VehicleBasicInfo> getMixedListForResultPage() {
        if (needToInsertThirdPartyAds) {
            return newsFeedAndBannerList;
        }
        return mOrganicList;
    }

    public ArrayList<VehicleBasicInfo> getOrganicList() {
        return mOrganicList;
    }

    /**
     * @param autoDownload A boolean indicating whether the params are stored as the last search
     * @return A boolean indicating whether the download was started
     */
    public boolean getFirstPage(SearchParameters params, boolean autoDownload) {
        // The stored parameters and the paginator get a copy, so later changes to the caller's
        // parameters do not reach them.
        SearchParameters paramsClone = SearchParameters.copy(params, context);
        paramsClone.setSearchType(params.getSearchType());
        if (autoDownload) {
            SearchParameters.storeLastSearchParams(paramsClone);
        }

        // Reset everything if a new search has been executed,
        // since a different pagination has already started.
        reset();

        return mAtPaginator.startNewDownload(paramsClone);
    }

    /**
     * Resets all components managing this controller to their most initial state.
     */
    public void reset() {
        mAtPaginator.reset();
        mOrganicList.clear();
        vehiclesForVdpList.clear();
        newsFeedAndBannerList.clear();
        lastTopAdPosition = -1;
    }

    /**
     * Resets the data source so that future top ad requests will be the most recent... ones.
     */
    public void resetTopAd() {
        if(searchResultInterface == null){
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultInterface is null.", true);
            return;
        }

        loadRecurringListingConfig();
        topAdSectionManager.reset(MobileClientSettings.isTopAdEnabled(false));
        topAdDataSource = TopAdDataSource.create(10, searchResultInterface.getDefaultSortSearchParameters());

        if(ATLog.DEBUG_V_ON){
            ATLog.v("at_tracking", "trackStatisticsForTopAd reset mTrackedTopAdIds.clear()");
        }
        // Clearing this lets the new results record list view statistics for the same top ads
        // again.
        mTrackedTopAdIds.clear();
    }

    public boolean isDownloading() {
        return mAtPaginator.isDownloading();
    }

    public void cancel() {
        mAtPaginator.cancel();
    }

    public void setDefaultSort(boolean defaultSort) {
        isDefaultSort = defaultSort;
    }

    public int determineCurrentPosition(VehicleBasicInfo vehicle) {
        position = vehiclesForVdpList.indexOf(vehicle);

        //try to see if we can find vehicle in top ad list
        if (-1 == position && vehicle.isTopAd()) {
            insertServerTopAdsIntoVdpList();
            position = vehiclesForVdpList.indexOf(vehicle);
        }

        return position;
    }

    public void setSearchLocation(SearchLocation searchLocation) {
        this.searchLocation = searchLocation;
    }

    public SearchLocation getSearchLocation() {
        return searchLocation;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AdLocationHelper.AdLocation getAdLocation() {
        return adLocation;
    }

    public void setNeedToInsertThirdPartyAds(boolean needToInsertThirdPartyAds) {
        this.needToInsertThirdPartyAds = needToInsertThirdPartyAds;
    }

    public ThirdPartyAdsInjector getThirdPartyAdsInjector() {
        return thirdPartyAdsInjector;
    }

    public void setThirdPartyAdsInjector(ThirdPartyAdsInjector thirdPartyAdsInjector) {
        this.thirdPartyAdsInjector = thirdPartyAdsInjector;
    }

    public void setAtPaginator(AtPaginator<ATVehicle> paginator) {
        this.mAtPaginator = paginator;
        paginator.setPaginateCallback(this);
    }

    public void setAdLocation(AdLocationHelper.AdLocation adLocation) {
        this.adLocation = adLocation;
    }

    public ArrayList<VehicleBasicInfo> getVehiclesForVdpList() {
        return vehiclesForVdpList;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Top Ad Processing
    /////////////////////////////////////////////////////////////////////////////////////

    /**
     * Represent top ad tracking by keeping track of the page, position, and top ad number
     */
    private static class PendingTopAdImpression {
        int pageIndex; //topAd response page index
        int positionIndex; //top ad position within the list of total ads
        int topAdIndex; //top ad number of the top ad response

        PendingTopAdImpression(int pageIndex, int positionIndex, int topAdIndex) {
            this.pageIndex = pageIndex;
            this.positionIndex = positionIndex;
            this.topAdIndex = topAdIndex;
        }
    }
    //Top ads for which we don't have server responses yet and need to track at the latest possible moment
    private final ConcurrentLinkedQueue<PendingTopAdImpression> pendingTopAdImpressions = new ConcurrentLinkedQueue<>();
    private final HashSet<String> mTrackedTopAdIds = new HashSet<>();
    /**
     * Adds the top ads that fall within the current page to the given ad list so their impressions
     * can be tracked. Top ads whose data hasn't arrived yet are queued as pending impressions and
     * tracked once the top ad response arrives.
     *
     * @param paginateResult The page data result.
     * @param adList          DataList of Ads.
     */
    private void insertTopAdVehicles(PaginateResult<ATVehicle> paginateResult, List<ATVehicle> adList) {
        //No top ads need to be inserted when we don't have any vehicles from which to insert to.
        if (adList.isEmpty()) {
            return;
        }

        //Get total items from current page
        ATVehicle lastAT = adList.get(adList.size() - 1);
        if (lastAT == null) {
            return;
        }

        int topAdInterval = getTopAdInterval();
        // A zero interval would make no slot progress and would divide by zero further down.
        if (topAdInterval == 0) {
            CrashlyticsHelper.log("Cannot send impression because topAdInterval = 0");
            return;
        }
        //Within the pageSize, inserts the prev topad , multiple continuous top ads or the current inserted top ad
        int topAdPosition = lastTopAdPosition;
        int lastDataInPosition = lastAT.getPositionIndex() + DEFAULT_STEP;
        // Walks top ad slots after the last one already tracked, each one interval plus one
        // position further on. Example: interval 19, last position -1 and last vehicle index 45
        // give slots 19 and 39. A slot stops counting once it reaches one past the page's last
        // position index.
        while ((topAdPosition += (topAdInterval + DEFAULT_STEP)) < lastDataInPosition) {
            //Need to send impression
            int topAdIndex = topAdPosition / topAdInterval - DEFAULT_STEP;
            ATVehicle vehicle = getTopAdVehicle(topAdIndex);
            if (vehicle != null) {
                //Vehicle already exists - set its top ad number and compute index from the list
                vehicle.setUpsellInfo(UpSellInfo.createTopAdUpSellInfo(false, topAdInterval));
                vehicle.setPositionIndex(topAdPosition);
                adList.add(vehicle);
                //Remember the position of the last top ad
                lastTopAdPosition = Math.max(lastTopAdPosition, vehicle.getPositionIndex());
            } else {
                //We don't have the server response - let's do impressions on response arrival
                pendingTopAdImpressions.add(
                        new PendingTopAdImpression(paginateResult.getPageIndex(), topAdPosition, topAdIndex));
                lastTopAdPosition = Math.max(lastTopAdPosition, topAdPosition);
            }
        }
    }

    //Expands the top data source to cover all future potential top ad requests
    private void expandTopAdDataSource() {
        if (hasTopAd) {
            // Create enough topad requests to cover all topad positions based on current list number of all regular ads
            int totalAllTopAdPosibly = 0;
            if (isMobileEnhancementRecurringListingEnabled()) {
                // Recurring mode asks for one request per ad for each slot the organic list has
                // passed. Example: 50 organic, two per slot and interval 10 give 10.
                totalAllTopAdPosibly = (mOrganicList.size() * topAdCountPerSlot) / topAdInterval;
            } else {
                // One more than the number of full intervals covers the slot that is coming up
                // next. This divides by topAdInterval, so a zero interval would throw here.
                totalAllTopAdPosibly = (mOrganicList.size() / topAdInterval + 1);
            }
            topAdDataSource.expandTo(totalAllTopAdPosibly);
        }
    }

    // When the search results arrive, the top ads may not have arrived yet.
    private void trackSearchResultAdImpressions(PaginateResult<ATVehicle> paginateResult) {
        long timeStart = System.currentTimeMillis();

        ArrayList<ATVehicle> adList = new ArrayList<>(paginateResult.getDataList()); // Data List
        if (topAdDataSource != null) {
            insertTopAdVehicles(paginateResult, adList);
        }

        SearchParameters paginateParamsUsed = (SearchParameters) mAtPaginator.getPaginateParameter();
        switch (paginateParamsUsed.getSearchType()) {
            case REGULAR_AD:
                // Track Regular Ad Special
                SRPTrackingHelper.INSTANCE.trackLoadAdsSrpEvent((SearchParameters) mAtPaginator.getPaginateParameter(), paginateResult.getPageIndex() + 1, adList);
                break;
            default:
                // Only regular ad searches send impressions, so queued top ads for other search
                // types are dropped.
                pendingTopAdImpressions.clear();
        }
    }

    // Tracks organic and top ads of a page when recurring listing is enabled
    private void trackRecurringListingImpressions(@NonNull List<ATVehicle> adList, int pageIndex) {
        SearchParameters paginateParamsUsed = (SearchParameters) mAtPaginator.getPaginateParameter();
        if (paginateParamsUsed.getSearchType().equals(SearchParameters.SearchType.REGULAR_AD)) {
            SRPTrackingHelper.INSTANCE.trackLoadAdsSrpEventMobileEnhancementRecurringListing(paginateParamsUsed, pageIndex + 1,
                    adList);
        } else {
            pendingTopAdImpressions.clear();
        }
    }

    //Track top ads that were retrieved from server and generate their impresions.
    private void trackPendingTopAdImpressions() {
        long timeStart = System.currentTimeMillis();
        // The queue is cleared after every entry has been tried, so ads still missing at this
        // point are never retried.
        for (PendingTopAdImpression pendingTopAdImpression : pendingTopAdImpressions) {
            List<ATVehicle> adList = new ArrayList<>();

            ATVehicle vehicle = getTopAdVehicle(pendingTopAdImpression.topAdIndex);
            if (vehicle != null) {
                vehicle.setPositionIndex(pendingTopAdImpression.positionIndex);
                adList.add(vehicle);
                SRPTrackingHelper.INSTANCE.trackLoadAdsSrpEvent((SearchParameters) mAtPaginator.getPaginateParameter(),
                        pendingTopAdImpression.pageIndex + 1, adList);
            }
        }
        pendingTopAdImpressions.clear();
    }

    /**
     * Returns the number of top ad slots that come before the given position.
     *
     * @param page position in the organic list
     * @return number of preceding top ad slots, 0 if the interval is 0
     */
    public int getTopAdOffset(int page) {
        // A zero interval means no offset, and avoids dividing by zero.
        if (topAdInterval != 0) {
            return page / topAdInterval;
        }

        return 0;
    }

    /**
     * Reset Top ad settings to their defaults
     */
    private void resetTopAdSettings() {
        int startingPos = MobileClientSettings.getTopAdPosition(20);
        // Starting position and interval both come from the same setting less one. Example: the
        // default of 20 gives 19 for both, with one ad per slot.
        topAdStartingPosition = startingPos - 1;
        topAdInterval = startingPos - 1;
        topAdCountPerSlot = 1;
    }

    /**
     * Requests the first top ad page while the server top ad count is still unknown.
     */
    public void tryToGetFirstTopAdPage() {
        if (topAdSectionManager.getServerTopAdCount() < 0) {
            topAdDataSource.getItem(0, true);
        }
    }

    //Returns the total number of top ads known to the data source
    public int totalServerTopAds() {
        return topAdDataSource.totalTopAdsCount();
    }

    /**
     * Track impression (the equivalent of a view on the SRP) Statistics
     */
    public void trackStatisticsForTopAdListView(ATVehicle vehicle) {

        if (vehicle == null || StringHelper.isEmpty(vehicle.getForeignID()) ||
                StringHelper.isEmpty(String.valueOf(vehicle.getSourceID()))) {

            return;
        }

        // The key joins foreign and source id, so each listing records its list view statistic
        // only once until resetTopAd.
        String trackedId = "f" + vehicle.getForeignID() + "s" + vehicle.getSourceID();
        if (!mTrackedTopAdIds.contains(trackedId)) {
            mTrackedTopAdIds.add(trackedId);
            StatisticQueueManager.add(new Statistic(UpSellInfo.StatsCollectorKey.TopAdSearchView, vehicle.getForeignID(), vehicle.getSourceID()));
            if(ATLog.DEBUG_V_ON){
                ATLog.v("at_tracking", "topad-tracking- SearchResultSectionAdapter trackStatisticsForTopAd " + trackedId + "  " + vehicle.getYear() + vehicle.getMake() + vehicle.getModel());
            }
        }
    }

    /**
     * Pads the list up to topAdCount entries by repeating its existing entries.
     */
    public ArrayList<ATVehicle> populateEmptyTopAds(ArrayList<ATVehicle> topAds, int topAdCount) {
        int endPos = topAds.size();
        for (int i = topAds.size(); i < topAdCount; i++) {
            // The index wraps around the ads received. Example: three ads padded to 10 repeat as
            // 0,1,2,0,1,2,0,1,2,0. An empty list would divide by zero, which is why the caller
            // only pads a list that has entries.
            int index = i % endPos;
            topAds.add(i, topAds.get(index));
        }
        return topAds;
    }

    // Swipe Pro only

    private int totalSearchResultAds() {
        int totalCount = totalResultCount;

        // Once every page is loaded, the real VDP list length takes the place of the server's
        // total.
        if (!hasMoreResult()) {
            totalCount = vehiclesForVdpList.size();
        }

        return totalCount;
    }

    private void loadRecurringListingConfig() {

        if (isMobileEnhancementRecurringListingEnabled()) {
            topAdInterval = RemoteConfigFeature.MERecurrentListing.INSTANCE.getIntervalGap();
            topAdStartingPosition = RemoteConfigFeature.MERecurrentListing.INSTANCE.getStartingPositionIndex();
            topAdCountPerSlot = RemoteConfigFeature.MERecurrentListing.INSTANCE.getNumberOfSlots();
        } else {
            resetTopAdSettings();
        }
    }

    public ATVehicle getSwipeProAdVehicle() {
        return swipeProController.getNextVehicle();
    }

    public void initSwipeProController() {
        if (searchResultInterface == null) {
            swipeProController = new SwipeProVehicleSearchController(null);
            ATLog.e("at_data", "SearchResultInterface is null.");
        } else {
            swipeProController = new SwipeProVehicleSearchController(searchResultInterface.getDefaultSortSearchParameters());
        }
    }

    public void tryToGetFirstSwipeProAds() {
        if (swipeProController != null) {
            swipeProController.getFirstPage();
        }
    }

    public void resetSwipeProController(int newMaxOffset) {
        // Created on demand, so a reset can run before init.
        if (swipeProController == null) {
            initSwipeProController();
        }

        swipeProController.resetSwipeController(newMaxOffset);
    }

    public void resetSwipePro() {
        initSwipeProController();
    }

    public int getSwipeProAdCount() {
        int totalAds = totalSearchResultAds();
        return swipeProController.getSwipeProVehicleCount(totalAds);
    }

    public boolean hasSwipeProVehicleInPosition(int position) {
        return swipeProController.hasSwipeProVehicleInPosition(position);
    }

    public int getSwipeProAdOffset(int position, int preselectedSwipeProAdOffset) {
        return swipeProController.getSwipeProAdOffset(position, preselectedSwipeProAdOffset);
    }

    public String getSwipeProControllerDebugMessage() {
        return swipeProController.getDebugMessage();
    }

    public int getTopAdInterval() {
        return topAdInterval;
    }

    public int getTopAdCountPerSlot() {
        return topAdCountPerSlot;
    }

    public int getTopAdStartingPosition() {
        return topAdStartingPosition;
    }

    public boolean isMobileEnhancementRecurringListingEnabled() {
        if (searchResultInterface != null) {
            boolean isPersonalVehicle = searchResultInterface.getDefaultSortSearchParameters().getCategory().isPersonalVehicle();
            return RemoteConfigFeature.MERecurrentListing.INSTANCE.isEnabledForType(isPersonalVehicle);
        } else {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultInterface is null.", true);
            return false;
        }
    }

    public void setSearchResultInterface(SearchResultInterface searchResultInterface) {
        this.searchResultInterface = searchResultInterface;
    }
}
