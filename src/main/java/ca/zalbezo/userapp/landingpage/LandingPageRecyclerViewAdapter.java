/*
 * Feeds the home screen's widgets into a sectioned RecyclerView and turns taps on them into
 * searches, vehicle detail screens, valuation flows, a tab switch or an outside link, with
 * analytics for each tap. setWidgetList sorts the widgets by position and replaces every section,
 * while insertWidget and removeWidget change single sections, matching them by the widget's
 * position value. Remote config flags are read once per adapter and decide where Valuations
 * widgets go and whether incomplete SellMyCar widgets appear. A single click listener, built in
 * the constructor, is handed to each section this adapter creates and routes taps by widget type.
 * The popularMakeViewed flag limits the popular-make impression to one report until it is reset
 * from outside.
 */
package ca.zalbezo.userapp.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.analytics.helpers.LandingPageTrackingHelper;
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection;
import ca.zalbezo.userapp.landingpage.sectiondata.PopularMakeWidgetSection;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsScreenViewTracker;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageLoadingManager;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.landingpage.PartnersWidgetData;
import ca.zalbezo.userapp.model.landingpage.PopularMakeWidgetItem;
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.navigation.VehicleDetailsNavigationKt;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class LandingPageRecyclerViewAdapter extends SectionRecyclerViewAdapter<BaseWidgetSection> {
    protected ImageWorker mImageWorker;
    protected ImageLoadingManager mImageLoadingManager;
    private final FirebaseAnalyticsScreenViewTracker screenViewTracker;
    /**
     * Set once a popular-make row is seen at least half visible; after that
     * sendGAWHenPopularMakeWidgetViewed returns at once until setIsPopularMakeWidgetViewed clears
     * it.
     */
    private boolean popularMakeViewed;

    private BaseWidgetSection.WidgetClickListener widgetClickListener;
    private final View.OnClickListener itemClickListener;
    /**
     * These flags are read when the adapter is built, so later remote config changes do not reach
     * an adapter that already exists.
     */
    private final boolean instantCashOfferEnabled = RemoteConfigFeature.InstantCashOffer.INSTANCE.isEnabled();
    private final boolean whatsMyCarWorthEnabled = RemoteConfigFeature.WhatsMyCarWorthHomepageWidget.INSTANCE.isEnabled();
    /**
     * Position given to every Valuations widget in setWidgetList when whatsMyCarWorthEnabled is
     * on, which moves it before the sort.
     */
    private final int whatsMyCarWorthPosition = RemoteConfigFeature.WhatsMyCarWorthHomepageWidget.INSTANCE.getWidgetPosition();
    private final boolean sellMyCarEnabled = RemoteConfigFeature.SellMyCar.INSTANCE.isEnabled();

    public LandingPageRecyclerViewAdapter(
            View.OnClickListener itemClickListener,
            final Activity activity,
            RecyclerView recyclerView,
            final MainTabInterface mainTabInterface,
            FirebaseAnalyticsScreenViewTracker screenViewTracker
    ){
        super(activity,recyclerView,null,false);
        this.itemClickListener = itemClickListener;
        mImageWorker = new ImageFetcher(activity);
        mImageLoadingManager = new ImageLoadingManager(24);
        this.screenViewTracker = screenViewTracker;

        // Every section built through createWidgetSection gets this one listener, which uses the
        // activity and mainTabInterface passed to the constructor.
        widgetClickListener = new BaseWidgetSection.WidgetClickListener() {
            @Override
            public void onMoreButtonClicked(View v, BaseWidget widget) {
                switch (widget.getWidgetType()) {
                    case SearchListing: {
                        // Build the search parameters from the widget's query string.
                        SearchParameters searchParameters = SearchQueryHelper.fromQueryStringToSearchParameters(widget.getCriteria());
                        // Only the "recently_added" widget sorts newest first; every other search
                        // widget opens with random order.
                        if (widget.getWidgetDescription().equals("recently_added")) {
                            runSearch(mainTabInterface, searchParameters, SearchParameterKeys.SortSearchKey.CreatedDateDesc);
                        } else runSearch(mainTabInterface, searchParameters, SearchParameterKeys.SortSearchKey.Random);
                        break;
                    }
                    case LastSearch: {
                        // The last search widget already holds its search parameters.
                        SearchParameters searchParameters = ((LastSearchWidget) widget).getSearchParameters();
                        runSearch(mainTabInterface, searchParameters, SearchParameterKeys.SortSearchKey.Random);
                        break;
                    }
                    // The "more" action on Valuations opens the valuation form after logging the
                    // year/make/model-entered impression and screen view.
                    case Valuations: {
                        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ImpressionValuationYMMEntered());
                        UserFeedbackCore.INSTANCE.sendEvent(activity, UserFeedbackEvent.ViewPage);

                        ATAnalytics.getViewMetricsInstance()
                                .trackView(
                                        ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName("/valuations/make-model-year-entered/")
                                );
                        AppHelper.startValuationFormActivity(activity);
                        break;
                    }
                }

                // This runs after the switch for every widget type, including types with no case
                // above; the tapped view's content description picks which interaction is
                // recorded, and an unknown one is logged as an error instead of being tracked.
                if (v.getContentDescription().equals("view_more_arrow_button")) {
                    trackWidgetInteraction(widget, FirebaseAnalyticsConst.InteractionMethod.more_arrow_btn_clicked);
                } else if (v.getContentDescription().equals("view_more_header_button")) {
                    trackWidgetInteraction(widget, FirebaseAnalyticsConst.InteractionMethod.more_header_btn_clicked);
                } else {
                    String msg = "There should be content Description matching onMoreButtonClicked:" + v.getContentDescription();
                    TMGLog.eLogErrorAndCrashInDev("firebase", msg, new Exception(msg), true);
                }
            }

            @Override
            public void onWidgetElementClicked(View v, BaseWidget widget, Object data) {
                switch (widget.getWidgetType()) {
                    case SearchListing:
                    case LastSearch:
                    case SavedVehicles:
                        // Only vehicle data opens details, tagged with the landing page ad
                        // location; other data does nothing here, but the tap is still tracked at
                        // the end.
                        if (data instanceof ATVehicle && activity != null) {
                            ATVehicle vehicle = (ATVehicle) data;
                            VehicleDetailsParams params = VehicleDetailsParams.Companion.fromDefault(
                                    vehicle,
                                    AdLocationHelper.AdLocation.LANDING_PAGE
                            );
                            VehicleDetailsNavigationKt.startVehicleDetails(activity, params);
                            LandingPageTrackingHelper.INSTANCE.trackHomeScreenAdClicked(widget, vehicle);
                        }
                        break;
                    case Valuations:
                        // Null data opens the empty valuation form, and Bundle data opens the
                        // summary screen with that bundle; any other data is ignored.
                        if (data == null) {
                            AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ImpressionValuationInitial());
                            UserFeedbackCore.INSTANCE.sendEvent(activity, UserFeedbackEvent.ViewPage);
                            ATAnalytics.getViewMetricsInstance()
                                    .trackView(
                                            ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName("/valuations/initial/")
                                    );
                            AppHelper.startValuationFormActivity(activity);
                        } else if (data instanceof Bundle) {
                            AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ImpressionValuationResultsFromHome());
                            UserFeedbackCore.INSTANCE.sendEvent(activity, UserFeedbackEvent.ViewPage);

                            ATAnalytics.getViewMetricsInstance()
                                    .trackView(
                                            ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName("/valuations/results-from-home/")
                                    );

                            AppHelper.startValuationSummaryActivity(activity, (Bundle) data);
                        }
                        break;
                    case Promo:
                        if (data instanceof PromoWidgetItem) {
                            PromoWidgetItem promoWidgetItem = (PromoWidgetItem) data;
                            switch (promoWidgetItem.type) {
                                case UpdateApp:
                                    // Opens the store listing for this app's own package name.
                                    AppHelper.startActivityToPlayStore(activity, activity.getPackageName());
                                    break;
                                case PlaceAd:
                                    // PlaceAd switches to the Sell tab, and nothing happens when
                                    // there is no tab interface.
                                    if (mainTabInterface != null) {
                                        mainTabInterface.setCurrentTab(TabType.Sell);
                                    }
                                    break;
                            }
                        }
                        break;
                    case PopularMake: {
                        if (data instanceof PopularMakeWidgetItem) {
                            String searchCriteria = ((PopularMakeWidgetItem) data).getSearchCriteria();

                            SearchParameters searchParameters = SearchQueryHelper.fromQueryStringToSearchParameters(searchCriteria);
                            // The distance index is reset to the category default first, because
                            // the distance is then looked up from that index.
                            searchParameters.setDistanceIdx(SearchParameterDataHelper.getDefaultDistanceIdx(searchParameters.getCategory()));
                            searchParameters.setDistance(SearchParameterDataHelper.getDistanceFromIndex(searchParameters.getDistanceIdx()));

                            YearRange range = new YearRange(true, activity);
                            // full price range, from the first to the last price level
                            int[] priceLevels = activity.getResources().getIntArray(R.array.prices);
                            // Spans the whole price array; with 10 price levels the range runs
                            // from index 0 to index 9.
                            PriceRange price = new PriceRange(priceLevels, 0, priceLevels.length - 1);

                            searchParameters.setYearRange(range);
                            searchParameters.setPriceRange(price);
                            // Zero-priced listings are hidden only when the category is a personal
                            // vehicle one.
                            searchParameters.setHideZero(searchParameters.getCategory().isPersonalVehicle());
                            searchParameters.setShowAdsWithPhoto(SearchParameters.getSearchDefaultWithPhoto(searchParameters.getCategory()));
                            runSearch(mainTabInterface, searchParameters, SearchParameterKeys.SortSearchKey.Random);
                            LandingPageTrackingHelper.INSTANCE.trackPopularMakeWidgetClick(searchParameters.getMake());
                        }
                        break;
                    }
                    case Partners: {
                        // Partner data comes from the view's tag, not from the data argument; the
                        // click URL is opened with ACTION_VIEW so the system picks the app that
                        // handles it.
                        Object tag = v.getTag();
                        if (tag instanceof PartnersWidgetData) {
                            PartnersWidgetData data1 = (PartnersWidgetData) tag;
                            String clickUrl = data1.getClickDestination();
                            LandingPageTrackingHelper.INSTANCE.trackPartnerWidgetClick(data1.getPartnerType());

                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                        }
                        break;
                    }
                }
                // Every element tap is tracked as item_clicked, whatever its type or data.
                trackWidgetInteraction(widget, FirebaseAnalyticsConst.InteractionMethod.item_clicked);
            }
        };
    }

    /**
     * The search is skipped with no error when there is no tab interface.
     */
    private void runSearch(MainTabInterface mainTabInterface, SearchParameters searchParameters, SearchParameterKeys.SortSearchKey sortSearchKey) {
        if (mainTabInterface != null) {
            mainTabInterface.doSearch(searchParameters, sortSearchKey);
        }
    }

    /**
     * The label is the lowercased widget description plus the method name, with spaces turned into
     * underscores, so "Recently Added" with item_clicked becomes "recently_added_item_clicked".
     * Exceptions are caught and logged, so a tracking failure does not leave the click handler.
     */
    private void trackWidgetInteraction(BaseWidget widget, Enum interactionMethod) {
        try {
            String interaction = widget.getWidgetDescription().toLowerCase();
            if (interactionMethod != null)
                interaction += (" " + interactionMethod.name());

            FirebaseAnalyticsHelper.trackInteraction(screenViewTracker.getScreenViewStartTimeMillis(),
                    screenViewTracker.getScreenName(),
                    FirebaseAnalyticsConst.InteractionAction.click.name(),
                    interaction.replace(" ", "_"), true);
        } catch (Exception ex) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "VDPTransparencyFragment trackClick error.", ex, true);
        }
    }

    /**
     * Sends a loaded event for each section's widget, skipping entries that are not widget
     * sections and sections with no widget.
     */
    public void fireGaWidgetEvent() {
        for (Object object : mSections) {
            if (object instanceof BaseWidgetSection) {
                BaseWidget widget = ((BaseWidgetSection) object).getWidget();
                if (widget != null) {
                    LandingPageTrackingHelper.INSTANCE.trackHomeScreenAdsLoaded(widget);
                }
            }
        }
    }

    /**
     * Returns the index of the first section whose widget position is greater than or equal to
     * widgetPosition, or the list size if there is none. Sections must already be sorted by
     * position: for positions [1, 3, 5], position 4 gives 2 and position 6 gives 3.
     */
    private int findInsertionIndex(List<BaseWidgetSection> sections, int widgetPosition) {

        int insertionIndex = sections.size();
        for (int i = 0; i < sections.size(); i++) {
            if (widgetPosition <= sections.get(i).getWidget().getPosition()) {
                insertionIndex = i;
                break;
            }
        }

        return insertionIndex;
    }

    public void insertWidget(@NonNull BaseWidget widget) {
        // Plain insertion always reports the widget as loaded.
        insertWidget(widget, true);
    }

    /**
     * Matches are gathered first and removed afterwards, so mSections is not changed while it is
     * being walked; each removal looks up the section's current index and goes through
     * removeSection.
     */
    public void removeWidget(@NonNull BaseWidget widget) {
        // Sections are matched by the widget's position.
        List<BaseWidgetSection> toBeRemoved = new ArrayList<>();

        for (BaseWidgetSection section : mSections) {
            if (section.getWidget().getPosition() == widget.getPosition()) {
                toBeRemoved.add(section);
            }
        }

        for (BaseWidgetSection baseWidgetSection : toBeRemoved) {
            removeSection(mSections.indexOf(baseWidgetSection), baseWidgetSection);
        }
    }

    public void sendGAWHenPopularMakeWidgetViewed(){
        if(popularMakeViewed) return;

        //Find the first  "popular Make widget" section item position
        int firstIsPopular = -1;
        // mSectionItemPositionArray is indexed by adapter position, so i ends up as the adapter
        // position of the first row that belongs to a PopularMakeWidgetSection.
        for(int i = 0;i < mSectionItemPositionArray.length; ++i) {
            //check if we are in the index range of the section because for empty section the positions in array don't have a matching section.
            if(mSectionItemPositionArray[i].getSectionIndex() < mSections.size()) {
                if (mSections.get(mSectionItemPositionArray[i].getSectionIndex()) instanceof PopularMakeWidgetSection) {
                    firstIsPopular = i;
                    break;
                }
            }
        }
        if(firstIsPopular > 0){
            //Rect.description  =  left = Left side of the BoundingBox
            //                  =  top = Top side of the BoundingBox
            //                  =  right = Right side of the BoundingBox
            //                  =  bottom = BottomSide of the BoundingBox
            View mostVisibleView = mRecyclerView.getLayoutManager().findViewByPosition(firstIsPopular);
            // findViewByPosition gives null when that row is not laid out, for example when it is
            // scrolled off screen; nothing is recorded, and a later call checks again.
            if(mostVisibleView == null){
                return;
            }
            // More than half the row must show: a row 400 px tall needs over 200 px of visible
            // height.
            int visibleCheckHeight = mostVisibleView.getHeight()/2;
            Rect visibilityRect = new Rect();
            //getGlobalVisibleRect return true if the view's location exists ( not 0 ) and also set the visibilityRect to the size of visible view.
            if(mostVisibleView.getGlobalVisibleRect(visibilityRect) && (visibilityRect.bottom - visibilityRect.top) > visibleCheckHeight ){
                    // The flag is set before tracking, so later calls stop at the first check.
                    popularMakeViewed = true;
                    LandingPageTrackingHelper.INSTANCE.trackPopularMakeLoaded();
            }
        }

    }

    public void setIsPopularMakeWidgetViewed(boolean value){
        popularMakeViewed = value;
    }

    public void setWidgetList(List<BaseWidget> widgetList, boolean trackLoaded) {
        // The position is changed before sorting, so the sort below places Valuations widgets at
        // the configured spot.
        if (whatsMyCarWorthEnabled) {
            for (BaseWidget widget : widgetList) {
                if (LandingPageWidgetBuilder.WidgetType.Valuations.equals(widget.getWidgetType())) {
                    widget.setPosition(whatsMyCarWorthPosition);
                }
            }
        }

        // Sorts the caller's list in place; List.sort is stable, so widgets with equal positions
        // keep their input order.
        widgetList.sort(Comparator.comparingInt(BaseWidget::getPosition));
        ArrayList<BaseWidgetSection> widgetSections = new ArrayList<>();
        for (BaseWidget widget : widgetList) {
            // A complete widget is always kept. An incomplete one is kept only when it is a
            // SellMyCar widget that is not hidden and either the sell-my-car or the
            // instant-cash-offer flag is on.
            if (widget.isComplete() || ((sellMyCarEnabled || instantCashOfferEnabled) && !widget.isComplete() && LandingPageWidgetBuilder.WidgetType.SellMyCar.equals(widget.getWidgetType()) && !widget.isHide())) {
                BaseWidgetSection widgetSection = BaseWidgetSection.createWidgetSection(widget, widgetClickListener);
                // createWidgetSection can return null, and such widgets are dropped without an
                // error.
                if (widgetSection != null) {
                    widgetSections.add(widgetSection);
                    // only complete widgets are reported as loaded
                    if (trackLoaded && widget.isComplete()) {
                        LandingPageTrackingHelper.INSTANCE.trackHomeScreenAdsLoaded(widget);
                    }

                }
            }
        }
        // Replaces every existing section with the new list.
        setSections(widgetSections);
    }

    public void insertWidget(@NonNull BaseWidget widget, boolean trackLoaded) {
        // A ListIterator lets matching sections be removed during the walk without a concurrent
        // modification error.
        ListIterator<BaseWidgetSection> listIterator = mSections.listIterator();

        int removeIndex = -1;
        boolean removed = false;
        while (listIterator.hasNext()) {
            removeIndex = listIterator.nextIndex();
            BaseWidgetSection next = listIterator.next();
            // remove every section at the new widget's position
            if (next.getWidget().getPosition() == widget.getPosition()) {
                listIterator.remove();
                ATLog.d(getClass().getSimpleName(), "insertWidget: removed " + next.getWidget());
                removed = true;
            }
        }

        // Worked out after the removals, against the shortened list, so the index fits where the
        // new section goes.
        int insertionIndex = findInsertionIndex(mSections, widget.getPosition());
        BaseWidgetSection newSection = BaseWidgetSection.createWidgetSection(widget, widgetClickListener);
        // When no section can be built but one was removed, the list is refreshed so the removed
        // rows disappear.
        if (newSection == null) {
            ATLog.e(getClass().getSimpleName(), "failed to insertWidget because the new section is null.");
            if (removed) {
                notifyDataSetChanged();
            }
        } else {
            // The loaded event fires before the data check below, so it is sent even when an empty
            // widget is never inserted.
            if (trackLoaded) {
                LandingPageTrackingHelper.INSTANCE.trackHomeScreenAdsLoaded(widget);
            }
            // Widgets other than Valuations are inserted only when they hold data; a Valuations
            // widget is inserted even with no data.
            if ((widget.getData() != null && widget.getData().size() > 0)|| LandingPageWidgetBuilder.WidgetType.Valuations.equals(widget.getWidgetType())) {
                ATLog.d(getClass().getSimpleName(), "insertWidget: inserting: " + widget);
                // The section at this position was removed earlier in this call, so the list is
                // one shorter and findInsertionIndex points at the slot it left; the new section
                // is added into that slot and the whole view is refreshed. Any other case adds a
                // new section.
                if (removed && removeIndex >= 0) {
                    mSections.add(insertionIndex, newSection);
                    mSectionItemPositionArray = buildPositionArray(mSections);
                    notifyDataSetChanged();
                } else {
                    // Nothing was removed here, so the section is added through insertSection.
                    insertSection(insertionIndex, newSection);
                }
            } else {
                // rebuild the whole position array and refresh
                mSectionItemPositionArray = buildPositionArray(mSections);
                notifyDataSetChanged();
            }
        }
    }
}
