/*
 * Groups a news feed controller and a banner ad controller for search results and forwards each
 * call to one or both of them. buildThirdPartyAdManager and setNewsFeedParameter wrap the search
 * parameters in one new NewsFeedParameter and give that same object to both controllers, so both
 * work from shared parameters. Anything not forwarded here is reached through the two getters.
 */
package ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads;

import android.view.LayoutInflater;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController;
import ca.zalbezo.userapp.model.NewsFeedParameter;
import ca.zalbezo.userapp.model.search.SearchParameters;

public class SearchResultThirdPartyAdManager {
    private final SearchResultBannerAdController bannerAdController;
    private final SearchResultNewsFeedController newsFeedController;

    public SearchResultThirdPartyAdManager(SearchResultNewsFeedController searchResultNewsFeedController, SearchResultBannerAdController searchResultBannerAdController) {
        this.newsFeedController = searchResultNewsFeedController;
        this.bannerAdController = searchResultBannerAdController;
    }

    /**
     * Building the news feed controller may already store its ad parameters, depending on the
     * category.
     */
    public static SearchResultThirdPartyAdManager buildThirdPartyAdManager(SearchParameters searchParameters) {
        NewsFeedParameter newsFeedParameter = new NewsFeedParameter(searchParameters);
        return new SearchResultThirdPartyAdManager(new SearchResultNewsFeedController(newsFeedParameter), new SearchResultBannerAdController(newsFeedParameter));
    }

    public SearchResultBannerAdController getBannerAdController() {
        return this.bannerAdController;
    }

    public SearchResultNewsFeedController getNewsFeedController() {
        return this.newsFeedController;
    }

    /**
     * Resets the news feed position count first, then the banner controller.
     */
    public void reset() {
        this.newsFeedController.reset();
        this.bannerAdController.reset();
    }

    public void setBannerAdCallback(BannerAdController.BannerAdCallback bannerAdCallback) {
        this.bannerAdController.setBannerAdCallback(bannerAdCallback);
    }

    public void setContentUrl(String contentUrl) {
        this.bannerAdController.setContentUrl(contentUrl);
    }

    /**
     * Each call makes a new parameter object rather than editing the old one; the news feed
     * controller does not store it until its next updateBodyType.
     */
    public void setNewsFeedParameter(SearchParameters searchParameters) {
        NewsFeedParameter newsFeedParameter = new NewsFeedParameter(searchParameters);
        this.newsFeedController.setNewsFeedParameter(newsFeedParameter);
        this.bannerAdController.setNewsFeedParameter(newsFeedParameter);
    }

    public void setSearchLocation(SearchLocation searchLocation) {
        this.newsFeedController.setSearchLocation(searchLocation);
        this.bannerAdController.setSearchLocation(searchLocation);
    }

    /**
     * Only the news feed controller receives the ad size; the banner controller gets just the body
     * type.
     */
    public void updateBodyType(LayoutInflater layoutInflater, String bodyType, int width, int height) {
        this.newsFeedController.updateBodyType(layoutInflater, bodyType, width, height);
        this.bannerAdController.updateBodyTypeOnSearchResult(bodyType);
    }

    public void preloadThirdPartyAds() {
    }
}
