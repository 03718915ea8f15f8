/*
 * Declares what search result sections and items need from the screen hosting them: the search
 * controller, banner and news feed ad controllers, sort and result count text, click handling for
 * regular and top ad vehicles, tracking info for a view holder, and a list refresh. The second
 * generateAdTrackingInfo overload takes the legacy view holder type and is deprecated.
 */
package ca.zalbezo.userapp.srp;

import android.graphics.drawable.StateListDrawable;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultNewsFeedController;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.srp.sectiondata.AbstractAdSummaryViewHolder;

public interface SearchResultInterface {
    ATAdTrackingInfo generateAdTrackingInfo(AbstractAdSummaryViewHolder holder);
    @Deprecated
    ATAdTrackingInfo generateAdTrackingInfo(AdSummaryItemBuilder.AdSummaryViewHolder holder);

    SearchResultNewsFeedController getNewsfeedController();

    SearchResultBannerAdController getBannerAdController();

    MasterSearchController getMasterSearchController();
    SearchParameters getDefaultSortSearchParameters();

    String getSortText();

    String generateResultCountText();

    void notifyDataSetChanged();

    /**
     * SrpSectionListGenerator calls this with the saved vehicle's mixed-list index plus the number
     * of top ads placed before it.
     */
    void setCurrentPositionIncludeTopAd(int currentPositionIncludeTopAd);

    void onRegularVehicleClicked(RecyclerView.ViewHolder holder, ATVehicle atVehicle, int secondaryPageNumber);

    void onTopAdVehicleClicked(RecyclerView.ViewHolder holder, ATVehicle atVehicle, int secondaryPageNumber);

    int getSortIndex();

    StateListDrawable getStateListDrawable();
}
