/*
 * Declares the callbacks a main tab host offers its tab screens: landing-page category and option
 * events, share handling, refreshing a tab by position, choosing the current tab, and starting a
 * search with parameters and a sort key.
 */
package ca.zalbezo.userapp.legacy.ui;

import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.search.SearchParameters;

public interface MainTabInterface {
    public void onLandingPageCategoryChanged(VehicleCategory category);
    public void refreshFragmentScreen(int position);

    public void onLandingPageMoreOptionClicked();

    public void handleShareMenuClick();

    public boolean isIcoWidgetVisibleOnLanding();

    /**
     * Sets current tab position
     */
    public void setCurrentTabPosition(int tabPosition);

    public void doSearch(SearchParameters searchParams, SearchParameterKeys.SortSearchKey searchSortBy);
}
